/*
 * Value holder carrying one int position, fixed at construction and only readable afterwards.
 */
package com.pelbelia.trends.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class ShareEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private  int position;

    public ShareEvent(int position){
        this.position=position;
    }

    public int getPosition() {
        return position;
    }
}
