/*
 * Tests DbHelper's inserts, counts and lookups on a fresh helper in each test. Rows come from
 * insertWord or from raw SQL with date('now', offset). The four-argument insertWord dates words
 * today, while a false flag leaves win_time null. rows() renders the table in insertion order,
 * showing any yyyy-mm-dd date as "day".
 */
package com.meldavio.word_search.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meldavio.word_search.AppRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {
    private DbHelper helper;
    private SQLiteDatabase db;

    @Before
    public void setUp() {
        AppRun.forgetSingletons();
        helper = DbHelper.getInstance(RuntimeEnvironment.getApplication());
        db = helper.getWritableDatabase();
    }

    private static ArrayList<String> list(String... words) {
        return new ArrayList<>(Arrays.asList(words));
    }

    @Test
    public void countsDatedWordsByDay() {
        helper.insertWord(db, list("cat", "dog"), "animal", 0);
        helper.insertWord(db, list("pig"), "animal", false, 0);
        db.execSQL("insert into word_list (word,word_list,win_time,owner) values(?,?,date('now','-1 day'),?)",
                new Object[]{"cow", "animal", 0});
        db.execSQL("insert into word_list (word,word_list,win_time,owner) values(?,?,date('now','-2 day'),?)",
                new Object[]{"ant", "animal", 0});

        // Dated rows: cat and dog today, cow yesterday and ant two days ago; pig is undated, so
        // the total is 4, not 5.
        assertEquals(2, helper.getNumInDuration(db, DbHelper.TODAY));
        assertEquals(1, helper.getNumInDuration(db, DbHelper.YESTERDAY));
        assertEquals(4, helper.getNumInDuration(db, DbHelper.TOTAL));
        // A duration that is none of the named ones counts 0.
        assertEquals(0, helper.getNumInDuration(db, 3));
        db.close();
        // After the database is closed, the count comes back as -1.
        assertEquals(-1, helper.getNumInDuration(db, DbHelper.TOTAL));
    }

    @Test
    public void timesCountEachWordsDatedRowsInTheList() {
        helper.insertWord(db, list("cat", "cat", "dog"), "animal", 0);
        helper.insertWord(db, list("cat"), "pets", 0);
        helper.insertWord(db, list("cow"), "animal", false, 0);
        assertEquals(Arrays.asList(3, 2, 1), helper.getTimes(db, list("cat", "dog", "cow"), "animal"));
    }

    @Test
    public void yesterdayStepsBackOverMonthsYearsAndLeapDays() {
        String[][] days = {{"2024-05-10", "2024-05-09"}, {"2024-05-01", "2024-04-30"}, {"2024-08-01", "2024-07-31"},
                {"2024-01-01", "2023-12-31"}, {"2024-03-01", "2024-02-29"}, {"2023-03-01", "2023-02-28"},
                {"2000-03-01", "2000-02-29"}, {"2100-03-01", "2100-02-28"}};
        for (String[] day : days) {
            // getLastDay is private and static, so it is called by reflection. The cases cover 30-
            // and 31-day month ends and the year end. They also cover the leap years 2024 and
            // 2000, and the non-leap years 2023 and 2100 (divisible by 100 but not by 400).
            assertEquals(day[1], ReflectionHelpers.callStaticMethod(DbHelper.class, "getLastDay",
                    ClassParameter.from(String.class, day[0])));
        }
    }

    @Test
    public void listsAndSizesByOwner() {
        helper.insertWord(db, list("cat", "dog", "cat"), "animal", 0);
        helper.insertWord(db, list("sun"), "sky", 0);
        helper.insertWord(db, list("a", "b", "c"), "mine", false, 1);

        // Lists are returned per owner, in the order they were inserted.
        assertEquals(list("animal", "sky"), helper.getList(db, 0));
        assertEquals(list("mine"), helper.getList(db, 1));
        // Sizes count distinct words: "animal" holds cat twice and dog, giving 2; an unknown list
        // gives 0.
        assertEquals(Arrays.asList(2, 1, 3, 0), helper.getSize(db, list("animal", "sky", "mine", "none")));
    }

    @Test
    public void insertWordDatesEachWordUnlessToldNotTo() {
        helper.insertWord(db, list("ALPHA", "BRAVO"), "dated", 1);
        helper.insertWord(db, list("DELTA"), "dated", true, 0);
        helper.insertWord(null, list("EAGLE"), "undated", false, 1);
        helper.insertWord(db, null, "none", 1);
        helper.insertWord(db, null, "none", false, 1);
        helper.insertWord(db, list(), "none", false, 1);
        // Null and empty word lists add no rows; the true flag dates a word just as the
        // four-argument form does.
        assertEquals("[ALPHA dated 1 day, BRAVO dated 1 day, DELTA dated 0 day, EAGLE undated 1 null]", rows());
    }

    @Test
    public void deleteWordsRemovesTheWordOnlyFromTheNamedList() {
        helper.insertWord(db, list("ALPHA", "BRAVO", "ALPHA"), "a", false, 1);
        helper.insertWord(db, list("ALPHA"), "b", false, 1);
        helper.deleteWords(null, list("ALPHA"), "a");
        // Both "ALPHA" rows of list "a" are removed, while the one in "b" stays.
        assertEquals("[BRAVO a 1 null, ALPHA b 1 null]", rows());
    }

    private String rows() {
        List<String> rows = new ArrayList<>();
        Cursor c = db.rawQuery("select word, word_list, owner, win_time from word_list order by word_id", null);
        while (c.moveToNext()) {
            // Dates become "day" so the expected text does not depend on the day the test runs.
            String day = c.isNull(3) ? "null" : c.getString(3).matches("\\d{4}-\\d\\d-\\d\\d") ? "day" : c.getString(3);
            rows.add(c.getString(0) + " " + c.getString(1) + " " + c.getInt(2) + " " + day);
        }
        c.close();
        return rows.toString();
    }
}
