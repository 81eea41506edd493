/*
 * Gives empty bodies for the two TextWatcher callbacks other than afterTextChanged, so subclasses
 * need to implement only that one.
 */
package com.pelbelia.main.interfaces;

import android.text.TextWatcher;

/**
 * A TextWatcher that only needs afterTextChanged.
 */
public abstract class AbsTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
