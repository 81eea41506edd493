// Stand-in for the Robust hot-patch runtime (com.meituan.robust): the app's patch source, never asked here.
package com.meituan.robust;

public interface PatchManipulate {
}
