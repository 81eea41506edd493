/*
 * Pairs a report text with an int report_icon, both set by the only constructor and changeable
 * through setters.
 */
package com.drasalin.game.bean;

public class TrendsReportBean {

    private String report_content;
    /**
     * Stored as an int rather than a path or URL; this class gives no meaning to its value.
     */
    private int report_icon;

    public TrendsReportBean(String report_content, int report_icon) {
        this.report_content = report_content;
        this.report_icon = report_icon;
    }

    public String getReport_content() {
        return report_content;
    }

    public void setReport_content(String report_content) {
        this.report_content = report_content;
    }

    public int getReport_icon() {
        return report_icon;
    }

    public void setReport_icon(int report_icon) {
        this.report_icon = report_icon;
    }
}
