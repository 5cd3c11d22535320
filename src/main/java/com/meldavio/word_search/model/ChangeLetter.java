/*
 * Converts text between upper and lower case by shifting character codes. Only the ASCII ranges a
 * to z and A to Z are moved; every other character, including accented letters, is copied through
 * unchanged.
 */
package com.meldavio.word_search.model;

import android.util.Log;

public class ChangeLetter {
    public static String changeLetter(String string){
        StringBuilder builder = new StringBuilder();
        char ch;
        for(int i = 0;i<string.length();i++){
            // The letter's offset from 'a' is added to 'A', so 'q' (offset 16) becomes 'Q'.
            if(string.charAt(i)>='a'&& string.charAt(i)<='z'  ){
                ch = (char) (string.charAt(i)-'a'+'A');

            }else{
                ch = string.charAt(i);
            }
            builder.append(ch);
        }
        return builder.toString();
    }
    public static String chagetToSmall(String string){
        StringBuilder builder = new StringBuilder();
        char ch;
        for(int i = 0;i<string.length();i++){
            if(string.charAt(i)>='A'&& string.charAt(i)<='Z'  ){
                // This is the reverse shift: 'Q' is offset 16 from 'A', so it becomes 'q'.
                ch = (char) (string.charAt(i)+'a'-'A');

            }else{
                ch = string.charAt(i);
            }
            builder.append(ch);
        }
        Log.d("tag","buder to string"+builder.toString());
        return builder.toString();
    }

}
