/*
 * Declares two callbacks. changeDone passes a game's list of maps, a map of Integer to Boolean, a
 * WordList and a count; failed takes no arguments.
 */
package com.meldavio.word_search.interfaces;

import com.meldavio.word_search.entities.WordList;

import java.util.ArrayList;
import java.util.HashMap;

public interface IgetArraylist {
    public void changeDone(ArrayList<HashMap<String, Object>> thisGame, HashMap<Integer, Boolean> checkClics, WordList list, int count);
    public void failed();
}
