/*
 * Holds the JPush message permission name as a string constant.
 */
package com.jaltevik;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.jaltevik.permission.JPUSH_MESSAGE";
  }
}
