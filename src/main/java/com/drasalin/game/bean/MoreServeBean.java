/*
 * Models one response as err_msg, result_code and status strings plus a data list of DataBean
 * records, each made of image URL strings, descriptions, status and type codes, a seqid, a name
 * and a title. These records have the same nine fields as
 * JiNengDeatailBean.DataBean.TechnologyBean. Neither this outer class nor its DataBean implements
 * Serializable, so unlike that tree these objects can't go through Java serialization. All
 * accessors store and return values unchanged, and nothing here checks status before data is read.
 */
package com.drasalin.game.bean;

import java.util.List;

public class MoreServeBean {

    /**
     * err_msg : string
     * result_code : string
     * status : string
     * data : [{"bigimg_url":"string","pic_desc":"string","s_status":0,"s_type":0,"seqid":0,"smallimg_url":"string",
     * "sound_desc":"string","tech_name":"string","tech_title":"string"}]
     */

    private String err_msg;
    private String result_code;
    private String status;
    /**
     * Null until setData runs; getData returns the same list object, so callers' changes show up
     * here.
     */
    private List<DataBean> data;

    public String getErr_msg() {
        return err_msg;
    }

    public void setErr_msg(String err_msg) {
        this.err_msg = err_msg;
    }

    public String getResult_code() {
        return result_code;
    }

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Not Serializable, so holding a non-null instance in a non-transient field of a Serializable
     * object makes serializing that object throw NotSerializableException.
     */
    public static class DataBean {
        /**
         * bigimg_url : string
         * pic_desc : string
         * s_status : 0
         * s_type : 0
         * seqid : 0
         * smallimg_url : string
         * sound_desc : string
         * tech_name : string
         * tech_title : string
         */

        private String bigimg_url;
        private String pic_desc;
        /**
         * s_status and s_type default to 0 when never set, which reads the same as a real 0.
         */
        private int s_status;
        private int s_type;
        private int seqid;
        /**
         * Separate from bigimg_url; nothing here derives one URL from the other.
         */
        private String smallimg_url;
        private String sound_desc;
        private String tech_name;
        private String tech_title;

        public String getBigimg_url() {
            return bigimg_url;
        }

        public void setBigimg_url(String bigimg_url) {
            this.bigimg_url = bigimg_url;
        }

        public String getPic_desc() {
            return pic_desc;
        }

        public void setPic_desc(String pic_desc) {
            this.pic_desc = pic_desc;
        }

        public int getS_status() {
            return s_status;
        }

        public void setS_status(int s_status) {
            this.s_status = s_status;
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

        public String getSmallimg_url() {
            return smallimg_url;
        }

        public void setSmallimg_url(String smallimg_url) {
            this.smallimg_url = smallimg_url;
        }

        public String getSound_desc() {
            return sound_desc;
        }

        public void setSound_desc(String sound_desc) {
            this.sound_desc = sound_desc;
        }

        public String getTech_name() {
            return tech_name;
        }

        public void setTech_name(String tech_name) {
            this.tech_name = tech_name;
        }

        /**
         * May return null; unlike MoreBean.getTechTitle, there is no fallback to an empty string.
         */
        public String getTech_title() {
            return tech_title;
        }

        public void setTech_title(String tech_title) {
            this.tech_title = tech_title;
        }
    }
}
