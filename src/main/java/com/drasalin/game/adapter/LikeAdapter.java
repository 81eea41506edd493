/*
 * Shows selectable tag chips and caps the selection at three. Each tap flips the tapped item's
 * select flag in the adapter's own list, and selectSize follows these flips. A tap that would make
 * a fourth selection is undone with a toast. After every tap the listener gets the list and all
 * rows are rebound, so the colors match the flags.
 */
package com.drasalin.game.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.LikeBean;
import com.drasalin.game.utils.Toaster;

import java.util.List;

public class LikeAdapter extends BaseQuickAdapter<LikeBean> {
   /**
    * Counts selections made through taps since this adapter was created; it starts at zero and is
    * not derived from the flags already in the data.
    */
   private  int selectSize;
    public LikeAdapter() {
        super(R.layout.adapter_like_item, null);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final LikeBean bean) {
        holder.setText(R.id.tv_adapter_like_content,bean.getTab_name());
        // Chosen items get pink text and the selected background, others grey text and the default
        // background; both branches set both properties so a recycled chip never keeps the other
        // state's look.
        if(bean.isSelect()){
            holder.getView(R.id.tv_adapter_like_content).setBackgroundResource(R.drawable.bg_pop_game_content_selected);
            ((TextView)holder.getView(R.id.tv_adapter_like_content)).setTextColor(Color.parseColor("#ED6C9E"));
        }else {
            ((TextView)holder.getView(R.id.tv_adapter_like_content)).setTextColor(Color.parseColor("#666666"));
            holder.getView(R.id.tv_adapter_like_content).setBackgroundResource(R.drawable.bg_pop_game_content_default);
        }
        holder.setOnClickListener(R.id.tv_adapter_like_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bean.isSelect()){
                    //当前被选中取消
                    selectSize--;
                    mData.get(holder.getPosition()).setSelect(false);
                }else {
                    //当前未选中 可以选中
                    selectSize++;
                    mData.get(holder.getPosition()).setSelect(true);
                }
                // Example: with three chosen, tapping a fourth raises the count to 4, so the toast
                // shows, the count drops back to 3 and that item is unselected again.
                if(selectSize>3){
                    //最多选3个
                    Toaster.showNormal(mContext,"最多选择3个");
                    selectSize--;
                    mData.get(holder.getPosition()).setSelect(false);
                }
                // The listener receives the whole data list, selected and unselected alike, so
                // callers have to filter it by isSelect themselves.
                if(listener!=null){
                    listener.onLikeClick(mData);
                }
                notifyDataSetChanged();
            }
        });

    }

    private LikeListener listener;

    public interface LikeListener{
        void onLikeClick(List<LikeBean> selected);
    }
    public void setOnLikeClickListener(LikeListener listener){
        this.listener=listener;
    }
}
