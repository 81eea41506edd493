/*
 * Pairs a price with its unit text; both are fixed by the constructor, since no setters exist.
 */
package com.drasalin.game.bean;

public class GameUnitBean {
    private double fee;
    private String unit;

    public GameUnitBean(double fee, String unit) {
        this.fee = fee;
        this.unit = unit;
    }

    public double getFee() {
        return fee;
    }

    public String getUnit() {
        return unit;
    }
}
