/*
 * Holds one selectable address entry: a city label, an area id and a chosen flag, each read and
 * written through plain getters and setters.
 */
package com.pelbelia.ecommerce.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class ChoosedAddressBean {
    private String choosedCity;
    private boolean choosedState;  //选择的状态
    private int area_id;

    /**
     * Static patch hook that belongs to the class, not to the state of any one instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public String getChoosedCity() {
        return choosedCity;
    }

    public void setChoosedCity(String choosedCity) {
        this.choosedCity = choosedCity;
    }

    public boolean isChoosedState() {
        return choosedState;
    }

    public void setChoosedState(boolean choosedState) {
        this.choosedState = choosedState;
    }

}
