/*
 * Process-wide holder for the Application: getDefault lazily creates the single instance, init
 * stores the Application, and getApplication hands it out, failing fast if init has not run.
 */
package com.dalrario.netstate.library;

import android.app.Application;

/**
 * 网络状态库的入口，保存 Application 供 NetworkUtils 使用
 */
public class NetworkManager {

    /**
     * volatile lets the double-checked locking in getDefault publish a fully built instance to
     * other threads.
     */
    private static volatile NetworkManager sInstance;
    private Application mApplication;

    private NetworkManager() {
    }

    public static NetworkManager getDefault() {
        if (sInstance == null) {
            synchronized (NetworkManager.class) {
                if (sInstance == null) {
                    sInstance = new NetworkManager();
                }
            }
        }
        return sInstance;
    }

    public void init(Application application) {
        mApplication = application;
    }

    public Application getApplication() {
        if (mApplication == null) {
            throw new IllegalStateException("NetworkManager.getDefault().init() was not called");
        }
        return mApplication;
    }
}
