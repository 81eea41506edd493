/*
 * Plain data holder for one area, with field names in the server's spelling. AddressListAdapter
 * shows area_name for each row.
 */
package com.pelbelia.ecommerce.bean;

/**
 * An area (province, city, county or street) of the address picker (/api/getArea).
 */
public class CityNameBean {
    private int area_id;
    private String area_name;
    private String firstWord;
    private String name;

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getFirstWord() {
        return firstWord;
    }

    public void setFirstWord(String firstWord) {
        this.firstWord = firstWord;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
