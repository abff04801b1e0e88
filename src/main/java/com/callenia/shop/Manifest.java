/*
 * Holds the two custom permission names used for push messaging as string constants.
 */
package com.callenia.shop;

public final class Manifest {
      public final static class permission {
        public static final String MESSAGE = "com.callenia.shop.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.callenia.shop.permission.MIPUSH_RECEIVE";
      }
}
