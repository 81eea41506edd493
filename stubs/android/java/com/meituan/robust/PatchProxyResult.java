// Stand-in for the Robust hot-patch runtime (com.meituan.robust): the answer of PatchProxy.proxy.
package com.meituan.robust;

public class PatchProxyResult {
    /** True when a patch took over the call; then result holds its return value. */
    public boolean isSupported;
    public Object result;
}
