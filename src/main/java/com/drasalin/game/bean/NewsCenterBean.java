/*
 * Holds one page of push messages: compareTime and recordCount describe the page, and prs carries
 * the PrsBean entries. Each PrsBean pairs push fields such as push_title, push_content and
 * read_state with three extra fields (is_frist, titleTime, isShowAll). These extra fields stay
 * false, null and false until a setter runs. Every getter in this file returns the stored value
 * with no null replacement.
 */
package com.drasalin.game.bean;

import java.util.List;

public class NewsCenterBean {

    private String compareTime;
    private int recordCount;
    private List<PrsBean> prs;

    public String getCompareTime() {
        return compareTime;
    }

    public void setCompareTime(String compareTime) {
        this.compareTime = compareTime;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    /**
     * Returns the stored list, which may be null. Unlike the list getters in NewTrendsBean, there
     * is no empty-list fallback, so check for null before iterating.
     */
    public List<PrsBean> getPrs() {
        return prs;
    }

    public void setPrs(List<PrsBean> prs) {
        this.prs = prs;
    }

    /**
     * Being static, PrsBean can be created and used without any NewsCenterBean instance.
     */
    public static class PrsBean {

        private int userid;
        private String createTime;
        private int s_type;
        private String push_title;
        private String push_content;
        private int seqid;
        private boolean is_frist;
        private String titleTime;
        private boolean isShowAll;
        private int read_state;

        /**
         * An int that defaults to 0 until set; no range is checked.
         */
        public int getRead_state() {
            return read_state;
        }

        public void setRead_state(int read_state) {
            this.read_state = read_state;
        }

        /**
         * The accessor pair isShowAll and setShowAll makes this a JavaBean property named showAll,
         * although the field itself is named isShowAll.
         */
        public boolean isShowAll() {
            return isShowAll;
        }

        public void setShowAll(boolean showAll) {
            isShowAll = showAll;
        }

        public String getTitleTime() {
            return titleTime;
        }

        public void setTitleTime(String titleTime) {
            this.titleTime = titleTime;
        }

        /**
         * The getter carries the field's own name rather than the usual is/get prefix form.
         */
        public boolean is_frist() {
            return is_frist;
        }

        public void setIs_frist(boolean is_frist) {
            this.is_frist = is_frist;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPush_content() {
            return push_content;
        }

        public void setPush_content(String push_content) {
            this.push_content = push_content;
        }

        public String getPush_title() {
            return push_title;
        }

        public void setPush_title(String push_title) {
            this.push_title = push_title;
        }

        public int getS_type() {
            return s_type;
        }

        public void setS_type(int s_type) {
            this.s_type = s_type;
        }

        public int getSeqid() {
            return seqid;
        }

        public void setSeqid(int seqid) {
            this.seqid = seqid;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
    }
}
