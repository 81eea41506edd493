package com.pelbelia.common.mob;

/**
 * Outcome of a share; onFinish comes last in every case.
 */
public interface MobCallback {
    void onSuccess(Object data);

    void onError();

    void onCancel();

    void onFinish();
}
