/*
 * Adapts OkGo's callback to a JSON protocol in which a numeric code marks success and an info
 * string array carries the payload. The raw body is parsed with fastjson into OrderJsonBean. Only
 * codes 0 and 10030 reach the subclass's onSuccess, while other codes and empty results are just
 * logged. Network failures show a toast and then call the onError hook. Subclasses that opt in
 * through showLoadingDialog get a dialog that is shown in onStart and dismissed on error and in
 * onFinish.
 */
package com.pelbelia.common.http;

import android.app.Dialog;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;
import com.pelbelia.common.R;
import com.pelbelia.common.utils.L;
import com.pelbelia.common.utils.ToastUtil;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import okhttp3.Response;

public abstract class OrderHttpCallback extends AbsCallback<OrderJsonBean> {

    private Dialog mLoadingDialog;

    @Override
    public OrderJsonBean convertResponse(Response response) throws Throwable {
        Log.e("orderhttp", "-----------convertResponse");
        // The body can be read only once, so it is kept as a string before parsing.
        String json = response.body().string();
        return JSON.parseObject(json, OrderJsonBean.class);
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<OrderJsonBean> response) {
        Log.e("orderhttp", "-----------onSuccess");
        OrderJsonBean bean = response.body();
        if (bean != null) {
            // Codes 0 and 10030 are both passed on to the subclass with their code, so it can tell
            // them apart. Any other code never reaches onSuccess or onError.
            if (bean.getCode() == 0) {
                String[] info = bean.getInfo();
                onSuccess(bean.getCode(), bean.getMsg(), info);
            } else if (10030 == (bean.getCode())) {
                String[] info = bean.getInfo();
                onSuccess(bean.getCode(), bean.getMsg(), info);
            } else {
                String errorLog = "服务器返回值异常--->ret: " + bean.getCode() + " msg: " + bean.getMsg();
                L.e(errorLog);
            }
        } else {
            String errorLog = "服务器返回值异常--->ret: null";
            L.e(errorLog);
        }
    }

    public abstract void onSuccess(int code, String msg, String[] info);


    @Override
    public void onError(com.lzy.okgo.model.Response<OrderJsonBean> response) {
        Log.e("orderhttp", "-----------onError");
        Throwable t = response.getException();
        String errorLog = "网络请求错误---->" + t.getClass() + " : " + t.getMessage();
        L.e(errorLog);
        // Only connection-level failures, such as a timeout, refused connection or unknown host,
        // show the load-failure toast. Other exceptions are logged only.
        if (t instanceof SocketTimeoutException
                || t instanceof ConnectException
                || t instanceof UnknownHostException
                || t instanceof UnknownServiceException
                || t instanceof SocketException) {
            ToastUtil.show(R.string.load_failure);
        }
        if (showLoadingDialog() && mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        // The hook runs after the toast and after the dialog is dismissed.
        onError();
    }

    public void onError() {

    }

    @Override
    public void onStart(Request<OrderJsonBean, ? extends Request> request) {
        onStart();
        Log.e("orderhttp", "-----------onStart");
    }

    public void onStart() {
        // The dialog is created once and reused on later starts. A subclass that returns true from
        // showLoadingDialog must also return a dialog from createLoadingDialog, because it is
        // shown without a null check.
        if (showLoadingDialog()) {
            if (mLoadingDialog == null) {
                mLoadingDialog = createLoadingDialog();
            }
            mLoadingDialog.show();
        }
    }

    @Override
    public void onFinish() {
        Log.e("orderhttp", "-----------onFinish");
        if (showLoadingDialog() && mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    public Dialog createLoadingDialog() {
        return null;
    }

    /**
     * By default no loading dialog is used, so the dialog code in onStart, onError and onFinish is
     * skipped.
     */
    public boolean showLoadingDialog() {
        return false;
    }


}
