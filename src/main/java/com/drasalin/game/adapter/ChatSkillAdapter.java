/*
 * Lists skill names as text labels. The bean's isCa flag decides the label's text color and
 * background drawable, and tech_name supplies the text.
 */
package com.drasalin.game.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.CaAndAccompanyBean;

public class ChatSkillAdapter extends BaseQuickAdapter<CaAndAccompanyBean> {

    public ChatSkillAdapter() {
        super(R.layout.adapter_item_chat_skill, null);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final CaAndAccompanyBean bean) {
        // Both branches set the color and the background, so a recycled label never keeps the
        // other style.
        if (bean.isCa()){
            ((TextView) holder.getView(R.id.tv_adapter_item_chat_skill_content)).setTextColor(Color.parseColor("#31B573"));
            ((TextView) holder.getView(R.id.tv_adapter_item_chat_skill_content)).setBackgroundResource(R.drawable.bg_chat_skill_unline);
        }else {
            ((TextView) holder.getView(R.id.tv_adapter_item_chat_skill_content)).setTextColor(Color.parseColor("#ED6C9E"));
            ((TextView) holder.getView(R.id.tv_adapter_item_chat_skill_content)).setBackgroundResource(R.drawable.bg_chat_skill_online);
        }
        holder.setText(R.id.tv_adapter_item_chat_skill_content, bean.getTech_name());
    }
}
