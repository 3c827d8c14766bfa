package com.pelmevik.tjgb;

/**
 * A data binding utility class that is used by data binding adapters.
 */
public class BR {
  /**
   * Ids are consecutive from zero: _all takes 0 and the named properties follow in alphabetical
   * order.
   */
  public static final int _all = 0;

  public static final int chatFragment = 1;

  public static final int checkUnique = 2;

  public static final int errorFragment = 3;

  public static final int errorModel = 4;

  public static final int handsupViewModel = 5;

  public static final int message = 6;

  public static final int pptviewmodel = 7;

  public static final int user = 8;

  public static final int viewmodel = 9;
}
