/*
 * Shows one offline skill entry per row from the new_ykas list of a PubYkaBean. onBindViewHolder
 * reads the entry at the row's position and fills in the avatar, name, level, order count, price
 * and a flow of tag labels. setPupYkaList replaces the shared bean and refreshes every row, and
 * getItemCount derives the row count from that same bean. Row taps go to the listener set through
 * setOnJiNengUnderLineClickListener, which is read at tap time, so it may be set before or after
 * binding.
 */
package com.drasalin.game.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drasalin.game.R;
import com.drasalin.game.bean.PersonSkillBean;
import com.nex3z.flowlayout.FlowLayout;

public class JiNengUnderLineAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts as an empty bean rather than null, and setPupYkaList keeps it non-null, so
     * getItemCount only has to guard the inner list.
     */
    private PersonSkillBean.DataBean.PubYkaBean pupYkaList = new PersonSkillBean.DataBean.PubYkaBean();


    public JiNengUnderLineAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; passing parent
        // still gives the inflated root its layout params.
        return new JiNengUnderLineHolder(inflater.inflate(R.layout.adapter_jineng_underline_item, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates only this holder type. The avatar is
        // the entry's first image URL, with the default drawable shown while loading and on error.
        // The type label is always the fixed offline text. The price is built from fee, 币/ and
        // unit, so fee 30 with unit 局 reads 30币/局.
        final JiNengUnderLineHolder holders = (JiNengUnderLineHolder) holder;
        //头像
        Glide.with(context).load(pupYkaList.getNew_ykas().get(position).getImg_urls().get(0)).apply(new RequestOptions()
                .error(R.drawable.default_glide_bg)
                .placeholder(R.drawable.default_glide_bg)).into(holders.riv_adapter_skill_photo_underline);
        //游戏名称
        holders.tv_adapter_skill_game_name_underline.setText(pupYkaList.getNew_ykas().get(position).getTechnology().getTech_name());
        //是否游戏
        holders.tv_adapter_my_skill_yp_underline.setText("线下");
        //等级
        if (pupYkaList.getNew_ykas().get(position).getTechLevel() != null && !pupYkaList.getNew_ykas().get(position).getTechLevel().getTech_level().equals("")) {
            // The level text is used only when the TechLevel object exists and its level string is
            // non-empty; otherwise the no-level placeholder is shown.
            holders.tv_adapter_skill_dengji_underline.setText(pupYkaList.getNew_ykas().get(position).getTechLevel().getTech_level());
        } else {
            holders.tv_adapter_skill_dengji_underline.setText("暂无等级");
        }
        //接单次数
        holders.tv_adapter_skill_receiver_sum_underline.setText("接单" + pupYkaList.getNew_ykas().get(position).getRec_count() + "次");
        //每局价格
        holders.tv_adapter_skill_dan_price_underline.setText(pupYkaList.getNew_ykas().get(position).getFee() + "币/" + pupYkaList.getNew_ykas().get(position).getUnit());
        // The handler keeps the position from this bind and looks the entry up again on tap,
        // passing both to the listener; with no listener the tap does nothing.
        holders.ll_adapter_skill_parent_underline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onJiNengUnderLineClick(pupYkaList.getNew_ykas().get(position), position);
                }
            }
        });
        // 装填数据
        if (pupYkaList.getNew_ykas().get(position).getGamelables() != null && pupYkaList.getNew_ykas().get(position).getGamelables().size() > 0) {
            // The flow is shown only when the entry has at least one tag; a null or empty tag list
            // hides it with GONE so it takes no space.
            holders.fl_jineng_underline_tag.setVisibility(View.VISIBLE);
            //动态添加标签
            holders.fl_jineng_underline_tag.removeAllViews();
            // Old tag views are removed first because holders are reused; without that, tags from
            // an earlier row would pile up. One tag view is then inflated per label, in list
            // order.
            for (int i = 0; i < pupYkaList.getNew_ykas().get(position).getGamelables().size(); i++) {
                // A throwaway LinearLayout is the inflation parent only so the tag root gets
                // layout params; with attachToRoot false it is not added there, and addView then
                // places it in the flow.
                View fView = LayoutInflater.from(context).inflate(R.layout.flowlayout_jineng_tag, new LinearLayout(context), false);
                TextView tv_flow_item = (TextView) fView.findViewById(R.id.tv_flow_item);
                tv_flow_item.setText(pupYkaList.getNew_ykas().get(position).getGamelables().get(i).getLable().getLable_name());
                holders.fl_jineng_underline_tag.addView(fView);
            }
        } else {
            //如果没有标签那么就隐藏起来
            holders.fl_jineng_underline_tag.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero when the bean or its list is null or the list is empty, and the list size
        // otherwise; for example, three entries give three rows.
        return pupYkaList != null && pupYkaList.getNew_ykas() != null && pupYkaList.getNew_ykas().size() > 0 ? pupYkaList.getNew_ykas().size() : 0;
    }


    /**
     * Looks up each row's views once, when the holder is created, so binding reuses the cached
     * references.
     */
    class JiNengUnderLineHolder extends RecyclerView.ViewHolder {
        //装填整个
        LinearLayout ll_adapter_skill_parent_underline;
        //动态标签
        FlowLayout fl_jineng_underline_tag;
        //游戏头像
        ImageView riv_adapter_skill_photo_underline;
        //游戏名称
        TextView tv_adapter_skill_game_name_underline;
        //是否是游戏的哪个图标
        TextView tv_adapter_my_skill_yp_underline;
        //每局价格
        TextView tv_adapter_skill_dan_price_underline;
        //等级
        TextView tv_adapter_skill_dengji_underline;
        //接单次数
        TextView tv_adapter_skill_receiver_sum_underline;

        public JiNengUnderLineHolder(View itemView) {
            super(itemView);
            //装填整个
            ll_adapter_skill_parent_underline = itemView.findViewById(R.id.ll_adapter_skill_parent_underline);
            //动态标签
            fl_jineng_underline_tag = itemView.findViewById(R.id.fl_jineng_underline_tag);
            //游戏头像
            riv_adapter_skill_photo_underline = itemView.findViewById(R.id.riv_adapter_skill_photo_underline);
            //游戏名称
            tv_adapter_skill_game_name_underline = itemView.findViewById(R.id.tv_adapter_skill_game_name_underline);
            //是否是游戏的哪个图标
            tv_adapter_my_skill_yp_underline = itemView.findViewById(R.id.tv_adapter_my_skill_yp_underline);
            //每局价格
            tv_adapter_skill_dan_price_underline = itemView.findViewById(R.id.tv_adapter_skill_dan_price_underline);
            //等级
            tv_adapter_skill_dengji_underline = itemView.findViewById(R.id.tv_adapter_skill_dengji_underline);
            //接单次数
            tv_adapter_skill_receiver_sum_underline = itemView.findViewById(R.id.tv_adapter_skill_receiver_sum_underline);
        }

    }

    private JiNengUnderLineClickListener listener;

    public interface JiNengUnderLineClickListener {
        void onJiNengUnderLineClick(PersonSkillBean.DataBean.PubYkaBean.NewYkasBean jineng, int pos);
    }

    public void setOnJiNengUnderLineClickListener(JiNengUnderLineClickListener listener) {
        this.listener = listener;
    }

    public void setPupYkaList(PersonSkillBean.DataBean.PubYkaBean pubyka) {
        // A null argument becomes a fresh empty bean. notifyDataSetChanged then rebinds every
        // visible row, since no per-item change ranges are known.
        this.pupYkaList = pubyka == null ? new PersonSkillBean.DataBean.PubYkaBean() : pubyka;
        notifyDataSetChanged();
    }
}
