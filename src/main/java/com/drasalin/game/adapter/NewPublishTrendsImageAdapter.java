/*
 * Supplies the image picker for publishing a post: each path in list shows as a cropped thumbnail,
 * and one add-image tile follows them. A tap on the tile calls addImageClick, and a tap on a
 * thumbnail reports its index, its path and the whole list. Long presses on a thumbnail go to a
 * separate OnItemLongClickListener. setNewData swaps in the caller's list and rebinds every cell.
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
 * 发布动态的图片适配器
 */

public class NewPublishTrendsImageAdapter extends RecyclerView.Adapter<NewPublishTrendsImageAdapter.MyViewHolder> {

    private List<String> list = new ArrayList<>();

    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_new_publish_trends_image, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // The click handler compares the bound position with the list size at tap time to tell the
        // add tile from a thumbnail.
        holder.iv_adapter_new_publish_trends_image_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == list.size()) {
                    if (clickListener != null) {
                        clickListener.addImageClick();
                    }
                } else {

                    if (clickListener != null) {
                        clickListener.onItemClick(position, list.get(position), list);
                    }
                }
            }
        });

        // The add tile sits at position list.size(). Clearing its long-click listener stops a
        // handler left over from a recycled thumbnail from firing on the tile.
        if (position == list.size()) {
            holder.iv_adapter_new_publish_trends_image_content.setImageResource(R.drawable.icon_trends_publish_picture);
            holder.iv_adapter_new_publish_trends_image_content.setOnLongClickListener(null);
        } else {


            holder.iv_adapter_new_publish_trends_image_content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so no click follows it.
                    if (longClickListener != null) {
                        longClickListener.onItemLongClick(position, list.get(position), list);
                    }
                    return true;
                }
            });

            Glide.with(holder.itemView.getContext()).load(list.get(position)).apply(new RequestOptions().centerCrop()).into(holder.iv_adapter_new_publish_trends_image_content);
        }

    }

    @Override
    public int getItemCount() {

        // For example, two paths give three cells: positions 0 and 1 are thumbnails and position 2
        // is the add tile. No upper limit is applied here.
        return list.size() + 1;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_adapter_new_publish_trends_image_content;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_adapter_new_publish_trends_image_content=(ImageView)itemView.findViewById(R.id.iv_adapter_new_publish_trends_image_content);

        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {

        this.clickListener = listener;
    }


    public void setOnItemLongClickListener(OnItemLongClickListener listener) {

        this.longClickListener = listener;
    }


    /**
     * The list must not be null because getItemCount reads its size, and it is stored by
     * reference.
     */
    public void setNewData(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {

        void onItemClick(int pos, String path, List<String> list);
        void addImageClick();

    }

    public interface OnItemLongClickListener {

        void onItemLongClick(int pos, String path, List<String> list);
    }
}
