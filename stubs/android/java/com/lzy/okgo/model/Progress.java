// Stand-in for OkGo 3 (com.lzy.okgo): how far a transfer has come.
package com.lzy.okgo.model;

public class Progress {
    /** Bytes done so far. */
    public long currentSize;
    /** Bytes in all, or -1 when the server did not say. */
    public long totalSize = -1;
}
