/*
 * Gives each subclass fragment a bound view and a request helper. onCreateView inflates
 * getLayout(), binds it with ButterKnife and runs init(), and onDestroyView unbinds. The unbinder
 * field doubles as the mark that the view is alive, and the HTTP callbacks check it before
 * forwarding.
 */
package com.drasalin.game.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drasalin.game.http.HttpCallBack;
import com.drasalin.game.http.HttpManager;

import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's tabs and pages: inflates the layout, binds its views, then calls init().
 * Replies to post come to onSuccess or onFailure while the view exists.
 */
public abstract class BaseFragment extends Fragment implements HttpCallBack {

    protected Activity mContext;
    private Unbinder unbinder;

    protected abstract int getLayout();

    protected abstract void init();

    protected abstract void onSuccess(int flag, String message);

    protected abstract void onFailure(int flag, String error);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayout(), container, false);
        mContext = getActivity();
        unbinder = ButterKnife.bind(this, view);
        // Runs after binding, so init() can use the bound views, but before the view is returned
        // to the fragment manager.
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so that replies arriving after the view is gone are dropped by onHttpSuccess
            // and onHttpFail.
            unbinder = null;
        }
    }

    protected void post(String url, int flag, Map<String, Object> map) {
        HttpManager.post(mContext, getClass().getSimpleName(), url, flag, map, this);
    }

    @Override
    public void onHttpSuccess(int flag, String message) {
        if (unbinder != null) {
            onSuccess(flag, message);
        }
    }

    @Override
    public void onHttpFail(int flag, String error_message) {
        if (unbinder != null) {
            onFailure(flag, error_message);
        }
    }
}
