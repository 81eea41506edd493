/*
 * Shows a feed of posts in a RecyclerView, picking one of five row layouts by item type and
 * filling each row with images or a video thumbnail, the author's avatar and name, text, time,
 * like and comment counts, a strip of likers and a nested comment list. The base adapter calls
 * convert once per bound row. Most taps in a row go to the single OnItemClickListener set through
 * setOnItemClickListener, with the holder's position at tap time. The avatar tap is the exception:
 * it starts a profile or login screen itself. setNewData, addData and replaceData change the list,
 * and release drops the listener and the last nested comment list.
 */
package com.drasalin.game.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.activity.LoginActivity;
import com.drasalin.game.activity.PersonalHomepageActivity;
import com.drasalin.game.bean.NewTrendsBean;
import com.drasalin.game.bean.NewTrendsLikeBean;
import com.drasalin.game.bean.TrendsCommentBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.http.HttpManager;
import com.drasalin.game.view.LikesView;

import java.util.List;

public class NewTrendsAdapter extends BaseMultiItemQuickAdapter<NewTrendsBean> {

    /**
     * Written by setNewData and addData before they pass the list to the base adapter.
     */
    private boolean isAll;
    /**
     * Comment adapter created for the most recently bound row that had comments; each such bind
     * replaces it, and release reads it.
     */
    private NewTrendsCommentAdapter commentAdapter;
    /**
     * Nested comment list of the most recently bound row that had comments; release clears it.
     */
    private RecyclerView recyclerView;

    /**
     * Starts with no data; rows arrive through setNewData or addData. Every item type must be one
     * of NewTrendsBean's TYPE_ values, or no layout is registered for it.
     */
    public NewTrendsAdapter() {
        super(null);
        addItemType(NewTrendsBean.TYPE_TEXT, R.layout.adapter_trends_type_zero_item);
        addItemType(NewTrendsBean.TYPE_TEXT_ONE_IAMGE, R.layout.adapter_trends_type_one_item);
        addItemType(NewTrendsBean.TYPE_TEXT_TWO_IAMGE, R.layout.adapter_trends_type_two_item);
        addItemType(NewTrendsBean.TYPE_TEXT_MORE_IAMGE, R.layout.adapter_trends_type_three_item);
        addItemType(NewTrendsBean.TYPE_TEXT_VIDEO, R.layout.adapter_trends_type_four_item);
    }

