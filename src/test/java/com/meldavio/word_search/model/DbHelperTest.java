package com.meldavio.word_search.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meldavio.word_search.AppRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {
    private DbHelper db;
    private SQLiteDatabase base;

    @Before
    public void open() {
        AppRun.forgetSingletons();
        db = DbHelper.getInstance(RuntimeEnvironment.getApplication());
        base = db.getWritableDatabase();
    }

    @Test
    public void insertWordDatesEachWordUnlessToldNotTo() {
        db.insertWord(base, words("ALPHA", "BRAVO"), "dated", 1);
        db.insertWord(base, words("DELTA"), "dated", true, 0);
        db.insertWord(null, words("EAGLE"), "undated", false, 1);
        db.insertWord(base, null, "none", 1);
        db.insertWord(base, null, "none", false, 1);
        db.insertWord(base, words(), "none", false, 1);
        assertEquals("[ALPHA dated 1 day, BRAVO dated 1 day, DELTA dated 0 day, EAGLE undated 1 null]", rows());
    }

    @Test
    public void deleteWordsRemovesTheWordOnlyFromTheNamedList() {
        db.insertWord(base, words("ALPHA", "BRAVO", "ALPHA"), "a", false, 1);
        db.insertWord(base, words("ALPHA"), "b", false, 1);
        db.deleteWords(null, words("ALPHA"), "a");
        assertEquals("[BRAVO a 1 null, ALPHA b 1 null]", rows());
    }

    private static ArrayList<String> words(String... words) {
        return new ArrayList<>(Arrays.asList(words));
    }

    private String rows() {
        List<String> rows = new ArrayList<>();
        Cursor c = base.rawQuery("select word, word_list, owner, win_time from word_list order by word_id", null);
        while (c.moveToNext()) {
            String day = c.isNull(3) ? "null" : c.getString(3).matches("\\d{4}-\\d\\d-\\d\\d") ? "day" : c.getString(3);
            rows.add(c.getString(0) + " " + c.getString(1) + " " + c.getInt(2) + " " + day);
        }
        c.close();
        return rows.toString();
    }
}
