/*
 * Checks whether the selected cells complete one of the board's words and reports the result
 * through an IgetArraylist callback. run walks the words' position lists in order and marks the
 * first word whose positions are all keys of blocPosionList. Its positions go into doneList and
 * are removed from blockList, and each grid item whose index is in doneList gets the game_shape
 * drawable as its color. The collections passed to the constructor are changed in place and handed
 * back through changeDone with the found word's index; if no word matches, failed is called.
 */
package com.meldavio.word_search.threads;

import android.content.Context;

import com.meldavio.word_search.R;
import com.meldavio.word_search.entities.WordList;
import com.meldavio.word_search.interfaces.IgetArraylist;

import java.util.ArrayList;
import java.util.HashMap;

public class GameListenerThread extends Thread {
    HashMap<Integer, Boolean> blocPosionList;
    WordList blockList;
    ArrayList<ArrayList<Integer>> positionArrayList;
    HashMap<Integer, Boolean> doneList;
    IgetArraylist igetArraylist;
    ArrayList<HashMap<String, Object>> arrayList;
    private Context context;

    public GameListenerThread(HashMap<Integer, Boolean> blocPosionList, WordList blockList, ArrayList<ArrayList<Integer>> positionArrayList, HashMap<Integer, Boolean> doneList, ArrayList<HashMap<String, Object>> arrayList, Context context, IgetArraylist igetArraylist) {
        this.arrayList = arrayList;
        this.doneList = doneList;
        this.igetArraylist = igetArraylist;
        this.context = context;
        this.blockList = blockList;
        this.positionArrayList = positionArrayList;
        this.blocPosionList = blocPosionList;
    }

    //检查选中的位置是否组成一个完整单词，组成时标记完成并回调changeDone，否则回调failed
    @Override
    public void run() {
        Boolean findList = false;
        for (ArrayList<Integer> list : positionArrayList) {
            // Testing the first position first skips words that cannot match; selected cells
            // outside the word do not prevent a match.
            if (blocPosionList.containsKey(list.get(0))) {

                for (Integer a : list) {
                    if (blocPosionList.containsKey(a)) {
                        findList = true;
                    } else {
                        findList = false;
                        break;
                    }
                }

                if (findList) {
                    for (Integer a : list) {
                        doneList.put(a, true);
                        blockList.remove(a);
                    }
                    for (int i = 0; i < arrayList.size(); i++) {

                        // Items are indexed by board position, so every finished cell, including
                        // those of earlier words, is repainted.
                        if (doneList.containsKey(i)) {
                            HashMap<String, Object> hs = arrayList.get(i);
                            hs.put("color", context.getResources().getDrawable(R.drawable.game_shape));
                            arrayList.set(i, hs);
                        }

                    }

                    igetArraylist.changeDone(arrayList, doneList, blockList, positionArrayList.indexOf(list));
                    return;
                }
            }
        }
        igetArraylist.failed();
    }

}
