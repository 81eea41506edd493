// Stand-in for the Robust hot-patch runtime (com.meituan.robust): describes a patch handed to RobustCallBack.
package com.meituan.robust;

public class Patch {
}
