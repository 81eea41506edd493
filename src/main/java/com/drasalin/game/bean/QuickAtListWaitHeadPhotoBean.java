/*
 * Wraps one head_url string behind a getter and setter; it reads null until set.
 */
package com.drasalin.game.bean;

public class QuickAtListWaitHeadPhotoBean {
    private String head_url;

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }
}