    // urls containing "null" are treated as missing images
    private String checkStringNull(String url) {
        return url.contains("null") ? "" : url;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewTrendsBean item) {

        // Marks the holder as not recyclable, so RecyclerView does not give this row's views, with
        // their nested list and listeners, to another position.
        helper.setIsRecyclable(false);

        // Only the image or video part depends on the type; TYPE_TEXT has no case and goes
        // straight to the shared part below. The image cases read indexes 0, 1 and 2 of
        // getImages_url, so the list must hold at least one, two or three entries for its type.
        switch (item.getItemType()) {
            case NewTrendsBean.TYPE_TEXT_ONE_IAMGE:
                Glide.with(mContext)
                        .load(checkStringNull(item.getImages_url().get(0)))
                        .apply(RequestOptions
                                .bitmapTransform(new CenterCrop())
                                .placeholder(R.drawable.default_glide_bg)
                                .error(R.drawable.default_glide_bg)
                        )
                        .into((ImageView) helper.getView(R.id.iv_adapter_trends_one_pic));
                // Passes index 0 with the whole url list, so a viewer can open at the tapped image
                // and still page through the rest.
                helper.setOnClickListener(R.id.iv_adapter_trends_one_pic, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener!=null){
                            listener.onItemImageClick(0,item.getImages_url());
                        }
                    }
                });
                break;

            case NewTrendsBean.TYPE_TEXT_TWO_IAMGE:
                Glide.with(mContext)
                        .load(checkStringNull(item.getImages_url().get(0)))
                        .apply(RequestOptions
                                .bitmapTransform(new CenterCrop())
                                .placeholder(R.drawable.default_glide_bg)
                                .error(R.drawable.default_glide_bg)
                        )
                        .into((ImageView) helper.getView(R.id.iv_adapter_trends_one_pic));

                Glide.with(mContext)
                        .load(checkStringNull(item.getImages_url().get(1)))
                        .apply(RequestOptions
                                .bitmapTransform(new CenterCrop())
                                .placeholder(R.drawable.default_glide_bg)
                                .error(R.drawable.default_glide_bg)
                        )
                        .into((ImageView) helper.getView(R.id.iv_adapter_trends_two_pic));

                helper.setOnClickListener(R.id.iv_adapter_trends_one_pic, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener!=null){
                            listener.onItemImageClick(0,item.getImages_url());
                        }
                    }
                });

                // The index given matches the thumbnail that was tapped, and the list is the same
                // one in each case.
                helper.setOnClickListener(R.id.iv_adapter_trends_two_pic, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener!=null){
                            listener.onItemImageClick(1,item.getImages_url());
                        }
                    }
                });

                break;

            case NewTrendsBean.TYPE_TEXT_MORE_IAMGE:

                Glide.with(mContext)
                        .load(checkStringNull(item.getImages_url().get(0)))
                        .apply(RequestOptions
                                .bitmapTransform(new CenterCrop())
                                .placeholder(R.drawable.default_glide_bg)
                                .error(R.drawable.default_glide_bg)
                        )
                        .into((ImageView) helper.getView(R.id.iv_adapter_trends_one_pic));

                Glide.with(mContext)
                        .load(checkStringNull(item.getImages_url().get(1)))
                        .apply(RequestOptions
                                .bitmapTransform(new CenterCrop())
                                .placeholder(R.drawable.default_glide_bg)
                                .error(R.drawable.default_glide_bg)
                        )
                        .into((ImageView) helper.getView(R.id.iv_adapter_trends_two_pic));

                Glide.with(mContext)
                        .load(checkStringNull(item.getImages_url().get(2)))
                        .apply(RequestOptions
                                .bitmapTransform(new CenterCrop())
                                .placeholder(R.drawable.default_glide_bg)
                                .error(R.drawable.default_glide_bg)
                        )
                        .into((ImageView) helper.getView(R.id.iv_adapter_trends_three_pic));

                // Counts the whole list while only the first three thumbnails are drawn, e.g.
                // seven urls give "共7张".
                helper.setText(R.id.tv_adapter_trends_pic_sum, "共" + item.getImages_url().size() + "张");

                helper.setOnClickListener(R.id.iv_adapter_trends_one_pic, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener!=null){
                            listener.onItemImageClick(0,item.getImages_url());
                        }
                    }
                });

                helper.setOnClickListener(R.id.iv_adapter_trends_two_pic, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener!=null){
                            listener.onItemImageClick(1,item.getImages_url());
                        }
                    }
                });

                helper.setOnClickListener(R.id.iv_adapter_trends_three_pic, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener!=null){
                            listener.onItemImageClick(2,item.getImages_url());
                        }
                    }
                });
                break;

            case NewTrendsBean.TYPE_TEXT_VIDEO:
                // OSS video snapshot used as thumbnail
                String url = item.getVideourl()+"?x-oss-process=video/snapshot,t_2000,f_jpg,w_800,h_600,m_fast";
                Glide.with(mContext)
                        .load(url)
                        .apply(RequestOptions
                                .bitmapTransform(new CenterCrop())
                        )
                        .into((ImageView) helper.getView(R.id.iv_adapter_trends_video_thum));
                helper.setOnClickListener(R.id.iv_adapter_trends_video_thum, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener!=null){
                            // The position is read when the tap happens, not captured at bind
                            // time.
                            listener.onItemVideoClick(helper.getPosition(),item);
                        }
                    }
                });

                break;
        }

        // The nickname goes through HttpManager.utf8ToString before display; the content text
        // below is shown as received.
        helper.setText(R.id.tv_adapter_trends_nickname, HttpManager.utf8ToString(item.getNick_name()));
        // The avatar is cropped to a circle, and on failure it shows a different error drawable
        // from the post images.
        Glide.with(mContext)
                .load(item.getHead_url())
                .apply(RequestOptions
                        .bitmapTransform(new CircleCrop())
                        .placeholder(R.drawable.default_glide_bg)
                        .error(R.drawable.error_glide_bg)
                )
                .into((ImageView) helper.getView(R.id.iv_adapter_trends_headphoto));
        helper.setText(R.id.tv_adpater_trends_content, item.getDynamic_content());
        helper.setText(R.id.tv_adapter_trends_time, item.getCreateTime());
        // Concatenating with "" turns each count into a string before setText.
        helper.setText(R.id.tv_adapter_trends_star_num, "" + item.getLike_count());
        helper.setText(R.id.tv_adapter_trends_comment_num, "" + item.getComments_counts());
        // A value of 0 shows the unliked star; any other value shows the pink icon.
        if (item.getIslike() == 0) {
            ((ImageView) helper.getView(R.id.iv_adapter_trends_star)).setImageResource(R.drawable.icon_trends_shi_star_not);
        } else {
            ((ImageView) helper.getView(R.id.iv_adapter_trends_star)).setImageResource(R.drawable.icon_like_pink);
        }

        // The outer block is hidden only when both the comment and like lists are empty. Both
        // getters must return a list, not null.
        if (item.getDynamicComment().size() == 0 && item.getDynamicLike().size() == 0) {
            helper.getView(R.id.bll_text_myself).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.bll_text_myself).setVisibility(View.VISIBLE);
        }

        if (item.getDynamicLike().size() > 0) {
            helper.getView(R.id.ll_adapter_trends_star_parent).setVisibility(View.VISIBLE);
            LikesView likesView = helper.getView(R.id.tv_adapter_trends_star_sum);
            // The likes are set before notifyDataSetChange so the redraw uses this row's list.
            likesView.setLikes(item.getDynamicLike());
            likesView.notifyDataSetChange();
            likesView.setOnItemClickListener(new LikesView.OnItemClickListener() {
                @Override
                public void onItemClick(NewTrendsLikeBean bean) {
                    Log.e("trends", "点击了" + bean.getNick_name());
                    if (listener != null) {
                        // A tapped liker is forwarded with the row position; the Log line only
                        // records the name.
                        listener.onWatchLikeUser(helper.getPosition(), bean);
                    }
                }
            });
        } else {
            helper.getView(R.id.ll_adapter_trends_star_parent).setVisibility(View.GONE);
        }

        if (item.getDynamicComment().size() > 0) {
            // Each bind makes a new layout manager and comment adapter for this row's list and
            // stores them in the fields, so the fields always point at the last row bound with
            // comments.
            recyclerView = helper.getView(R.id.rl_adapter_trends_comment);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            commentAdapter = new NewTrendsCommentAdapter();
            recyclerView.setAdapter(commentAdapter);
            commentAdapter.setNewData(item.getDynamicComment());
            // Taps on a comment's nickname reach the feed listener with this row's position.
            commentAdapter.setOnItemClickListener(new NewTrendsCommentAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(TrendsCommentBean bean) {
                    if (listener != null) {
                        listener.onWatchCommentUser(helper.getPosition(), bean);
                    }
                }
            });
        } else {
            helper.getView(R.id.rl_adapter_trends_comment).setVisibility(View.GONE);
        }

        helper.setOnClickListener(R.id.iv_adapter_trends_headphoto, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored seqid of "0" sends the tap to LoginActivity. Any other value opens
                // PersonalHomepageActivity with the post author's userid under the "seqid" extra.
                if (!DaoManager.getInstance().getUserBean().getSeqid().equals("0")) {
                    Intent personalHome = new Intent(mContext, PersonalHomepageActivity.class);
                    personalHome.putExtra("seqid", item.getUserid());
                    mContext.startActivity(personalHome);
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });

        // The tap is only forwarded. The adapter does not change islike or like_count itself, so
        // the caller must update the bean and can redraw the row with replaceData.
        helper.setOnClickListener(R.id.iv_adapter_trends_star, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemLikeClick(helper.getPosition(),item);
                }
            }
        });

        helper.setOnClickListener(R.id.iv_adapter_trends_comment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemCommendCLick(helper.getPosition(),item);
                }
            }
        });

        helper.setOnClickListener(R.id.rl_adapter_trends_delete_or_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Hands over the icon view as well as the bean, along with the row position.
                    listener.onItemJuBaoClick(helper.getPosition(), helper.getView(R.id.iv_adapter_trends_delete_or_share),item);
                }
            }
        });

        // A tap anywhere on the row that no child handles ends up here.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(helper.getPosition(), item);
                }
            }
        });

        helper.setOnLongClickListener(R.id.tv_adpater_trends_content, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onLongItemClick(helper.getPosition(), item.getDynamic_content());
                }
                // Returning true consumes the long press, so no normal click follows it on
                // release.
                return true;
            }
        });

    }

    /**
     * One listener serves every row. Each handler checks for null, so with no listener taps do
     * nothing.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private OnItemClickListener listener;

    /**
     * Positions are holder positions at tap time. onItemImageClick instead gets an index into the
     * post's image list.
     */
    public interface OnItemClickListener {
        void onItemClick(int postion, NewTrendsBean bean);

        void onItemJuBaoClick(int postion, View view, NewTrendsBean bean);

        void onItemDeleteClick(int postion, NewTrendsBean bean);

        void onItemCommendCLick(int postion, NewTrendsBean bean);

        void onItemLikeClick(int postion, NewTrendsBean bean);

        void onItemImageClick(int index, List<String> images);

        void onItemVideoClick(int postion, NewTrendsBean bean);

        void onWatchCommentUser(int position, TrendsCommentBean bean);//查看评论用户

        void onWatchLikeUser(int position, NewTrendsLikeBean bean);//查看点赞用户

        void onLongItemClick(int postion, String content);
    }

    /**
     * Stores the flag, then replaces the whole list through the base adapter.
     */
    public void setNewData(List<NewTrendsBean> data, boolean isAll) {
        this.isAll = isAll;
        super.setNewData(data);
    }

    /**
     * Stores the flag, then appends the list after the existing rows.
     */
    public void addData(List<NewTrendsBean> data, boolean isAll) {
        this.isAll = isAll;
        super.addData(data);
    }

    public void replaceData(NewTrendsBean bean, int pos) {
        // Out-of-range positions are ignored, e.g. with five rows, pos 5 leaves everything
        // unchanged.
        if (mData.size() > pos) {
            mData.set(pos, bean);
            // Redraws just the one row at pos, passing a payload with the change.
            notifyItemRangeChanged(pos, 1, "jlk");
        }
    }

    /**
     * After release, every tap in bound rows does nothing until a new listener is set.
     */
    public void release() {
        if (listener != null) {
            listener = null;
        }
        if (commentAdapter != null) {
            commentAdapter.release();
            commentAdapter = null;
        }
        if (recyclerView != null) {
            // Empties the nested list's view pool and removes its child views before the reference
            // is dropped.
            recyclerView.getRecycledViewPool().clear();
            recyclerView.removeAllViews();
            recyclerView = null;
        }
    }
}
