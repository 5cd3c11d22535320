package com.meldavio.word_search.threads;

import android.content.Context;
import android.os.Handler;

import com.meldavio.word_search.R;
import com.meldavio.word_search.activitis.PlayActivity;
import com.meldavio.word_search.model.Solution;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Makes a new board off the main thread: picks word_num words from the list, lets Solution place
 * them, and hands the board and its cells to PlayActivity.
 */
public class InitDataThread extends Thread {
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private ArrayList<String> chooseList;
    private Context context;
    private ICallBackGetData callBack;
    private Handler handler;
    private int word_num;
    private int standard;
    private int width;
    private int row;
    private int bgMode;

    public interface ICallBackGetData {
        void setData(char[][] board, ArrayList<ArrayList<Integer>> positionArrayList, HashMap<Integer, Boolean> allPosition, ArrayList<String> wordList, int layoutHeight);

        void setAdapter(ArrayList<HashMap<String, Object>> lstImageItem, ArrayList<HashMap<String, Object>> arrayList);
    }

    public InitDataThread(ArrayList<String> chooseList, Context context, ICallBackGetData callBack, Handler handler) {
        this.chooseList = chooseList;
        this.context = context;
        this.callBack = callBack;
        this.handler = handler;
    }

    /**
     * Sets the game's size and theme, and starts the thread.
     */
    public void setData(int word_num, int standard, int width, int row, int bgMode) {
        this.word_num = word_num;
        this.standard = standard;
        this.width = width;
        this.row = row;
        this.bgMode = bgMode;
        start();
    }

    @Override
    public void run() {
        ArrayList<String> words = new ArrayList<>(chooseList);
        Collections.shuffle(words);
        ArrayList<String> wordList = new ArrayList<>(words.subList(0, Math.min(word_num, words.size())));
        Solution solution = new Solution();
        solution.setContext(context);
        char[][] board = solution.getBoard(standard, wordList, Solution.EASY);
        if (board == null) {
            // No board could be made, so PlayActivity asks for another one.
            handler.sendEmptyMessage(PlayActivity.ALMOST_STOP);
            return;
        }
        int layoutHeight = width / row;
        ArrayList<ArrayList<Integer>> positionArrayList = solution.getArrayList(row);
        callBack.setData(board, positionArrayList, solution.getAllPositon(), wordList, layoutHeight);

        // One cell per board square, row by row; squares no word covers get a random letter.
        ArrayList<HashMap<String, Object>> arrayList = new ArrayList<>();
        for (char[] line : board) {
            for (char letter : line) {
                HashMap<String, Object> map = new HashMap<>();
                if (letter == '\0') {
                    letter = LETTERS.charAt((int) (Math.random() * LETTERS.length()));
                }
                map.put("word", "" + letter);
                map.put("pading", layoutHeight);
                map.put("color", context.getResources().getDrawable(bgMode == 1 ? R.drawable.game_shape_p : R.drawable.game_shape));
                arrayList.add(map);
            }
        }
        // The words to find, in the order of wordList.
        ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<>();
        for (String word : wordList) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("word", word);
            map.put("color", android.R.color.black);
            lstImageItem.add(map);
        }
        callBack.setAdapter(lstImageItem, arrayList);
        handler.obtainMessage(PlayActivity.SIMPLE_DATA_OK, lstImageItem).sendToTarget();
    }
}
