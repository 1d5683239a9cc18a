package com.cybero.tv.remote.control.all.tv.controller.Utils;

/** Utility class for int array. */
public class IntArrays {

  /**
   * Returns the varargs array itself, not a copy. With no arguments it gives an empty array.
   */
  public static int[] of(int... array) {
    return array;
  }
}
