/*
 * Value holder for a single play duration in an int, readable and replaceable after construction.
 */
package com.pelbelia.trends.bean;

import com.meituan.robust.ChangeQuickRedirect;

public  class PlayEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private  int playDuration ;

    public PlayEvent(int playDuration){
        this.playDuration =playDuration;
    }

    public int getPlayDuration() {
        return playDuration;
    }

    public void setPlayDuration(int playDuration) {
        this.playDuration = playDuration;
    }
}
