/*
 * Holds the preference keys for young-mode state, accumulated time and popup time, plus the
 * request names that YoungHttpUtil joins to "Young." to form endpoint names.
 */
package com.drasalin.game.young.util;

/**
 * <p>描述: 常量类</p>
 */
public class Constants {
    public static final String YOUNG_STATE = "young_state";
    /**
     * 累计时间失效时间key
     */
    public static final String YOUNG_TIME = "young_time";
    public static final String YOUNG_POP_SHOW_TIME = "young_pop_show_time";
    public static final String YOUNG_QUERY_YOUND_STATE = "QueryYoundState";
    public static final String YOUNG_UPDATE_YOUND_STATE = "UpdateYoundState";
    public static final String YOUNG_SET_PWD = "SetPwd";
}
