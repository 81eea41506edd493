/*
 * Binds profile cards with an avatar, availability status, nickname, order count, rating
 * percentage, up to three hobby tags and an audio sample control. Each bind creates a fresh
 * FreeHobbyAdapter for the tag row. Every visibility and style choice sets both of its branches,
 * so recycled rows are fully reset. One OnItemClickListener receives three kinds of click: on the
 * voice view, on the at-list card and on the whole row.
 */
package com.drasalin.game.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.FreeBean;
import com.drasalin.game.view.NewAudioPlayView;

import java.util.Arrays;
import java.util.List;

public class FreeAdapter extends BaseQuickAdapter<FreeBean>{

    private OnItemClickListener listener;

    public FreeAdapter() {
        super(R.layout.adapter_free_item,null);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final FreeBean bean) {

        // A row with a voice URL restores the background saved earlier in the view's own tag,
        // because a recycled view may have had it cleared when it last showed a row without audio.
        if (!TextUtils.isEmpty(bean.getVoice_url())){
            View audioBg = holder.getView(R.id.rl_audio_bg_pink);
            if (audioBg.getTag(R.id.rl_audio_bg_pink) != null) {
                audioBg.setBackground((Drawable) audioBg.getTag(R.id.rl_audio_bg_pink));
            }
            audioBg.setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_adapter_free_item_voice).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_empty_audio).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.iv_adapter_free_item_voice).setVisibility(View.GONE);
            holder.getView(R.id.iv_empty_audio).setVisibility(View.VISIBLE);
            View audioBg = holder.getView(R.id.rl_audio_bg_pink);
            // Saves the current background in the tag keyed by the view's id before clearing it;
            // the null check stops an already-cleared view from overwriting the saved drawable
            // with null.
            if (audioBg.getBackground() != null) {
                audioBg.setTag(R.id.rl_audio_bg_pink, audioBg.getBackground());
            }
            audioBg.setBackground(null);
        }


        Glide.with(mContext).load(bean.getHead_url()).apply(new RequestOptions().circleCrop()).into((ImageView) holder.getView(R.id.iv_adapter_free_item_head_photo));

        // An order_status of 0 shows the available style in green; any other value shows the
        // in-service style in grey.
        if (bean.getOrder_status()==0){
            ((TextView)holder.getView(R.id.tv_adapter_free_item_status)).setText("可接单");
            ((TextView)holder.getView(R.id.tv_adapter_free_item_status)).setBackgroundResource(R.drawable.bg_free_status_canrec);

            ((TextView)holder.getView(R.id.tv_adapter_free_item_status)).setTextColor(Color.parseColor("#8FC741"));
        }else {

            ((TextView)holder.getView(R.id.tv_adapter_free_item_status)).setText("服务中");
            ((TextView)holder.getView(R.id.tv_adapter_free_item_status)).setBackgroundResource(R.drawable.bg_free_status_unrec);

            ((TextView)holder.getView(R.id.tv_adapter_free_item_status)).setTextColor(Color.parseColor("#999999"));
        }

        holder.setText(R.id.tv_adapter_free_item_nick_name,bean.getNick_name());

        holder.setText(R.id.tv_adapter_free_item_rec_count,bean.getRec_count()+"次");


        // Shows the average score per rating followed by a percent sign; with a zero count the
        // division is skipped and 0% is shown.
        if (bean.getTotal_score_count()>0){

            holder.setText(R.id.tv_adapter_free_item_good_count,bean.getTotal_score()/bean.getTotal_score_count()+"%");
        }else {
            holder.setText(R.id.tv_adapter_free_item_good_count,"0%");
        }



        if (!TextUtils.isEmpty(bean.getHottab())){
            holder.getView(R.id.rv_adapter_free_item_hobby).setVisibility(View.VISIBLE);
            // A new adapter and layout manager are attached on every bind, so tags from a previous
            // row never carry over.
            FreeHobbyAdapter hobbyAdapter = new FreeHobbyAdapter();
            ((RecyclerView)holder.getView(R.id.rv_adapter_free_item_hobby)).setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.HORIZONTAL,false));
            ((RecyclerView)holder.getView(R.id.rv_adapter_free_item_hobby)).setAdapter(hobbyAdapter);
            // Appending a bar and dropping a leading one lets split handle both ends: "|a|b"
            // becomes "|a|b|", then "a|b|", and split drops the trailing empty piece, giving a and
            // b.
            String hotabel = bean.getHottab()+"|";
            if (hotabel.contains("|")){
                if ((""+hotabel.charAt(0)).equals("|")){
                    hotabel = hotabel.substring(1);
                }
                String [] hotabels = hotabel.split("\\|");
                List <String> hotabelList = Arrays.asList(hotabels);

                // Caps the tags at three, so a list of five shows only its first three entries.
                if (hotabelList.size()>3){
                    hobbyAdapter.setNewData(hotabelList.subList(0,3));

                }else {
                    hobbyAdapter.setNewData(hotabelList);
                }
            }

        }else {
            holder.getView(R.id.rv_adapter_free_item_hobby).setVisibility(View.GONE);
        }


        holder.setOnClickListener(R.id.iv_adapter_free_item_voice, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // The voice view is cast to NewAudioPlayView and handed to the listener
                    // together with the bean.
                    listener.onPlayClick(bean,(NewAudioPlayView)holder.getView(R.id.iv_adapter_free_item_voice));
                }
            }
        });

        holder.setOnClickListener(R.id.cv_adapter_free_item_at_list, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener!=null){
                    listener.onAtListClick(bean);
                }
            }
        });


        // The whole card reports onItemClick, while the voice and at-list views have their own
        // handlers set above.
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener!=null){
                    listener.onItemClick(bean);
                }
            }
        });

    }

    public interface OnItemClickListener{
        void onPlayClick(FreeBean bean, NewAudioPlayView audioView);
        void onAtListClick(FreeBean bean);
        void onItemClick(FreeBean bean);
    }


    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }
}
