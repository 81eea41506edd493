/*
 * Lists followed users with an avatar, decoded nickname and a follow-state button. The button
 * toggles the item's notFocus flag locally, writes the item back into the adapter data and redraws
 * the list. The row body reports the item and its avatar view to the listener. The button is shown
 * only when the constructor flag isMySelf is true.
 */
package com.drasalin.game.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.WatchBean;
import com.drasalin.game.http.HttpManager;

public class WatchAdapter extends BaseQuickAdapter<WatchBean> {

    private WatchClickListener listener;
    private boolean isMySelf;

    public WatchAdapter(boolean isMySelf) {
        super(R.layout.adapter_watch_item, null);
        this.isMySelf = isMySelf;

    }

    @Override
    protected void convert(BaseViewHolder holder, WatchBean item) {
        holder.setOnClickListener(R.id.tv_adapter_watch_watched, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener runs before the toggle, so it sees the item's follow state as
                    // it was at the moment of the tap.
                    listener.onClickListener(item);
                }
                if (item.isNotFocus()) {
                    item.setNotFocus(false);
                } else {
                    item.setNotFocus(true);
                }
                // Writes the same item back at its current position and redraws so the button
                // label and background reflect the flipped flag.
                mData.set(holder.getPosition(), item);
                notifyDataSetChanged();
            }
        });
        holder.setOnClickListener(R.id.ll_adapter_watch_parent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onParentClick(item, holder.getView(R.id.civ_adapter_watch_photo));
                }
            }
        });
        // notFocus takes precedence: when set, the label is the unfollowed one regardless of
        // focus_state; otherwise focus_state 1 shows mutual follow and any other value shows
        // followed.
        if (item.isNotFocus()) {
            holder.getView(R.id.tv_adapter_watch_watched).setBackgroundResource(R.drawable.bg_fans_watch_bt_select);
            holder.setText(R.id.tv_adapter_watch_watched, "未关注");
        } else {
            if (item.getFocus_state() == 1) {
                holder.getView(R.id.tv_adapter_watch_watched).setBackgroundResource(R.drawable.bg_fans_watch_bt_default);
                holder.setText(R.id.tv_adapter_watch_watched, "相互关注");
            } else {
                holder.setText(R.id.tv_adapter_watch_watched, "已关注");
                holder.getView(R.id.tv_adapter_watch_watched).setBackgroundResource(R.drawable.bg_fans_watch_bt_default);
            }
        }
        // Hidden with GONE rather than INVISIBLE, so the button takes no layout space on lists
        // that are not the user's own.
        if (isMySelf) {
            holder.getView(R.id.tv_adapter_watch_watched).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_adapter_watch_watched).setVisibility(View.GONE);
        }
        Glide.with(mContext).load(item.getHead_url())
                .apply(new RequestOptions()
                        .error(R.drawable.default_glide_bg)
                        .placeholder(R.drawable.default_glide_bg)
                        .circleCrop())
                .into((ImageView) holder.getView(R.id.civ_adapter_watch_photo));
        holder.setText(R.id.tv_adapter_watch_nick, HttpManager.utf8ToString(item.getNick_name()));
    }

    public void setOnWatchClickListener(WatchClickListener listener) {
        this.listener = listener;
    }

    public interface WatchClickListener {
        void onClickListener(WatchBean item);

        void onParentClick(WatchBean item, View view);
    }
}
