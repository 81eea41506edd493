// Stand-in for the Robust hot-patch runtime (com.meituan.robust): told the outcome of a patch run.
package com.meituan.robust;

public interface RobustCallBack {
    void onPatchApplied(boolean isSuccess, Patch patch);
}
