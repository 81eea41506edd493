package com.pelbelia.ecommerce.adapter;

import android.content.Context;

import com.pelbelia.common.mob.MobBean;
import com.pelbelia.trends.adapter.TrendsShareAdapter;

import java.util.List;

/**
 * Share channels of a goods item; the same list as for a trend.
 */
public class GoodsShareAdapter extends TrendsShareAdapter {

    public GoodsShareAdapter(Context context, List<MobBean> list) {
        super(context, list);
    }
}
