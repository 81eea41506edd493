/*
 * Lists matched entries inside a fragment: each row shows an image, title, journal text, creation
 * date and sign-up count. A tap on the row hands its bean to the registered listener. Images load
 * through Glide bound to the fragment passed to the constructor.
 */
package com.drasalin.game.adapter;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.MatchedBean;
import com.drasalin.game.utils.DensityHelper;
import com.drasalin.game.utils.TimeUtil;

import java.util.List;

public class MatchedAdapter extends BaseQuickAdapter<MatchedBean> {
    private Fragment context;
    public MatchedAdapter( Fragment context,List<MatchedBean> data) {
        super(R.layout.adapter_matched_item, data);
        this.context=context;
        // DensityHelper.resetDensity is called with 750 once, in the constructor, before any row
        // is bound.
        DensityHelper.resetDensity(mContext, 750);
    }

    @Override
    protected void convert(BaseViewHolder holder, final MatchedBean bean) {
        // The listener is read at tap time, so one set after binding still receives taps; with
        // none set the tap does nothing.
        holder.setOnClickListener(R.id.ll_adapter_matched_parent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onMatchClick(bean);
                }
            }
        });
        // Glide.with on a Fragment ties the request to that fragment's lifecycle; the default
        // drawable covers both loading and failure.
        Glide.with(context).load(bean.getImg_url()).apply(new RequestOptions()
                .error(R.drawable.default_glide_bg)
                .placeholder(R.drawable.default_glide_bg)
        ).into( (ImageView) holder.getView(R.id.iv_adapter_matched_head_photo));
        holder.setText(R.id.tv_adapter_matched_title,bean.getTitle());
        holder.setText(R.id.tv_adapter_matched_content,bean.getJournal());
        // The creation time is shown through TimeUtil.getNotHourTime rather than as the raw value.
        holder.setText(R.id.tv_adapter_matched_date,TimeUtil.getNotHourTime(bean.getCreateTime()));
        // Concatenating with an empty string turns the numeric count into text before it is set.
        holder.setText(R.id.tv_adapter_matched_zan,""+ bean.getSign_up_count());
    }
    private MatchClickListener listener;

    public interface MatchClickListener{
        void onMatchClick( MatchedBean bean) ;
    }
    public void setOnMatchClickListener(MatchClickListener listener){
        this.listener=listener;
    }
}
