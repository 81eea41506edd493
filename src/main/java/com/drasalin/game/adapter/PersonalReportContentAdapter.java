/*
 * Shows report reasons as a single-choice list in which a check icon marks the chosen row. The
 * selection starts at row 0, so the first reason counts as chosen before any tap. A tap moves the
 * selection, tells the listener which text was picked and redraws the list. getSelectContent then
 * returns the chosen text.
 */
package com.drasalin.game.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;

public class PersonalReportContentAdapter extends BaseQuickAdapter<String> {

    private OnItemClickListener listener;

    private int selectPosition = 0;

    public PersonalReportContentAdapter() {
        super(R.layout.adapter_item_personal_homepage_report_content, null);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final String bean) {
        // Both branches set the icon's visibility, so reused rows do not keep an old check mark.
        if(selectPosition == holder.getPosition()){
            holder.getView(R.id.iv_adapter_item_personal_homepage_report_content_bt).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.iv_adapter_item_personal_homepage_report_content_bt).setVisibility(View.GONE);
        }

        holder.setText(R.id.iv_adapter_item_personal_homepage_report_content_content, bean);

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is updated before the redraw so that the redraw moves the check to
                // the tapped row.
                selectPosition = holder.getPosition();
                if(listener != null){
                    listener.onItemClick(bean);
                }
                notifyDataSetChanged();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }


    public String getSelectContent(){
        // The data must hold at least selectPosition + 1 items, since the index is used without a
        // check.
        return mData.get(selectPosition);
    }

    public interface OnItemClickListener{
        void onItemClick(String content);
    }
}
