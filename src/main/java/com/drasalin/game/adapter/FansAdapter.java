/*
 * Binds follower rows showing an avatar, a nickname and a follow button whose text follows
 * focus_state. Tapping the row reports the bean and the avatar view to the listener. Tapping the
 * button reports the bean, then flips focus_state locally between 1 and 0, writes the bean back at
 * the row's position and redraws the list, so the label changes without a reload. The button is
 * shown only when isMySelf is true.
 */
package com.drasalin.game.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.FansBean;
import com.drasalin.game.http.HttpManager;

public class FansAdapter extends BaseQuickAdapter<FansBean> {

    private FansClickListener listener;

    /**
     * Set once at construction; decides whether the follow button is visible on every row.
     */
    private boolean isMySelf;


    public FansAdapter(boolean isMySelf) {
        super(R.layout.adapter_fans_item,null);
        this.isMySelf = isMySelf;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final FansBean fansBean) {

        holder.setOnClickListener(R.id.ll_adapter_fans_parent, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (listener!=null){
                    listener.onFansClick(fansBean,holder.getView(R.id.civ_adapter_fans_photo));
                }
            }
        });
        Glide.with(mContext).load(fansBean.getHead_url()).apply(new RequestOptions()
        .error(R.drawable.default_glide_bg)
        .placeholder(R.drawable.default_glide_bg)
        .circleCrop()).into((ImageView) holder.getView(R.id.civ_adapter_fans_photo));
        holder.setText(R.id.tv_adapter_fans_nick, HttpManager.utf8ToString(fansBean.getNick_name()));
        // A focus_state of 1 selects the mutual-follow label, and any other value shows the plain
        // follow label; both branches use the same background.
        if (fansBean.getFocus_state()==1){
            holder.setText(R.id.tv_adapter_fans_watch,"相互关注");
            holder.getView(R.id.tv_adapter_fans_watch).setBackgroundResource(R.drawable.bg_fans_watch_bt_default);
        }else{
            holder.setText(R.id.tv_adapter_fans_watch,"关注");
            holder.getView(R.id.tv_adapter_fans_watch).setBackgroundResource(R.drawable.bg_fans_watch_bt_default);
        }


        if (isMySelf){
            holder.getView(R.id.tv_adapter_fans_watch).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.tv_adapter_fans_watch).setVisibility(View.GONE);
        }

        holder.getView(R.id.tv_adapter_fans_watch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (listener!=null){
                    // The listener runs before the toggle, so at call time it sees the state the
                    // user tapped on.
                    listener.onWatchClick(fansBean);
                }


                // The toggle turns 1 into 0, and any other value, including 0, becomes 1.
                if (fansBean.getFocus_state()==1){
                    fansBean.setFocus_state(0);
                }else {
                    fansBean.setFocus_state(1);
                }
                mData.set(holder.getPosition(),fansBean);

                notifyDataSetChanged();


            }
        });
    }


    public interface FansClickListener{
        void onFansClick(FansBean bean,View view);
        void onWatchClick(FansBean bean);
    }

    public void setOnFansClickListener(FansClickListener listener){
        this.listener = listener;
    }
}
