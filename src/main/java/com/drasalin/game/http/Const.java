package com.drasalin.game.http;

/**
 * The last known position of this device.
 */
public class Const {
    public static double lat;
    public static double lon;
}
