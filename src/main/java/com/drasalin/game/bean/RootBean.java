package com.drasalin.game.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A server reply: data is always a list, one element for a single object or value.
 */
public class RootBean<T> {

    private List<T> data;

    /**
     * Reads a reply's data as a list of cls; null when the text is not a reply.
     */
    public static <T> RootBean<T> fromJson(String json, Class<T> cls) {
        try {
            JSONObject object = JSON.parseObject(json);
            if (object == null) {
                return null;
            }
            RootBean<T> bean = new RootBean<>();
            JSONArray array = object.getJSONArray("data");
            bean.data = array == null ? new ArrayList<T>() : array.toJavaList(cls);
            return bean;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public List<T> getData() {
        return data;
    }
}
