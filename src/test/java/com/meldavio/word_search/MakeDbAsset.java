package com.meldavio.word_search;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.meldavio.word_search.model.DbHelper;
import com.meldavio.word_search.model.InsertData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Makes src/main/assets/db, the word lists a fresh install copies (not one of the tests; see
 * README): DbHelper's own schema at version 1, holding InsertData.getUse()'s words under the
 * names of its ss array, owner 0 and no win_time.
 */
@RunWith(RobolectricTestRunner.class)
public class MakeDbAsset {
    private static final String[] NAMES = {"chrismas", "animal", "astronomy", "baby", "chess", "candy", "resterant"};

    @Test
    public void make() throws Exception {
        AppRun.forgetSingletons();
        Context context = RuntimeEnvironment.getApplication();
        DbHelper dbHelper = DbHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ArrayList<String[]> use = new InsertData().getUse();
        for (int i = 0; i < NAMES.length; i++) {
            dbHelper.insertWord(db, new ArrayList<>(Arrays.asList(use.get(i))), NAMES[i], false, 0);
        }
        dbHelper.close();
        Files.copy(context.getDatabasePath("db").toPath(), new File("src/main/assets/db").toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
