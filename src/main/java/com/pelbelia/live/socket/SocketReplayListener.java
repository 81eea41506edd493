/*
 * Callback through which a socket replay message is handed over as a string.
 */
package com.pelbelia.live.socket;

public interface SocketReplayListener {
    void onReplay(String str);
}
