/*
 * Mutable carrier pairing a boolean with a cache size, which is kept as a String rather than a
 * number.
 */
package com.drasalin.game.bean;

public class CacheEvent {

    /**
     * 是否已经清除内容
     */
    private boolean isClear;

    private String cacheSize;

    /**
     * Leaves isClear false and cacheSize null.
     */
    public CacheEvent() {
    }

    public CacheEvent(boolean isClear, String cacheSize) {
        this.isClear = isClear;
        this.cacheSize = cacheSize;
    }

    public boolean isClear() {
        return isClear;
    }

    public void setClear(boolean clear) {
        isClear = clear;
    }

    public String getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(String cacheSize) {
        this.cacheSize = cacheSize;
    }
}
