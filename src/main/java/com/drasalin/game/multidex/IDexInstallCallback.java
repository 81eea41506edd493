package com.drasalin.game.multidex;

/**
 * Dex安装回调接口
 */
public interface IDexInstallCallback {

    /**
     * 开始安装dex
     */
    void onInstallStart();

    /**
     * 安装dex完毕
     */
    void onInstallComplete();
}
