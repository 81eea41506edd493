/*
 * Maps a channel key from the config to a fixed descriptor through the factory of.
 * getVideoShareTypeList applies it to an array of keys and drops unknown ones. Instances cannot
 * change after creation, since the constructor is private and only getters are exposed.
 */
package com.pelbelia.common.mob;

import com.pelbelia.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A share channel: its type key, name, icon and the app it needs.
 */
public class MobBean {

    /**
     * Keys are matched with equals, so the config strings must match these exactly, case included.
     */
    public static final String TYPE_WX = "wx";
    public static final String TYPE_WX_PYQ = "wchat";
    public static final String TYPE_QQ = "qq";
    public static final String TYPE_QZONE = "qzone";
    public static final String TYPE_WB = "wb";

    private String type;
    private String name;
    private int icon1;
    private String packageName;

    /**
     * Private, so every instance comes from of and carries a known key.
     */
    private MobBean(String type, String name, int icon1, String packageName) {
        this.type = type;
        this.name = name;
        this.icon1 = icon1;
        this.packageName = packageName;
    }

    /**
     * The channels named in the config, in its order; unknown keys are skipped.
     */
    public static List<MobBean> getVideoShareTypeList(String[] types) {
        List<MobBean> list = new ArrayList<>();
        // A null array yields an empty list rather than null, so callers can iterate without a
        // check.
        if (types != null) {
            for (String type : types) {
                MobBean bean = of(type);
                if (bean != null) {
                    list.add(bean);
                }
            }
        }
        return list;
    }

    /**
     * Returns null for null or unknown keys; calling equals on the constant makes a null key
     * harmless. wx and wchat need the same package, as do qq and qzone.
     */
    static MobBean of(String type) {
        if (TYPE_WX.equals(type)) {
            return new MobBean(type, "微信", R.mipmap.icon_share_wx, "com.tencent.mm");
        } else if (TYPE_WX_PYQ.equals(type)) {
            return new MobBean(type, "朋友圈", R.mipmap.icon_share_pyq, "com.tencent.mm");
        } else if (TYPE_QQ.equals(type)) {
            return new MobBean(type, "QQ", R.mipmap.icon_share_qq, "com.tencent.mobileqq");
        } else if (TYPE_QZONE.equals(type)) {
            return new MobBean(type, "QQ空间", R.mipmap.icon_share_qzone, "com.tencent.mobileqq");
        } else if (TYPE_WB.equals(type)) {
            return new MobBean(type, "微博", R.mipmap.icon_share_wb, "com.sina.weibo");
        }
        return null;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getIcon1() {
        return icon1;
    }

    public String getPackageName() {
        return packageName;
    }
}
