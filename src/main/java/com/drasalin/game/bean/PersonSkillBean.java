/*
 * Models a nested response tree. At the top is an envelope with err_msg, result_code and status
 * strings plus a list of DataBean entries, and each entry pairs a pubPlay group with a pubYka
 * group. Each group holds an int s_type and a list of entries, and those entries in turn hold
 * technology, level and regional sub-objects and a list of label items. The two branches have the
 * same fields but are declared as separate nested types, so values cannot be moved between them
 * without copying. Every class is a plain mutable holder: each getter returns the stored field and
 * each setter overwrites it, with no validation, copying or cross-field logic. Callers walk the
 * tree top-down through getData, then getPubPlay or getPubYka, then the entry lists.
 */
package com.drasalin.game.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The three envelope fields are all Strings, so result_code and status come back as text and any
 * numeric test needs a parse by the caller; each stays null until its setter runs, and no setter
 * rejects null or empty input.
 */
public class PersonSkillBean implements Serializable {

    private String err_msg;
    private String result_code;
    private String status;
    /**
     * data is null until setData is called, and an empty list and a null field are two different
     * states that readers must each handle before iterating.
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
     * Returns the same List instance that was stored, not a copy, so adding to, removing from or
     * clearing the returned list changes this bean's contents for every other holder of it.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Declared static, so it can be built with new PersonSkillBean.DataBean() and needs no
     * enclosing PersonSkillBean instance; pubPlay and pubYka are set independently and either may
     * be null.
     */
    public static class DataBean {

        /**
         * The two groups hold different entry types, NewPlaysBean and NewYkasBean, so an entry
         * read from one group cannot be added to the other group's list without copying each field
         * across.
         */
        private PubPlayBean pubPlay;
        private PubYkaBean pubYka;

        public PubPlayBean getPubPlay() {
            return pubPlay;
        }

        public void setPubPlay(PubPlayBean pubPlay) {
            this.pubPlay = pubPlay;
        }

        public PubYkaBean getPubYka() {
            return pubYka;
        }

        public void setPubYka(PubYkaBean pubYka) {
            this.pubYka = pubYka;
        }

        /**
         * s_type is a primitive int, so a group whose setter was never called reads 0, which looks
         * the same as an explicit 0; new_plays reads null in that case.
         */
        public static class PubPlayBean {

            private int s_type;
            private List<NewPlaysBean> new_plays;

            public int getS_type() {
                return s_type;
            }

            public void setS_type(int s_type) {
                this.s_type = s_type;
            }

            /**
             * Hands back the stored list reference itself; sorting or trimming it through this
             * getter alters the group seen by every other reader.
             */
            public List<NewPlaysBean> getNew_plays() {
                return new_plays;
            }

            public void setNew_plays(List<NewPlaysBean> new_plays) {
                this.new_plays = new_plays;
            }

            /**
             * One entry of the pubPlay group. The numeric fields are primitives: int for ids,
             * counts, age, gender and voice_mits, and double for fee. Missing numbers therefore
             * read 0 or 0.0, while the String, object and List fields read null, so callers can
             * null-check references but cannot tell a missing number from a zero.
             */
            public static class NewPlaysBean {
                private String tech_desc;
                /**
                 * The simple name TechnologyBean here resolves to the member class declared inside
                 * NewPlaysBean, not the like-named class under NewYkasBean; the same holds for
                 * TechLevelBean, TechRegionalBean and GamelablesBean below.
                 */
                private TechnologyBean technology;
                /**
                 * techregional (int) and techRegional (object) are separate fields whose names
                 * differ only in letter case, as are techlevel and techLevel; a rename that folded
                 * the case would make the two declarations clash at compile time.
                 */
                private int techregional;
                private int techlevel;
                /**
                 * Stored as a double, so a value such as 12.5 keeps its fraction; an unset fee
                 * reads 0.0.
                 */
                private double fee;
                private int age;
                /**
                 * createTime and deleteTime are kept as raw Strings; no date parsing or format
                 * check happens in this class, so parsing and null checks fall to whoever reads
                 * them.
                 */
                private String createTime;
                private String deleteTime;
                /**
                 * A bare int with no range check; whatever code is passed to setGender comes back
                 * unchanged from getGender.
                 */
                private int gender;
                private String img_url;
                private String location;
                private int rec_count;
                private int seqid;
                private String skills_label;
                private int skills_status;
                private int tech_id;
                private TechLevelBean techLevel;
                private TechRegionalBean techRegional;
                private String unit;
                private int userid;
                private int voice_mits;
                private String voice_url;
                private List<String> img_urls;
                /**
                 * Each list item carries its own lable_id beside an embedded lable object, and the
                 * two are stored independently, so nothing here keeps lable_id in step with
                 * anything inside lable.
                 */
                private List<GamelablesBean> gamelables;
                /**
                 * Typed List<?>, unlike img_urls: elements come back as Object and need a cast,
                 * and nothing except null can be added through this reference.
                 */
                private List<?> smallimg_urls;

                public String getTech_desc() {
                    return tech_desc;
                }

