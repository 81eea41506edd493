/*
 * Comment list adapter that starts with no data and leaves binding to RViewAdapter.
 */
package com.pelbelia.trends.adapter;

import com.dalrario.adapterhelper.library.base.RViewAdapter;
import com.pelbelia.trends.bean.TrendsCommentBean;

public class TrendsCommentAdapter extends RViewAdapter<TrendsCommentBean> {

    public TrendsCommentAdapter() {
        super(null);
    }
}
