// Stand-in for Umeng share (com.umeng.socialize): no share or sign-in service exists here.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** Sharing goes through apps and servers that are not here, so no result ever comes back. */
public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Would hand a share or sign-in result to its listener; none is ever pending here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
