package com.dalrario.bslib;

/**
 * Java binding for the native bspatch implementation.
 */
public class BSDiff {
    static {
        // Runs once on first use of the class; patch cannot be called before the library loads.
        System.loadLibrary("update-lib");
    }

    /**
     * Applies a patch file to an old file to produce a new file (native).
     */
    public static native int patch(String oldpath, String opatch, String npatch);
}
