/*
 * Holds no state itself and only encloses the static nested DataBean, which carries one comment's
 * values. Because DataBean is static, it can be created without an outer instance. Its nick_name
 * and comments_desc getters turn null into an empty string, while head_url and returnTime come
 * back as stored.
 */
package com.drasalin.game.bean;

/**
 * The comments of a trend.
 */
public class TrendsCommentsBean {

    /**
     * One comment; comments_count is the trend's number of comments.
     */
    public static class DataBean {
        private int userid;
        private String nick_name;
        private String head_url;
        private String comments_desc;
        /**
         * Kept as text; its getter does not guard null, unlike the nick_name and comments_desc
         * getters.
         */
        private String returnTime;
        private int comments_count;

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        /**
         * Returns "" when nick_name is null, so callers can show it or call string methods on it
         * without a null check; the field itself still holds null.
         */
        public String getNick_name() {
            return nick_name == null ? "" : nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getHead_url() {
            return head_url;
        }

        public void setHead_url(String head_url) {
            this.head_url = head_url;
        }

        public String getComments_desc() {
            // Same null-to-empty rule as getNick_name: an unset comment text reads as "".
            return comments_desc == null ? "" : comments_desc;
        }

        public void setComments_desc(String comments_desc) {
            this.comments_desc = comments_desc;
        }

        public String getReturnTime() {
            return returnTime;
        }

        public void setReturnTime(String returnTime) {
            this.returnTime = returnTime;
        }

        public int getComments_count() {
            return comments_count;
        }

        public void setComments_count(int comments_count) {
            this.comments_count = comments_count;
        }
    }
}
