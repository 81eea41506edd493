// Stand-in for VerificationCodeEditText (com.jkb.vcedittext): the listener types of the code field.
package com.jkb.vcedittext;

public interface VerificationAction {

    interface OnVerificationCodeChangedListener {
        void onVerCodeChanged(CharSequence s, int start, int before, int count);

        /** Called when as many characters as the field has boxes are entered. */
        void onInputCompleted(CharSequence s);
    }
}
