/*
 * Wraps a speech-recognition EventManager. The constructor creates it, registers one listener and
 * serializes the start parameters once; start sends them, stop sends a stop and then a cancel, and
 * release cancels, unregisters and drops both the manager and the callback. Text from partial
 * recognition events goes to whichever AsrCallback was set last. After release the instance cannot
 * be started again, so a new one must be created.
 */
package com.pelbelia.baidu.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;

/**
 * 语音转文字
 */

public class ImAsrUtil {
    /**
     * Null only after release; start and stop check for this and then do nothing.
     */
    private EventManager mManager;
    /**
     * Built once in the constructor and sent unchanged on every start call.
     */
    private String mJsonString;
    private EventListener mEventListener;
    /**
     * May be null; partial results that arrive while it is null are dropped.
     */
    private AsrCallback mCallback;

    public ImAsrUtil(Context context) {
        mManager = EventManagerFactory.create(context, "asr");
        mEventListener = new EventListener() {
            @Override
            public void onEvent(String name, String params, byte[] data, int offset, int length) {
                // Only "asr.partial" is handled; every other event name falls through and is
                // ignored.
                switch (name) {
                    case "asr.partial":
                        JSONObject jsonObj = JSON.parseObject(params);
                        // The first entry of the results_recognition array is taken as the current
                        // recognized text.
                        String result = jsonObj.getJSONArray("results_recognition").getString(0);
                        // Checked on each event because the callback can be set after construction
                        // or cleared by release.
                        if (mCallback != null) {
                            mCallback.onResult(result);
                        }
                        break;
                }
            }
        };
        mManager.registerListener(mEventListener);
        JSONObject asrParams = new JSONObject();
        asrParams.put("decoder", 0);
        asrParams.put("vad.endpoint-timeout", 0);
        asrParams.put("vad", "touch");
        asrParams.put("disable-punctuation", true);
        asrParams.put("accept-audio-volume", false);
        asrParams.put("accept-audio-data", false);
        mJsonString = asrParams.toJSONString();
    }

    /**
     * 开始识别
     */
    public void start() {
        if (mManager == null) {
            return;
        }
        mManager.send("asr.start", mJsonString, null, 0, 0);
    }

    /**
     * 停止识别
     */
    public void stop() {
        if (mManager == null) {
            return;
        }
        mManager.send("asr.stop", null, null, 0, 0);
        mManager.send("asr.cancel", "{}", null, 0, 0);
    }

    public void release() {
        if (mManager != null) {
            mManager.send("asr.cancel", "{}", null, 0, 0);
            mManager.unregisterListener(mEventListener);
        }
        // Nulled even when already null. A second release therefore only skips the cancel and
        // unregister, and later start or stop calls return early.
        mManager = null;
        mCallback = null;
    }

    public void setAsrCallback(AsrCallback callback) {
        mCallback = callback;
    }

    public interface AsrCallback {
        void onResult(String result);
    }
}
