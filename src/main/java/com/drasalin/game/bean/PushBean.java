package com.drasalin.game.bean;

/**
 * The action parameters of a push: type 3 opens the news, 1 the received orders, others the
 * sent orders; sign 1 picks the first order tab, others the second.
 */
public class PushBean {
    private int type;
    private int sign;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }
}
