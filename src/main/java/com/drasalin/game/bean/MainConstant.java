/*
 * Shared constants: string keys, picture and video selection limits, and request and result code
 * numbers. All are static final with constant values, so the compiler copies them into callers.
 */
package com.drasalin.game.bean;

public class MainConstant {
    public static final String POSITION = "position";

    public static final int MAX_SELECT_PIC_NUM = 6;
    public static final int MAX_SELECT_VIDEO_NUM = 1;
    public static final int MAX_TRENDS_PIC_NUM = 6;

    public static final int REQUEST_CODE_MAIN = 10;
    public static final int RESULT_CODE_VIEW_IMG = 11;
    public static final String IMG_LIST = "img_list";
    public static final String PIC_PATH = "pic_path";
}
