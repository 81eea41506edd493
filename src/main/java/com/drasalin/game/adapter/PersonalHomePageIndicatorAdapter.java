/*
 * Shows a horizontal row of indicator labels in which one position is drawn pink and the rest
 * grey. The selected index starts at -1, so no label is highlighted at first. A tap records the
 * tapped position and forwards it with its bean to the listener. setSelect changes the selection
 * and redraws the list.
 */
package com.drasalin.game.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.PersonalHomePageIndicatorBean;

public class PersonalHomePageIndicatorAdapter extends BaseQuickAdapter<PersonalHomePageIndicatorBean> {
    private OnItemClickListener listener;
    private int selectPosition = -1;

    public PersonalHomePageIndicatorAdapter() {
        super(R.layout.adapter_item_personal_homepage_indicator, null);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final PersonalHomePageIndicatorBean bean) {

        // Only the label whose bound position equals selectPosition gets the pink color; every
        // other label is reset to grey, because holders are reused.
        if(selectPosition == holder.getPosition()){
            ((TextView)holder.getView(R.id.tv_adapter_item_personal_homepage_indicator_content)).setTextColor(Color.parseColor("#ED6C9E"));
        }else{
            ((TextView)holder.getView(R.id.tv_adapter_item_personal_homepage_indicator_content)).setTextColor(Color.parseColor("#B5B5B5"));
        }

        holder.setText(R.id.tv_adapter_item_personal_homepage_indicator_content, bean.getContent());
        holder.setOnClickListener(R.id.tv_adapter_item_personal_homepage_indicator_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is stored when the tap happens, but no redraw is requested here, so
                // colors change on the next bind, for example after setSelect.
                selectPosition = holder.getPosition();
                if(listener != null){
                    listener.onItemClick(holder.getPosition(), bean);
                }

            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public void setSelect(int position){
        // An index at or beyond the item count is ignored, leaving the current selection as it is.
        if(mData.size() > position) {
            selectPosition = position;
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int position, PersonalHomePageIndicatorBean homePageIndicatorBean);
    }
}
