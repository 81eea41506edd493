/*
 * Binds a list of chat messages to a RecyclerView through the multi-item base adapter, picking one
 * of ten row layouts from each message's item type and filling in its text, time, pictures,
 * avatars, audio length and read state. Odd types use the friend layouts and even types use the
 * layouts for the current user. The conversation peer's seqid is held for the whole adapter and
 * decides both the friend avatar and whether tapping it opens a profile. Taps and long presses on
 * rows either start activities directly or go to the listeners a host registers through the
 * setters. The list-replacing methods refresh the cached avatar URLs and seqid before the data
 * changes.
 */
package com.drasalin.game.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.activity.NewOrderAllActivity;
import com.drasalin.game.activity.PersonalHomepageActivity;
import com.drasalin.game.activity.PictureActivity;
import com.drasalin.game.bean.MessageBean;
import com.drasalin.game.bean.MessageNotReadEvent;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.ChatWidthUtil;
import com.drasalin.game.utils.DensityHelper;
import com.drasalin.game.utils.TimeUtil;
import com.drasalin.game.utils.XmppUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：聊天室adapter
 * <p>
 */

public class ChatAdapter extends BaseMultiItemQuickAdapter<MessageBean> {

    /**
     * Head image URL of the conversation peer, looked up from seqid through XmppUtil. It is
     * recomputed whenever setNewData or addDataInFirstPosition receives a seqid, so it always
     * follows the latest peer passed in.
     */
    private String friendPhotoUrl;
    /**
     * Head image URL of the logged-in user, read from the user bean held by DaoManager. It is
     * reloaded on every data reset, so a changed avatar shows on the next list update.
     */
    private String myPhotoUrl;

    /**
     * Optional host callbacks, each checked for null before use; a row whose callback is not set
     * keeps its default behaviour.
     */
    private OnLongClickListener onLongClickListener;
    private OnReSendClickListener onReSendClickListener;
    /**
     * Receives taps on audio rows of both directions; the adapter itself never plays audio.
     */
    private OnPlayClickListener onPlayClickListener;
    /**
     * The peer's id. Besides naming the avatar, a value containing "dny" disables profile
     * navigation, and any other value must parse as an int because profile taps call
     * Integer.parseInt on it.
     */
    private String seqid;//客服有关,自己判断是否是客服

    /**
     * Builds an adapter for one conversation, caching both avatar URLs before any row binds. It
     * expects DaoManager to already hold a user bean, because getHead_url is called on it
     * directly.
     */
    public ChatAdapter(String seqid) {
        // Passing null starts the base adapter with no rows; data arrives later through setNewData
        // or addDataInFirstPosition.
        super(null);
        friendPhotoUrl = XmppUtil.getUserHeadUrl(seqid);
        myPhotoUrl = DaoManager.getInstance().getUserBean().getHead_url();
        this.seqid = seqid;
        //根据MessageBean的类型来显示数据
        addItemType(2, R.layout.layout_chat_item_text_myself);
        // Each addItemType call maps a message item type to a layout, and convert switches on the
        // same numbers. A new message type needs both a mapping here and a case below, otherwise
        // it falls into the empty default branch and shows an unfilled layout.
        addItemType(1, R.layout.layout_chat_item_text_friend);
        addItemType(4, R.layout.layout_chat_item_image_myself);
        addItemType(7, R.layout.layout_chat_item_gift_friend);//表情
        addItemType(8, R.layout.layout_chat_item_gift_myself);//表情
        addItemType(3, R.layout.layout_chat_item_image_friend);
        addItemType(5, R.layout.layout_chat_item_audio_friend);
        addItemType(6, R.layout.layout_chat_item_audio_myself);

        addItemType(10, R.layout.layout_chat_item_order_myself);//达人订单卡片
        addItemType(9, R.layout.layout_chat_item_order_friend);//达人订单卡片


    }

