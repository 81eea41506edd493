package com.pelbelia.common.robust;

import com.meituan.robust.RobustCallBack;

/**
 * Told by the Robust runtime whether the patch was applied.
 */
public interface RobustCallBackSample extends RobustCallBack {
}
