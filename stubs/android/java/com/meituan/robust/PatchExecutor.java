// Stand-in for the Robust hot-patch runtime (com.meituan.robust): a patch run that never applies the patch.
package com.meituan.robust;

import android.content.Context;

/** Runs on its own thread and reports the patch as not applied: this runtime cannot load code. */
public class PatchExecutor extends Thread {
    private final RobustCallBack callBack;

    public PatchExecutor(Context context, PatchManipulate manipulate, RobustCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void run() {
        if (callBack != null) {
            callBack.onPatchApplied(false, new Patch());
        }
    }
}
