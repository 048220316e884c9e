/*
 * Holds the app's custom push-receive permission name as a compile-time string constant.
 */
package com.telsabex;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.telsabex.permission.MIPUSH_RECEIVE";
  }
}
