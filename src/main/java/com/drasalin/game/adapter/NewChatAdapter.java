/*
 * Shows chat messages in a RecyclerView, choosing among six row layouts by each MessageBean's item
 * type. The types come in pairs, friend then own: text is 1 and 2, image is 3 and 4, audio is 5
 * and 6. onCreateViewHolder inflates the layout for a type and wraps it in the matching holder,
 * and onBindViewHolder casts back by the same type and fills in the avatar and content. The
 * message list is held by reference, so the adapter and whoever supplied the list share one list.
 * The two avatar URLs are fixed at construction and apply to every row of their side.
 */
package com.drasalin.game.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drasalin.game.R;
import com.drasalin.game.bean.MessageBean;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面适配器
 */

public class NewChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The empty list is replaced in the constructor by the caller's list, which later inserts go
     * into directly.
     */
    private List<MessageBean> data = new ArrayList<MessageBean>();
    private Context context;
    private String friendHeadUrl;
    private String myHeadUrl;

    public NewChatAdapter(Context context, List<MessageBean> data, String friendHeadUrl, String myHeadUrl) {
        this.context = context;
        this.friendHeadUrl = friendHeadUrl;
        this.myHeadUrl = myHeadUrl;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        // viewType is the bean's item type from getItemViewType; each case here must pair with the
        // cast for the same number in onBindViewHolder, or binding throws ClassCastException.
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_chat_item_text_friend, parent, false);
                holder = new TextFriendViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_chat_item_text_myself, parent, false);
                holder = new TextMySelfViewHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_chat_item_image_friend, parent, false);
                holder = new PictureFriendViewHolder(view);
                break;
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_chat_item_image_myself, parent, false);
                holder = new PictureMySelfViewHolder(view);
                break;
            case 5:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_chat_item_audio_friend, parent, false);
                holder = new AudioFriendViewHolder(view);
                break;
            case 6:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_chat_item_audio_myself, parent, false);
                holder = new AudioMySelfViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, int position) {
        final MessageBean bean = data.get(position);
        // The type is read again from the bean so the cast below matches the holder class created
        // for this position.
        final int itemType = getItemViewType(position);
        // Marking the holder non-recyclable keeps RecyclerView from putting it back in its pool
        // for reuse at other positions, so each row's holder stays with the position it was made
        // for.
        holders.setIsRecyclable(false);
        switch (itemType) {
            case 1:
                TextFriendViewHolder holder1 = (TextFriendViewHolder) holders;
                // The avatar comes from the adapter-wide URL, not the bean: friend rows use
                // friendHeadUrl and own rows use myHeadUrl.
                Glide.with(context).load(friendHeadUrl).into(holder1.headicon);
                holder1.content.setText(bean.getContent());
                break;
            case 2:
                TextMySelfViewHolder holder2 = (TextMySelfViewHolder) holders;
                Glide.with(context).load(myHeadUrl).into(holder2.headicon);
                holder2.content.setText(bean.getContent());
                break;
            case 3:
                PictureFriendViewHolder holder3 = (PictureFriendViewHolder) holders;
                Glide.with(context).load(friendHeadUrl).into(holder3.headicon);
                // The image message's picture is loaded from bean.getFile() into the rounded
                // content view, beside the friend's avatar.
                Glide.with(context).load(bean.getFile()).into(holder3.contentIV);
                break;
            case 4:
                PictureMySelfViewHolder holder4 = (PictureMySelfViewHolder) holders;
                Glide.with(context).load(myHeadUrl).into(holder4.headicon);
                Glide.with(context).load(bean.getFile()).into(holder4.contentIV);
                break;
            case 5:
                AudioFriendViewHolder holder = (AudioFriendViewHolder) holders;
                break;
            case 6:
                AudioMySelfViewHolder holder6 = (AudioMySelfViewHolder) holders;
                break;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's own item type picks the layout, e.g. a bean reporting 4 gets the own-image
        // row with PictureMySelfViewHolder.
        return data.get(position).getItemType();
    }

    /**
     * 文本好友消息
     */
    class TextFriendViewHolder extends RecyclerView.ViewHolder {

        /**
         * Every holder finds its views once at creation, using ids unique to its layout, so
         * binding only sets content.
         */
        private CircleImageView headicon;
        private TextView content;

        public TextFriendViewHolder(View view) {
            super(view);
            headicon = (CircleImageView) view.findViewById(R.id.civ_chat_item_friend_text_photo);
            content = (TextView) view.findViewById(R.id.civ_chat_item_friend_text_content);
        }
    }

    /**
     * 文本自己消息
     */
    class TextMySelfViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView headicon;
        private TextView content;

        public TextMySelfViewHolder(View view) {
            super(view);
            headicon = (CircleImageView) view.findViewById(R.id.civ_chat_item_myself_text_photo);
            content = (TextView) view.findViewById(R.id.civ_chat_item_myself_text_content);
        }
    }

    /**
     * 图片好友消息
     */
    class PictureFriendViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView headicon;
        private RoundedImageView contentIV;

        public PictureFriendViewHolder(View view) {
            super(view);
            headicon = (CircleImageView) view.findViewById(R.id.civ_chat_item_friend_image_photo);
            contentIV = (RoundedImageView) view.findViewById(R.id.iv_chat_item_friend_image_pic);
        }
    }

    /**
     * 图片自己消息
     */
    class PictureMySelfViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView headicon;
        private RoundedImageView contentIV;

        public PictureMySelfViewHolder(View view) {
            super(view);
            headicon = (CircleImageView) view.findViewById(R.id.civ_chat_item_myself_image_photo);
            contentIV = (RoundedImageView) view.findViewById(R.id.iv_chat_item_myself_image_pic);
        }
    }

    /**
     * 语音好友消息
     */
    class AudioFriendViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView headicon;
        private View contentV;

        public AudioFriendViewHolder(View view) {
            super(view);
            headicon = (CircleImageView) view.findViewById(R.id.civ_chat_item_friend_audio_photo);
            contentV = view.findViewById(R.id.v_chat_item_friend_audio_audiopic);
        }
    }

    /**
     * 语音自己消息
     */
    class AudioMySelfViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView headicon;
        private View contentV;

        public AudioMySelfViewHolder(View view) {
            super(view);
            headicon = (CircleImageView) view.findViewById(R.id.civ_chat_item_myself_audio_photo);
            contentV = view.findViewById(R.id.v_chat_item_myself_audio_audiopic);
        }
    }

    /**
     * 添加从历史记录中得到的历史消息
     *
     * @param lists 从历史记录中获取到的消息记录
     */
    public void addDataInFirstPosition(List<MessageBean> lists) {
        // Putting history at index 0 places older messages above the ones already shown; a null
        // list adds nothing but still refreshes.
        if (lists != null) {
            data.addAll(0, lists);
        }
        // A full refresh is used because every existing row's position shifts by the number of
        // inserted messages.
        notifyDataSetChanged();
    }

    /**
     * 清空数据并且重置数据
     */
    public void setNewData(List<MessageBean> lists) {
        // The new list replaces the old reference rather than being copied, so later inserts from
        // addDataInFirstPosition go into the list passed here.
        data = lists;
        notifyDataSetChanged();
    }
}
