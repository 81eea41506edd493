/*
 * Fills message-center rows with a title, a time, body text and an unread dot that shows whenever
 * read_state is not 1. A tap anywhere on the row hands the message bean and its current position
 * to the registered listener; when no listener is set, the tap does nothing.
 */
package com.drasalin.game.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.NewsCenterBean;

import java.util.List;

public class PersonalNewsCenterAdapter extends BaseQuickAdapter<NewsCenterBean.PrsBean> {


    private NewsMoreClickListener listener;

    public PersonalNewsCenterAdapter(List<NewsCenterBean.PrsBean> data) {
        super(R.layout.adapter_personal_news_center_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final NewsCenterBean.PrsBean
            prsBean) {
        //观点点否已读状态  1已读 0 未读
        if (prsBean.getRead_state() == 1) {
            // Both branches set the dot's visibility, so a reused row never keeps the dot state of
            // an earlier message.
            holder.getView(R.id.v_news_center_item_unread).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.v_news_center_item_unread).setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.tv_news_center_item_title, prsBean.getPush_title());
        holder.setText(R.id.tv_news_center_item_time, prsBean.getCreateTime());

        holder.setText(R.id.tv_news_center_item_content, prsBean.getPush_content());

        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position comes from the holder at tap time, so it reflects the row's
                    // current place in the list.
                    listener.onNewsMoreClick(prsBean, holder.getPosition());
                }
            }
        });
    }


    public interface NewsMoreClickListener {
        void onNewsMoreClick(NewsCenterBean.PrsBean value,int position);
    }

    public void setOnNewsMoreClickListener(NewsMoreClickListener listener) {
        this.listener = listener;
    }


}
