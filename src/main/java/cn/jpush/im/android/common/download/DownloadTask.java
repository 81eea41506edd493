/*
 * Reads an HTTP response body into memory and turns the outcome into completion, error or progress
 * callbacks for a subclass. onResponse reads the status code, then readResponse streams the body
 * in chunks and posts progress after each chunk. A read failure goes to onFailure, and a full read
 * becomes a completion message. Each callback arrives as an android.os.Message passed straight to
 * dispatchMessage on the calling thread, which unpacks it and calls myOnComplete, myOnError or
 * myOnProgress.
 */
package cn.jpush.im.android.common.download;

import android.os.Message;

import cn.jpush.im.android.callback.Logger;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

public abstract class DownloadTask implements DownloadListener {
    private static final String[] strings;

    /**
     * Routes by message.what: 0 completes, 1 errors, 2 reports progress, and any other code is
     * ignored. Each branch first checks that obj holds at least as many elements as its sender
     * packs (3, 4 and 2), and a null or shorter array is logged and dropped without a callback.
     */
    private void dispatchMessage(Message message) {
        switch (message.what) {
            case 0:
                Object[] objArr = (Object[]) message.obj;
                if (objArr == null || objArr.length < 3) {
                    Logger.i(strings[2], strings[1]);
                    return;
                } else {
                    ((Integer) objArr[0]).intValue();
                    // Only the fact of completion reaches the subclass; the headers and body bytes
                    // packed in the array are not passed on.
                    myOnComplete();
                    return;
                }
            case 1:
                Object[] objArr2 = (Object[]) message.obj;
                if (objArr2 == null || objArr2.length < 4) {
                    Logger.i(strings[2], strings[0]);
                    return;
                } else {
                    myOnError(((Integer) objArr2[0]).intValue());
                    return;
                }
            case 2:
                Object[] objArr3 = (Object[]) message.obj;
                if (objArr3 == null || objArr3.length < 2) {
                    Logger.i(strings[2], strings[3]);
                    return;
                } else {
                    myOnProgress(((Long) objArr3[0]).longValue(), ((Long) objArr3[1]).longValue());
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Returns -1 when the header is missing or not a number, since a missing header yields null
     * and Long.parseLong throws NumberFormatException on null as on any non-numeric text.
     */
    protected static long getContentLength(HttpURLConnection connection) {
        try {
            return Long.parseLong(connection.getHeaderField(strings[5]));
        } catch (NumberFormatException e) {
            return -1L;
        }
    }

    public abstract void myOnComplete();

    public abstract void myOnError(int i);

    public void myOnProgress(long transfered, long total) {
    }

    @Override
    public final void onFailure(int statusCode, Map<String, List<String>> headers, Throwable e) {
        // Four elements are packed so the error branch's length check passes; the null slot keeps
        // the throwable at index 3.
        dispatchMessage(Message.obtain(null, 1, new Object[]{Integer.valueOf(statusCode), headers, null, e}));
    }

    public final void postProgress(long transfered, long total) {
        dispatchMessage(Message.obtain(null, 2, new Object[]{Long.valueOf(transfered), Long.valueOf(total)}));
    }

    /**
     * Returns null for a null connection. For example, a 10000-byte body with a known length, read
     * in full 4096-byte chunks, posts (4096, 10000), (8192, 10000) and (10000, 10000); read may
     * return fewer bytes than the buffer holds, giving more posts.
     */
    byte[] readResponse(HttpURLConnection connection) throws IOException {
        if (connection == null) {
            return null;
        }
        InputStream i = new BufferedInputStream(connection.getInputStream());
        long contentLength = getContentLength(connection);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            try {
                byte[] tmp = new byte[4096];
                int transfered = 0;
                while (true) {
                    int len = i.read(tmp);
                    if (len == -1) {
                        break;
                    }
                    transfered += len;
                    byteArrayOutputStream.write(tmp, 0, len);
                    // an unknown length is reported as 1
                    if (contentLength <= 0) {
                        contentLength = 1;
                    }
                    // With an unknown length every post looks like (4096, 1), so transfered can
                    // exceed total.
                    postProgress(transfered, contentLength);
                }
                return byteArrayOutputStream.toByteArray();
            } catch (OutOfMemoryError e) {
                // An allocation failure while buffering becomes an IOException, so onResponse
                // routes it to onFailure like any read error.
                System.gc();
                throw new IOException(strings[4]);
            }
        } finally {
            byteArrayOutputStream.close();
            i.close();
        }
    }

    @Override
    public final void onResponse(HttpURLConnection connection) throws IOException {
        // If the first call throws, it is made once more; a second IOException escapes onResponse
        // without any callback.
        int statusCode = 0;
        try {
            statusCode = connection.getResponseCode();
        } catch (IOException e) {
            statusCode = connection.getResponseCode();
        }
        byte[] responseAsBytes = null;
        try {
            responseAsBytes = readResponse(connection);
        } catch (IOException ioe) {
            // The status code and headers still reach onFailure, and no completion message is
            // sent.
            onFailure(statusCode, connection.getHeaderFields(), ioe);
            return;
        }
        dispatchMessage(Message.obtain(null, 0, new Object[]{Integer.valueOf(statusCode), connection.getHeaderFields(), responseAsBytes}));
    }

    // Decodes the string table: every character is XORed with a five-value key.
    static {
        String[] encoded = {"", "", "", "", "", ""};
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            int k = 0;
            do {
                int key;
                switch (k % 5) {
                    case 0:
                        key = 80;
                        break;
                    case 1:
                        key = 11;
                        break;
                    case 2:
                        key = 37;
                        break;
                    case 3:
                        key = 33;
                        break;
                    default:
                        key = 64;
                        break;
                }
                chars[k] = (char) (key ^ chars[k]);
                k++;
            } while (k < chars.length);
            decoded[n] = new String(chars).intern();
        }
        strings = decoded;
    }
}
