/*
 * Shows blacklist entries in the adapter_fans_item layout with a round avatar, a decoded nickname
 * and a toggle button. A tap on the button first reports the bean to an optional
 * OnItemClickListener. It then flips the bean's isNotBlacked flag, writes the bean back into its
 * row and rebinds, so the button's label and background switch state. A tap anywhere else on the
 * row opens PersonalHomepageActivity with the entry's blackid as the "seqid" extra.
 */
package com.drasalin.game.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.activity.PersonalHomepageActivity;
import com.drasalin.game.bean.BlackListBean;
import com.drasalin.game.http.HttpManager;
import com.drasalin.game.utils.DensityHelper;

public class BlackListAdapter  extends BaseQuickAdapter<BlackListBean> {
    private OnItemClickListener listener;
    public BlackListAdapter() {
        super(R.layout.adapter_fans_item, null);
        // Runs once, when the adapter is built, so the density reset is in place before convert
        // binds the first row.
        DensityHelper.resetDensity(mContext,750.0F);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final BlackListBean blackListBean) {
        Glide
                .with(mContext)
                .load(blackListBean.getHead_url())
                .apply(new RequestOptions()
                        .error(R.drawable.default_glide_bg)
                        .placeholder(R.drawable.default_glide_bg)
                        .circleCrop()
                )
                .into((ImageView) holder.getView(R.id.civ_adapter_fans_photo));

        // The nickname goes through HttpManager.utf8ToString before it is shown.
        holder.setText(R.id.tv_adapter_fans_nick, HttpManager.utf8ToString(blackListBean.getNick_name()));

        // While isNotBlacked is true the button shows the first label on bg_black_list_blacked;
        // when it is false it shows the second label on bg_black_list_removed.
        if (blackListBean.isNotBlacked()) {
            holder.setText(R.id.tv_adapter_fans_watch, "拉黑");
            holder.getView(R.id.tv_adapter_fans_watch).setBackgroundResource(R.drawable.bg_black_list_blacked);
        } else {
            holder.setText(R.id.tv_adapter_fans_watch, "移除");
            holder.getView(R.id.tv_adapter_fans_watch).setBackgroundResource(R.drawable.bg_black_list_removed);
        }

        holder.getView(R.id.tv_adapter_fans_watch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener is called before the toggle below, so it sees the flag value
                    // from before this tap.
                    listener.onItemClick(blackListBean);
                }
                if (blackListBean.isNotBlacked()) {
                    blackListBean.setNotBlacked(false);
                } else {
                    blackListBean.setNotBlacked(true);
                }
                // The bean is written back at the holder's current position, then
                // notifyDataSetChanged rebinds all rows so the button shows the flipped flag.
                mData.set(holder.getPosition(), blackListBean);
                notifyDataSetChanged();
            }
        });

        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intents = new Intent(mContext,PersonalHomepageActivity.class);
                // The "seqid" extra carries the blackid of the bean bound to this row, captured
                // when convert ran.
                intents.putExtra("seqid",blackListBean.getBlackid());
                mContext.startActivity(intents);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(BlackListBean blackListBean);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        listener = l;
    }


}
