package com.pelbelia.ecommerce.bean;

import java.util.List;

/**
 * Reply info of /api/getAlipayInfo: the Alipay order strings.
 */
public class PayAliBean {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
