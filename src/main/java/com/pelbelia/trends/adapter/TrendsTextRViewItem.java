/*
 * Handles feed rows whose TrendsBean type is 0 with the text layout, adding nothing to the binding
 * done by the superclass convert.
 */
package com.pelbelia.trends.adapter;

import com.dalrario.adapterhelper.library.holder.RViewHolder;
import com.pelbelia.trends.R;
import com.pelbelia.trends.bean.TrendsBean;

import java.util.List;

public class TrendsTextRViewItem extends AbstractRViewItem {
    @Override
    public int getItemLayout() {
        return R.layout.item_trends_text;
    }

    @Override
    public boolean isItemView(TrendsBean bean, int position) {
        if (bean.getType()==0){
            return true;
        }else {
            return false;
        }
    }

    @Override
    public void convert(RViewHolder holder, TrendsBean entity, int position, List<Object> payloads) {
        super.convert(holder, entity, position, payloads);

    }
}
