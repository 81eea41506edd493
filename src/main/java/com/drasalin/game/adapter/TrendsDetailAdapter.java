/*
 * Drives a trend detail screen as a RecyclerView list of one header row and comment rows. Each
 * row's kind comes from the dataType of the RecycleViewItemData at its position. The header holder
 * shows a NewTrendsBean: author, time, text, like and comment state, plus a nested
 * TrendsPhotoAdapter fed one media item built from the bean's images or video. The comment holder
 * hands the whole comment list to a nested TrendsCommentAdapter. setDataList, setComment and
 * setCommentCount each replace shared state and rebind every row, and every user action goes to
 * the single ItemClickListener, when one is set.
 */
package com.drasalin.game.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drasalin.game.R;
import com.drasalin.game.bean.NewTrendsBean;
import com.drasalin.game.bean.RecycleViewItemData;
import com.drasalin.game.bean.TrendsCommentsBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.http.HttpManager;

import java.util.ArrayList;
import java.util.List;

public class TrendsDetailAdapter extends RecyclerView.Adapter {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_COMMENT = 1;

    /**
     * Rows in display order; each item's dataType picks the row kind, and for the header row
     * getT() holds the NewTrendsBean.
     */
    private List<RecycleViewItemData> dataList = new ArrayList<>();
    /**
     * Comments shown by every comment row; replaced as a whole by setComment.
     */
    private List<TrendsCommentsBean.DataBean> list = new ArrayList<>();
    private Context context;
    private LayoutInflater layoutInflater;
    private ItemClickListener listener;
    /**
     * Image URLs of the header bean, kept in a field across binds; the video check in
     * onBindViewHolder also reads it.
     */
    List<String> imgList = new ArrayList<>();
    /**
     * Shown in the header's comment counter; changed only through setCommentCount.
     */
    private int comment_count = 0;

