package com.drasalin.game.wxapi;

/**
 * Result of a payment, posted on EventBus by WXPayEntryActivity. payType 2 is WeChat. payStatus 3
 * is paid, 4 failed and 5 cancelled by the user.
 */
public class PayEvent {
    public static final int TYPE_WECHAT = 2;
    public static final int STATUS_SUCCESS = 3;
    public static final int STATUS_FAIL = 4;
    public static final int STATUS_CANCEL = 5;

    private int payType;
    private int payStatus;

    public PayEvent(int payType, int payStatus) {
        this.payType = payType;
        this.payStatus = payStatus;
    }

    public int getPayType() {
        return payType;
    }

    public int getPayStatus() {
        return payStatus;
    }
}
