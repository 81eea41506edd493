package com.drasalin.game.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.drasalin.game.http.HttpCallBack;
import com.drasalin.game.http.HttpManager;

import java.io.File;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: sets the layout, binds its views, then calls init(). Requests made
 * with post and up come back to onSuccess or onFailure with the flag they were given.
 */
public abstract class BaseActivity extends AppCompatActivity implements HttpCallBack {

    protected Activity mContext;
    private Unbinder unbinder;

    protected abstract int getLayout();

    protected abstract void init();

    protected abstract void onSuccess(int flag, String message);

    protected abstract void onFailure(int flag, String error);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayout());
        unbinder = ButterKnife.bind(this);
        onCreate();
        init();
    }

    /**
     * Runs after the views are bound and before init().
     */
    protected void onCreate() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected void post(String url, int flag, Map<String, Object> map) {
        HttpManager.post(this, getClass().getSimpleName(), url, flag, map, this);
    }

    protected void up(String url, int flag, String userId, Map<String, Object> headMap, Map<String, File> files, String type) {
        HttpManager.up(this, url, flag, userId, headMap, files, type, this);
    }

    @Override
    public void onHttpSuccess(int flag, String message) {
        if (!isDestroyed()) {
            onSuccess(flag, message);
        }
    }

    @Override
    public void onHttpFail(int flag, String error_message) {
        if (!isDestroyed()) {
            onFailure(flag, error_message);
        }
    }
}
