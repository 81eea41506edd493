/*
 * Binds one review per row: the reviewer's avatar and nickname from the bean's user, the creation
 * time, the converted comment text, five star images lit up to the star level, and a tags line.
 * Avatar, nickname, text and tags are written in both branches of their checks, so values from a
 * recycled row are replaced. A tap anywhere on the row passes the bean and the avatar view to the
 * registered listener.
 */
package com.drasalin.game.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.CommentBean;
import com.drasalin.game.http.HttpManager;
import com.drasalin.game.utils.DensityHelper;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentBean> {

    /**
     * Null until it is registered. Every use checks for null first.
     */
    private CommentClickListener listener;

    public CommentAdapter(List<CommentBean> data) {
        super(R.layout.adapter_comment_item, data);
        DensityHelper.resetDensity(mContext, 750);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final CommentBean bean) {
        // A non-empty URL is loaded with a circle crop, and one drawable serves as both
        // placeholder and error image. An empty or null URL skips the load and shows a local
        // default head image.
        if (!TextUtils.isEmpty(bean.getUser().getHead_url())) {
            Glide.with(mContext)
                    .load(bean.getUser().getHead_url())
                    .apply(new RequestOptions().error(R.drawable.default_glide_bg).placeholder(R.drawable.default_glide_bg).circleCrop())
                    .into((ImageView) holder.getView(R.id.civ_adapter_comment_photo));
        } else {
            ((ImageView) holder.getView(R.id.civ_adapter_comment_photo)).setImageResource(R.drawable.icon_me_head);
        }
        // An empty nickname is written as an empty string rather than skipped, which clears any
        // name the reused row was showing.
        if (!TextUtils.isEmpty(bean.getUser().getNick_name())) {
            holder.setText(R.id.tv_adapter_comment_nick_name, bean.getUser().getNick_name());
        } else {
            holder.setText(R.id.tv_adapter_comment_nick_name, "");
        }
        // The date view is written only when a creation time is present. Otherwise it keeps
        // whatever text it already held.
        if (!TextUtils.isEmpty(bean.getCreateTime())) {
            holder.setText(R.id.tv_adapter_comment_date, bean.getCreateTime());
        }
        if (!TextUtils.isEmpty(bean.getComment())) {
            // The stored comment goes through HttpManager.utf8ToString before it is shown. Empty
            // or missing text is written as an empty string.
            holder.setText(R.id.tv_adapter_comment_content, HttpManager.utf8ToString(bean.getComment()));
        } else {
            holder.setText(R.id.tv_adapter_comment_content, "");
        }
        // The first star_lv images get the lit drawable and the rest get the gray one. For
        // example, star_lv 3 lights stars 1 to 3 and grays stars 4 and 5. A level outside 0 to 5
        // matches no branch and changes none of the five images.
        if (bean.getStar_lv() == 5) {
            ((ImageView) holder.getView(R.id.iv_adapter_comment_star_1)).setImageResource(R.drawable.icon_star_commented);
            ((ImageView) holder.getView(R.id.iv_adapter_comment_star_2)).setImageResource(R.drawable.icon_star_commented);
            ((ImageView) holder.getView(R.id.iv_adapter_comment_star_3)).setImageResource(R.drawable.icon_star_commented);
            ((ImageView) holder.getView(R.id.iv_adapter_comment_star_4)).setImageResource(R.drawable.icon_star_commented);
            ((ImageView) holder.getView(R.id.iv_adapter_comment_star_5)).setImageResource(R.drawable.icon_star_commented);
        } else if (bean.getStar_lv() == 4) {
            ((ImageView) holder.getView(R.id.iv_adapter_comment_star_1)).setImageResource(R.drawable.icon_star_commented);
            ((ImageView) holder.getView(R.id.iv_adapter_comment_star_2)).setImageResource(R.drawable.icon_star_commented);
            ((ImageView) holder.getView(R.id.iv_adapter_comment_star_3)).setImageResource(R.drawable.icon_star_commented);
            ((ImageView) holder.getView(R.id.iv_adapter_comment_star_4)).setImageResource(R.drawable.icon_star_commented);
            ((ImageView) holder.getView(R.id.iv_adapter_comment_star_5)).setImageResource(R.drawable.icon_star_comment_gray);
        } else if (bean.getStar_lv() == 3) {
            ((ImageView) holder.getView(R.id.iv_adapter_comment_star_1)).setImageResource(R.drawable.icon_star_commented);
            ((ImageView) holder.getView(R.id.iv_adapter_comment_star_2)).setImageResource(R.drawable.icon_star_commented);
            ((ImageView) holder.getView(R.id.iv_adapter_comment_star_3)).setImageResource(R.drawable.icon_star_commented);
            ((ImageView) holder.getView(R.id.iv_adapter_comment_star_4)).setImageResource(R.drawable.icon_star_comment_gray);
            ((ImageView) holder.getView(R.id.iv_adapter_comment_star_5)).setImageResource(R.drawable.icon_star_comment_gray);
        } else if (bean.getStar_lv() == 2) {
            ((ImageView) holder.getView(R.id.iv_adapter_comment_star_1)).setImageResource(R.drawable.icon_star_commented);
            ((ImageView) holder.getView(R.id.iv_adapter_comment_star_2)).setImageResource(R.drawable.icon_star_commented);
            ((ImageView) holder.getView(R.id.iv_adapter_comment_star_3)).setImageResource(R.drawable.icon_star_comment_gray);
            ((ImageView) holder.getView(R.id.iv_adapter_comment_star_4)).setImageResource(R.drawable.icon_star_comment_gray);
            ((ImageView) holder.getView(R.id.iv_adapter_comment_star_5)).setImageResource(R.drawable.icon_star_comment_gray);
        } else if (bean.getStar_lv() == 1) {
            ((ImageView) holder.getView(R.id.iv_adapter_comment_star_1)).setImageResource(R.drawable.icon_star_commented);
            ((ImageView) holder.getView(R.id.iv_adapter_comment_star_2)).setImageResource(R.drawable.icon_star_comment_gray);
            ((ImageView) holder.getView(R.id.iv_adapter_comment_star_3)).setImageResource(R.drawable.icon_star_comment_gray);
            ((ImageView) holder.getView(R.id.iv_adapter_comment_star_4)).setImageResource(R.drawable.icon_star_comment_gray);
            ((ImageView) holder.getView(R.id.iv_adapter_comment_star_5)).setImageResource(R.drawable.icon_star_comment_gray);
        } else if (bean.getStar_lv() == 0) {
            ((ImageView) holder.getView(R.id.iv_adapter_comment_star_1)).setImageResource(R.drawable.icon_star_comment_gray);
            ((ImageView) holder.getView(R.id.iv_adapter_comment_star_2)).setImageResource(R.drawable.icon_star_comment_gray);
            ((ImageView) holder.getView(R.id.iv_adapter_comment_star_3)).setImageResource(R.drawable.icon_star_comment_gray);
            ((ImageView) holder.getView(R.id.iv_adapter_comment_star_4)).setImageResource(R.drawable.icon_star_comment_gray);
            ((ImageView) holder.getView(R.id.iv_adapter_comment_star_5)).setImageResource(R.drawable.icon_star_comment_gray);
        }
        // Tags arrive joined by '|', and each separator is replaced by four spaces. For example,
        // a|b becomes a, four spaces, then b.
        if (!TextUtils.isEmpty(bean.getHottab())) {
            holder.setText(R.id.tv_adapter_comment_biaoqian, bean.getHottab().replace("|","    "));
        } else {
            holder.setText(R.id.tv_adapter_comment_biaoqian, "");
        }
        // The listener is read at click time, so a listener set after binding still receives taps.
        // With none set, the tap does nothing.
        holder.setOnClickListener(R.id.ll_adapter_comment_parent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The second argument is the avatar view looked up from this row's holder,
                    // typed as a plain View.
                    listener.onCommentClick(bean, holder.getView(R.id.civ_adapter_comment_photo));
                }
            }
        });
    }

    /**
     * Only one listener is held, and each call replaces the one before it.
     */
    public void setOnCommentClickListener(CommentClickListener listener) {
        this.listener = listener;
    }

    public interface CommentClickListener {
        void onCommentClick(CommentBean bean, View imageView);
    }
}
