/*
 * A plain value holder. The constructor fixes orientation, index, word and letter, and only
 * getters read them back. Position and listLocation are set separately: each reads 0 until its
 * setter is called.
 */
package com.meldavio.word_search.model;

/**
 * Holds one letter of a word, with the orientation and index values it was given.
 */
public class Cube {
    private int orientation;
    private int index;
    private char letter;
    private String word;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    private int position;
    private int listLocation;

    /**
     * Nothing here checks that letter occurs in word or that index fits the word's length; the
     * caller supplies values that agree.
     */
    public Cube(int orientation, int index, String word, char letter){
        this.orientation = orientation;
        this.index= index;
        this.word = word;
        this.letter = letter;
    }

    public int getListLocation() {
        return listLocation;
    }

    public void setListLocation(int listLocation) {
        this.listLocation = listLocation;
    }

    public char getLetter() {
        return letter;
    }

    public String getWord() {
        return word;
    }
    public int getOrientation(){
        return this.orientation;
    }
    public int getIndex(){
        return this.index;
    }
}
