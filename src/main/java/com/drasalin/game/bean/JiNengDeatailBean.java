/*
 * Models one response as err_msg, result_code and status strings plus a data list of DataBean
 * records. Each record holds flat strings and numbers plus nested TechLevelBean, TechRegionalBean,
 * TechnologyBean and GamelablesBean objects, the last wrapping its own LableBean. Nothing here
 * checks the status strings, so callers must decide from them whether data can be read. Every
 * class in this tree implements Serializable, so a whole response or a single record can go
 * through Java serialization, provided the runtime list objects and their elements are
 * serializable too. All accessors store and return values unchanged, with no defaults: unset
 * objects and lists stay null and unset numbers stay 0.
 */
package com.drasalin.game.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Envelope of the response; its getters hand back the stored objects themselves, so callers work
 * on the same instances this bean holds.
 */
public class JiNengDeatailBean implements Serializable {

    /**
     * err_msg : string
     * result_code : string
     * status : string
     * data : [{"age":0,"createTime":"string","deleteTime":"string","fee":0,"gender":0,"head_url":"string"
     * ,"img_url":"string","location":"string","nick_name":"string","rec_count":0,"seqid":0,"skills_label":"string",
     * "skills_status":0,"techLevel":{"seqid":0,"tech_id":0,"tech_level":"string"},"techRegional":{
     * "seqid":0,"tech_id":0,"tech_regional":"string"},"tech_desc":"string","tech_id":0,"techlevel":0,
     * "technology":{"bigimg_url":"string","pic_desc":"string","s_status":0,"s_type":0,"seqid":0,"smallimg_url":
     * "string","sound_desc":"string","tech_name":"string","tech_title":"string"},"techregional":0,"unit":"string",
     * "userid":0}]
     */

    private String err_msg;
    /**
     * result_code and status are kept as Strings, so any check against a code is a string
     * comparison, not a numeric one.
     */
    private String result_code;
    private String status;
    /**
     * Null until setData runs, and it may also be empty, so reading the first record safely needs
     * both checks before data.get(0).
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

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One record of data; it implements Serializable on its own so a single record can be
     * serialized without the envelope. Java serialization throws NotSerializableException on any
     * reachable non-transient object that isn't serializable, which is why every nested bean type
     * here implements Serializable as well.
     */
    public static class DataBean implements Serializable{
        /**
         * age : 0
         * createTime : string
         * deleteTime : string
         * fee : 0
         * gender : 0
         * head_url : string
         * img_url : string
         * location : string
         * nick_name : string
         * rec_count : 0
         * seqid : 0
         * skills_label : string
         * skills_status : 0
         * techLevel : {"seqid":0,"tech_id":0,"tech_level":"string"}
         * techRegional : {"seqid":0,"tech_id":0,"tech_regional":"string"}
         * tech_desc : string
         * tech_id : 0
         * techlevel : 0
         * technology : {"bigimg_url":"string","pic_desc":"string","s_status":0,"s_type":0,"seqid":0,"smallimg_url":
         * "string","sound_desc":"string","tech_name":"string","tech_title":"string"}
         * techregional : 0
         * unit : string
         * userid : 0
         */

        private int age;
        /**
         * createTime and deleteTime are raw Strings with no parsing here, so any date arithmetic
         * needs the caller to parse them first.
         */
        private String createTime;
        private String deleteTime;
        /**
         * Kept as a double although the sample above shows 0, so a value such as 12.5 is kept as
         * is rather than cut to 12.
         */
        private double fee;
        /**
         * Like age and the other int fields, this defaults to 0 when never set, so an unset value
         * reads the same as a real 0.
         */
        private int gender;
        private String head_url;
        private String img_url;
        private String location;
        private String nick_name;
        private int rec_count;
        /**
         * DataBean and each nested bean keep their own seqid, so for example techLevel.getSeqid()
         * is a separate value from this one.
         */
        private int seqid;
        private String skills_label;
        private int skills_status;
        /**
         * Object form; techlevel below is a separate int whose name differs only in letter case.
         * The sample above lists both keys, one holding an object and one a number, and nothing
         * here keeps the two consistent.
         */
        private TechLevelBean techLevel;
        /**
         * Same pairing as techLevel: this object and the int techregional below differ only in
         * letter case and are set independently.
         */
        private TechRegionalBean techRegional;
        private String tech_desc;
        /**
         * TechLevelBean, TechRegionalBean and the nested LableBean each carry a tech_id of their
         * own; nothing here checks that any of them equals this one.
         */
        private int tech_id;
        private int techlevel;
        private TechnologyBean technology;
        private int techregional;
        private String unit;
        private int userid;
        /**
         * This field and those after it are absent from the sample comment above, so that sample
         * does not show the full shape of a record.
         */
        private String voice_url;//语音url
        private int voice_mits;//语音秒数
        /**
         * Null until set; each element wraps its own nested LableBean, which is a different class
         * from the top-level LableBean.
         */
        private List<GamelablesBean> gamelables;
        /**
         * The field carries the is prefix, but its accessors are isCa() and setCa(), so bean
         * introspection names the property ca while anything that reads fields directly sees isCa.
         */
        private boolean isCa;

