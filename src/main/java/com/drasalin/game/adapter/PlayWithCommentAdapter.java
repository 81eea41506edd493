/*
 * Shows skill labels as toggleable chips. Selected chips get the blue background with #ffffff
 * text, and the others a different background with #656565 text. A tap flips the bean's selected
 * flag and rebuilds a string from every selected label across the whole list. It hands that string
 * to the PlayWithCommentClickListener, then rebinds all rows so the colours follow the new flags.
 */
package com.drasalin.game.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.SkillLabelBean;
import com.drasalin.game.utils.DensityHelper;
import com.drasalin.game.utils.StringUtil;

import java.util.List;

public class PlayWithCommentAdapter extends BaseQuickAdapter<SkillLabelBean> {


    public PlayWithCommentAdapter(List<SkillLabelBean> data) {
        super(R.layout.adapter_play_with_comment_item, data);

        DensityHelper.resetDensity(mContext, 750);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final SkillLabelBean bean) {

        holder.setText(R.id.tv_adapter_play_with_comment_content, bean.getLable_name());

        if(bean.isSelected()) {
            holder.getView(R.id.tv_adapter_play_with_comment_content).setBackgroundResource(R.drawable.bt_blue_bg);
            ((TextView)holder.getView(R.id.tv_adapter_play_with_comment_content)).setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.getView(R.id.tv_adapter_play_with_comment_content).setBackgroundResource(R.drawable.et_gray_line_white_bg);
            ((TextView)holder.getView(R.id.tv_adapter_play_with_comment_content)).setTextColor(Color.parseColor("#656565"));
        }

        holder.setOnClickListener(R.id.tv_adapter_play_with_comment_content, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(bean.isSelected()) {
                    bean.setSelected(false);
                } else {
                    bean.setSelected(true);
                }
                // Writes the toggled bean back into mData at the holder position minus one.
                mData.set(holder.getPosition() - 1, bean);

                // join the selected label names with "|"
                StringBuilder builder = new StringBuilder();
                for (SkillLabelBean bean : mData) {
                    if(bean.isSelected()) {
                        // Each name passes through StringUtil.utf8 before it is joined.
                        builder.append(StringUtil.utf8(bean.getLable_name()));
                        builder.append("|");
                    }
                }

                if(listener != null) {
                    if(builder.length() > 0) {
                        // Drops the trailing separator, so two selected labels reach the listener
                        // as two names with a single '|' between them; the listener gets the
                        // StringBuilder itself, not a String.
                        listener.onPlayWithCommentClick(builder.deleteCharAt(builder.length() - 1));
                    } else {
                        // Once every label has been deselected, the listener gets null rather than
                        // an empty builder.
                        listener.onPlayWithCommentClick(null);
                    }
                }

                notifyDataSetChanged();
            }
        });
    }

    private PlayWithCommentClickListener listener;

    public interface PlayWithCommentClickListener {
        void onPlayWithCommentClick(StringBuilder s);
    }

    public void setPlayWithCommentClickListener(PlayWithCommentClickListener listener) {
        this.listener = listener;
    }
}
