/*
 * Shows image slots for identity authentication, each with a title. A slot with no pic_url shows
 * its local res_bg drawable and a camera icon. Once setPic_Url stores a file name for a position,
 * that row loads the image from a fixed server path and hides the camera icon. Taps on the image
 * go to an optional OnItemClickListener, along with the bean.
 */
package com.drasalin.game.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.CaIdentityAuthBean;

public class CaIdentityAuthAdapter extends BaseQuickAdapter<CaIdentityAuthBean> {
    private OnItemClickListener listener;
    private int selectPosition = -1;

    public CaIdentityAuthAdapter() {
        super(R.layout.adapter_item_ca_identity_authentication_next, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, final CaIdentityAuthBean bean) {
        // Only a null pic_url counts as not yet uploaded; any other value goes to the network
        // branch.
        if (bean.getPic_url() == null) {
            // Visibility is set in both branches because recycled rows keep the state of the row
            // they last showed.
            holder.getView(R.id.iv_adapter_item_ca_identity_auth_camera).setVisibility(View.VISIBLE);
            ((ImageView) holder.getView(R.id.iv_adapter_item_ca_identity_auth_content)).setImageResource(bean.getRes_bg());
        } else {
            // The stored pic_url is appended to a fixed base path, so setPic_Url must be given a
            // name relative to that path rather than a full URL.
            Glide.with(mContext)
                    .load("http://203.0.113.10/game_inter/themes/images/" + bean.getPic_url())
                    .into((ImageView) holder.getView(R.id.iv_adapter_item_ca_identity_auth_content));
            holder.getView(R.id.iv_adapter_item_ca_identity_auth_camera).setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_adapter_item_ca_identity_auth_title, bean.getTitle());

        holder.setOnClickListener(R.id.iv_adapter_item_ca_identity_auth_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOnItemClick(bean);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onOnItemClick(CaIdentityAuthBean bean);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setPic_Url(int position, String url) {
        // Positions at or past the list size are ignored; for a valid one the bean is changed in
        // place and all rows are rebound.
        if (position < mData.size()) {
            mData.get(position).setPic_url(url);
            notifyDataSetChanged();
        }
    }
}
