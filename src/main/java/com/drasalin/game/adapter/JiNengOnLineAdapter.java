/*
 * Lists the online skills in a PubPlayBean's new_plays, one row per entry. Each row shows the
 * first image, the tech name, a fixed online label, the level or a no-level text, the order count,
 * the price and label chips. getItemCount returns 0 while the bean or its list is null or empty,
 * so binding runs only for entries that exist. setPupPlayList swaps the bean and redraws; row
 * clicks go to an optional JiNengOnLineClickListener with the entry and its position.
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

public class JiNengOnLineAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts as an empty bean so getItemCount can run before any data arrives.
     */
    private PersonSkillBean.DataBean.PubPlayBean pubPlayBean = new PersonSkillBean.DataBean.PubPlayBean();
    private JiNengOnLineClickListener listener;

    public JiNengOnLineAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new JiNengOnLineHolder(inflater.inflate(R.layout.adapter_jineng_online_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        final JiNengOnLineHolder holders = (JiNengOnLineHolder) viewHolder;

        // Only the first image URL is shown. default_glide_bg serves as the placeholder while
        // loading and as the image when loading fails.
        Glide.with(context).
                load(pubPlayBean.getNew_plays().get(position).getImg_urls().get(0)).
                apply(new RequestOptions()
                        .error(R.drawable.default_glide_bg)
                        .placeholder(R.drawable.default_glide_bg)).
                into(holders.riv_adapter_skill_photo);

        holders.tv_adapter_skill_game_name.setText(pubPlayBean.getNew_plays().get(position).getTechnology().getTech_name());
        // The mode label is always the fixed online text in this adapter.
        holders.tv_adapter_my_skill_yp.setText("线上");
        // The level text is used when a TechLevel exists and its level string is not empty;
        // otherwise the no-level text is shown.
        if (pubPlayBean.getNew_plays().get(position).getTechLevel() != null && !pubPlayBean.getNew_plays().get(position).getTechLevel().getTech_level().equals("")) {
            holders.tv_adapter_skill_dengji.setText(pubPlayBean.getNew_plays().get(position).getTechLevel().getTech_level());
        } else {
            holders.tv_adapter_skill_dengji.setText("暂无等级");
        }
        // The count and price are built by string concatenation, e.g. rec_count 12 shows as 接单12次,
        // and fee 30 with unit U shows as 30币/U.
        holders.tv_adapter_skill_receiver_sum.setText("接单" + pubPlayBean.getNew_plays().get(position).getRec_count() + "次");
        holders.tv_adapter_skill_dan_price.setText(pubPlayBean.getNew_plays().get(position).getFee() + "币/" + pubPlayBean.getNew_plays().get(position).getUnit());
        // The listener is read at click time; the entry and the position captured at bind time are
        // passed back.
        holders.ll_adapter_skill_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onJiNengOnLineClick(pubPlayBean.getNew_plays().get(position), position);
                }
            }
        });
        // Label chips are cleared and refilled on each bind so a recycled row never keeps chips
        // from its previous entry. The flow layout is set to GONE when there are no labels.
        if (pubPlayBean.getNew_plays().get(position).getGamelables() != null && pubPlayBean.getNew_plays().get(position).getGamelables().size() > 0) {
            holders.fl_jineng_online_tag.setVisibility(View.VISIBLE);
            holders.fl_jineng_online_tag.removeAllViews();
            for (int i = 0; i < pubPlayBean.getNew_plays().get(position).getGamelables().size(); i++) {
                View fView = LayoutInflater.from(context).inflate(R.layout.flowlayout_jineng_tag, new LinearLayout(context), false);
                TextView tv_flow_item = fView.findViewById(R.id.tv_flow_item);
                tv_flow_item.setText(pubPlayBean.getNew_plays().get(position).getGamelables().get(i).getLable().getLable_name());
                holders.fl_jineng_online_tag.addView(fView);
            }
        } else {
            holders.fl_jineng_online_tag.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The count is zero for a null bean, a null list or an empty list, and the list size
        // otherwise, e.g. three plays give three rows.
        return (pubPlayBean != null && pubPlayBean.getNew_plays() != null && pubPlayBean.getNew_plays().size() > 0) ? pubPlayBean.getNew_plays().size() : 0;
    }

    class JiNengOnLineHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_adapter_skill_parent;
        FlowLayout fl_jineng_online_tag;
        ImageView riv_adapter_skill_photo;
        TextView tv_adapter_skill_game_name;
        TextView tv_adapter_my_skill_yp;
        TextView tv_adapter_skill_dengji;
        TextView tv_adapter_skill_receiver_sum;
        TextView tv_adapter_skill_dan_price;

        public JiNengOnLineHolder(View itemView) {
            super(itemView);
            ll_adapter_skill_parent = itemView.findViewById(R.id.ll_adapter_skill_parent);
            fl_jineng_online_tag = itemView.findViewById(R.id.fl_jineng_online_tag);
            riv_adapter_skill_photo = itemView.findViewById(R.id.riv_adapter_skill_photo);
            tv_adapter_skill_game_name = itemView.findViewById(R.id.tv_adapter_skill_game_name);
            tv_adapter_my_skill_yp = itemView.findViewById(R.id.tv_adapter_my_skill_yp);
            tv_adapter_skill_dan_price = itemView.findViewById(R.id.tv_adapter_skill_dan_price);
            tv_adapter_skill_dengji = itemView.findViewById(R.id.tv_adapter_skill_dengji);
            tv_adapter_skill_receiver_sum = itemView.findViewById(R.id.tv_adapter_skill_receiver_sum);
        }
    }

    public void setOnJiNengOnLineClickListener(JiNengOnLineClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null bean is replaced by an empty PubPlayBean, so getItemCount falls to zero instead of
     * reading a null field.
     */
    public void setPupPlayList(PersonSkillBean.DataBean.PubPlayBean bean) {
        this.pubPlayBean = (bean == null ? new PersonSkillBean.DataBean.PubPlayBean() : bean);
        notifyDataSetChanged();
    }

    public interface JiNengOnLineClickListener {
        void onJiNengOnLineClick(PersonSkillBean.DataBean.PubPlayBean.NewPlaysBean bean, int position);
    }
}
