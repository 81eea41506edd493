/*
 * Wraps one city string, given at construction and replaceable later; it may be null, since
 * nothing checks it.
 */
package com.drasalin.game.bean;

public class LocationShowEvent {

    private String city;

    public LocationShowEvent(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
