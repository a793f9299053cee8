/*
 * Holds the custom permission name declared under this application's package.
 */
package com.jalvivio.nhx;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.xiaohouyu.nhx.permission.JPUSH_MESSAGE";
  }
}
