/*
 * Static helpers for the hot-fix patch files: they delete the downloaded `patch.jar` or the
 * temporary `_temp.jar`, or report whether `patch.jar` is present. Every method first offers its
 * call to `PatchProxy`. When the result is `isSupported`, the patched code has already run and the
 * local body is skipped; `existsLocalFile` then returns the patched boolean.
 */
package com.pelbelia.common.robust;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.utils.FileUtil;

import java.io.File;

public class RobustUtil {
    /**
     * Redirect handed to every `PatchProxy` call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void deleteLocalFile(){
        if (!PatchProxy.proxy(new Object[0], null,  changeQuickRedirect, true, 784, new Class[0], Void.TYPE).isSupported) {
            String path = CommonAppConfig.ROBUST_PATH+"patch.jar";
            FileUtil.deleteFile(path);
        }
    }

    public static void deleteTempFile(){
        if (!PatchProxy.proxy(new Object[0], null,  changeQuickRedirect, true, 785, new Class[0], Void.TYPE).isSupported) {
            // The temp file lives under `ROBUST_TEMP_PATH`, not `ROBUST_PATH`, so the two delete
            // methods clear different directories.
            String path = CommonAppConfig.ROBUST_TEMP_PATH + "_temp.jar";
            FileUtil.deleteFile(path);
        }

    }

    public static boolean existsLocalFile(){
        boolean exists;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null,  changeQuickRedirect, true, 786, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        String path = CommonAppConfig.ROBUST_PATH+"patch.jar";
        File file = new File(path);
        // Both checks are needed: a directory named `patch.jar` exists but is not a file, so it
        // counts as absent.
        if (file.exists() && file.isFile()) {
            exists = true;
        } else {
            exists = false;
        }
        return exists;
    }
}
