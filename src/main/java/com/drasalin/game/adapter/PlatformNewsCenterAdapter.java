/*
 * Lists platform news items, each with an optional date header, a title, a time and a content line
 * that can collapse to one ellipsized line or expand. Each bean carries the flags convert reads:
 * is_frist for the header and isShowAll for expansion. A tap on a row reports the bean, its
 * content view, its more-icon view and its position to the NewsMoreClickListener. It then flips
 * the expansion flag, marks the item read and rebinds every row.
 */
package com.drasalin.game.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.NewsCenterBean;

import java.util.List;

public class PlatformNewsCenterAdapter extends BaseQuickAdapter<NewsCenterBean.PrsBean> {

    public PlatformNewsCenterAdapter(List<NewsCenterBean.PrsBean> data) {
        super(R.layout.platform_news_center_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final NewsCenterBean.PrsBean prsBean) {

        // Only beans flagged as first show the time header, so the items that follow share that
        // one header.
        if(prsBean.is_frist()) {
            holder.getView(R.id.tv_platform_time).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_platform_time, prsBean.getTitleTime() + "");
        } else {
            holder.getView(R.id.tv_platform_time).setVisibility(View.GONE);
        }

        // Collapsed content is a single line cut at the end with an ellipsis; expanded content
        // wraps freely.
        if(prsBean.isShowAll()) {
            ((TextView)holder.getView(R.id.tv_platform_news_item_content)).setEllipsize(null);
            ((TextView)holder.getView(R.id.tv_platform_news_item_content)).setSingleLine(false);
        } else {
            ((TextView)holder.getView(R.id.tv_platform_news_item_content)).setEllipsize(TextUtils.TruncateAt.END);
            ((TextView)holder.getView(R.id.tv_platform_news_item_content)).setSingleLine(true);
        }

        holder.setText(R.id.tv_platform_news_item_title, prsBean.getPush_title());
        holder.setText(R.id.tv_platform_news_item_time, prsBean.getCreateTime());
        holder.setText(R.id.tv_platform_news_item_content, prsBean.getPush_content());

        holder.getView(R.id.rl_platform_news_center_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(listener != null) {
                    // Called before the flags change, so the listener sees the bean's state from
                    // before this tap.
                    listener.onNewsMoreClick(prsBean, holder.getView(R.id.tv_platform_news_item_content),
                            (ImageView) holder.getView(R.id.iv_platform_news_item_more), holder.getPosition());
                }

                // toggle expanded state and mark as read
                mData.get(holder.getPosition()).setShowAll(!prsBean.isShowAll());
                // Read state 1 is written on every tap, whether the item is being expanded or
                // collapsed.
                mData.get(holder.getPosition()).setRead_state(1);
                // A full refresh rebinds the row so the new single-line setting takes effect.
                notifyDataSetChanged();
            }
        });
    }

    private NewsMoreClickListener listener;

    public interface NewsMoreClickListener {
        void onNewsMoreClick(NewsCenterBean.PrsBean prsBean, View contentView, ImageView moreView, int pos);
    }

    public void setOnNewsMoreClickListener(NewsMoreClickListener listener) {
        this.listener = listener;
    }
}