                public void setTech_desc(String tech_desc) {
                    this.tech_desc = tech_desc;
                }

                /**
                 * Returns null when setTechnology was never called, so reads of its fields need a
                 * null check first.
                 */
                public TechnologyBean getTechnology() {
                    return technology;
                }

                public void setTechnology(TechnologyBean technology) {
                    this.technology = technology;
                }

                public List<String> getImg_urls() {
                    return img_urls;
                }

                public void setImg_urls(List<String> img_urls) {
                    this.img_urls = img_urls;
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

                public int getTech_id() {
                    return tech_id;
                }

                public void setTech_id(int tech_id) {
                    this.tech_id = tech_id;
                }

                public int getTechregional() {
                    return techregional;
                }

                public void setTechregional(int techregional) {
                    this.techregional = techregional;
                }

                public int getTechlevel() {
                    return techlevel;
                }

                public void setTechlevel(int techlevel) {
                    this.techlevel = techlevel;
                }

                /**
                 * Returns the TechLevelBean object, whereas getTechlevel returns the int field;
                 * both are set on their own, and nothing here keeps the int equal to the object's
                 * tech_level or tech_id.
                 */
                public TechLevelBean getTechLevel() {
                    return techLevel;
                }

                public void setTechLevel(TechLevelBean techLevel) {
                    this.techLevel = techLevel;
                }

                /**
                 * Returns the TechRegionalBean object; the int read by getTechregional is a
                 * separate value with no link to it.
                 */
                public TechRegionalBean getTechRegional() {
                    return techRegional;
                }

                public void setTechRegional(TechRegionalBean techRegional) {
                    this.techRegional = techRegional;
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

                public List<GamelablesBean> getGamelables() {
                    return gamelables;
                }

                public void setGamelables(List<GamelablesBean> gamelables) {
                    this.gamelables = gamelables;
                }

                public List<?> getSmallimg_urls() {
                    return smallimg_urls;
                }

                /**
                 * The List<?> parameter accepts a list of any element type, for example a
                 * List<Integer> or a List<String>, and that element type is then lost to readers
                 * of getSmallimg_urls.
                 */
                public void setSmallimg_urls(List<?> smallimg_urls) {
                    this.smallimg_urls = smallimg_urls;
                }

                /**
                 * Has the same field set as the TechnologyBean under NewYkasBean, but the two are
                 * unrelated types, so code that handles both must be written once per type or copy
                 * values between them.
                 */
                public static class TechnologyBean {
                    private String bigimg_url;
                    private String pic_desc;
                    private int s_status;
                    /**
                     * This s_type belongs only to the technology object and is separate from
                     * PubPlayBean's s_type two levels up; setting one leaves the other untouched.
                     */
                    private int s_type;
                    /**
                     * seqid also appears on the entry, the level, the regional and the label
                     * objects; each is its own field, and setting one changes no other.
                     */
                    private int seqid;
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
                 * tech_level here is a String while the entry's techlevel is an int; this class
                 * neither converts nor compares them.
                 */
                public static class TechLevelBean {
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
                 * Its tech_id is a field of its own and may differ from the enclosing entry's
                 * tech_id, because each setter writes only to its own object.
                 */
                public static class TechRegionalBean {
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
                 * Element type of the gamelables list. Every field is a primitive int except
                 * lable, so an item built without data reads 0 for each id and null for lable.
                 */
                public static class GamelablesBean {
                    /**
                     * lable : {"lable_name":"string","seqid":0,"tech_id":0}
                     * lable_id : 0
                     * seqid : 0
                     * skills_id : 0
                     * skills_type : 0
                     */

                    private LableBean lable;
                    private int lable_id;
                    private int seqid;
                    private int skills_id;
                    private int skills_type;

                    /**
                     * Null until setLable runs; read lable_name through it only after checking.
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
                     * Innermost level of the pubPlay branch. lable_name is its only reference
                     * field and reads null until set, while seqid and tech_id read 0.
                     */
                    public static class LableBean {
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

                        public void setLable_name(String lable_name) {
                            this.lable_name = lable_name;
                        }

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
                    }
                }
            }
        }

        /**
         * Mirrors PubPlayBean for the pubYka group, except that its entry list is named new_ykas
         * and holds NewYkasBean items instead of NewPlaysBean.
         */
        public static class PubYkaBean {

            private int s_type;
            private List<NewYkasBean> new_ykas;

            public int getS_type() {
                return s_type;
            }

            public void setS_type(int s_type) {
                this.s_type = s_type;
            }

            /**
             * Returns the stored list itself; null means setNew_ykas was never called or was given
             * null, which callers must check before looping.
             */
            public List<NewYkasBean> getNew_ykas() {
                return new_ykas;
            }

            public void setNew_ykas(List<NewYkasBean> new_ykas) {
                this.new_ykas = new_ykas;
            }

            /**
             * Has the same accessors as NewPlaysBean, though fee is declared after deleteTime
             * instead of before age; the order of field declarations does not change what any
             * getter or setter does.
             */
            public static class NewYkasBean {
                private String tech_desc;
                /**
                 * Inside this class the simple names TechnologyBean, TechLevelBean,
                 * TechRegionalBean and GamelablesBean resolve to the member classes declared here,
                 * so objects from the pubPlay branch do not fit these fields.
                 */
                private TechnologyBean technology;
                /**
                 * As in the pubPlay branch, techregional and techRegional, and techlevel and
                 * techLevel, are pairs whose names differ only in case; they hold an int and an
                 * object, and nothing here keeps each pair consistent.
                 */
                private int techregional;
                private int techlevel;

                private int age;
                private String createTime;
                private String deleteTime;
                /**
                 * A double with no rounding or range check; for example, 0.1 plus 0.2 read back
                 * from two entries and summed gives 0.30000000000000004, so exact display needs
                 * formatting by the caller.
                 */
                private double fee;
                private int gender;
                private String img_url;
                private String location;
                private int rec_count;
                private int seqid;
                private String skills_label;
                private int skills_status;
                private int tech_id;
                private TechLevelBean techLevel;
                private TechRegionalBean techRegional;
                private String unit;
                private int userid;
                private int voice_mits;
                private String voice_url;
                private List<String> img_urls;
                private List<GamelablesBean> gamelables;
                /**
                 * Being List<?>, its elements read as Object, and only null can be added through
                 * this reference.
                 */
                private List<?> smallimg_urls;

                public String getTech_desc() {
                    return tech_desc;
                }

                public void setTech_desc(String tech_desc) {
                    this.tech_desc = tech_desc;
                }

                /**
                 * Null until setTechnology runs, so the technology's fields are only reachable
                 * after a null check.
                 */
                public TechnologyBean getTechnology() {
                    return technology;
                }

                public void setTechnology(TechnologyBean technology) {
                    this.technology = technology;
                }

                public int getTechregional() {
                    return techregional;
                }

                public void setTechregional(int techregional) {
                    this.techregional = techregional;
                }

                public int getTechlevel() {
                    return techlevel;
                }

                public void setTechlevel(int techlevel) {
                    this.techlevel = techlevel;
                }

                /**
                 * Returns the stored List<String> reference; changes made through it show up in
                 * this entry.
                 */
                public List<String> getImg_urls() {
                    return img_urls;
                }

                public void setImg_urls(List<String> img_urls) {
                    this.img_urls = img_urls;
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

                public int getTech_id() {
                    return tech_id;
                }

                public void setTech_id(int tech_id) {
                    this.tech_id = tech_id;
                }

                /**
                 * Returns the nested TechLevelBean, not the int field that getTechlevel returns;
                 * the two values are unrelated in this class.
                 */
                public TechLevelBean getTechLevel() {
                    return techLevel;
                }

                public void setTechLevel(TechLevelBean techLevel) {
                    this.techLevel = techLevel;
                }

                public TechRegionalBean getTechRegional() {
                    return techRegional;
                }

                public void setTechRegional(TechRegionalBean techRegional) {
                    this.techRegional = techRegional;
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

                public List<GamelablesBean> getGamelables() {
                    return gamelables;
                }

                public void setGamelables(List<GamelablesBean> gamelables) {
                    this.gamelables = gamelables;
                }

                public List<?> getSmallimg_urls() {
                    return smallimg_urls;
                }

                /**
                 * Takes a list of any element type; for example, a List<Integer> is accepted and
                 * later comes back from getSmallimg_urls as a List<?>.
                 */
                public void setSmallimg_urls(List<?> smallimg_urls) {
                    this.smallimg_urls = smallimg_urls;
                }

                /**
                 * Same fields as the pubPlay branch's TechnologyBean but a distinct type; its
                 * s_type and seqid are independent of the group's and entry's fields of the same
                 * name.
                 */
                public static class TechnologyBean {
                    private String bigimg_url;
                    private String pic_desc;
                    private int s_status;
                    private int s_type;
                    private int seqid;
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
                 * tech_level is held as a String next to the entry's int techlevel, and this class
                 * neither converts nor compares them.
                 */
                public static class TechLevelBean {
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
                 * tech_id here is written only by this object's setter and may differ from the
                 * entry's own tech_id.
                 */
                public static class TechRegionalBean {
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
                 * Label items for the pubYka branch; lable_id is a plain int stored apart from the
                 * embedded lable object, and an item with no data reads 0 for each id.
                 */
                public static class GamelablesBean {
                    /**
                     * lable : {"lable_name":"string","seqid":0,"tech_id":0}
                     * lable_id : 0
                     * seqid : 0
                     * skills_id : 0
                     * skills_type : 0
                     */

                    private LableBean lable;
                    private int lable_id;
                    private int seqid;
                    private int skills_id;
                    private int skills_type;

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
                     * Innermost level of the pubYka branch: lable_name reads null until set, while
                     * seqid and tech_id read 0.
                     */
                    public static class LableBean {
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
                         * Returns 0 when setTech_id was never called, which is the same result as
                         * an explicit 0.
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
    }
}
