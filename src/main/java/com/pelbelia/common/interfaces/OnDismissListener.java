/*
 * Contract for a listener told when something is dismissed or a download code is chosen.
 */
package com.pelbelia.common.interfaces;

public interface OnDismissListener {
    void onDismiss();
    void download(String code);
}
