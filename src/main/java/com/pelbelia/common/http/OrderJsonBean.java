package com.pelbelia.common.http;

/**
 * Reply of the shop API read by OrderHttpCallback: {"code":0,"msg":"","info":[...]}; each info
 * element is kept as its JSON text.
 */
public class OrderJsonBean {
    private int code;
    private String msg;
    private String[] info;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String[] getInfo() {
        return info;
    }

    public void setInfo(String[] info) {
        this.info = info;
    }
}
