/*
 * Binds a fixed-order profile list in which row 0 is a voice clip and every other row is a title
 * with text. The index-based setters write into rows 0 to 8 (voice URL and seconds, sex, seqid,
 * star, age, work, address, hobby, birthday) and then refresh the whole list; a setter does
 * nothing while the list is too short to hold its row. Taps on the audio panel and on row text are
 * forwarded to one listener. release empties the data and drops that listener.
 */
package com.drasalin.game.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.PersonalDataBean;
import com.drasalin.game.view.NewAudioPlayView;

public class PersonalDataAdapter extends BaseQuickAdapter<PersonalDataBean> {
    private OnItemClickListener listener;

    public PersonalDataAdapter() {
        super(R.layout.adapter_item_personal_data, null);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final PersonalDataBean bean) {
        holder.setText(R.id.tv_adapter_item_personal_data_title, bean.getTitle());
        // Row 0's content holds the voice URL that setVoice stores, so an empty or null content
        // means there is no recording and the panel shows the "no audio" icon instead of the
        // player.
        if(holder.getPosition() == 0){
            if(bean.getContent() == null || TextUtils.isEmpty(bean.getContent())){
                holder.getView(R.id.rl_adapter_item_personal_data_audio_bg).setVisibility(View.VISIBLE);
                View audioBg = holder.getView(R.id.rl_adapter_item_personal_data_audio_bg);
                if(audioBg.getBackground() != null){
                    // The panel's background is stashed in a tag keyed by its own id before it is
                    // cleared, so the branch below can put it back when a recording arrives. The
                    // non-null check stops a second empty bind from overwriting the stash, since
                    // the background is already null by then.
                    audioBg.setTag(R.id.rl_adapter_item_personal_data_audio_bg, audioBg.getBackground());
                }
                audioBg.setBackground(null);
                holder.getView(R.id.iv_adapter_item_personal_data_audio_bg).setVisibility(View.GONE);
                holder.getView(R.id.iv_no_audio).setVisibility(View.VISIBLE);
            }else{
                holder.getView(R.id.rl_adapter_item_personal_data_audio_bg).setVisibility(View.VISIBLE);
                Object savedBg = holder.getView(R.id.rl_adapter_item_personal_data_audio_bg).getTag(R.id.rl_adapter_item_personal_data_audio_bg);
                // The background is restored only if a Drawable was stashed; on a first bind with
                // a recording no tag exists, and the layout's own background stays as it is.
                if(savedBg instanceof Drawable){
                    holder.getView(R.id.rl_adapter_item_personal_data_audio_bg).setBackground((Drawable) savedBg);
                }
                holder.getView(R.id.iv_adapter_item_personal_data_audio_bg).setVisibility(View.VISIBLE);
                holder.getView(R.id.iv_no_audio).setVisibility(View.GONE);
            }

            // Holders are reused across positions, so each branch sets the visibility of both the
            // audio panel and the text view.
            holder.getView(R.id.tv_adapter_item_personal_data_content).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.rl_adapter_item_personal_data_audio_bg).setVisibility(View.GONE);
            holder.getView(R.id.tv_adapter_item_personal_data_content).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_adapter_item_personal_data_content, bean.getContent());
        }
        holder.setOnClickListener(R.id.rl_adapter_item_personal_data_audio_bg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // The position is read when the tap happens, not when the row was bound, and
                    // the image view is cast to NewAudioPlayView for the listener.
                    listener.onAudioClick(holder.getPosition(), bean, (NewAudioPlayView) holder.getView(R.id.iv_adapter_item_personal_data_audio_bg));
                }
            }
        });
        holder.setOnClickListener(R.id.tv_adapter_item_personal_data_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only row 2 (seqid) forwards a tap.
                if(holder.getPosition() == 2 && listener != null){
                    listener.onItemClick(holder.getPosition(), (TextView) holder.getView(R.id.tv_adapter_item_personal_data_content));
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public void setVoice(int audio_second, String audio_url){
        if(mData.size() > 0){
            mData.get(0).setContent(audio_url);
            mData.get(0).setVoice_second(audio_second);
            notifyDataSetChanged();
        }
    }

    public void setSex(int sex){
        if(mData.size() > 1){
            // A sex of 1 shows 女; every other value, 0 included, shows 男.
            mData.get(1).setContent(sex == 1 ? "女" : "男");
            notifyDataSetChanged();
        }
    }

    public void setSeqid(int seqid){
        if(mData.size() > 2){
            // The number is turned into text by concatenation, for example 1024 becomes "1024".
            mData.get(2).setContent(seqid + "");
            notifyDataSetChanged();
        }
    }

    public void setStar(String star){
        if(mData.size() > 3){
            mData.get(3).setContent(star);
            notifyDataSetChanged();
        }
    }

    public void setAge(int age){
        if(mData.size() > 4){
            mData.get(4).setContent(age + "");
            notifyDataSetChanged();
        }
    }

    public void setWork(String work){
        if(mData.size() > 5){
            mData.get(5).setContent(work);
            notifyDataSetChanged();
        }
    }

    public void setAdress(String adress){
        if(mData.size() > 6){
            mData.get(6).setContent(adress);
            notifyDataSetChanged();
        }
    }

    public void setHobby(String hobby){
        if(mData.size() > 7){
            mData.get(7).setContent(hobby);
            notifyDataSetChanged();
        }
    }

    public void setBirthday(String birthday){
        if(mData.size() > 8){
            mData.get(8).setContent(birthday);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears the list in place and drops the listener, so later taps are no longer forwarded.
     */
    public void release(){
        if(mData != null){
            mData.clear();
        }

        if(listener != null){
            listener = null;
        }
    }

    public interface OnItemClickListener{
        void onAudioClick(int position, PersonalDataBean bean ,NewAudioPlayView audioView);
        void onItemClick(int position, TextView tv_adapter_item_personal_data_content);
    }
}
