// Stand-in for OkGo 3 (com.lzy.okgo): the callback a request reports to, on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Called in this order: onStart, then convertResponse on a worker thread, then onSuccess or
 * onError, then onFinish. All but convertResponse run on the main thread.
 */
public abstract class AbsCallback<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    /** Turns the HTTP reply into T; runs on the worker thread. Throwing makes the call an error. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }
}
