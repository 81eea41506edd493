package com.pelbelia.common.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

/**
 * Reply of the shop API read by OrderHttpCallback: {"code":0,"msg":"","info":[...]}; each info
 * element is kept as its JSON text. Some answers give info as one object (read as such by other
 * callers of the same path); it is then the only element.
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

    public void setInfo(Object info) {
        if (info == null) {
            this.info = null;
        } else if (info instanceof JSONArray) {
            JSONArray array = (JSONArray) info;
            this.info = new String[array.size()];
            for (int i = 0; i < array.size(); i++) {
                Object item = array.get(i);
                this.info[i] = item instanceof String ? (String) item : JSON.toJSONString(item);
            }
        } else {
            this.info = new String[]{info instanceof String ? (String) info : JSON.toJSONString(info)};
        }
    }
}
