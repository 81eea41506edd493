package com.pelbelia.common.robust;

import com.meituan.robust.PatchManipulate;

/**
 * Tells the Robust runtime about the patch RobustService downloaded to
 * CommonAppConfig.ROBUST_PATH + "patch.jar"; the runtime used here asks for nothing.
 */
public class PatchManipulateImp implements PatchManipulate {
}
