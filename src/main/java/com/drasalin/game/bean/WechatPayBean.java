/*
 * Holds the seven strings of one payment request, each filled through its setter and returned as
 * stored, with no checks. timestamp is text as well, so a caller that needs it as a number must
 * parse it.
 */
package com.drasalin.game.bean;

/**
 * The parameters of a WeChat payment request. A Java field cannot be named package, so that
 * value travels under the name _package.
 */
public class WechatPayBean {
    private String appid;
    private String partnerid;
    private String prepay_id;
    private String nonce_str;
    private String timestamp;
    /**
     * The leading underscore also appears in get_package and set_package. Any code that maps this
     * bean by accessor names therefore sees the property _package.
     */
    private String _package;
    /**
     * Kept exactly as given; this class neither computes the sign nor checks it against the other
     * values.
     */
    private String sign;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String get_package() {
        return _package;
    }

    public void set_package(String _package) {
        this._package = _package;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
