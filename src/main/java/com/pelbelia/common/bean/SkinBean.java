/*
 * Holds a theme configuration that fastjson reads from JSON. It is split into one nested bean per
 * app section, and @JSONField maps JSON keys onto fields whose Java names differ. Every getter
 * avoids returning null: a missing section gives a fresh empty bean, a missing string gives "",
 * and colour getters add a leading "#" when it is absent. Callers can therefore chain calls such
 * as getSkin_home().getTop_bg() without null checks.
 */
package com.pelbelia.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class SkinBean {

    /**
     * Has no annotation, so it is read from the JSON key of the same name, "find"; liver below
     * works the same way.
     */
    private SkinTrendsBean find;
    private LiverBean liver;
    /**
     * The JSON object under "my" fills skin_me. Likewise "ranking" fills skin_rank, "btm" fills
     * skin_icon and "home" fills skin_home.
     */
    @JSONField(name = "my")
    private SkinMeBean skin_me;
    @JSONField(name = "ranking")
    private SkinRankBean skin_rank;
    @JSONField(name = "btm")
    private SkinMainIconBean skin_icon;
    @JSONField(name = "home")
    private SkinHomeBean skin_home;

    /**
     * A missing section returns a new empty SkinTrendsBean on every call and does not store it.
     * Values set on that object are lost, and the next call returns another empty bean whose
     * string getters give "".
     */
    public SkinTrendsBean getFind() {
        if (find == null) {
            return new SkinTrendsBean();
        }
        return find;
    }

    public void setFind(SkinTrendsBean find) {
        this.find = find;
    }

    /**
     * Same fallback as getFind: a missing section yields a new, unstored LiverBean on every call.
     */
    public LiverBean getLiver() {
        if (liver == null) {
            return new LiverBean();
        }
        return liver;
    }

    public void setLiver(LiverBean liver) {
        this.liver = liver;
    }

    /**
     * Returns a new, unstored SkinMeBean when "my" was absent, so every getter on it gives "".
     */
    public SkinMeBean getSkin_me() {
        if (skin_me == null) {
            return new SkinMeBean();
        }
        return skin_me;
    }

    public void setSkin_me(SkinMeBean skin_me) {
        this.skin_me = skin_me;
    }

    /**
     * Returns a new, unstored SkinRankBean when "ranking" was absent.
     */
    public SkinRankBean getSkin_rank() {
        if (skin_rank == null) {
            return new SkinRankBean();
        }
        return skin_rank;
    }

    public void setSkin_rank(SkinRankBean skin_rank) {
        this.skin_rank = skin_rank;
    }

    /**
     * Returns a new, unstored SkinMainIconBean when "btm" was absent, so both of its colour
     * getters give "".
     */
    public SkinMainIconBean getSkin_icon() {
        if (skin_icon == null) {
            return new SkinMainIconBean();
        }
        return skin_icon;
    }

    public void setSkin_icon(SkinMainIconBean skin_icon) {
        this.skin_icon = skin_icon;
    }

    /**
     * Returns a new, unstored SkinHomeBean when "home" was absent.
     */
    public SkinHomeBean getSkin_home() {
        if (skin_home == null) {
            return new SkinHomeBean();
        }
        return skin_home;
    }

    public void setSkin_home(SkinHomeBean skin_home) {
        this.skin_home = skin_home;
    }


    /**
     * Home-screen values. Plain getters return "" for a missing URL, and colour getters return the
     * value with a leading "#".
     */
    public static class SkinHomeBean {

        private String home_category1_icon;
        private String home_category2_icon;
        private String home_category3_icon;
        private String home_category_font_def;
        private String home_category_font_sel;
        private String home_category_underline_sel;
        private String home_search_icon;
        private String home_message_icon;
        /**
         * The JSON key "home_top_bg_img" fills top_bg, so getTop_bg returns that image value.
         */
        @JSONField(name = "home_top_bg_img")
        private String top_bg;
        /**
         * The JSON key "home_carousel_bg_img" fills banner_bg.
         */
        @JSONField(name = "home_carousel_bg_img")
        private String banner_bg;
        /**
         * The JSON key "home_font_underline" fills this field, which is read through the
         * colour-normalising getter below.
         */
        @JSONField(name = "home_font_underline")
        private String indicator_select_color;

        /**
         * Returns "" instead of null, so callers can test isEmpty() without a null check.
         */
        public String getHome_search_icon() {
            return home_search_icon == null ? "" : home_search_icon;
        }

        public void setHome_search_icon(String home_search_icon) {
            this.home_search_icon = home_search_icon;
        }

        public String getHome_message_icon() {
            return home_message_icon == null ? "" : home_message_icon;
        }

        public void setHome_message_icon(String home_message_icon) {
            this.home_message_icon = home_message_icon;
        }

        /**
         * Colour normalisation: null gives "", "ff6600" gives "#ff6600", and "#ff6600" is returned
         * as is. An empty string gives "#". The prefix is added on every read and the stored field
         * is never changed.
         */
        public String getHome_category_font_def() {
            if (home_category_font_def == null) {
                return "";
            }
            if (!home_category_font_def.startsWith("#")) {
                return "#" + home_category_font_def;
            }
            return home_category_font_def;
        }

        public void setHome_category_font_def(String home_category_font_def) {
            this.home_category_font_def = home_category_font_def;
        }

        /**
         * Normalised the same way as getHome_category_font_def, e.g. "999999" gives "#999999".
         */
        public String getHome_category_font_sel() {
            if (home_category_font_sel == null) {
                return "";
            }
            if (!home_category_font_sel.startsWith("#")) {
                return "#" + home_category_font_sel;
            }
            return home_category_font_sel;
        }

        public void setHome_category_font_sel(String home_category_font_sel) {
            this.home_category_font_sel = home_category_font_sel;
        }

        /**
         * Same "#" normalisation; null gives "".
         */
        public String getHome_category_underline_sel() {
            if (home_category_underline_sel == null) {
                return "";
            }
            if (!home_category_underline_sel.startsWith("#")) {
                return "#" + home_category_underline_sel;
            }
            return home_category_underline_sel;
        }

        public void setHome_category_underline_sel(String home_category_underline_sel) {
            this.home_category_underline_sel = home_category_underline_sel;
        }

        public String getHome_category1_icon() {
            return home_category1_icon == null ? "" : home_category1_icon;
        }

        public void setHome_category1_icon(String home_category1_icon) {
            this.home_category1_icon = home_category1_icon;
        }

        public String getHome_category2_icon() {
            return home_category2_icon == null ? "" : home_category2_icon;
        }

        public void setHome_category2_icon(String home_category2_icon) {
            this.home_category2_icon = home_category2_icon;
        }

        public String getHome_category3_icon() {
            return home_category3_icon == null ? "" : home_category3_icon;
        }

        public void setHome_category3_icon(String home_category3_icon) {
            this.home_category3_icon = home_category3_icon;
        }


        /**
         * Backed by the "home_top_bg_img" key; returns "" when absent.
         */
        public String getTop_bg() {
            return top_bg == null ? "" : top_bg;
        }

        public void setTop_bg(String top_bg) {
            this.top_bg = top_bg;
        }

        public String getBanner_bg() {
            return banner_bg == null ? "" : banner_bg;
        }

        public void setBanner_bg(String banner_bg) {
            this.banner_bg = banner_bg;
        }


        /**
         * Same normalisation applied to the "home_font_underline" value: "333333" gives "#333333".
         */
        public String getIndicator_select_color() {
            if (indicator_select_color == null) {
                return "";
            }
            if (!indicator_select_color.startsWith("#")) {
                return "#" + indicator_select_color;
            }
            return indicator_select_color;
        }

        public void setIndicator_select_color(String indicator_select_color) {
            this.indicator_select_color = indicator_select_color;
        }
    }

    /**
     * Bottom navigation images and label colours. The keys btm_bon1 to btm_bon4 each have an
     * unselected and a selected image, while btm_bon5 maps only its unselected key, to center_url.
     */
    public static class SkinMainIconBean {

        @JSONField(name = "btm_bon1_unsel")
        private String home_default_url;
        @JSONField(name = "btm_bon2_unsel")
        private String trends_default_url;
        @JSONField(name = "btm_bon5_unsel")
        private String center_url;
        @JSONField(name = "btm_bon3_unsel")
        private String rank_default_url;
        @JSONField(name = "btm_bon4_unsel")
        private String me_default_url;
        @JSONField(name = "btm_bon1_sel")
        private String home_select_url;
        @JSONField(name = "btm_bon2_sel")
        private String trends_select_url;
        @JSONField(name = "btm_bon3_sel")
        private String rank_select_url;
        @JSONField(name = "btm_bon4_sel")
        private String me_select_url;
        /**
         * The key "btm_font_sel" fills select_color, but btm_font_unsel has no annotation and
         * keeps its JSON name as the field name.
         */
        @JSONField(name = "btm_font_sel")
        private String select_color;
        private String btm_font_unsel;

        /**
         * Adds "#" when missing: "aaaaaa" gives "#aaaaaa", and null gives "".
         */
        public String getBtm_font_unsel() {
            if (btm_font_unsel == null) {
                return "";
            }
            if (!btm_font_unsel.startsWith("#")) {
                return "#" + btm_font_unsel;
            }
            return btm_font_unsel;
        }

        public void setBtm_font_unsel(String btm_font_unsel) {
            this.btm_font_unsel = btm_font_unsel;
        }

        /**
         * Same normalisation for the selected label colour read from "btm_font_sel".
         */
        public String getSelect_color() {
            if (select_color == null) {
                return "";
            }
            if (!select_color.startsWith("#")) {
                return "#" + select_color;
            }
            return select_color;
        }

        public void setSelect_color(String select_color) {
            this.select_color = select_color;
        }

        /**
         * Backed by "btm_bon1_unsel"; each URL getter in this class returns "" when the key was
         * absent.
         */
        public String getHome_default_url() {
            return home_default_url == null ? "" : home_default_url;
        }

        public void setHome_default_url(String home_default_url) {
            this.home_default_url = home_default_url;
        }

        public String getHome_select_url() {
            return home_select_url == null ? "" : home_select_url;
        }

        public void setHome_select_url(String home_select_url) {
            this.home_select_url = home_select_url;
        }

        public String getTrends_default_url() {
            return trends_default_url == null ? "" : trends_default_url;
        }

        public void setTrends_default_url(String trends_default_url) {
            this.trends_default_url = trends_default_url;
        }

        public String getTrends_select_url() {
            return trends_select_url == null ? "" : trends_select_url;
        }

        public void setTrends_select_url(String trends_select_url) {
            this.trends_select_url = trends_select_url;
        }

        /**
         * Backed by "btm_bon5_unsel"; no selected counterpart is mapped for it.
         */
        public String getCenter_url() {
            return center_url == null ? "" : center_url;
        }

        public void setCenter_url(String center_url) {
            this.center_url = center_url;
        }

        public String getRank_default_url() {
            return rank_default_url == null ? "" : rank_default_url;
        }

        public void setRank_default_url(String rank_default_url) {
            this.rank_default_url = rank_default_url;
        }

        public String getRank_select_url() {
            return rank_select_url == null ? "" : rank_select_url;
        }

        public void setRank_select_url(String rank_select_url) {
            this.rank_select_url = rank_select_url;
        }

        public String getMe_default_url() {
            return me_default_url == null ? "" : me_default_url;
        }

        public void setMe_default_url(String me_default_url) {
            this.me_default_url = me_default_url;
        }

        public String getMe_select_url() {
            return me_select_url == null ? "" : me_select_url;
        }

        public void setMe_select_url(String me_select_url) {
            this.me_select_url = me_select_url;
        }
    }

    /**
     * Ranking header backgrounds. The keys ranking_head_bg_top and ranking_head_bg_btm fill top_bg
     * and bottom_bg.
     */
    public static class SkinRankBean {

        @JSONField(name = "ranking_head_bg_top")
        private String top_bg;
        @JSONField(name = "ranking_head_bg_btm")
        private String bottom_bg;

        public String getTop_bg() {
            return top_bg == null ? "" : top_bg;
        }

        public void setTop_bg(String top_bg) {
            this.top_bg = top_bg;
        }

        public String getBottom_bg() {
            return bottom_bg == null ? "" : bottom_bg;
        }

        public void setBottom_bg(String bottom_bg) {
            this.bottom_bg = bottom_bg;
        }
    }

    /**
     * The "my" page values. The keys my_icon1 to my_icon4 fill news, purse, detail and mall in
     * that order, and my_bg_img fills bg.
     */
    public static class SkinMeBean {

        @JSONField(name = "my_icon4")
        private String mall_icon_url;
        @JSONField(name = "my_icon3")
        private String detail_icon_url;
        @JSONField(name = "my_icon2")
        private String purse_icon_url;
        @JSONField(name = "my_bg_img")
        private String bg;
        @JSONField(name = "my_icon1")
        private String news_icon_url;
        /**
         * Has no annotation, so the JSON key matches the field name; it is read through the colour
         * getter below.
         */
        private String my_bg_color_sel;

        /**
         * Same "#" normalisation: "f0f0f0" gives "#f0f0f0", and null gives "".
         */
        public String getMy_bg_color_sel() {
            if (my_bg_color_sel == null) {
                return "";
            }
            if (!my_bg_color_sel.startsWith("#")) {
                return "#" + my_bg_color_sel;
            }
            return my_bg_color_sel;
        }

        public void setMy_bg_color_sel(String my_bg_color_sel) {
            this.my_bg_color_sel = my_bg_color_sel;
        }

        public String getBg() {
            return bg == null ? "" : bg;
        }

        public void setBg(String bg) {
            this.bg = bg;
        }

        /**
         * Backed by "my_icon1"; returns "" when absent.
         */
        public String getNews_icon_url() {
            return news_icon_url == null ? "" : news_icon_url;
        }

        public void setNews_icon_url(String news_icon_url) {
            this.news_icon_url = news_icon_url;
        }

        public String getPurse_icon_url() {
            return purse_icon_url == null ? "" : purse_icon_url;
        }

        public void setPurse_icon_url(String purse_icon_url) {
            this.purse_icon_url = purse_icon_url;
        }

        public String getDetail_icon_url() {
            return detail_icon_url == null ? "" : detail_icon_url;
        }

        public void setDetail_icon_url(String detail_icon_url) {
            this.detail_icon_url = detail_icon_url;
        }

        public String getMall_icon_url() {
            return mall_icon_url == null ? "" : mall_icon_url;
        }

        public void setMall_icon_url(String mall_icon_url) {
            this.mall_icon_url = mall_icon_url;
        }
    }

    /**
     * Two rest background images whose JSON keys equal the field names, one with and one without
     * the _hor suffix.
     */
    public static class LiverBean {

        private String liver_rest_bg_img_hor;
        private String liver_rest_bg_img;

        public String getLiver_rest_bg_img_hor() {
            return liver_rest_bg_img_hor == null ? "" : liver_rest_bg_img_hor;
        }

        public void setLiver_rest_bg_img_hor(String liver_rest_bg_img_hor) {
            this.liver_rest_bg_img_hor = liver_rest_bg_img_hor;
        }

        public String getLiver_rest_bg_img() {
            return liver_rest_bg_img == null ? "" : liver_rest_bg_img;
        }

        public void setLiver_rest_bg_img(String liver_rest_bg_img) {
            this.liver_rest_bg_img = liver_rest_bg_img;
        }
    }

    /**
     * Values for the "find" section. None of its fields is annotated, so each JSON key equals its
     * field name.
     */
    public static class SkinTrendsBean {

        private String find_camera_icon;
        private String find_category_font_def;
        private String find_category_font_sel;
        private String find_category_underline_sel;
        private String find_category1_icon;

        public String getFind_category1_icon() {
            return find_category1_icon == null ? "" : find_category1_icon;
        }

        public void setFind_category1_icon(String find_category1_icon) {
            this.find_category1_icon = find_category1_icon;
        }

        public String getFind_camera_icon() {
            return find_camera_icon == null ? "" : find_camera_icon;
        }

        public void setFind_camera_icon(String find_camera_icon) {
            this.find_camera_icon = find_camera_icon;
        }

        /**
         * Colour normalisation: null gives "", and "666666" gives "#666666".
         */
        public String getFind_category_font_def() {
            if (find_category_font_def == null) {
                return "";
            }
            if (!find_category_font_def.startsWith("#")) {
                return "#" + find_category_font_def;
            }
            return find_category_font_def;
        }

        public void setFind_category_font_def(String find_category_font_def) {
            this.find_category_font_def = find_category_font_def;
        }

        /**
         * Same normalisation for the selected category font colour.
         */
        public String getFind_category_font_sel() {
            if (find_category_font_sel == null) {
                return "";
            }
            if (!find_category_font_sel.startsWith("#")) {
                return "#" + find_category_font_sel;
            }
            return find_category_font_sel;
        }

        public void setFind_category_font_sel(String find_category_font_sel) {
            this.find_category_font_sel = find_category_font_sel;
        }

        /**
         * Same normalisation for the selected underline colour.
         */
        public String getFind_category_underline_sel() {
            if (find_category_underline_sel == null) {
                return "";
            }
            if (!find_category_underline_sel.startsWith("#")) {
                return "#" + find_category_underline_sel;
            }
            return find_category_underline_sel;
        }

        public void setFind_category_underline_sel(String find_category_underline_sel) {
            this.find_category_underline_sel = find_category_underline_sel;
        }
    }
}
