/*
 * Maps the live config reply onto fields through fastjson. The JSONField names tie each getter and
 * setter pair to its key, such as "liveclass", "share_type" and "levelanchor". level has no
 * annotation, so it is bound under its property name.
 */
package com.pelbelia.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Server config of the live side (Home.GetConfig info[0]).
 */
public class ConfigBean {
    //直播分类
    private List<LiveClassBean> liveClass;
    //分享渠道，如 "wx","wchat","qq","qzone"
    private String[] videoShareTypes;
    //用户等级
    private List<LevelBean> level;
    //主播等级
    private List<LevelBean> levelAnchor;

    @JSONField(name = "liveclass")
    public List<LiveClassBean> getLiveClass() {
        return liveClass;
    }

    @JSONField(name = "liveclass")
    public void setLiveClass(List<LiveClassBean> liveClass) {
        this.liveClass = liveClass;
    }

    @JSONField(name = "share_type")
    public String[] getVideoShareTypes() {
        return videoShareTypes;
    }

    @JSONField(name = "share_type")
    public void setVideoShareTypes(String[] videoShareTypes) {
        this.videoShareTypes = videoShareTypes;
    }

    public List<LevelBean> getLevel() {
        return level;
    }

    public void setLevel(List<LevelBean> level) {
        this.level = level;
    }

    @JSONField(name = "levelanchor")
    public List<LevelBean> getLevelAnchor() {
        return levelAnchor;
    }

    @JSONField(name = "levelanchor")
    public void setLevelAnchor(List<LevelBean> levelAnchor) {
        this.levelAnchor = levelAnchor;
    }
}
