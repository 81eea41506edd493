/*
 * Holds a single private String pic_url, which is null until it is assigned.
 */
package com.drasalin.game.bean;

public class PicTureBean {
    private String pic_url;
}
