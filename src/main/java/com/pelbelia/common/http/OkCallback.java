/*
 * Receives OkhttpManager.post outcomes: the raw reply on success, a message on error.
 */
package com.pelbelia.common.http;

public interface OkCallback {

    void success(String data);
    void error(String msg);
}
