/*
 * Hands on the comment text a user has entered for sending.
 */
package com.pelbelia.trends.listener;

public interface TrendsCommentSendListener {
    void onSendContent(String content);
}
