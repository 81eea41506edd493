/*
 * Binds a TrendsCommentBean into one comment row: avatar, nickname, time, emoji-rendered content,
 * like count and icon, plus a reply block. Every click, including reply nickname and reply content
 * taps inside CommentTextView, is throttled by ClickUtil.canClick. It is then forwarded with the
 * row position to the one OnTrendsCommentListener. The listener is read at click time, so one set
 * after binding still receives events, and a null listener drops clicks. A reply_state of 0 shows
 * the first replies with an expand label, and any other value shows all replies with a collapse
 * label.
 */
package com.pelbelia.trends.adapter;

import android.support.v4.content.ContextCompat;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrario.adapterhelper.library.holder.RViewHolder;
import com.dalrario.adapterhelper.library.listener.RViewItem;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.custom.DrawableTextView;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.ClickUtil;
import com.pelbelia.im.utils.ImTextRender;
import com.pelbelia.trends.R;
import com.pelbelia.trends.bean.TrendsCommentBean;
import com.pelbelia.trends.bean.TrendsCommentReplyBean;
import com.pelbelia.trends.listener.OnTrendsCommentListener;
import com.pelbelia.trends.view.CommentTextView;

import java.util.List;

public class TrendsCommentRViewItem implements RViewItem<TrendsCommentBean> {


    /**
     * Shared by every row bound by this item; replaced, not added to, by
     * setOnTrendsCommentListener.
     */
    private OnTrendsCommentListener commentListener;

    @Override
    public int getItemLayout() {
        return R.layout.item_trends_comment;
    }

    @Override
    public boolean openClick() {
        // Whole-row click handling by the library is off; clicks come only from the individual
        // views wired below.
        return false;
    }

    @Override
    public boolean isItemView(TrendsCommentBean entity, int position) {
        return true;
    }

    @Override
    public void convert(RViewHolder holder, TrendsCommentBean entity, final int position, List<Object> payloads) {
        RoundedImageView cover = holder.getView(R.id.cover);
        ImgLoader.display(holder.getContentView().getContext(), entity.getAvatar(), cover);
        holder.setText(R.id.nickname, entity.getUser_nicename());
        holder.setText(R.id.time, entity.getDatetime());
        holder.setText(R.id.content, ImTextRender.renderChatMessage(entity.getContent()));

        DrawableTextView dtv_like = holder.getView(R.id.dtv_like);
        // Appending "" turns the int into a String, so the CharSequence overload is used rather
        // than setText(int), which would treat the count as a resource id.
        dtv_like.setText(entity.getLikes() + "");
        // Only the value 1 shows the selected icon; any other value shows the default one.
        if (entity.getIsLike() == 1) {
            dtv_like.setLeftDrawable(ContextCompat.getDrawable(dtv_like.getContext(), R.mipmap.icon_trends_like_select));
        } else {
            dtv_like.setLeftDrawable(ContextCompat.getDrawable(dtv_like.getContext(), R.mipmap.icon_trends_like_default));
        }

        LinearLayout ll_more = holder.getView(R.id.ll_more);
        CommentTextView comments = holder.getView(R.id.comments);
        // Reply callbacks pass the row position.
        comments.setActionListener(new CommentTextView.ActionListener() {
            @Override
            public void onClickNick(View view, int uid) {
                if (!ClickUtil.canClick()) return;
                if (commentListener != null) {
                    commentListener.onClickReplyNickName(view, position, uid);
                }
            }

            @Override
            public void onClickContent(View view, TrendsCommentReplyBean trendsCommentReplyBean) {
                if (!ClickUtil.canClick()) return;
                if (commentListener != null) {
                    commentListener.onClickReplyContent(view, position, trendsCommentReplyBean);
                }
            }
        });

        TextView text_more = holder.getView(R.id.text_more);

        // getReply() must not be null; an empty list hides the whole reply block.
        if (entity.getReply().size() == 0) {
            ll_more.setVisibility(View.GONE);
        } else {
            ll_more.setVisibility(View.VISIBLE);
            //回复不超过两条时不显示更多
            if (entity.getReply().size() <= 2) {
                text_more.setVisibility(View.GONE);
            } else {
                text_more.setVisibility(View.VISIBLE);
            }
            // State 0 shows the first replies with the label "expand all N comments"; otherwise
            // all replies are shown and the label reads "collapse".
            if (entity.getReply_state() == 0) {
                comments.setTextFirst(entity.getReply());
                text_more.setText("展开全部" + entity.getReply().size() + "条评论");
            } else {
                comments.setTextAll(entity.getReply());
                text_more.setText("收起");
            }

        }

        // Clickable spans in a TextView respond to taps only with a movement method such as
        // LinkMovementMethod.
        comments.setMovementMethod(LinkMovementMethod.getInstance());

        // position and entity are captured at bind time and passed unchanged to every callback.
        cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.canClick()) return;
                if (commentListener != null) {
                    commentListener.onClickCover(v, position, entity);
                }
            }
        });

        holder.setOnClickListener(R.id.nickname, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.canClick()) return;
                if (commentListener != null) {
                    commentListener.onClickNickName(v, position, entity);
                }
            }
        });
        holder.setOnClickListener(R.id.content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.canClick()) return;
                if (commentListener != null) {
                    commentListener.onClickContent(v, position, entity);
                }
            }
        });
        dtv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.canClick()) return;
                if (commentListener != null) {
                    commentListener.onClickLike(v, position, entity);
                }
            }
        });
        text_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.canClick()) return;
                if (commentListener != null) {
                    commentListener.onClickMore(v, position, entity);
                }
            }
        });
    }

    public void setOnTrendsCommentListener(OnTrendsCommentListener listener) {
        commentListener = listener;
    }
}
