/*
 * Holds one skin record: a numeric id, a name, start and end times kept as strings, and
 * config_value as an unparsed string. The time getters return "0" when unset, while getSkin_name
 * and getConfig_value pass null through.
 */
package com.pelbelia.common.bean;

public class SkinRootBean {
    private int id;
    private String skin_name;
    private String start_time;
    /**
     * Stored as a raw string; nothing in this class parses it.
     */
    private String config_value;
    private String end_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSkin_name() {
        return skin_name;
    }

    public void setSkin_name(String skin_name) {
        this.skin_name = skin_name;
    }

    /**
     * Returns "0" for a missing start time so callers always get a string; getEnd_time does the
     * same.
     */
    public String getStart_time() {
        return start_time == null ? "0" : start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getConfig_value() {
        return config_value;
    }

    public void setConfig_value(String config_value) {
        this.config_value = config_value;
    }

    public String getEnd_time() {
        return end_time == null ? "0" : end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
