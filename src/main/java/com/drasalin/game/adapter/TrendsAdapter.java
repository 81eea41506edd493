/*
 * Binds a list of trend posts into RecyclerView rows and passes row taps to one
 * ItemsClickListener. setData swaps in the list and triggers a full rebind, and onBindViewHolder
 * then sets up each recycled TrendsHolder from the post at that position. Posts whose user id
 * matches the logged-in user's seqid get a delete action in place of the like/comment bar. Each
 * row shows a photo grid, a video cover with a play icon, or no media. Click handlers fire only
 * once a listener is set, and they pass back the backing list along with the position captured at
 * bind time.
 */
package com.drasalin.game.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drasalin.game.R;
import com.drasalin.game.bean.NewTrendsBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.http.HttpManager;
import com.drasalin.game.view.NineGridTestLayout;

import java.util.ArrayList;
import java.util.List;

//新动态
public class TrendsAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<NewTrendsBean> list = new ArrayList<>();
    private LayoutInflater layoutInflater;
    /**
     * Null until setOnItemsClickListener is called; every click handler checks it first, so taps
     * before then are ignored.
     */
    private ItemsClickListener listener;

    /**
     * Row tap callbacks; delete and parent clicks receive the backing list itself, plus the tapped
     * bean and its index.
     */
    public interface ItemsClickListener {
        void onDeleteClick(List<NewTrendsBean> list, NewTrendsBean bean, int position);

        void onParentClick(List<NewTrendsBean> list, NewTrendsBean bean, int position);

        void onPhotoClick(List<String> imageUrls, int position);

        void onVideoClick(String videoUrl, int position);
    }

    public void setOnItemsClickListener(ItemsClickListener listener) {
        this.listener = listener;
    }

    public TrendsAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new TrendsHolder(layoutInflater.inflate(R.layout.trends_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        TrendsHolder holder = (TrendsHolder) viewHolder;
        // Own-post check: the post's userid is compared with the current user's seqid parsed to an
        // int. For example, userid 42 and seqid "42" match, which hides the like/comment bar and
        // shows delete.
        if (list.get(position).getUserid() == Integer.parseInt(DaoManager.getInstance().getUserBean().getSeqid())) {
            holder.ll_person_trends_dianzan_comment.setVisibility(View.GONE);
            holder.tv_trends_delete.setVisibility(View.VISIBLE);
            // Set on every bind because holders are recycled, so the position captured here must
            // be the one for the row now shown.
            holder.tv_trends_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDeleteClick(list, list.get(position), position);
                    }
                }
            });
        } else {
            holder.ll_person_trends_dianzan_comment.setVisibility(View.VISIBLE);
            // The delete view is hidden rather than having its listener removed, so a listener
            // left from an earlier own-post bind can't be reached.
            holder.tv_trends_delete.setVisibility(View.GONE);
        }

        // Media is chosen in priority order: a non-empty image list wins even when a video URL is
        // also present. Each branch sets all three media views, because a recycled holder may
        // still show the previous row's state.
        if (list.get(position).getImages_url() != null && list.get(position).getImages_url().size() > 0) {
            holder.iv_video_photo.setVisibility(View.GONE);
            holder.nl_trends_photos.setVisibility(View.VISIBLE);
            holder.nl_trends_photos.setIsShowAll(false);
            holder.iv_bofang.setVisibility(View.GONE);
            holder.nl_trends_photos.setUrlList(list.get(position).getImages_url());
        } else if (list.get(position).getVideourl() != null && !list.get(position).getVideourl().equals("")) {
            holder.nl_trends_photos.setVisibility(View.GONE);
            holder.iv_video_photo.setVisibility(View.VISIBLE);
            holder.iv_bofang.setVisibility(View.VISIBLE);
            //视频封面
            Glide.with(context).load(list.get(position).getVideourl() + "?x-oss-process=video/snapshot,t_2000,f_jpg,w_800,h_600,m_fast").into(holder.iv_video_photo);
        } else {
            holder.nl_trends_photos.setVisibility(View.GONE);
            holder.iv_video_photo.setVisibility(View.GONE);
            holder.iv_bofang.setVisibility(View.GONE);
        }

        // Content is passed through HttpManager.utf8ToString before display; an empty string
        // clears the view's old text.
        if (!list.get(position).getDynamic_content().equals("")) {
            holder.tv_trends_content.setText(HttpManager.utf8ToString(list.get(position).getDynamic_content()));
        } else {
            holder.tv_trends_content.setText("");
        }

        if (!list.get(position).getCreateTime().equals("")) {
            holder.tv_trends_time.setText(list.get(position).getCreateTime());
        } else {
            holder.tv_trends_time.setText("");
        }

        // Both branches give the count as decimal text, e.g. 12 shows "12" and 0 shows "0".
        if (list.get(position).getLike_count() != 0) {
            holder.tv_person_trends_dianzan_num.setText(list.get(position).getLike_count() + "");
        } else {
            holder.tv_person_trends_dianzan_num.setText("0");
        }

        if (list.get(position).getComments_counts() != 0) {
            holder.tv_person_trends_comment_num.setText(list.get(position).getComments_counts() + "");
        } else {
            holder.tv_person_trends_comment_num.setText("0");
        }

        // Photo and video taps report the media of the post bound at this position; the grid
        // listener is attached even when the grid is hidden.
        holder.nl_trends_photos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPhotoClick(list.get(position).getImages_url(), position);
                }
            }
        });

        holder.iv_video_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onVideoClick(list.get(position).getVideourl(), position);
                }
            }
        });

        // A tap anywhere on the row's parent layout reports the whole list with the bound bean and
        // position.
        holder.ll_trends_item_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onParentClick(list, list.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class TrendsHolder extends RecyclerView.ViewHolder {
        NineGridTestLayout nl_trends_photos;
        ImageView iv_bofang;
        TextView tv_trends_content;
        TextView tv_trends_time, tv_trends_delete;
        TextView tv_person_trends_dianzan_num, tv_person_trends_comment_num;
        ImageView iv_person_trends_dianzan, iv_person_trends_comment, iv_video_photo;
        LinearLayout ll_person_trends_dianzan_comment;
        LinearLayout ll_trends_item_parent;

        public TrendsHolder(@NonNull View itemView) {
            super(itemView);
            nl_trends_photos = itemView.findViewById(R.id.nl_trends_photos);
            iv_bofang = itemView.findViewById(R.id.iv_bofang);
            tv_trends_content = itemView.findViewById(R.id.tv_trends_content);
            tv_trends_time = itemView.findViewById(R.id.tv_trends_time);
            tv_trends_delete = itemView.findViewById(R.id.tv_trends_delete);
            tv_person_trends_dianzan_num = itemView.findViewById(R.id.tv_person_trends_dianzan_num);
            tv_person_trends_comment_num = itemView.findViewById(R.id.tv_person_trends_comment_num);
            iv_person_trends_dianzan = itemView.findViewById(R.id.iv_person_trends_dianzan);
            iv_person_trends_comment = itemView.findViewById(R.id.iv_person_trends_comment);
            iv_video_photo = itemView.findViewById(R.id.iv_video_photo);
            ll_person_trends_dianzan_comment = itemView.findViewById(R.id.ll_person_trends_dianzan_comment);
            ll_trends_item_parent = itemView.findViewById(R.id.ll_trends_item_parent);
        }
    }

    /**
     * Keeps the caller's list by reference rather than copying it, so later changes to that list
     * appear after the next notify. Null becomes an empty list, giving an item count of zero.
     */
    public void setData(List<NewTrendsBean> list) {
        this.list = list == null ? new ArrayList<NewTrendsBean>() : list;
        notifyDataSetChanged();
    }
}
