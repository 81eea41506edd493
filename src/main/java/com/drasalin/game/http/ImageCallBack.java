package com.drasalin.game.http;

/**
 * The result of a chat image upload; path is the local file that was sent.
 */
public interface ImageCallBack {

    void onHttpSuccess(int flag, String path, String message);

    void onHttpFail(int flag, String path, String error_message);
}
