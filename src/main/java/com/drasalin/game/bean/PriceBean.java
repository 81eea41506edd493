package com.drasalin.game.bean;

/**
 * A price a skill may be published at.
 */
public class PriceBean {
    private double price;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