    @Override
    protected void convert(final BaseViewHolder holder, final MessageBean msg) {
        // Because holders are never reused, the click listeners, progress-bar visibility and
        // unread-dot state set below stay with their own row and are not carried into another
        // message. The cost is one inflated view per message.
        holder.setIsRecyclable(false);//禁止复用item view
        // The view type comes from the holder, which the base adapter created from this message's
        // item type, so each case may safely look up the view ids of its own layout.
        switch (holder.getItemViewType()) {
            case 2:
                holder.setText(R.id.civ_chat_item_myself_text_content, msg.getContent());
                holder.setText(R.id.tv_chat_item_myself_text_data, TimeUtil.getSimpleTime(msg.getTime()));
                // Own avatars always load through Glide with circleCrop. The default drawable is
                // shown both while loading and when loading fails, so an empty or bad URL still
                // leaves a placeholder.
                Glide.with(mContext).load(myPhotoUrl).apply(new RequestOptions().error(R.drawable.default_glide_bg).placeholder(R.drawable.default_glide_bg).circleCrop()).into((ImageView) holder.getView(R.id.civ_chat_item_myself_text_photo));

                //点击进入达人页面
                holder.setOnClickListener(R.id.civ_chat_item_myself_text_photo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                        // The logged-in user's seqid is stored as a string and must parse as an
                        // int here, otherwise the click throws NumberFormatException.
                        intent.putExtra("seqid", Integer.parseInt(DaoManager.getInstance().getUserBean().getSeqid()));
                        mContext.startActivity(intent);
                    }
                });

