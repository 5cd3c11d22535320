/*
 * The first test checks what the first launch brings: seven owner-0 lists with their words, and a
 * "candy" game showing words from InsertData's sixth set. It then deletes "chess", forgets the
 * singletons and relaunches, expecting the deletion to last. The second test expects copyDatabase
 * to fail when the database path lies under a plain file, and to succeed on the app context.
 */
package com.meldavio.word_search.model;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.meldavio.word_search.AppRun;
import com.meldavio.word_search.R;
import com.meldavio.word_search.activitis.PlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImportDbTest {

    @Before
    public void setUp() {
        AppRun.forgetSingletons();
    }

    @Test
    public void firstLaunchBringsThePlayableWordListsAndLaterLaunchesKeepTheUsersData() throws Exception {
        Activity main = AppRun.launch().get();
        DbHelper helper = DbHelper.getInstance(main);
        SQLiteDatabase db = helper.getWritableDatabase();
        assertEquals("[chrismas, animal, astronomy, baby, chess, candy, resterant]", helper.getList(db, 0).toString());
        assertTrue(helper.getWords(db, "animal").contains("ANTELOPE"));
        assertTrue(helper.getWords(db, "resterant").contains("ARTICHOKE"));

        main.findViewById(R.id.start_play).performClick();
        Intent play = shadowOf(main).getNextStartedActivityForResult().intent;
        // With no choice made, start_play starts the "candy" list.
        assertEquals("candy", play.getStringExtra("name"));
        Activity game = Robolectric.buildActivity(PlayActivity.class, play).setup().get();
        AppRun.settle();
        // Index 5 is the sixth set; at least one of its words must appear among the game screen's
        // texts.
        List<String> candy = Arrays.asList(new InsertData().getUse().get(5));
        assertTrue(AppRun.texts(game.getWindow().getDecorView()).stream().anyMatch(candy::contains));

        db.delete("word_list", "word_list = ?", new String[]{"chess"});
        // Closing the helper and forgetting the singletons makes the next launch open the database
        // again.
        helper.close();
        AppRun.forgetSingletons();
        AppRun.launch();
        helper = DbHelper.getInstance(main);
        // "chess" stays gone after the second launch.
        assertEquals("[chrismas, animal, astronomy, baby, candy, resterant]", helper.getList(helper.getReadableDatabase(), 0).toString());
    }

    @Test
    public void aCopyThatCannotBeWrittenSaysSo() throws Exception {
        // createTempFile makes a regular file, so no database file can be created beneath it.
        final File notAFolder = File.createTempFile("databases", "");
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public File getDatabasePath(String name) {
                return new File(notAFolder, name);
            }
        };
        // Writing the copy fails, so copyDatabase returns false.
        assertFalse(new ImportDb(context).copyDatabase());
        assertTrue(new ImportDb(RuntimeEnvironment.getApplication()).copyDatabase());
    }
}
