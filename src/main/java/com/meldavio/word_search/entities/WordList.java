/*
 * Holds a named list of Blocks whose contains() matches by Block.equals, that is by position, and
 * returns false for anything that is not a Block.
 */
package com.meldavio.word_search.entities;

import java.util.ArrayList;

public class WordList extends ArrayList<Block> {
    private String name;

    public void setName(String name) {
        this.name = name;
    }


    public WordList(){}


    @Override
    public boolean contains(Object o) {

        if (o instanceof Block){
            for (Block b :this){
              if (b.equals(o)){
                  return true;
              }
            }
        }

        return false;
    }
}
