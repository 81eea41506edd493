/*
 * A plain bean that fastjson fills from the reply body through its setters. HttpCallback reads ret
 * and data, then passes code, msg and info of data on.
 */
package com.pelbelia.common.http;

/**
 * Reply of the live-side API: {"ret":200,"msg":"","data":{"code":0,"msg":"","info":[...]}}.
 * ret is the transport status; code, msg and info of data are the answer.
 */
public class JsonBean {
    /**
     * HttpCallback treats only 200 as a good reply, and any other value goes to onError.
     */
    private int ret;
    private String msg;
    private Data data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static nested so fastjson can create it without an enclosing JsonBean instance, which a
     * non-static inner class would need.
     */
    public static class Data {
        private int code;
        private String msg;
        //每个元素是一段 JSON 文本（对象、数组或数值）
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
}
