/*
 * Shows a post's comments as rows of "nickname:" followed by the comment text. Tapping a nickname
 * passes that comment's bean to the single listener set through setOnItemClickListener, and
 * release clears that listener.
 */
package com.drasalin.game.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.TrendsCommentBean;

public class NewTrendsCommentAdapter extends BaseQuickAdapter<TrendsCommentBean> {

    public NewTrendsCommentAdapter() {
        super(R.layout.adapter_item_new_trends_comment, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrendsCommentBean bean) {
        // A colon is appended so the name reads as the comment's speaker.
        helper.setText(R.id.tv_adapter_item_new_trends_comment_nickname,bean.getNick_name()+":");
        helper.setText(R.id.tv_adapter_item_new_trends_comment_content,bean.getComments_desc());
        // Only the nickname is clickable; taps on the content text are not forwarded.
        helper.setOnClickListener(R.id.tv_adapter_item_new_trends_comment_nickname, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onItemClick(bean);
                }
            }
        });

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private OnItemClickListener listener;
    public interface OnItemClickListener {
        void onItemClick(TrendsCommentBean bean);
    }

    /**
     * Once the listener is cleared, nickname taps are ignored.
     */
    public void release() {
        if (listener != null) {
            listener = null;
        }
    }
}
