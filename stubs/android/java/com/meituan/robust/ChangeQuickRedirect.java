// Stand-in for the Robust hot-patch runtime (com.meituan.robust): patches are never loaded.
package com.meituan.robust;

/**
 * What a loaded patch would put in a class's static changeQuickRedirect field. Nothing here ever
 * creates one, so those fields stay null.
 */
public interface ChangeQuickRedirect {
}
