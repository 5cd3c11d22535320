/*
 * Robolectric tests of the game chooser in the launched activity. A size radio button and the
 * lexicon row open a chooser, and choose() taps a name in its RecyclerView and confirms with OK. A
 * start control must then start PlayActivity for a result. assertPlay checks the chosen name on
 * screen and the intent's size, name and owner extras. The extras are read with -1 as the default,
 * so a missing extra fails the test. The second test adds two owner-1 lists and expects only the
 * six-word one to be offered.
 */
package com.meldavio.word_search.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.meldavio.word_search.AppRun;
import com.meldavio.word_search.R;
import com.meldavio.word_search.activitis.PlayActivity;
import com.meldavio.word_search.model.DbHelper;
import com.meldavio.word_search.model.Solution;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameChooseFragmentTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        AppRun.forgetSingletons();
        activity = AppRun.launch().get();
    }

    /** Taps a name in the open chooser and returns the names it listed. */
    private String choose(int position) {
        RecyclerView list = activity.findViewById(R.id.id_recyclerview);
        // The names are read before any click, so the returned string is the list exactly as it
        // was offered.
        String names = AppRun.texts(list).toString();
        list.getChildAt(position).performClick();
        activity.findViewById(R.id.bt_ok).performClick();
        return names;
    }

    private void assertPlay(int standard, String name, int owner) {
        assertEquals(name, ((TextView) activity.findViewById(R.id.tv_word_list_choose)).getText().toString());
        // Takes the oldest start recorded by the shadow activity; each test starts exactly one.
        Intent play = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(standard, play.getIntExtra("standard", -1));
        assertEquals(name, play.getStringExtra("name"));
        assertEquals(owner, play.getIntExtra("owner", -1));
    }

    @Test
    public void systemListAndSizeStartTheGame() {
        activity.findViewById(R.id.rb_medium).performClick();
        activity.findViewById(R.id.ll_lexicon).performClick();
        AppRun.settle();

        // Position 1 is the second row, "animal", which assertPlay then expects as the extra.
        assertEquals("[chrism, animal, astron, baby, chess]", choose(1));
        activity.findViewById(R.id.start_play).performClick();
        // rb_medium is expected to map to Solution.TEN here, as rb_large maps to Solution.TWELVE
        // below.
        assertPlay(Solution.TEN, "animal", 0);
    }

    @Test
    public void personalListsWithSixWordsOrMoreStartFromTheImage() {
        DbHelper db = DbHelper.getInstance(activity);
        // "five" has five words and "mine" has six; the personal chooser must list only "mine".
        db.insertWord(db.getWritableDatabase(), new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e")), "five", 1);
        db.insertWord(db.getWritableDatabase(), new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e", "f")), "mine", 1);
        activity.findViewById(R.id.rb_large).performClick();
        activity.findViewById(R.id.ll_lexicon).performClick();
        AppRun.settle();
        activity.findViewById(R.id.rb_personal).performClick();
        AppRun.settle();

        assertEquals("[mine]", choose(0));
        activity.findViewById(R.id.b).performClick();
        assertPlay(Solution.TWELVE, "mine", 1);
    }
}
