package com.dalrario.netstate.library.type;

import android.support.annotation.Keep;

/**
 * @Description 网络状态类型
 */

@Keep
public enum NetType {
    /**
     * getNetType never returns AUTO; it returns only WIFI, CMNET, CMWAP or NONE.
     */
    AUTO,  // wifi and cmwap、cmnet
    WIFI,
    CMNET,
    CMWAP,
    NONE
}
