package com.pelbelia.common.http;

import android.app.Dialog;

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

/**
 * Callback of HttpClient.get. Every answer with ret 200 reaches onSuccess(code, msg, info) with
 * code, msg and info taken from data, whatever the code; callers test code themselves. info is
 * never null. Transport and parse failures, and answers without ret 200 and data, end in
 * onError(). A request whose tag was cancelled delivers nothing.
 */
public abstract class HttpCallback extends AbsCallback<JsonBean> {

    private static final String[] NO_INFO = new String[0];

    private Dialog mLoadingDialog;
    //HttpClient 记录的标签，及该标签是否已被取消
    String mTag;
    boolean mCanceled;

    @Override
    public JsonBean convertResponse(Response response) throws Throwable {
        return JSON.parseObject(response.body().string(), JsonBean.class);
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<JsonBean> response) {
        if (mCanceled) {
            return;
        }
        JsonBean bean = response.body();
        if (bean != null && bean.getRet() == 200 && bean.getData() != null) {
            JsonBean.Data data = bean.getData();
            String[] info = data.getInfo();
            onSuccess(data.getCode(), data.getMsg(), info == null ? NO_INFO : info);
        } else {
            L.e("服务器返回值异常--->ret: " + (bean == null ? "null" : bean.getRet() + " msg: " + bean.getMsg()));
            onError();
        }
    }

    public abstract void onSuccess(int code, String msg, String[] info);

    @Override
    public void onError(com.lzy.okgo.model.Response<JsonBean> response) {
        if (mCanceled) {
            return;
        }
        Throwable t = response.getException();
        if (t != null) {
            L.e("网络请求错误---->" + t.getClass() + " : " + t.getMessage());
            if (t instanceof SocketTimeoutException
                    || t instanceof ConnectException
                    || t instanceof UnknownHostException
                    || t instanceof UnknownServiceException
                    || t instanceof SocketException) {
                ToastUtil.show(R.string.load_failure);
            }
        }
        dismissLoadingDialog();
        onError();
    }

    /**
     * Runs after a transport or parse failure, once the loading dialog is gone.
     */
    public void onError() {

    }

    @Override
    public void onStart(Request<JsonBean, ? extends Request> request) {
        HttpClient.getInstance().onStart(request, this);
        if (showLoadingDialog()) {
            if (mLoadingDialog == null) {
                mLoadingDialog = createLoadingDialog();
            }
            if (mLoadingDialog != null) {
                mLoadingDialog.show();
            }
        }
    }

    @Override
    public void onFinish() {
        HttpClient.getInstance().onFinish(this);
        dismissLoadingDialog();
    }

    private void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Called by HttpClient.cancel for the request's tag.
     */
    void cancel() {
        mCanceled = true;
        dismissLoadingDialog();
    }

    /**
     * Used only when showLoadingDialog returns true.
     */
    public Dialog createLoadingDialog() {
        return null;
    }

    public boolean showLoadingDialog() {
        return false;
    }
}
