/*
 * Binds one TrendsBean post into a list row: author name, time, avatar, follow button, rendered
 * text, comment and like counters with a like-state icon, and a view count. Six click targets
 * (avatar, follow, more, share, comment, like) are each routed to the matching
 * OnTrendsItemListener callback with the bound position and bean. Subclasses supply the rest of
 * RViewItem, and their row layout must hold the dtv_comment and dtv_like views, because these are
 * fetched and used directly.
 */
package com.pelbelia.trends.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.dalrario.adapterhelper.library.holder.RViewHolder;
import com.dalrario.adapterhelper.library.listener.RViewItem;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.custom.DrawableTextView;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.ClickUtil;
import com.pelbelia.im.utils.ImTextRender;
import com.pelbelia.trends.R;
import com.pelbelia.trends.bean.TrendsBean;
import com.pelbelia.trends.listener.OnTrendsItemListener;

import java.util.List;

/**
 * Describe:动态视图
 */
public abstract class AbstractRViewItem implements RViewItem<TrendsBean> {

    /**
     * Optional callback target. It is read through getListener only when a click happens, so a
     * listener set after binding still gets clicks, and a null one turns every click into a no-op.
     */
    private OnTrendsItemListener listener;

    @Override
    public boolean openClick() {
        return true;
    }

    @Override
    public void convert(RViewHolder holder, final TrendsBean entity, final int position, List<Object> list) {
        holder.setText(R.id.tv_nickname, entity.getUser_nicename());
        holder.setText(R.id.tv_time, entity.getDatetime());

        //设置头像
        ImgLoader.display(holder.getContentView().getContext(), entity.getAvatar_thumb(), (RoundedImageView) holder.getView(R.id.cover));
        //设置关注按钮显示隐藏
        if (!CommonAppConfig.getInstance().getUid().equals(entity.getUid() + "")) {
            // The author's uid is turned into a string to match the viewer's string uid. The
            // follow icon shows only on another user's post that is not yet followed, e.g. viewer
            // "12", author 34, isattent 0 → visible.
            holder.setVisible(R.id.iv_focus, entity.getIsattent() == 0);
        } else {
            // The viewer's own posts never show the follow icon, whatever isattent holds.
            holder.setVisible(R.id.iv_focus, false);
        }

        //设置内容
        holder.setVisible(R.id.tv_content, !TextUtils.isEmpty(entity.getContent()));
        // The rendered text is assigned even when the content is empty, so a recycled row keeps no
        // text from an earlier bean.
        holder.setText(R.id.tv_content, ImTextRender.renderChatMessage(entity.getContent()));
        holder.setOnClickListener(R.id.cover, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler first drops clicks that ClickUtil.canClick() rejects, then checks
                // for a listener. The position passed on is the value captured at bind time, not
                // one re-read on click.
                if (!ClickUtil.canClick()) return;
                if (getListener() != null) {
                    getListener().onClickCover(v, position, entity);
                }
            }
        });

        //关注
        holder.setOnClickListener(R.id.iv_focus, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.canClick()) return;
                if (getListener() != null) {
                    getListener().onClickFocus(v, position, entity);
                }
            }
        });

        DrawableTextView commentDrawText = holder.getView(R.id.dtv_comment);
        // Counts are concatenated into strings, so a zero count shows as "0" rather than being
        // hidden.
        commentDrawText.setText(entity.getComments() + "");
        DrawableTextView likeDrawText = holder.getView(R.id.dtv_like);
        likeDrawText.setText(entity.getLikes() + "");
        // Only an islike of exactly 1 picks the selected icon. Any other value, 0 included, shows
        // the default icon.
        if (entity.getIslike() == 1) {
            likeDrawText.setLeftDrawable(ContextCompat.getDrawable(likeDrawText.getContext(), R.mipmap.icon_trends_like_select));
        } else {
            likeDrawText.setLeftDrawable(ContextCompat.getDrawable(likeDrawText.getContext(), R.mipmap.icon_trends_like_default));
        }
        // The count is followed by a suffix meaning "views", e.g. 25 gives "25次浏览".
        holder.setText(R.id.tv_browse_number, entity.getViews() + "次浏览");

        //设置按钮监听
        holder.setOnClickListener(R.id.iv_more,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.canClick()) return;
                if (getListener() != null) {
                    getListener().onClickMore(v, position, entity);
                }
            }
        });
        holder.setOnClickListener(R.id.iv_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.canClick()) return;
                if (getListener() != null) {
                    getListener().onClickShare(v, position, entity);
                }
            }
        });
        holder.setOnClickListener(R.id.dtv_comment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.canClick()) return;
                if (getListener() != null) {
                    getListener().onClickComment(v, position, entity);
                }
            }
        });
        holder.setOnClickListener(R.id.dtv_like, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.canClick()) return;
                if (getListener() != null) {
                    getListener().onClickLike(v, position, entity);
                }
            }
        });
    }

    public void setOnTrendsItemListener(OnTrendsItemListener listener) {
        this.listener = listener;
    }

    public OnTrendsItemListener getListener() {
        return listener;
    }
}
