/*
 * Binds title/content rows for a profile header, where four setters each own one fixed index: 0
 * state, 1 following, 2 fans, 3 visitors. Each setter overwrites both the title and the content of
 * its row and refreshes the list. A tap on any row forwards its bean to the listener until release
 * clears it.
 */
package com.drasalin.game.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.MeBean;

public class MeInfoAdapter extends BaseQuickAdapter<MeBean> {
    private OnItemClickListener listener;

    public MeInfoAdapter() {
        super(R.layout.adapter_item_me_ifo, null);

    }

    @Override
    protected void convert(BaseViewHolder holder, final MeBean bean) {
        holder.setText(R.id.tv_adapter_item_me_content, bean.getContent());
        holder.setText(R.id.tv_adapter_item_me_title, bean.getTitle());
        // The click is attached to the whole row view, so a tap anywhere in the row counts.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(bean);
                }
            }
        });
    }

    public void setUserState(String orderStatus) {
        // Each setter does nothing when the list is too short for its index; for example, with
        // only two rows just the state and following setters take effect.
        if (mData.size() > 0) {
            mData.get(0).setContent(orderStatus);
            mData.get(0).setTitle("状态");
            notifyDataSetChanged();
        }
    }

    public void setWatchCount(String watchCount) {
        if (mData.size() > 1) {
            mData.get(1).setContent(watchCount);
            mData.get(1).setTitle("关注");
            notifyDataSetChanged();
        }
    }

    public void setFansCount(String fansCount) {
        if (mData.size() > 2) {
            mData.get(2).setContent(fansCount);
            mData.get(2).setTitle("粉丝");
            notifyDataSetChanged();
        }
    }

    public void setVisitorCount(String visitorCount) {
        if (mData.size() > 3) {
            mData.get(3).setContent(visitorCount);
            mData.get(3).setTitle("访客");
            notifyDataSetChanged();
        }

    }

    public interface OnItemClickListener {
        void onItemClick(MeBean bean);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Dropping the listener stops the adapter from holding on to the caller; taps after this do
     * nothing.
     */
    public void release() {
        if (listener != null) {
            listener = null;
        }
    }
}
