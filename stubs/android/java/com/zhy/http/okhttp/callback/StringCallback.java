// Stand-in for okhttputils (com.zhy.http.okhttp): a callback that gets the reply as text, on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {
    /** A transport failure or an HTTP status outside 2xx. */
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
