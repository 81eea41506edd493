// Stand-in for Umeng share (com.umeng.socialize): the share targets the app's share popups name.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
