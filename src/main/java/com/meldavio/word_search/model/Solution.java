/*
 * Builds a square word-search grid by placing each word of a list at random cells and directions,
 * and records which cells each word covers. getBoard checks the list against the grid size and
 * sets the side length that positions are computed with. It then hands off to getLocations, which
 * fills the char grid, a parallel grid of Cube objects and one Cube list per word. Afterwards
 * getArrayList turns those Cube lists into per-word position lists and fills the map that
 * getAllPositon returns, so it has to run after getBoard and before getAllPositon. Positions are
 * row * side + column, so on an 8-wide grid row 2, column 3 is 19.
 */
package com.meldavio.word_search.model;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class Solution {
    /**
     * Assigned only when a 12-wide board is built; getBoard returns the grid it made whether or
     * not this field is set.
     */
    private char[][] board;
    /**
     * Prefix written in front of the Log messages of this class.
     */
    private String logPath = "\tSolution\t";
    /**
     * Direction codes stored in each Cube and used as indexes into the three failure flags in
     * getLocations. right advances the column (second index) by one per letter, bottom advances
     * the row (first index), and lowRight advances both.
     */
    public final static int
            right = 0,
            lowRight = 1,
            bottom = 2;
    /**
     * Board-size codes compared against getBoard's standard argument (EIGHT, TEN, TWELVE) and
     * difficulty codes compared against its hard argument (EASY, MEDIUM).
     */
    public static int
            EIGHT = 0,
            TEN = 1,
            TWELVE = 2,
            EASY = 3,
            MEDIUM = 4;
    /**
     * Every position covered by any word, each mapped to true; null until getArrayList runs, and
     * replaced on each call.
     */
    private HashMap<Integer, Boolean> allPositon;
    /**
     * Side length of the current grid and the stride in position = row * boardRow + column;
     * getBoard sets it before getLocations because Cube positions are computed with it.
     */
    private int boardRow = 0;
    /**
     * One Cube list per word, in the order of the word list. A list stays empty while its word has
     * no place, which is how getLocations tells a conflicting try from a placed word.
     */
    ArrayList<ArrayList<Cube>> arrayList = new ArrayList<>();
    Context context;
    /**
     * The Cube that occupies each cell. Where two words share a letter, the later word's Cube
     * overwrites the earlier one, so later conflict lookups on that cell find the later word.
     */
    Cube[][] boardCub = null;

    /**
     * Returns null when standard is not EIGHT, TEN or TWELVE, when checkWords rejects the list, or
     * when a word found no place.
     * Those sizes need exactly 6, 7 or 8 words, and no word may be longer than the side. Cells
     * that no word covers stay (char) 0.
     */
    public char[][] getBoard(int standard, ArrayList<String> word_list, int hard) {
        // Copies the words into an array in list order; that index becomes each word's slot in
        // arrayList and its place in getArrayList's output.
        String[] list = new String[word_list.size()];
        ArrayList<String> l = (ArrayList<String>) word_list.clone();
        Log.d("tag", logPath + "word_list to string " + l.toString());
        for (int i = 0; i < list.length; i++) {
            list[i] = l.get(i);
        }
        char[][] board = null;
        if (standard == EIGHT) {
            board = new char[8][8];
            boardRow = 8;
            if (!checkWords(8, 8, 6, list)) {
                Log.e("tag", logPath
                        + "get board() :check words failed ");
                board = null;

            } else {
                board = getLocations(board, list, hard);
            }

        } else if (standard == TEN) {
            board = new char[10][10];
            boardRow = 10;
            if (!checkWords(10, 10, 7, list)) {
                board = null;
            } else {
                board = getLocations(board, list, hard);
            }
        } else if (standard == TWELVE) {
            boardRow = 12;
            board = new char[12][12];
            if (!checkWords(12, 12, 8, list)) {
                board = null;
            } else {
                board = getLocations(board, list, hard);
                this.board = board;
            }
        } else {
            Log.e("tag", logPath + "standard is not fitable");
            board = null;
        }

        return board;

    }

    /**
     * Returns the map built by the latest getArrayList call, or null if getArrayList has not run
     * yet.
     */
    public HashMap<Integer, Boolean> getAllPositon() {
        return allPositon;
    }

    //返回单词所占位置
    public ArrayList<ArrayList<Integer>> getArrayList(int row) {
        ArrayList<ArrayList<Integer>> arrayLists = new ArrayList<ArrayList<Integer>>();
        // Rebuilt from arrayList on each call; a cell shared by two words appears once, since a
        // HashMap keeps one entry per key.
        allPositon = new HashMap<Integer, Boolean>();
        // Each inner list holds one word's positions from its first letter to its last; a word
        // whose Cube list is empty yields an empty list.
        for (int i = 0; i < arrayList.size(); i++) {
            ArrayList<Integer> lists = new ArrayList<Integer>();
            ArrayList<Cube> cubes = arrayList.get(i);
            for (int j = 0; j < cubes.size(); j++) {
                Cube c = cubes.get(j);
                int dbPoint = c.getPosition();
                lists.add(dbPoint);
                allPositon.put(dbPoint, true);
            }
            arrayLists.add(lists);
        }
        return arrayLists;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Places each word of list on board in list order and returns that same array, or null when a
     * word needs more than 2000 tries; it also resets arrayList and boardCub. For EASY, every try
     * is diagonal from a fresh random cell until a diagonal word has been placed. After that,
     * direction draws reject the diagonal, and from one start cell the code tries right and bottom
     * before it draws a new cell. A word may run through cells that already hold the same letter.
     */
    private char[][] getLocations(char[][] board, String[] list, int hard) {
        // The grid is square, so its row count bounds both coordinates.
        int bigest = board.length;
        int diagonalCount = 0;
        int orientation = -1;
        int waitingTimes = 0;
        int listSize = list.length;
        arrayList = initArrayListCube(listSize);
        boardCub = new Cube[board.length][board[0].length];
        if (hard == EASY) {
            //循环单词数组
            for (int wordIndex = 0; wordIndex < listSize; wordIndex++) {
                //初始化字符串
                String word = list[wordIndex];
                //随机产生坐标
                int x = (int) (Math.random() * bigest);
                int y = (int) (Math.random() * bigest);
                //违规不能以此放置坐标时重生坐标
                Boolean getNewPostition = true;
                // One flag per direction code, set when that direction failed from the current
                // start cell; the direction draw below skips flagged slots. Boolean objects are
                // used, so each slot must hold false rather than null before it is unboxed.
                Boolean[] prePlacefail = initFailedTimes(3);
                // Set when a conflict moved the start cell so that the conflicting letter lines up
                // with a matching letter of a placed word.
                Boolean expectAndout = false;
                // The words placed before may leave no room for this one: after 2000 tries it
                // gives the board up.
                int tries = 0;
                while (true) {
                    if (++tries > 2000) {
                        return null;
                    }
                    // Each try gets a fresh budget of 2000 draws; if the budget runs out, the last
                    // drawn direction is used as it is.
                    waitingTimes = 0;
                    //寻找合适方向
                    do {
                        //如果尝试太久放弃
                        waitingTimes++;
                        if (waitingTimes > 2000) {
                            break;
                        }
                        // Yields 0, 1 or 2, that is right, lowRight or bottom.
                        orientation = (int) (Math.random() * 3);
                        //已有斜向单词时不再生成斜向方向
                    } while ((diagonalCount != 0 && orientation == lowRight) || prePlacefail[orientation]);
                    //还没有斜向放置的单词时只能斜向放置
                    if (diagonalCount == 0 && orientation != lowRight) {
                        orientation = lowRight;
                    }

                    switch (orientation) {
                        case right:

                            int anotherX = x;
                            int anotherY = y;
                            // Fits only if the last letter's column, y + length - 1, stays inside
                            // the grid; for example, a 5-letter word from column 4 on an 8-wide
                            // grid would end at column 8 and is rejected.
                            if (word.length() + y - 1 < bigest && x < bigest) {
                                for (int i = 0; i < word.length(); i++) {
                                    // A cell blocks the word only when it holds a different
                                    // letter; an equal letter is shared between the two words.
                                    if (board[anotherX][anotherY + i] != (char) 0 && board[anotherX][anotherY + i] != word.charAt(i)) {
                                        prePlacefail[right] = true;
                                        // Finds the placed word that owns the blocking cell,
                                        // through the Cube's word index, and looks along that word
                                        // for the letter this word needs at i.
                                        Cube recoard = boardCub[anotherX][anotherY + i];
                                        ArrayList<Cube> replce = arrayList.get(recoard.getListLocation());
                                        for (int b = 0; b < replce.size(); b++) {
                                            Cube cu = replce.get(b);
                                            if (cu.getLetter() == word.charAt(i)) {
                                                // offSide is how far along the placed word the
                                                // matching letter lies from the blocking cell, and
                                                // moving the start the same distance in that word's
                                                // direction puts letter i on the matching cell.
                                                // Example: CAT runs down column 3 from row 1, and
                                                // this word needs T where C sits; offSide = 2 - 0 =
                                                // 2, so x goes from 1 to 3 and letter i lands on the
                                                // T.
                                                int offSide = cu.getIndex() - recoard.getIndex();
                                                int ot = cu.getOrientation();
                                                switch (ot) {
                                                    //向右斜
                                                    case lowRight:
                                                        // Only the shifted start cell is bounds-checked
                                                        // here; whether the whole word fits is checked again
                                                        // on the next try.
                                                        if (x + offSide >= 0 && x + offSide < bigest && y + offSide >= 0 && y + offSide < bigest) {
                                                            x = x + offSide;
                                                            y = y + offSide;
                                                            expectAndout = true;
                                                            //跳出循环寻找可安置的新的坐标点
                                                            b = 1000;
                                                            i = 1000;
                                                        }
                                                        break;
                                                    //向下
                                                    case bottom:
                                                        if (x + offSide >= 0 && x + offSide < bigest) {
                                                            x = x + offSide;
                                                            expectAndout = true;
                                                            b = 1000;
                                                            i = 1000;
                                                        }
                                                        break;
                                                    // A placed word that also runs right gives no shift,
                                                    // and this direction stays marked as failed.
                                                    default:
                                                        prePlacefail[right] = true;
                                                }
                                            }
                                        }
                                    }
                                }
                                // Written only when no cell conflicted; after a conflict, this
                                // word's entry in arrayList stays empty.
                                if (!prePlacefail[right]) {
                                    //加载当前遍历字符串实例化cube 代表初始元素
                                    ArrayList<Cube> al = new ArrayList<>(word.length());
                                    for (int i = 0; i < word.length(); i++) {
                                        board[anotherX][anotherY + i] = word.charAt(i);
                                        Cube cube = new Cube(right, i, word, word.charAt(i));
                                        // Row-major position: row 1, column 5 on a 10-wide grid
                                        // gives 15.
                                        cube.setPosition(anotherX*boardRow+anotherY + i);
                                        // Records the word's index, so a later conflict on this
                                        // cell can reach this word's Cube list.
                                        cube.setListLocation(wordIndex);
                                        al.add(cube);
                                        boardCub[anotherX][anotherY + i] = cube;
                                    }
                                    arrayList.set(wordIndex, al);
                                }
                                // Marks that an in-bounds try happened; the check after the switch
                                // turns the flag back on if the word's list is still empty.
                                getNewPostition = false;
                            } else {
                                // From this start cell the word would run off the grid, so this
                                // direction is ruled out for the cell.
                                prePlacefail[right] = true;
                            }

                            break;
                        case lowRight:
                            int anotherXlow = x;
                            int anotherYLow = y;

                            // Both the last row and the last column must fit, because a diagonal
                            // advances both by one per letter.
                            if (word.length() + x - 1 < bigest && word.length() + y - 1 < bigest) {
                                for (int i = 0; i < word.length(); i++) {
                                    if (board[anotherXlow + i][anotherYLow + i] != (char) 0 && board[anotherXlow + i][anotherYLow + i] != word.charAt(i)) {
                                        prePlacefail[lowRight] = true;
                                        Cube recoard = boardCub[anotherXlow + i][anotherYLow + i];
                                        ArrayList<Cube> replce = arrayList.get(recoard.getListLocation());
                                        for (int b = 0; b < replce.size(); b++) {
                                            Cube cu = replce.get(b);
                                            if (cu.getLetter() == word.charAt(i)) {
                                                int offSide = cu.getIndex() - recoard.getIndex();
                                                int ot = cu.getOrientation();
                                                // The same realignment as for a right-running word,
                                                // except that only the column or only the row moves
                                                // to follow a straight placed word.
                                                switch (ot) {
                                                    //向右
                                                    case right:
                                                        if (y + offSide >= 0 && y + offSide < bigest) {
                                                            y = y + offSide;
                                                            expectAndout = true;
                                                            //跳出循环寻找可安置的新的坐标点
                                                            b = 1000;
                                                            i = 1000;
                                                        }
                                                        break;
                                                    //向下
                                                    case bottom:
                                                        if (x + offSide >= 0 && x + offSide < bigest) {
                                                            x = x + offSide;
                                                            expectAndout = true;
                                                            b = 1000;
                                                            i = 1000;
                                                        }
                                                        break;
                                                    // A placed diagonal word gives no shift, and the
                                                    // diagonal stays marked as failed.
                                                    default:
                                                }
                                            }
                                        }
                                    }
                                }
                                if (!prePlacefail[lowRight]) {
                                    //加载当前遍历字符串实例化cube 代表初始元素
                                    ArrayList<Cube> al = new ArrayList<>(word.length());
                                    for (int i = 0; i < word.length(); i++) {
                                        board[anotherXlow + i][anotherYLow + i] = word.charAt(i);
                                        Cube cube = new Cube(lowRight, i, word, word.charAt(i));
                                        cube.setPosition((anotherXlow + i)*boardRow+anotherYLow + i);
                                        cube.setListLocation(wordIndex);
                                        al.add(cube);
                                        boardCub[anotherXlow + i][anotherYLow + i] = cube;


                                    }
                                    arrayList.set(wordIndex, al);
                                }
                                getNewPostition = false;
                            } else {
                                prePlacefail[lowRight] = true;
                            }
                            break;
                        case bottom:
                            int anotherXbtt = x;
                            int anotherYBtt = y;

                            // Here the last row, x + length - 1, must stay inside the grid.
                            if (word.length() + x - 1 < bigest && y < bigest) {
                                for (int i = 0; i < word.length(); i++) {
                                    if (board[anotherXbtt + i][anotherYBtt] != (char) 0 && board[anotherXbtt + i][anotherYBtt] != word.charAt(i)) {
                                        prePlacefail[bottom] = true;
                                        Cube recoard = boardCub[anotherXbtt + i][anotherYBtt];
                                        ArrayList<Cube> replce = arrayList.get(recoard.getListLocation());
                                        for (int b = 0; b < replce.size(); b++) {
                                            Cube cu = replce.get(b);
                                            if (cu.getLetter() == word.charAt(i)) {
                                                int offSide = cu.getIndex() - recoard.getIndex();
                                                int ot = cu.getOrientation();
                                                switch (ot) {
                                                    //向右
                                                    case right:
                                                        if (y + offSide >= 0 && y + offSide < bigest) {
                                                            y = y + offSide;
                                                            expectAndout = true;
                                                            //跳出循环寻找可安置的新的坐标点
                                                            b = 1000;
                                                            i = 1000;
                                                        }
                                                        break;
                                                    //向右斜
                                                    case lowRight:
                                                        if (x + offSide >= 0 && x + offSide < bigest && y + offSide >= 0 && y + offSide < bigest) {
                                                            x = x + offSide;
                                                            y = y + offSide;
                                                            expectAndout = true;
                                                            //跳出循环寻找可安置的新的坐标点
                                                            b = 1000;
                                                            i = 1000;
                                                        }
                                                        break;
                                                    // A placed downward word gives no shift, and bottom
                                                    // stays marked as failed.
                                                    default:
                                                }
                                            }
                                        }
                                    }
                                }
                                if (!prePlacefail[bottom]) {
                                    //加载当前遍历字符串实例化cube 代表初始元素
                                    ArrayList<Cube> al = new ArrayList<>(word.length());
                                    for (int i = 0; i < word.length(); i++) {
                                        board[anotherXbtt + i][anotherYBtt] = word.charAt(i);
                                        Cube cube = new Cube(bottom, i, word, word.charAt(i));
                                        cube.setPosition((anotherXbtt+i)*boardRow+anotherYBtt);
                                        cube.setListLocation(wordIndex);
                                        al.add(cube);
                                        boardCub[anotherXbtt + i][anotherYBtt] = cube;

                                    }
                                    arrayList.set(wordIndex, al);
                                }
                                getNewPostition = false;
                            } else {
                                prePlacefail[bottom] = true;
                            }
                            break;
                        default:
                    }

                    //当前重复次数内单词无法放置则新开始坐标
                    if (!getNewPostition) {
                        // An empty list means the try ran into a conflict, so a new start is still
                        // wanted. A filled list means the word was placed, and a diagonal
                        // placement is counted so that later draws reject the diagonal.
                        ArrayList<Cube> al = arrayList.get(wordIndex);
                        if (al.size() == 0) {
                            getNewPostition = true;
                        } else {

                            if (al.get(0).getOrientation() == lowRight) {
                                diagonalCount++;
                            }
                        }
                        initFailedTimes(3);
                    }
                    // After a realignment, retry from the shifted start, with every direction
                    // allowed again, instead of drawing a new random cell.
                    if (expectAndout) {
                        prePlacefail = initFailedTimes(3);
                        expectAndout = false;
                    } else if (diagonalCount == 0) {//表示没有向斜方向成功放置单词
                        x = (int) (Math.random() * bigest);
                        y = (int) (Math.random() * bigest);
                        getNewPostition = true;
                        prePlacefail = initFailedTimes(3);
                    } else if (getNewPostition && prePlacefail[right] && prePlacefail[bottom]) {
                        x = (int) (Math.random() * bigest);
                        y = (int) (Math.random() * bigest);
                        getNewPostition = true;
                        prePlacefail = initFailedTimes(3);

                    }
                    // The word is placed, so the loop moves on to the next word.
                    if (!getNewPostition) {
                        break;
                    }
                }
            }
        } else if (hard == MEDIUM) {

        }
        return board;
    }

    /**
     * One empty list per word, so set(wordIndex, ...) can address any word by index.
     */
    private ArrayList<ArrayList<Cube>> initArrayListCube(int i) {
        ArrayList<ArrayList<Cube>> al = new ArrayList<>(i);
        for (int a = 0; a < i; a++) {
            al.add(new ArrayList<Cube>());
        }
        return al;
    }

    /**
     * Returns i flags, each set to false instead of the array's default null, because the
     * direction checks unbox them.
     */
    private Boolean[] initFailedTimes(int i) {
        Boolean[] boo = new Boolean[i];
        for (int a = 0; a < boo.length; a++) {
            boo[a] = false;
        }
        return boo;
    }


    /**
     * True only when the list holds exactly amounts words and each word fits within both rows and
     * columns; a list of the wrong length fails before any word is examined.
     */
    private Boolean checkWords(int rows, int columns, int amounts, String[] s) {
        if (s.length == amounts) {
            Boolean good = true;
            for (String a : s) {
                int l = a.length();
                if (l > rows || l > columns) {
                    good = false;
                    break;
                }
            }
            if (good) {
                return true;
            }
            return false;
        } else {

            return false;
        }


    }
}
