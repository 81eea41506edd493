/*
 * Binds jump-menu rows that show a text and an unread badge. setUnReadCount writes the count into
 * the row at index 1 and refreshes the list. Row taps pass the bean to the listener until release
 * clears it.
 */
package com.drasalin.game.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.MeJumpBean;

public class MeJumpAdapter extends BaseQuickAdapter<MeJumpBean> {
    private OnItemClickListener listener;

    public MeJumpAdapter() {
        super(R.layout.adapter_item_me_jump, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, final MeJumpBean bean) {
       holder.setText(R.id.tv_adapter_item_me_jump_content,bean.getContent());

       // Zero or negative counts hide the badge with GONE. The number is set either way, so the
       // badge shows the current count whenever it becomes visible.
       if(bean.getUnread_count()>0){
           holder.getView (R.id.tv_adapter_item_me_jump_unread_count).setVisibility(View.VISIBLE);
       }else{
           holder.getView (R.id.tv_adapter_item_me_jump_unread_count).setVisibility(View.GONE);
       }
       holder.setText(R.id.tv_adapter_item_me_jump_unread_count,String.valueOf(bean.getUnread_count()));

       holder.getConvertView().setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if(listener!=null){
                   listener.onItemClick(bean);
               }
           }
       });
    }

    public void setUnReadCount(int unReadCount) {
        // Only the row at index 1 takes a live unread count; with fewer than two rows the call is
        // ignored.
        if(mData.size()>1){
            mData.get(1).setUnread_count(unReadCount);
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MeJumpBean bean);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    public void release() {
        if (listener != null) {
            listener = null;
        }
    }
}