                // The first long press turns on text selection for the bubble before the callback
                // runs. The value the callback returns becomes the long-click result; with no
                // callback the event is consumed.
                holder.setOnLongClickListener(R.id.civ_chat_item_myself_text_content, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ((TextView) holder.getView(R.id.civ_chat_item_myself_text_content)).setTextIsSelectable(true);
                        if (onLongClickListener != null) {
                            return onLongClickListener.onLongClick(holder.getView(R.id.civ_chat_item_myself_text_content), msg);
                        } else {
                            return true;
                        }
                    }
                });
                break;
            case 1:
                holder.setText(R.id.civ_chat_item_friend_text_content, msg.getContent());
                holder.setText(R.id.tv_chat_item_friend_text_data, TimeUtil.getSimpleTime(msg.getTime()));
                // Peer ids containing "dny001", "dny002" or "dny003" get bundled icons in that
                // order of checks, and only other ids load friendPhotoUrl. The same branch repeats
                // in every friend case, so a new bundled icon must be added to all five.
                if (seqid.contains("dny001")) {
                    ((ImageView) holder.getView(R.id.civ_chat_item_friend_text_photo)).setImageResource(R.drawable.icon_service_1);
                } else if (seqid.contains("dny002")) {
                    ((ImageView) holder.getView(R.id.civ_chat_item_friend_text_photo)).setImageResource(R.drawable.icon_service_2);
                } else if (seqid.contains("dny003")) {
                    ((ImageView) holder.getView(R.id.civ_chat_item_friend_text_photo)).setImageResource(R.drawable.icon_service_3);
                } else {
                    Glide.with(mContext).load(friendPhotoUrl).apply(new RequestOptions().error(R.drawable.default_glide_bg).placeholder(R.drawable.default_glide_bg).circleCrop()).into((ImageView) holder.getView(R.id.civ_chat_item_friend_text_photo));
                }
                //点击进入达人页面
                holder.setOnClickListener(R.id.civ_chat_item_friend_text_photo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For an id such as "dny002" nothing happens on tap. For an id such as
                        // "10086" the profile opens with the int extra 10086.
                        if (!seqid.contains("dny")) {//必须是非客服账号
                            Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                            intent.putExtra("seqid", Integer.parseInt(seqid));
                            mContext.startActivity(intent);
                        }
                    }
                });
                holder.setOnLongClickListener(R.id.civ_chat_item_friend_text_content, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ((TextView) holder.getView(R.id.civ_chat_item_friend_text_content)).setTextIsSelectable(true);
                        // Same contract as the own-text long press: the callback decides whether
                        // the event is consumed.
                        if (onLongClickListener != null) {
                            return onLongClickListener.onLongClick(holder.getView(R.id.civ_chat_item_friend_text_content), msg);
                        } else {
                            // Without a callback the whole list rebinds, and because holders are
                            // not recycled every row gets freshly bound views.
                            notifyDataSetChanged();
                            return true;
                        }
                    }
                });
                break;
            case 4:
                holder.setText(R.id.tv_chat_item_myself_image_data, TimeUtil.getSimpleTime(msg.getTime()));
                // Message pictures use RoundedCorners(20), not circleCrop, and the message content
                // is used directly as the image source.
                Glide.with(mContext).load(msg.getContent()).apply(new RequestOptions().error(R.drawable.default_glide_bg).placeholder(R.drawable.default_glide_bg).transform(new RoundedCorners(20))).into((ImageView) holder.getView(R.id.iv_chat_item_myself_image_pic));
                Glide.with(mContext).load(myPhotoUrl).apply(new RequestOptions().error(R.drawable.default_glide_bg).placeholder(R.drawable.default_glide_bg).circleCrop()).into((ImageView) holder.getView(R.id.civ_chat_item_myself_image_photo));

                // The spinner shows until the message is marked as sent. Received images have no
                // spinner in their layout.
                if (msg.isSend()) {
                    ((ProgressBar) holder.getView(R.id.progress_chat_item_iamge_myself)).setVisibility(View.GONE);
                } else {
                    ((ProgressBar) holder.getView(R.id.progress_chat_item_iamge_myself)).setVisibility(View.VISIBLE);
                }
                // Opens the full-screen viewer with the message content as the "picture" extra and
                // style 0. The same extras are used for all four picture-tap handlers.
                holder.setOnClickListener(R.id.iv_chat_item_myself_image_pic, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String nowPictureUrl = msg.getContent();
                        Intent intent = new Intent(mContext, PictureActivity.class);
                        intent.putExtra("picture", nowPictureUrl);
                        intent.putExtra("style", 0);
                        mContext.startActivity(intent);
                    }
                });
                //点击进入达人页面
                holder.setOnClickListener(R.id.civ_chat_item_myself_image_photo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                        intent.putExtra("seqid", Integer.parseInt(DaoManager.getInstance().getUserBean().getSeqid()));
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 3:
                holder.setText(R.id.tv_chat_item_friend_image_data, TimeUtil.getSimpleTime(msg.getTime()));
                if (seqid.contains("dny001")) {
                    ((ImageView) holder.getView(R.id.civ_chat_item_friend_image_photo)).setImageResource(R.drawable.icon_service_1);
                } else if (seqid.contains("dny002")) {
                    ((ImageView) holder.getView(R.id.civ_chat_item_friend_image_photo)).setImageResource(R.drawable.icon_service_2);
                } else if (seqid.contains("dny003")) {
                    ((ImageView) holder.getView(R.id.civ_chat_item_friend_image_photo)).setImageResource(R.drawable.icon_service_3);
                } else {
                    Glide.with(mContext).load(friendPhotoUrl).apply(new RequestOptions().error(R.drawable.default_glide_bg).placeholder(R.drawable.default_glide_bg).circleCrop()).into((ImageView) holder.getView(R.id.civ_chat_item_friend_image_photo));
                }
                Glide.with(mContext).load(msg.getContent()).apply(new RequestOptions().error(R.drawable.default_glide_bg).placeholder(R.drawable.default_glide_bg).transform(new RoundedCorners(20))).into((ImageView) holder.getView(R.id.iv_chat_item_friend_image_pic));
                holder.setOnClickListener(R.id.iv_chat_item_friend_image_pic, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String nowPictureUrl = msg.getContent();
                        Intent intent = new Intent(mContext, PictureActivity.class);
                        intent.putExtra("picture", nowPictureUrl);
                        intent.putExtra("style", 0);
                        mContext.startActivity(intent);
                    }
                });
                //点击进入达人页面
                holder.setOnClickListener(R.id.civ_chat_item_friend_image_photo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!seqid.contains("dny")) {//必须是非客服账号
                            Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                            intent.putExtra("seqid", Integer.parseInt(seqid));
                            mContext.startActivity(intent);
                        }
                    }
                });
                break;
            case 6:
                holder.setText(R.id.tv_chat_item_myself_audio_data, TimeUtil.getSimpleTime(msg.getTime()));
                // The duration label and bubble width are updated only when an audio time is
                // present. An empty value leaves the layout's default width, so the text must be a
                // number or parseFloat throws.
                if (!TextUtils.isEmpty(msg.getAudioTime())) {
                    // The number is followed by "' '", so an audio time of "12" is shown as "12'
                    // '".
                    holder.setText(R.id.tv_chat_item_friend_audio_secord, msg.getAudioTime() + "' '");
                    // ChatWidthUtil sizes the bubble from the parsed seconds, so "12" is passed as
                    // 12.0f.
                    ChatWidthUtil.reSetWidth(holder.getView(R.id.v_chat_item_myself_audio_leng), Float.parseFloat(msg.getAudioTime()));
                }
                Glide.with(mContext).load(myPhotoUrl).apply(new RequestOptions().error(R.drawable.default_glide_bg).placeholder(R.drawable.default_glide_bg).circleCrop()).into((ImageView) holder.getView(R.id.civ_chat_item_myself_audio_photo));
                holder.setOnClickListener(R.id.bly_chat_item_myself_audio_parent, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An audio row with empty content ignores taps. This keeps the callback
                        // from receiving a message that has no audio source.
                        if (!TextUtils.isEmpty(msg.getContent())) {
                            if (onPlayClickListener != null) {
                                // Passes the audio icon view with isFriend false, so the host can
                                // tell own recordings from received ones.
                                onPlayClickListener.onPlay(holder.getView(R.id.v_chat_item_myself_audio_audiopic), msg, false);
                            }

                        }
                    }
                });
                //点击进入达人页面
                holder.setOnClickListener(R.id.civ_chat_item_myself_audio_photo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                        intent.putExtra("seqid", Integer.parseInt(DaoManager.getInstance().getUserBean().getSeqid()));
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 5:
                holder.setText(R.id.tv_chat_item_friend_audio_data, TimeUtil.getSimpleTime(msg.getTime()));
                if (seqid.contains("dny001")) {
                    ((ImageView) holder.getView(R.id.civ_chat_item_friend_audio_photo)).setImageResource(R.drawable.icon_service_1);
                } else if (seqid.contains("dny002")) {
                    ((ImageView) holder.getView(R.id.civ_chat_item_friend_audio_photo)).setImageResource(R.drawable.icon_service_2);
                } else if (seqid.contains("dny003")) {
                    ((ImageView) holder.getView(R.id.civ_chat_item_friend_audio_photo)).setImageResource(R.drawable.icon_service_3);
                } else {
                    Glide.with(mContext).load(friendPhotoUrl).apply(new RequestOptions().error(R.drawable.default_glide_bg).placeholder(R.drawable.default_glide_bg).circleCrop()).into((ImageView) holder.getView(R.id.civ_chat_item_friend_audio_photo));
                }
                if (!TextUtils.isEmpty(msg.getAudioTime())) {
                    holder.setText(R.id.tv_chat_item_friend_audio_secord, msg.getAudioTime() + "' '");
                    ChatWidthUtil.reSetWidth(holder.getView(R.id.v_chat_item_friend_audio_leng), Float.parseFloat(msg.getAudioTime()));
                }
                // The unread dot is changed only when a read flag exists: "1" hides it and any
                // other value shows it. With an empty flag, the layout's default visibility stays.
                if (!TextUtils.isEmpty(msg.getIsRead())) {
                    if (msg.getIsRead().equals("1")) {//已读
                        holder.getView(R.id.v_chat_item_friend_audio_unread).setVisibility(View.GONE);
                    } else {//未读
                        holder.getView(R.id.v_chat_item_friend_audio_unread).setVisibility(View.VISIBLE);
                    }
                }
                holder.setOnClickListener(R.id.bly_chat_item_friend_audio_parent, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(msg.getContent())) {
                            if (onPlayClickListener != null) {
                                // Received audio reports isFriend true. The read-state update
                                // below runs even when no play callback is registered.
                                onPlayClickListener.onPlay(holder.getView(R.id.v_chat_item_friend_audio_audiopic), msg, true);
                            }
                            // Marking as read happens once. After the flag becomes "1", later taps
                            // skip the database write and the event.
                            if (!msg.getIsRead().equals("1")) {
                                //改变未读音频数据
                                msg.setIsRead("1");
                                // The message object held in mData is changed in place and then
                                // saved. The bound dot is not hidden in this handler; it
                                // disappears the next time this row is bound.
                                DaoManager.getInstance().updataMessage(msg);
                                // A MessageNotReadEvent with an empty string is posted on the
                                // default EventBus so that subscribers can refresh unread counts
                                // after one audio message is marked read.
                                EventBus.getDefault().post(new MessageNotReadEvent(""));
                            }
                        }
                    }
                });
                //点击进入达人页面
                holder.setOnClickListener(R.id.civ_chat_item_friend_audio_photo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!seqid.contains("dny")) {//必须是非客服账号
                            Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                            intent.putExtra("seqid", Integer.parseInt(seqid));
                            mContext.startActivity(intent);
                        }
                    }
                });
                break;
            case 8:
                holder.setText(R.id.tv_chat_item_myself_image_data, TimeUtil.getSimpleTime(msg.getTime()));
                //配置请求
                Glide.with(mContext).load(msg.getContent()).apply(new RequestOptions().error(R.drawable.default_glide_bg).placeholder(R.drawable.default_glide_bg)).into((ImageView) holder.getView(R.id.iv_chat_item_myself_image_pic));
                // Types 7 and 8 reuse the image row view ids. Their pictures load without any
                // corner transform, unlike the photo rows, which round the corners.
                Glide.with(mContext).load(myPhotoUrl).apply(new RequestOptions().error(R.drawable.default_glide_bg).placeholder(R.drawable.default_glide_bg).circleCrop()).into((ImageView) holder.getView(R.id.civ_chat_item_myself_image_photo));

                holder.setOnClickListener(R.id.iv_chat_item_myself_image_pic, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PictureActivity.class);
                        intent.putExtra("picture", msg.getContent());
                        intent.putExtra("style", 0);
                        mContext.startActivity(intent);
                    }
                });
                //点击进入达人页面
                holder.setOnClickListener(R.id.civ_chat_item_myself_image_photo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                        intent.putExtra("seqid", Integer.parseInt(DaoManager.getInstance().getUserBean().getSeqid()));
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 7:
                holder.setText(R.id.tv_chat_item_friend_image_data, TimeUtil.getSimpleTime(msg.getTime()));
                if (seqid.contains("dny001")) {
                    ((ImageView) holder.getView(R.id.civ_chat_item_friend_image_photo)).setImageResource(R.drawable.icon_service_1);
                } else if (seqid.contains("dny002")) {
                    ((ImageView) holder.getView(R.id.civ_chat_item_friend_image_photo)).setImageResource(R.drawable.icon_service_2);
                } else if (seqid.contains("dny003")) {
                    ((ImageView) holder.getView(R.id.civ_chat_item_friend_image_photo)).setImageResource(R.drawable.icon_service_3);
                } else {
                    Glide.with(mContext).load(friendPhotoUrl).apply(new RequestOptions().error(R.drawable.default_glide_bg).placeholder(R.drawable.default_glide_bg).circleCrop()).into((ImageView) holder.getView(R.id.civ_chat_item_friend_image_photo));
                }
                // The received picture is drawn without transformation. Tapping it opens the same
                // viewer as the photo messages.
                Glide.with(mContext).load(msg.getContent()).apply(new RequestOptions().error(R.drawable.default_glide_bg).placeholder(R.drawable.default_glide_bg)).into((ImageView) holder.getView(R.id.iv_chat_item_friend_image_pic));
                holder.setOnClickListener(R.id.iv_chat_item_friend_image_pic, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PictureActivity.class);
                        intent.putExtra("picture", msg.getContent());
                        intent.putExtra("style", 0);
                        mContext.startActivity(intent);
                    }
                });
                //点击进入达人页面
                holder.setOnClickListener(R.id.civ_chat_item_friend_image_photo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!seqid.contains("dny")) {//必须是非客服账号
                            Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                            intent.putExtra("seqid", Integer.parseInt(seqid));
                            mContext.startActivity(intent);
                        }
                    }
                });
                break;
            case 10:
                // Order card content is expected to carry a three-character prefix whose second
                // character is a status digit. For content "x3xOrder ready", type is "3" and the
                // bubble shows "Order ready". Content shorter than three characters throws
                // StringIndexOutOfBoundsException here.
                final String type = msg.getContent().substring(1, 2);//获取订单状态
                // substring(3) drops the entire prefix, so only the text after it appears in the
                // bubble.
                holder.setText(R.id.civ_chat_item_myself_text_content, msg.getContent().substring(3));//去掉前缀
                holder.setText(R.id.tv_chat_item_myself_text_data, TimeUtil.getSimpleTime(msg.getTime()));
                Glide.with(mContext).load(myPhotoUrl).apply(new RequestOptions().error(R.drawable.default_glide_bg).placeholder(R.drawable.default_glide_bg).circleCrop()).into((ImageView) holder.getView(R.id.civ_chat_item_myself_text_photo));
                //点击进入个人页
                holder.setOnClickListener(R.id.civ_chat_item_myself_text_photo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                        intent.putExtra("seqid", Integer.parseInt(DaoManager.getInstance().getUserBean().getSeqid()));
                        mContext.startActivity(intent);
                    }
                });
                //点击查看状态
                holder.setOnClickListener(R.id.tv_chat_item_myself_text_watch, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, NewOrderAllActivity.class);
                        // The status digit is shifted down by one before being sent as the "type"
                        // extra, so "3" opens NewOrderAllActivity with 2. A non-digit status
                        // throws only when the button is tapped.
                        intent.putExtra("type", Integer.parseInt(type) - 1);
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 9:
                // The received card uses the same prefix layout and status parsing as the own card
                // above, with the peer's avatar rules on top.
                final String types = msg.getContent().substring(1, 2);//获取订单状态
                holder.setText(R.id.civ_chat_item_friend_text_content, msg.getContent().substring(3));//去掉前缀
                holder.setText(R.id.tv_chat_item_friend_text_data, TimeUtil.getSimpleTime(msg.getTime()));
                if (seqid.contains("dny001")) {
                    ((ImageView) holder.getView(R.id.civ_chat_item_friend_text_photo)).setImageResource(R.drawable.icon_service_1);
                } else if (seqid.contains("dny002")) {
                    ((ImageView) holder.getView(R.id.civ_chat_item_friend_text_photo)).setImageResource(R.drawable.icon_service_2);
                } else if (seqid.contains("dny003")) {
                    ((ImageView) holder.getView(R.id.civ_chat_item_friend_text_photo)).setImageResource(R.drawable.icon_service_3);
                } else {
                    Glide.with(mContext).load(friendPhotoUrl).apply(new RequestOptions().error(R.drawable.default_glide_bg).placeholder(R.drawable.default_glide_bg).circleCrop()).into((ImageView) holder.getView(R.id.civ_chat_item_friend_text_photo));
                }
                //点击进入达人页面
                holder.setOnClickListener(R.id.civ_chat_item_friend_text_photo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!seqid.contains("dny")) {//必须是非客服账号
                            Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                            intent.putExtra("seqid", Integer.parseInt(seqid));
                            mContext.startActivity(intent);
                        }
                    }
                });
                //点击查看状态
                holder.setOnClickListener(R.id.tv_chat_item_friend_text_watch, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, NewOrderAllActivity.class);
                        // Like the own card, the extra is the status digit minus one, so "1"
                        // becomes 0.
                        intent.putExtra("type", Integer.parseInt(types) - 1);
                        mContext.startActivity(intent);
                    }
                });
                break;
            default:
                break;
        }

    }

    /**
     * Replaces any earlier long-press callback. Passing null restores the built-in behaviour in
     * both text cases.
     */
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }


    public void setOnReSendClickListener(OnReSendClickListener onReSendClickListener) {
        this.onReSendClickListener = onReSendClickListener;
    }


    /**
     * Must be set before audio rows are tapped, because taps arriving without it are dropped,
     * except for the read-state update on received audio.
     */
    public void setOnPlayClickListener(OnPlayClickListener onPlayClickListener) {
        this.onPlayClickListener = onPlayClickListener;
    }


    /**
     * Switches the adapter to a possibly different conversation: the avatar URLs and seqid are
     * refreshed first, so rows bound by the new data already see the new peer. The raw List is
     * passed to the base adapter unchanged.
     */
    public void setNewData(List data, String seqid) {
        friendPhotoUrl = XmppUtil.getUserHeadUrl(seqid);
        myPhotoUrl = DaoManager.getInstance().getUserBean().getHead_url();
        this.seqid = seqid;
        // DensityHelper.resetDensity is called with 750F before the rows rebind, so the newly
        // inflated rows use the density it sets.
        DensityHelper.resetDensity(mContext, 750F);//重置
        DensityHelper.resetDensity(mContext, 750F);//两次
        // The base adapter takes the new list and notifies, which triggers convert for the visible
        // rows.
        super.setNewData(data);
    }

    /**
     * Prepends a batch of messages, for example older history, ahead of the current rows. The
     * seqid and own avatar are refreshed on every call, but the friend avatar only when lists is
     * non-null.
     */
    public void addDataInFirstPosition(List<MessageBean> lists,String seqid) {
        if (lists != null) {
            friendPhotoUrl = XmppUtil.getUserHeadUrl(seqid);
        }
        myPhotoUrl = DaoManager.getInstance().getUserBean().getHead_url();
        this.seqid = seqid;
        // Inserting at index 0 shifts every existing row. With 20 messages shown and 10 prepended,
        // the old first message moves to position 10.
        mData.addAll(0, lists);
        DensityHelper.resetDensity(mContext, 750F);
        // A full refresh is used instead of a ranged insert, so every row is rebound between the
        // two density resets.
        notifyDataSetChanged();
        DensityHelper.resetDensity(mContext, 750F);//重置
    }


    //长按事件
    public interface OnLongClickListener {
        /**
         * Receives the bubble TextView and its message. The boolean returned is passed back to
         * Android as the long-click result.
         */
        boolean onLongClick(final View view, final MessageBean messageData);
    }

    public interface OnReSendClickListener {
        void onReSendClick(final View progress, MessageBean messageData);
    }

    public interface OnPlayClickListener {
        /**
         * View is the audio icon of the tapped row, and isFriend is true only for received audio,
         * type 5.
         */
        void onPlay(View view, MessageBean messageData, boolean isFriend);
    }
}
