/*
 * Holds the single binding-variable id constant, _all, numbered zero.
 */
package com.wellevia.tom.thelorrycourier;

public class BR {
  public static final int _all = 0;
}
