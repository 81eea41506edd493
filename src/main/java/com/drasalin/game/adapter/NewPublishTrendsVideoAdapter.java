/*
 * Supplies the single video slot for publishing a post. The adapter always has exactly one cell,
 * which shows an add-video tile when list is empty and otherwise the first path's image under a
 * video overlay. A tap on the empty tile calls addVideoClick, and a tap on a filled cell reports
 * its index, path and list. Long presses on a filled cell go to OnItemLongClickListener.
 * setNewData swaps in the caller's list and rebinds.
 */
package com.drasalin.game.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drasalin.game.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布动态的视频适配器
 */

public class NewPublishTrendsVideoAdapter extends RecyclerView.Adapter<NewPublishTrendsVideoAdapter.MyViewHolder> {

    private List<String> list = new ArrayList<>();

    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_new_publish_trends_video, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // The list size is read when the tap happens, not when the cell was bound.
        holder.iv_adapter_new_publish_trends_image_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.size() == 0) {
                    if (clickListener != null) {
                        clickListener.addVideoClick();
                    }
                } else {

                    if (clickListener != null) {
                        clickListener.onItemClick(position, list.get(position), list);
                    }
                }
            }
        });

        // When the list is empty, the overlay is hidden, the add-video icon is shown, and the
        // long-press handler is removed so a recycled cell does not keep an earlier one.
        if (list.size() == 0) {
            holder.iv_adapter_new_publish_trends_video_pic.setVisibility(View.GONE);
            holder.iv_adapter_new_publish_trends_image_content.setImageResource(R.drawable.icon_trends_publish_video);
            holder.iv_adapter_new_publish_trends_image_content.setOnLongClickListener(null);
        } else {
            // iv_adapter_new_publish_trends_video_pic is shown over the image only while a video
            // path is present.
            holder.iv_adapter_new_publish_trends_video_pic.setVisibility(View.VISIBLE);

            holder.iv_adapter_new_publish_trends_image_content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longClickListener != null) {
                        longClickListener.onItemLongClick(position, list.get(position));
                    }
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });

            // position is 0 here because getItemCount returns 1, so only list.get(0) is shown;
            // with two paths, the second never appears.
            Glide.with(holder.itemView.getContext()).load(list.get(position)).apply(new RequestOptions().centerCrop()).into(holder.iv_adapter_new_publish_trends_image_content);
        }

    }

    @Override
    public int getItemCount() {

        // The cell count is fixed at one regardless of how many paths the list holds.
        return 1;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_adapter_new_publish_trends_image_content;
        ImageView iv_adapter_new_publish_trends_video_pic;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_adapter_new_publish_trends_image_content = (ImageView) itemView.findViewById(R.id.iv_adapter_new_publish_trends_image_content);
            iv_adapter_new_publish_trends_video_pic = (ImageView) itemView.findViewById(R.id.iv_adapter_new_publish_trends_video_pic);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {

        this.clickListener = listener;
    }


    public void setOnItemLongClickListener(OnItemLongClickListener listener) {

        this.longClickListener = listener;
    }


    /**
     * Expects a non-null list, and keeps it by reference.
     */
    public void setNewData(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {

        void onItemClick(int pos, String path, List<String> list);

        void addVideoClick();

    }

    public interface OnItemLongClickListener {

        void onItemLongClick(int pos, String path);
    }
}
