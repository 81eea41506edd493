package com.drasalin.game.bean;

/**
 * Second level of ScreenOneBean. Nothing reads its contents.
 */
public class ScreenTwoBean {
}
