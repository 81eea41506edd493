package com.drasalin.game.http;

/**
 * The result of a request to the server, keyed by the flag the caller gave it.
 */
public interface HttpCallBack {

    void onHttpSuccess(int flag, String message);

    void onHttpFail(int flag, String error_message);
}
