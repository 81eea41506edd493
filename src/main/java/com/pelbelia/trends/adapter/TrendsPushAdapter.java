/*
 * Shows the media picked for a new post as thumbnails plus an add tile. Only the first entry's
 * media type is read: type 1 allows up to nine thumbnails, any other type allows one, and
 * getItemCount adds an extra position for the add tile until that limit is reached.
 * onBindViewHolder uses the same type to choose, per position, a thumbnail with a delete badge or
 * the add tile, and routes taps to the OnItemClickListener.
 */
package com.pelbelia.trends.adapter;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.trends.R;
import com.pelbelia.trends.bean.TrendsPushBean;

import java.util.ArrayList;
import java.util.List;

public  class  TrendsPushAdapter extends RecyclerView.Adapter<TrendsPushAdapter.MyViewHolder> {
    /**
     * Starts empty so counting and binding work before setNewData is first called.
     */
    private List<TrendsPushBean> list=new ArrayList<>();
    private  OnItemClickListener clickListener;
    private int type=3;


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_new_trends_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // 媒体类型：0 视频，1 图片，4 无数据
        if(list.size()>0){
            // Recomputed on every bind, so the field follows whatever list setNewData last
            // supplied.
            type = list.get(0).getMediaType();
        }else{
            type= 4;
        }

            switch (type){
                case 1:
                    // This is the extra slot from getItemCount: with 3 images, positions 0 to 2
                    // show thumbnails and position 3 shows the add tile.
                    if (position == list.size()) {
                        holder.ivAdd.setVisibility(View.VISIBLE);
                        holder.ivTrendImage.setVisibility(View.GONE);
                        holder.ivDeleteItem.setVisibility(View.GONE);
                    } else {
                        String url = list.get(position).getImageUrl();
                        Glide.with(holder.itemView.getContext()).load(url).apply(new RequestOptions().centerCrop()).into(holder.ivTrendImage);
                        holder.ivAdd.setVisibility(View.GONE);
                        holder.ivTrendImage.setVisibility(View.VISIBLE);
                        holder.ivDeleteItem.setVisibility(View.VISIBLE);
                    }
                    // Set on every bind, including the add slot, but there the image view is GONE
                    // and so receives no taps.
                    holder.ivTrendImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(clickListener!=null)
                                clickListener.onItemClick(position,list);
                        }
                    });
                    break;
                case 0:
                    if (position == list.size()) {
                        holder.ivAdd.setVisibility(View.VISIBLE);
                        holder.ivTrendImage.setVisibility(View.GONE);
                        holder.ivDeleteItem.setVisibility(View.GONE);
                    } else {
                        if(list.size()>0){
                            String url = list.get(position).getImageUrl();
                            ImgLoader.displayVideoThumb(holder.itemView.getContext(),url,holder.ivTrendImage);
                            holder.ivAdd.setVisibility(View.GONE);
                            holder.ivTrendImage.setVisibility(View.VISIBLE);
                            holder.ivTrendImage.setClickable(false);
                            holder.ivDeleteItem.setVisibility(View.VISIBLE);
                        }

                    }
                    // Passes the tapped entry, read from the list when the tap happens.
                    holder.ivTrendImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(clickListener!=null)
                                clickListener.videoPlayClick(position,list.get(position));
                        }
                    });
                    break;
                case 4:
                    holder.ivAdd.setVisibility(View.VISIBLE);
                    holder.ivTrendImage.setVisibility(View.GONE);
                    holder.ivDeleteItem.setVisibility(View.GONE);
                    break;
            }

        // Add and delete listeners are set on every row whatever the type; the switch above only
        // decides which of the three views is visible.
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null)
                    clickListener.addImageClick();
            }
        });
        holder.ivDeleteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null)
                    clickListener.delImageClick(position);
            }
        });
    }

    private static Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(path);
        return media.getFrameAtTime();
    }

    @Override
    public int getItemCount() {
        int count;
        // 图片最多 9 张，视频 1 个，未满时多一个添加按钮
        if (list.size()>0 && list.get(0).getMediaType()==1){
            if (list.size()<9){
                count = list.size()+1;
            }else {
                count =  list.size();
            }
        }else {
            if (list.size()<1){
                count = list.size()+1;
            }else {
                count =  list.size();
            }
        }
        return count;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    //设置视频或图片
    public void setNewData(List<TrendsPushBean> imageList) {
        // Keeps the caller's list itself rather than a copy; notifyDataSetChanged rebinds every
        // row, which also re-reads the media type.
        this.list = imageList;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView ivTrendImage;
        ImageView ivDeleteItem;
        ImageView ivAdd;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivTrendImage = itemView.findViewById(R.id.iv_trend_image);
            ivDeleteItem = itemView.findViewById(R.id.iv_delete_item);
            ivAdd = itemView.findViewById(R.id.iv_add_image);
        }
    }

    /**
     * One callback per tap target: image thumbnail (with the whole list), delete badge, add tile
     * and video thumbnail.
     */
    public interface OnItemClickListener{
        void onItemClick(int position, List<TrendsPushBean> list);
        void delImageClick(int position);
        void addImageClick();
        void videoPlayClick(int position, TrendsPushBean pushBean);
    }

}