    public TrendsDetailAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only ever returns these two types, so one branch always builds the
        // holder.
        RecyclerView.ViewHolder holder = null;
        View view = null;
        if (viewType == TYPE_HEADER) {
            view = layoutInflater.inflate(R.layout.trends_detail_header, parent, false);
            holder = new TrendsDetailHeaderHolder(view);
        } else if (viewType == TYPE_COMMENT) {
            view = layoutInflater.inflate(R.layout.trends_detail_comment, parent, false);
            holder = new TrendsDetailCommentHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TrendsDetailHeaderHolder) {
            // The header row's item must carry a NewTrendsBean, or this cast throws
            // ClassCastException.
            final NewTrendsBean bean = (NewTrendsBean) dataList.get(position).getT();
            // Integer.parseInt throws NumberFormatException if the stored seqid is not a plain
            // int. The like and comment buttons are disabled on the user's own post and enabled on
            // others.
            if (bean.getUserid() == Integer.parseInt(DaoManager.getInstance().getUserBean().getSeqid())) {
                ((TrendsDetailHeaderHolder) holder).ll_trends_detail_dianzan.setEnabled(false);
                ((TrendsDetailHeaderHolder) holder).ll_trends_detail_comment.setEnabled(false);
            } else {
                ((TrendsDetailHeaderHolder) holder).ll_trends_detail_dianzan.setEnabled(true);
                ((TrendsDetailHeaderHolder) holder).ll_trends_detail_comment.setEnabled(true);
            }
            // At most one media item goes to the nested photo adapter, and its dataType tells that
            // adapter the layout: 0 for one image, 1 for two, 2 for three or more, 3 for a video.
            // For example, a bean with four image URLs yields a single item of type 2 holding all
            // four.
            List<RecycleViewItemData> data = new ArrayList<>();
            if (bean.getImages_url() != null && bean.getImages_url().size() > 0) {
                imgList = bean.getImages_url();
                data.clear();
                if (imgList.size() == 1) {
                    data.add(new RecycleViewItemData(imgList, 0));
                } else if (imgList.size() == 2) {
                    data.add(new RecycleViewItemData(imgList, 1));
                } else if (imgList.size() >= 3) {
                    data.add(new RecycleViewItemData(imgList, 2));
                }
            } else if (imgList.size() == 0 && bean.getVideourl() != null && !bean.getVideourl().equals("")) {
                // Reached only when the bean has no images and the imgList field is empty; an
                // empty or null video URL leaves data empty, so no media is shown.
                data.add(new RecycleViewItemData(bean.getVideourl(), 3));
            }
            ((TrendsDetailHeaderHolder) holder).adapter.setDataList(data);
            ((TrendsDetailHeaderHolder) holder).tv_thrends_detail_nike_name.setText(bean.getNick_name());
            ((TrendsDetailHeaderHolder) holder).tv_comments_count.setText(comment_count + "");
            // islike 0 means not liked and shows the grey outline with the plain icon; any other
            // value shows the gradient background and filled icon. iscomment below follows the
            // same rule.
            if (bean.getIslike() == 0) {
                ((TrendsDetailHeaderHolder) holder).ll_trends_detail_dianzan.setBackgroundResource(R.drawable.bt_gray_line);
                ((TrendsDetailHeaderHolder) holder).iv_trends_detail_dianzan.setImageResource(R.drawable.icon_dianzan);
            } else {
                ((TrendsDetailHeaderHolder) holder).ll_trends_detail_dianzan.setBackgroundResource(R.drawable.bt_circle_title_gradient_bg);
                ((TrendsDetailHeaderHolder) holder).iv_trends_detail_dianzan.setImageResource(R.drawable.icon_dianzaned);
            }
            if (bean.getIscomment() == 0) {
                ((TrendsDetailHeaderHolder) holder).ll_trends_detail_comment.setBackgroundResource(R.drawable.bt_gray_line);
                ((TrendsDetailHeaderHolder) holder).iv_trends_detail_comment.setImageResource(R.drawable.icon_comment);
            } else {
                ((TrendsDetailHeaderHolder) holder).ll_trends_detail_comment.setBackgroundResource(R.drawable.bt_circle_title_gradient_bg);
                ((TrendsDetailHeaderHolder) holder).iv_trends_detail_comment.setImageResource(R.drawable.icon_commented);
            }
            // An empty string skips setText, so the view keeps whatever text it had before.
            if (!bean.getCreateTime().equals("")) {
                ((TrendsDetailHeaderHolder) holder).tv_thrends_detail_time.setText(bean.getCreateTime());
            }
            // Content text is passed through HttpManager.utf8ToString before display.
            if (!bean.getDynamic_content().equals("")) {
                ((TrendsDetailHeaderHolder) holder).tv_trends_detail_content.setText(HttpManager.utf8ToString(bean.getDynamic_content()));
            }
            // A missing or empty avatar URL sets the default icon, so a reused view does not keep
            // an earlier photo.
            if (bean.getHead_url() != null && !bean.getHead_url().equals("")) {
                Glide.with(context).load(bean.getHead_url()).apply(new RequestOptions().circleCrop()).into(((TrendsDetailHeaderHolder) holder).civ_trends_detail_header_photo);
            } else {
                ((TrendsDetailHeaderHolder) holder).civ_trends_detail_header_photo.setImageResource(R.drawable.icon_my_default);
            }
            // A nonzero count shows its number and zero shows "0"; the null checks cover a layout
            // that has no tv_like_count.
            if (((TrendsDetailHeaderHolder) holder).tv_like_count != null && bean.getLike_count() != 0) {
                ((TrendsDetailHeaderHolder) holder).tv_like_count.setText(bean.getLike_count() + "");
            } else if (((TrendsDetailHeaderHolder) holder).tv_like_count != null) {
                ((TrendsDetailHeaderHolder) holder).tv_like_count.setText("0");
            }
            //监听详情页item的监听
            ((TrendsDetailHeaderHolder) holder).adapter.setOnTrendsPhotoClickListener(new TrendsPhotoAdapter.TrendsPhotoClickListener() {
                @Override
                public void onTrendsPhotoClick(int index, List<String> imgList) {
                    // Taps from the nested photo adapter are passed straight on, so the screen
                    // only has to register with this adapter.
                    if (listener != null) {
                        listener.onTrendsPhotoClick(index, imgList);
                    }
                }

                @Override
                public void onTrendsVideoClick(int index, String videoUrl) {
                    if (listener != null) {
                        listener.onTrendsVideoClick(index, videoUrl);
                    }
                }
            });
            ((TrendsDetailHeaderHolder) holder).tv_trends_detail_content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // position is the value captured when this row was bound; returning true
                    // consumes the long press.
                    if (listener != null) {
                        listener.onCopyClick(position, ((TrendsDetailHeaderHolder) holder).tv_trends_detail_content);
                    }
                    return true;
                }
            });
            ((TrendsDetailHeaderHolder) holder).ll_trends_detail_dianzan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The button, its icon and the count view are handed over so the listener
                        // can restyle them in place without a rebind.
                        listener.onDianZanClick(position, ((TrendsDetailHeaderHolder) holder).ll_trends_detail_dianzan, ((TrendsDetailHeaderHolder) holder).iv_trends_detail_dianzan,
                                ((TrendsDetailHeaderHolder) holder).tv_like_count);
                    }
                }
            });
            ((TrendsDetailHeaderHolder) holder).ll_trends_detail_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Hands over the button and its icon for the same in-place restyling as
                        // the like action.
                        listener.onPingLunClick(position, ((TrendsDetailHeaderHolder) holder).ll_trends_detail_comment, ((TrendsDetailHeaderHolder) holder).iv_trends_detail_comment);
                    }
                }
            });
            ((TrendsDetailHeaderHolder) holder).rv_trends_detail_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Passes the tapped "more" area together with the bound position.
                        listener.onJuBaoClick(v, position);
                    }
                }
            });
            ((TrendsDetailHeaderHolder) holder).civ_trends_detail_header_photo.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                // Gives the bound bean itself, so the listener needs no lookup by
                                // position.
                                listener.onHeadPhotoClick(bean, position);
                            }
                        }
                    });
        }
        if (holder instanceof TrendsDetailCommentHolder) {
            // Every comment row gets the same full list; an empty list skips the update and leaves
            // the nested adapter's earlier data in place.
            if (list != null && list.size() > 0) {
                ((TrendsDetailCommentHolder) holder).adapter.setData(list);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // dataType 0 gives the header, 1 a comment row, and any other value falls back to the
        // header, so an item with dataType 3 is bound as a header.
        return dataList.get(position).getDataType() == 0 ? TYPE_HEADER : (1 == dataList.get(position).getDataType() ? TYPE_COMMENT : TYPE_HEADER);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setDataList(List<RecycleViewItemData> list) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        dataList = list == null ? new ArrayList<RecycleViewItemData>() : list;
        // Full refresh: every visible row is rebound.
        notifyDataSetChanged();
    }

    public void setComment(List<TrendsCommentsBean.DataBean> list) {
        // A null list becomes empty; the full refresh below rebinds the comment rows with it.
        this.list = list == null ? new ArrayList<TrendsCommentsBean.DataBean>() : list;
        notifyDataSetChanged();
    }


    /**
     * Only the header reads this count, yet the whole list is refreshed to show it.
     */
    public void setCommentCount(int count) {
        comment_count = count;
        notifyDataSetChanged();
    }

    /**
     * Builds its nested vertical RecyclerView and TrendsCommentAdapter once per inflation; binds
     * only pass new data into that adapter.
     */
    class TrendsDetailCommentHolder extends RecyclerView.ViewHolder {
        RecyclerView rv_tredns_detail_comments;

        private final TrendsCommentAdapter adapter;

        public TrendsDetailCommentHolder(View itemView) {
            super(itemView);
            rv_tredns_detail_comments = itemView.findViewById(R.id.rv_tredns_detail_comments);

            adapter = new TrendsCommentAdapter(context);
            rv_tredns_detail_comments.setLayoutManager(new LinearLayoutManager(context));
            rv_tredns_detail_comments.setAdapter(adapter);

        }
    }

    /**
     * Looks up the header views once per inflation; its TrendsPhotoAdapter is reused across binds
     * and receives a fresh media list each time.
     */
    class TrendsDetailHeaderHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_trends_detail_parent;
        TextView tv_comments_count, tv_like_count;
        ImageView civ_trends_detail_header_photo, iv_trends_detail_more;
        TextView tv_thrends_detail_nike_name, tv_thrends_detail_time,
                tv_trends_detail_content;
        LinearLayout ll_trends_detail_dianzan, ll_trends_detail_comment;
        RelativeLayout rv_trends_detail_more;
        ImageView iv_trends_detail_dianzan, iv_trends_detail_comment;
        RecyclerView rv_trends_detail_photos;

        private final TrendsPhotoAdapter adapter;

        public TrendsDetailHeaderHolder(View itemView) {
            super(itemView);
            rl_trends_detail_parent = itemView.findViewById(R.id.rl_trends_detail_parent);
            tv_comments_count = itemView.findViewById(R.id.tv_comments_count);
            tv_like_count = itemView.findViewById(R.id.tv_like_count);
            civ_trends_detail_header_photo = itemView.findViewById(R.id.civ_trends_detail_header_photo);
            iv_trends_detail_more = itemView.findViewById(R.id.iv_trends_detail_more);
            tv_thrends_detail_nike_name = itemView.findViewById(R.id.tv_thrends_detail_nike_name);
            tv_thrends_detail_time = itemView.findViewById(R.id.tv_thrends_detail_time);
            tv_trends_detail_content = itemView.findViewById(R.id.tv_trends_detail_content);
            ll_trends_detail_dianzan = itemView.findViewById(R.id.ll_trends_detail_dianzan);
            ll_trends_detail_comment = itemView.findViewById(R.id.ll_trends_detail_comment);
            rv_trends_detail_more = itemView.findViewById(R.id.rv_trends_detail_more);
            iv_trends_detail_dianzan = itemView.findViewById(R.id.iv_trends_detail_dianzan);
            iv_trends_detail_comment = itemView.findViewById(R.id.iv_trends_detail_comment);
            rv_trends_detail_photos = itemView.findViewById(R.id.rv_trends_detail_photos);

            adapter = new TrendsPhotoAdapter(context);
            // The media items are laid out in a vertical list.
            rv_trends_detail_photos.setLayoutManager(new LinearLayoutManager(context));
            rv_trends_detail_photos.setAdapter(adapter);

        }
    }

    /**
     * Receives every action from the header row; the index or position argument is the adapter
     * position captured when the header was bound.
     */
    public interface ItemClickListener {
        void onTrendsPhotoClick(int index, List<String> list);

        void onDianZanClick(int index, View view, View iconView, View countView);

        void onCopyClick(int index, View view);

        void onPingLunClick(int index, View view, View commentView);

        void onHeadPhotoClick(NewTrendsBean bean, int position);

        void onJuBaoClick(View view, int position);

        void onTrendsVideoClick(int index, String videoUrl);
    }
}
