/*
 * Maps the user reply through fastjson. Nickname and anchor level are bound to "user_nicename" and
 * "level_anchor", and the other fields to their property names. getLiangNameTip builds the id line
 * shown for the user.
 */
package com.pelbelia.common.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A user of the live side (User.GetBaseInfo info[0], or built from a trend's author).
 */
public class UserBean {
    private String id;
    private String userNiceName;
    private String avatar;
    private int sex;
    private int level;
    private int levelAnchor;
    //靓号，没有时为空或 "0"
    private String liang;
    private long follows;
    private long fans;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @JSONField(name = "user_nicename")
    public String getUserNiceName() {
        return userNiceName;
    }

    @JSONField(name = "user_nicename")
    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @JSONField(name = "level_anchor")
    public int getLevelAnchor() {
        return levelAnchor;
    }

    @JSONField(name = "level_anchor")
    public void setLevelAnchor(int levelAnchor) {
        this.levelAnchor = levelAnchor;
    }

    public String getLiang() {
        return liang;
    }

    public void setLiang(String liang) {
        this.liang = liang;
    }

    public long getFollows() {
        return follows;
    }

    public void setFollows(long follows) {
        this.follows = follows;
    }

    public long getFans() {
        return fans;
    }

    public void setFans(long fans) {
        this.fans = fans;
    }

    /**
     * "靓号:" plus the pretty number when there is one, else "ID:" plus the id; both prefixes
     * are three characters long.
     */
    @JSONField(serialize = false)
    public String getLiangNameTip() {
        // A pretty number counts only if it is non-empty and not "0". For example, liang "8888"
        // gives "靓号:8888", while liang "0" with id "12" gives "ID:12".
        if (!TextUtils.isEmpty(liang) && !"0".equals(liang)) {
            return "靓号:" + liang;
        }
        return "ID:" + id;
    }
}
