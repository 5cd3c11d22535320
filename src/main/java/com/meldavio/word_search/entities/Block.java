/*
 * Models one grid cell: its letter, its linear position and two coordinates split from that
 * position by the row width. The constructors fill these from a position, from coordinates, or
 * from a string list, char grid or Cube. Two blocks are equal when their positions match.
 */
package com.meldavio.word_search.entities;

import com.meldavio.word_search.model.Cube;

import java.util.ArrayList;

public class Block {
    private char letter;
    private int position ;
    private int horizental ;
    private int vertical ;
    /**
     * -1 means no width is known; constructors that read this field while it is still -1 skip the
     * coordinate split, leaving both coordinates 0.
     */
    private int row = -1;

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public Block(int position){
        this.position =  position;
        if (row!=-1){
            this.horizental = position/row;
            this.vertical = position%row;
        }

    }

    public Block(int position,int row){
        this.position =  position;
        // This checks the parameter, not the field, so the field row stays -1. Example: position 7
        // with row 5 gives horizental 1 and vertical 2.
        if (row!=-1){
            this.horizental = position/row;
            this.vertical = position%row;
        }

    }
    public Block(int horizental,int vertical,int row){
        this.horizental = horizental;
        this.vertical = vertical;
        // Example: horizental 2, vertical 1 and row 5 give position 7.
        this.position =  this.vertical*row+horizental;

    }

    public Block(int position,ArrayList<String> arr){
        this.position = position;
        // The letter is the first character of the string at this position, so an empty string
        // there throws.
        this.letter = arr.get(position).charAt(0);
        if (row!=-1){
            this.vertical = position/row;
            this.horizental = position%row;
        }
    }

    public Block(int position,char[][] arr){
        this.position = position;
        // Width is the grid's first dimension. Example: in a 3x3 grid, position 5 gives [1][2] and
        // reads that cell's letter.
        row = arr.length;
        this.horizental = position/row;
        this.vertical = position%row;
        this.letter = arr[this.horizental][vertical];
    }

    public Block(Cube data,int position){
        this.letter = data.getLetter();
        this.position = position;
        if (row!=-1){
            this.horizental = position/row;
            this.vertical = position % row;
        }
    }


    /**
     * -1 until setOrientation is called.
     */
    private int orientation = -1;

    public int getOrientation() {
        return orientation;
    }

    public int getPosition() {
        return position;
    }

    public char getLetter() {
        return letter;
    }

    public int getHorizental() {
        return horizental;
    }

    public int getVertical() {
        return vertical;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public boolean equals(Object obj) {
        // Only position is compared, so blocks with different letters at the same position are
        // equal.
        return (obj instanceof Block)&& ((Block)obj).getPosition()==this.position;
    }
}
