package com.pelbelia.common.interfaces;

/**
 * Hands one result back to the caller.
 */
public abstract class CommonCallback<T> {
    public abstract void callback(T bean);
}
