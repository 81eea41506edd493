package com.drasalin.game;

public final class Manifest
{
  public static final class permission
  {
    /**
     * Permission name carries the com.drasalin.game package prefix.
     */
    public static final String JPUSH_MESSAGE = "com.drasalin.game.permission.JPUSH_MESSAGE";
  }
}
