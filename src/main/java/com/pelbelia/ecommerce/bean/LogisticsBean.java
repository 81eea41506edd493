/*
 * Holds one shipment trace that fastjson reads from JSON or writes to it. The capital-letter keys
 * AcceptStation and AcceptTime map onto the lower-case fields through the annotations on both the
 * getter and the setter.
 */
package com.pelbelia.ecommerce.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One trace of a shipment (/api/getOrderExpress Traces).
 */
public class LogisticsBean {
    private String acceptStation;
    /**
     * Stored as a plain string; nothing here parses it into a time.
     */
    private String acceptTime;

    @JSONField(name = "AcceptStation")
    public String getAcceptStation() {
        return acceptStation;
    }

    @JSONField(name = "AcceptStation")
    public void setAcceptStation(String acceptStation) {
        this.acceptStation = acceptStation;
    }

    @JSONField(name = "AcceptTime")
    public String getAcceptTime() {
        return acceptTime;
    }

    @JSONField(name = "AcceptTime")
    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }
}