        /**
         * Separate from the single img_url string above; setting one does not touch the other.
         */
        private List<String> img_urls;

        /**
         * The element type is left open, so the setter accepts a list of anything; for
         * serialization, each element must itself be serializable.
         */
        private List<?> smallimg_urls;

        public boolean isCa() {
            return isCa;
        }

        public void setCa(boolean ca) {
            isCa = ca;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDeleteTime() {
            return deleteTime;
        }

        public void setDeleteTime(String deleteTime) {
            this.deleteTime = deleteTime;
        }

        public double getFee() {
            return fee;
        }

        public void setFee(double fee) {
            this.fee = fee;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getHead_url() {
            return head_url;
        }

        public void setHead_url(String head_url) {
            this.head_url = head_url;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public int getRec_count() {
            return rec_count;
        }

        public void setRec_count(int rec_count) {
            this.rec_count = rec_count;
        }

        public int getSeqid() {
            return seqid;
        }

        public void setSeqid(int seqid) {
            this.seqid = seqid;
        }

        public String getSkills_label() {
            return skills_label;
        }

        public void setSkills_label(String skills_label) {
            this.skills_label = skills_label;
        }

        public int getSkills_status() {
            return skills_status;
        }

        public void setSkills_status(int skills_status) {
            this.skills_status = skills_status;
        }

        /**
         * Returns the nested object or null, so callers need a null check before calling
         * getTech_level() on it.
         */
        public TechLevelBean getTechLevel() {
            return techLevel;
        }

        public void setTechLevel(TechLevelBean techLevel) {
            this.techLevel = techLevel;
        }

        /**
         * Null when the nested object was never set; check it before calling getTech_regional().
         */
        public TechRegionalBean getTechRegional() {
            return techRegional;
        }

        public void setTechRegional(TechRegionalBean techRegional) {
            this.techRegional = techRegional;
        }

        public String getTech_desc() {
            return tech_desc;
        }

        public void setTech_desc(String tech_desc) {
            this.tech_desc = tech_desc;
        }

        public int getTech_id() {
            return tech_id;
        }

        public void setTech_id(int tech_id) {
            this.tech_id = tech_id;
        }

        /**
         * The int counterpart of getTechLevel(); it returns 0 when unset, which can't be told
         * apart from a real 0.
         */
        public int getTechlevel() {
            return techlevel;
        }

        public void setTechlevel(int techlevel) {
            this.techlevel = techlevel;
        }

        /**
         * Null when absent, so getTechnology().getTech_name() needs a null check on the first
         * call.
         */
        public TechnologyBean getTechnology() {
            return technology;
        }

        public void setTechnology(TechnologyBean technology) {
            this.technology = technology;
        }

        /**
         * The int counterpart of getTechRegional(); it reads 0 when never set.
         */
        public int getTechregional() {
            return techregional;
        }

        public void setTechregional(int techregional) {
            this.techregional = techregional;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public int getVoice_mits() {
            return voice_mits;
        }

        public void setVoice_mits(int voice_mits) {
            this.voice_mits = voice_mits;
        }

        public String getVoice_url() {
            return voice_url;
        }

        public void setVoice_url(String voice_url) {
            this.voice_url = voice_url;
        }

        /**
         * Returns the stored list or null; changes made through it show up in this record.
         */
        public List<GamelablesBean> getGamelables() {
            return gamelables;
        }

        public void setGamelables(List<GamelablesBean> gamelables) {
            this.gamelables = gamelables;
        }

        /**
         * Returns the same list instance that was set, or null.
         */
        public List<String> getImg_urls() {
            return img_urls;
        }

        public void setImg_urls(List<String> img_urls) {
            this.img_urls = img_urls;
        }

        /**
         * Elements come back untyped, so reading a URL needs a cast such as (String)
         * getSmallimg_urls().get(0), which throws ClassCastException if a different type was
         * stored.
         */
        public List<?> getSmallimg_urls() {
            return smallimg_urls;
        }

        public void setSmallimg_urls(List<?> smallimg_urls) {
            this.smallimg_urls = smallimg_urls;
        }

        /**
         * Nested object behind techLevel, holding seqid, its own tech_id and the tech_level
         * string; it is null unless set on the record.
         */
        public static class TechLevelBean implements Serializable{
            /**
             * seqid : 0
             * tech_id : 0
             * tech_level : string
             */

            private int seqid;
            private int tech_id;
            private String tech_level;

            public int getSeqid() {
                return seqid;
            }

            public void setSeqid(int seqid) {
                this.seqid = seqid;
            }

            public int getTech_id() {
                return tech_id;
            }

            public void setTech_id(int tech_id) {
                this.tech_id = tech_id;
            }

            public String getTech_level() {
                return tech_level;
            }

            public void setTech_level(String tech_level) {
                this.tech_level = tech_level;
            }
        }

        /**
         * Same shape as TechLevelBean with tech_regional in place of tech_level, but a distinct
         * type, so one can't be assigned where the other is expected.
         */
        public static class TechRegionalBean implements Serializable{
            /**
             * seqid : 0
             * tech_id : 0
             * tech_regional : string
             */

            private int seqid;
            private int tech_id;
            private String tech_regional;

            public int getSeqid() {
                return seqid;
            }

            public void setSeqid(int seqid) {
                this.seqid = seqid;
            }

            public int getTech_id() {
                return tech_id;
            }

            public void setTech_id(int tech_id) {
                this.tech_id = tech_id;
            }

            public String getTech_regional() {
                return tech_regional;
            }

            public void setTech_regional(String tech_regional) {
                this.tech_regional = tech_regional;
            }
        }

        /**
         * Nested object behind technology. It has the same nine fields as MoreServeBean.DataBean
         * but is a separate class, and only this one implements Serializable, so values must be
         * copied field by field to move between them.
         */
        public static class TechnologyBean implements Serializable{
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
            private int s_status;
            private int s_type;
            private int seqid;
            /**
             * A single string here, while DataBean keeps its own smallimg_urls list; nothing links
             * the two.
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

            public String getTech_title() {
                return tech_title;
            }

            public void setTech_title(String tech_title) {
                this.tech_title = tech_title;
            }
        }

        /**
         * One element of gamelables, holding four int ids plus a nested LableBean; all the ids
         * default to 0 and the nested object defaults to null.
         */
        public static class GamelablesBean implements Serializable {
            /**
             * lable : {"lable_name":"string","seqid":0,"tech_id":0}
             * lable_id : 0
             * seqid : 0
             * skills_id : 0
             * skills_type : 0
             */

            private LableBean lable;
            /**
             * Stored apart from the nested lable object, so it can hold a value while getLable()
             * returns null.
             */
            private int lable_id;
            private int seqid;
            private int skills_id;
            private int skills_type;

            /**
             * Null when lable was never set, so getLable().getLable_name() needs a null check on
             * the first call.
             */
            public LableBean getLable() {
                return lable;
            }

            public void setLable(LableBean lable) {
                this.lable = lable;
            }

            public int getLable_id() {
                return lable_id;
            }

            public void setLable_id(int lable_id) {
                this.lable_id = lable_id;
            }

            public int getSeqid() {
                return seqid;
            }

            public void setSeqid(int seqid) {
                this.seqid = seqid;
            }

            public int getSkills_id() {
                return skills_id;
            }

            public void setSkills_id(int skills_id) {
                this.skills_id = skills_id;
            }

            public int getSkills_type() {
                return skills_type;
            }

            public void setSkills_type(int skills_type) {
                this.skills_type = skills_type;
            }

            /**
             * This is a different class from the top-level com.drasalin.game.bean.LableBean, though the
             * fields are the same. This getLable_name returns null when unset, while the top-level
             * one returns an empty string.
             */
            public static class LableBean implements Serializable{
                /**
                 * lable_name : string
                 * seqid : 0
                 * tech_id : 0
                 */

                private String lable_name;
                private int seqid;
                private int tech_id;

                public String getLable_name() {
                    return lable_name;
                }

                /**
                 * Stores the argument unchanged, including null or an empty string.
                 */
                public void setLable_name(String lable_name) {
                    this.lable_name = lable_name;
                }

                public int getSeqid() {
                    return seqid;
                }

                public void setSeqid(int seqid) {
                    this.seqid = seqid;
                }

                /**
                 * This tech_id belongs to the label only; it is set independently of the skills_id
                 * and lable_id fields around it.
                 */
                public int getTech_id() {
                    return tech_id;
                }

                public void setTech_id(int tech_id) {
                    this.tech_id = tech_id;
                }
            }
        }
    }
}
