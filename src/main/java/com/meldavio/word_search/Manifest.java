/*
 * Holds the app's custom permission name as a string constant.
 */
package com.meldavio.word_search;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.meldavio.word_search.permission.C2D_MESSAGE";
  }
}
