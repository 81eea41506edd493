/*
 * Shows SelectRecommendsBean items as photo cards with a nickname, an age and a gender-colored
 * info strip, and reports taps to an OnItemClickListener. setNewData swaps the list and refreshes
 * every row; release drops the listener and clears the list in place. The constructor scales the
 * corner radius once from a 750-unit design value.
 */
package com.drasalin.game.adapter;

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
import com.drasalin.game.bean.SelectRecommendsBean;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HomedailySelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SelectRecommendsBean> list = new ArrayList<>();
    private int radio;

    private OnItemClickListener listener;


    public HomedailySelectionAdapter(int screenWidth, int radio) {
        // Multiplying before dividing keeps precision: radio 16 on a 1080-pixel screen gives 16 *
        // 1080 / 750 = 23.
        this.radio = radio * screenWidth / 750;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent but with attachToRoot false, so the RecyclerView attaches the
        // row itself while the parent's layout params still apply.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_home_today_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseholder, int position) {
        ViewHolder holder = (ViewHolder) baseholder;
        // getItemCount returns list.size(), so position is already below the size and the modulo
        // returns it unchanged; the size check keeps the modulo from dividing by zero.
        if (list.size() > 0) {
            final SelectRecommendsBean bean = list.get(position % list.size());
            RequestOptions options = new RequestOptions();
            options.centerCrop();
            options.error(R.drawable.default_glide_bg);
            options.placeholder(R.drawable.default_glide_bg);
            options.transform(new RoundedCornersTransformation(radio, 0));

            Glide.with(holder.itemView.getContext())
                    .load(bean.getHead_url())
                    .apply(options)
                    .into(holder.iv_adapter_home_daily_selection_headphoto);

            holder.tv_adapter_home_daily_selection_nickname.setText(bean.getNick_name());
            holder.tv_adapter_home_daily_selection_age.setText(bean.getAge() + "岁");

            // Gender 2 gets the boy background; any other value gets the girl background.
            if (bean.getGender() == 2) {

                holder.ll_adapter_home_daily_selection_all_info.setBackgroundResource(R.drawable.bg_adapter_home_daily_selection_boy);
            } else {
                holder.ll_adapter_home_daily_selection_all_info.setBackgroundResource(R.drawable.bg_adapter_home_daily_selection_girl);
            }

            // The handler captures this bind's bean and reads the listener field at tap time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(bean);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public void setNewData(List<SelectRecommendsBean> list) {
        // Keeps the caller's list itself rather than a copy, so a later release clears the
        // caller's list too; the list must not be null, since getItemCount calls size on it.
        this.list = list;
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }


    public void release(){
        if (listener != null)
            listener = null;
        if (list != null){
            list.clear();
        }
    }

    public interface OnItemClickListener{
        void onItemClick(SelectRecommendsBean bean);
    }



    /**
     * Looks up the four child views once per inflated row so that binds reuse them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_adapter_home_daily_selection_headphoto;
        TextView tv_adapter_home_daily_selection_nickname;
        TextView tv_adapter_home_daily_selection_age;
        LinearLayout ll_adapter_home_daily_selection_all_info;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_adapter_home_daily_selection_headphoto = itemView.findViewById(R.id.iv_adapter_home_daily_selection_headphoto);
            tv_adapter_home_daily_selection_nickname = itemView.findViewById(R.id.tv_adapter_home_daily_selection_nickname);
            tv_adapter_home_daily_selection_age = itemView.findViewById(R.id.tv_adapter_home_daily_selection_age);
            ll_adapter_home_daily_selection_all_info = itemView.findViewById(R.id.ll_adapter_home_daily_selection_all_info);
        }
    }
}
