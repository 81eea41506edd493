/*
 * Binds a list of GameBean items into the adapter_publish_needs row layout. Each row loads the
 * game logo with Glide, falling back to a default square icon on error, and shows the game name.
 * Taps on the row parent go to an optional PublishNeedsClickListener, together with the logo
 * ImageView.
 */
package com.drasalin.game.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.GameBean;
import com.drasalin.game.utils.DensityHelper;

import java.util.List;

/**
 * <pre>
 * 课程：2.发布需求
 * </pre>
 */

public class PublishNeedsAdapter extends BaseQuickAdapter<GameBean> {
    /**
     * Optional; while it is null, row taps do nothing instead of failing.
     */
    private PublishNeedsClickListener listener ;
    public PublishNeedsAdapter(List<GameBean> data){
        super(R.layout.adapter_publish_needs,data);
        DensityHelper.resetDensity(mContext,750);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final GameBean bean) {

        // The click listener is set again on every bind because rows are recycled. Capturing the
        // final bean and holder ties each tap to the item currently shown in that row.
        holder.setOnClickListener(R.id.ll_adapter_publish_needs_parent, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(listener != null ){
                    // Passes the same ImageView that Glide fills below, looked up from the holder
                    // when the tap happens.
                    listener.onPublishNeedsClick(bean,holder.getView(R.id.iv_adapter_publish_needs_game_photo));
                }
            }
        });

        Glide.with(mContext)
                .load(bean.getGame_logo())
                .error(R.drawable.icon_default_square)
                .centerCrop()
                .into((ImageView) holder.getView(R.id.iv_adapter_publish_needs_game_photo));
        holder.setText(R.id.tv_adapter_publish_needs_gamename,bean.getSname());
    }

    public void setOnPublishNeedsClickListener(PublishNeedsClickListener l){
        this.listener = l;
    }

    public interface PublishNeedsClickListener{
        void onPublishNeedsClick(GameBean bean, View view);
    }
}
