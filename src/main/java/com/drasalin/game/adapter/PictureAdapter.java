/*
 * Binds chat session entries to rows that show a circular avatar, an unread badge and a highlight
 * for the currently chosen friend. setNowFriend records that friend's id and loads the list. Each
 * convert call compares the row's friend id against the recorded id to pick the background. Taps
 * on a row pass its SessionBean to the PictureClickListener set through setOnPictureClickListener.
 */
package com.drasalin.game.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.SessionBean;
import com.drasalin.game.utils.DensityHelper;
import com.drasalin.game.utils.XmppUtil;

import java.util.List;

public class PictureAdapter extends BaseQuickAdapter<SessionBean> {

    /**
     * Friend id of the highlighted row; it is replaced only by setNowFriend.
     */
    private String friend = "";

    public PictureAdapter(List<SessionBean> data) {
        super(R.layout.adapter_picture_item, data);

        DensityHelper.resetDensity(mContext, 750);
    }

    @Override
    protected void convert(BaseViewHolder holder, SessionBean bean) {

        if(friend.equals(bean.getFriendID())) {
            holder.getView(R.id.ll_adapter_picture_parent).setBackgroundResource(R.drawable.bt_circle_chat_friend_select_bg);
        } else {
            holder.getView(R.id.ll_adapter_picture_parent).setBackgroundResource(R.drawable.bt_circle_chat_friend_default_bg);
        }

        // The count string is parsed as an int and the badge is shown only above zero, e.g. "3"
        // shows a badge reading 3 while "0" or an empty value hides it.
        if(!TextUtils.isEmpty(bean.getNotReadCount()) && Integer.parseInt(bean.getNotReadCount()) > 0) {
            holder.getView(R.id.tv_adapter_picture_unread).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_adapter_picture_unread, bean.getNotReadCount());
        } else {
            holder.getView(R.id.tv_adapter_picture_unread).setVisibility(View.GONE);
        }

        holder.setOnClickListener(R.id.ll_adapter_picture_parent, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    listener.onPicClick(bean);
                }
            }
        });

        // The avatar URL is built from the friend id, and the image is cropped to a circle before
        // display.
        Glide.with(mContext).load(XmppUtil.getUserHeadUrl(bean.getFriendID())).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) holder.getView(R.id.iv_adapter_picture_pic));
    }

    private PictureClickListener listener;

    public interface PictureClickListener {
        void onPicClick(SessionBean bean);
    }

    public void setOnPictureClickListener(PictureClickListener listener) {
        this.listener = listener;
    }

    /**
     * The id is stored before setNewData, so the rebind it triggers already highlights the new
     * friend.
     */
    public void setNowFriend(List<SessionBean> list, String friend) {
        this.friend = friend;
        super.setNewData(list);
    }
}
