// Stand-in for the Robust hot-patch runtime (com.meituan.robust): no patch, so the original code runs.
package com.meituan.robust;

/**
 * The guards the instrumented methods start with. No patch can be loaded, so every method reports
 * "not supported" and the caller goes on with its own body.
 */
public class PatchProxy {

    private PatchProxy() {
    }

    public static PatchProxyResult proxy(Object[] args, Object self, ChangeQuickRedirect redirect,
                                         boolean isStatic, int methodNumber, Class[] paramTypes, Class returnType) {
        PatchProxyResult result = new PatchProxyResult();
        result.isSupported = isSupport(args, self, redirect, isStatic, methodNumber, paramTypes, returnType);
        return result;
    }

    public static boolean isSupport(Object[] args, Object self, ChangeQuickRedirect redirect,
                                    boolean isStatic, int methodNumber, Class[] paramTypes, Class returnType) {
        return false;
    }

    /** Only reached after isSupport answered true, which never happens here. */
    public static Object accessDispatch(Object[] args, Object self, ChangeQuickRedirect redirect,
                                        boolean isStatic, int methodNumber, Class[] paramTypes, Class returnType) {
        throw new UnsupportedOperationException("no Robust patch is loaded");
    }

    public static void accessDispatchVoid(Object[] args, Object self, ChangeQuickRedirect redirect,
                                          boolean isStatic, int methodNumber, Class[] paramTypes, Class returnType) {
        throw new UnsupportedOperationException("no Robust patch is loaded");
    }
}
