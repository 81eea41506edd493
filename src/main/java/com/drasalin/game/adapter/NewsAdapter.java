package com.drasalin.game.adapter;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.SessionBean;
import com.drasalin.game.utils.PreferencesUtils;
import com.drasalin.game.utils.TimeUtil;

import java.util.List;

/**
 * Chat session list. listener handles delete and the blacklist toggle; clickListener handles
 * taps on the whole row.
 */
public class NewsAdapter extends BaseQuickAdapter<SessionBean> {


    private Fragment context;
    private  ClickListener clickListener;
    public NewsAdapter(Fragment context, List<SessionBean> sessions) {
        super(R.layout.adapter_news_item, sessions);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, SessionBean bean) {

        // "1" means the friend is blacklisted, so the button offers removal; any other value
        // offers adding. The value must be non-null.
        if(bean.getIsNotReceiver().equals("1")){
            holder.setText(R.id.tv_news_item_black, "移除黑名单");
        }else {
            holder.setText(R.id.tv_news_item_black,"加入黑名单");
        }

        // Loads are tied to the fragment's lifecycle.
        Glide.with(context).load(bean.getFriendPhoto()).apply(RequestOptions.errorOf(R.drawable.icon_me_head).circleCrop())
                .into((ImageView) holder.getView(R.id.civ_news_item_user_photo));


        // show the unsent draft stored for this friend, if any
        if (!TextUtils.isEmpty(PreferencesUtils.getSharePreStr(mContext, "not_send_message"))
                && TextUtils.equals(bean.getFriendID(), PreferencesUtils.getSharePreStr(mContext, "not_send_friend_id"))
                && PreferencesUtils.getSharePreStr(mContext, "not_send_message").contains(bean.getFriendID())) {
            // One draft only is kept, stored as the friend ID followed directly by the text. The
            // prefix is cut by length, e.g. stored "1234hello" for friend "1234" shows
            // "[输入]hello".
            holder.setText(R.id.tv_news_item_content, "[输入]" + PreferencesUtils.getSharePreStr(mContext, "not_send_message").
                    substring(bean.getFriendID().length()));
        } else {
            holder.setText(R.id.tv_news_item_content, bean.getContent());
        }

        holder.setText(R.id.tv_news_item_nick, bean.getNickName());
        holder.setText(R.id.tv_news_item_date, TimeUtil.getSimpleTime(bean.getTime()));

        // The badge is hidden when the count is empty or "0".
        if(!TextUtils.isEmpty(bean.getNotReadCount())&&!bean.getNotReadCount().equals("0")){
            holder.getView(R.id.tv_news_itemt_unread).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_news_itemt_unread, bean.getNotReadCount());
        }else {
            holder.getView(R.id.tv_news_itemt_unread).setVisibility(View.GONE);
        }

        holder.setOnClickListener(R.id.tv_news_item_delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDelete(bean);
                }
            }
        });

        holder.setOnClickListener(R.id.ll_news_item_parent, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick(bean);
                }
            }
        });

        holder.setOnClickListener(R.id.tv_news_item_black, new View.OnClickListener() {
            @Override
             public void onClick(View view) {
                if (listener != null) {
                    listener.onNotReceiver(bean);
                }
            }
        });

    }

    @Override
    public void setNewData(List<SessionBean> data) {
        super.setNewData(data);
    }

    private DeleteListener listener;

    public void setOnDeleteListener(DeleteListener listener) {
        this.listener = listener;
    }

    public void setOnClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    public interface DeleteListener {
        void onDelete(SessionBean bean);
        void onNotReceiver(SessionBean bean);
    }

    public interface ClickListener {
        void onClick(SessionBean bean);
    }

}
