// Stand-in for the TiSDK beauty-filter engine (cn.tillusory.sdk): no renderer exists here.
package cn.tillusory.sdk;

import android.content.Context;

public class TiSDK {
    private TiSDK() {
    }

    /** The engine and its licence key are not available, so there is nothing to set up. */
    public static void init(String key, Context context) {
    }
}
