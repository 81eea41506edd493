/*
 * Feeds a grid of up to four upload slots: one slot per chosen image path, plus a trailing add
 * slot while fewer than four images are held. Paths live in mData, which setNewData replaces as a
 * whole. getItemCount derives the slot count from mData, and onBindViewHolder decides per position
 * whether to draw an image with a close button or the add icon. Taps go to one onItemClickListener
 * with three callbacks: select a new image, open an existing one, or delete one. The adapter
 * itself never adds or removes paths; callers change the list and call setNewData again.
 */
package com.drasalin.game.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.drasalin.game.R;

import java.util.ArrayList;
import java.util.List;

public class PublishUploadImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty rather than null, so getItemCount and onBindViewHolder work before setNewData
     * is called.
     */
    private List<String> mData = new ArrayList<>();
    private onItemClickListener listener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PublishUploadImageAdapter.MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_publish_upload_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holders, final int position) {
        PublishUploadImageAdapter.MyViewHolder holder = (PublishUploadImageAdapter.MyViewHolder) holders;

        // With no images, the only slot (position 0) is the add button and the close icon is
        // hidden.
        if (mData.size() == 0) {
            holder.iv_adapter_publish_upload_image.setImageResource(R.drawable.icon_publish_uplaod_iamge_select);
            holder.iv_adapter_publish_close.setVisibility(View.GONE);
        }else {
            // the slot after the last image is the "add image" button
            if (position == mData.size()){
                holder.iv_adapter_publish_close.setVisibility(View.GONE);
                holder.iv_adapter_publish_upload_image.setImageResource(R.drawable.icon_publish_uplaod_iamge_select);
            }else {
                // Image slots show the close icon and load the path with 8-pixel rounded corners,
                // using default_glide_bg while loading and on failure.
                holder.iv_adapter_publish_close.setVisibility(View.VISIBLE);
                Glide.with(holder.itemView.getContext())
                        .load(mData.get(position))
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(8))
                                .error(R.drawable.default_glide_bg).placeholder(R.drawable.default_glide_bg)).into(holder.iv_adapter_publish_upload_image);
            }
        }

        // position is the value captured at bind time. The close icon is hidden on the add slot,
        // so taps normally reach this lookup only from image slots.
        holder.iv_adapter_publish_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onDeleteClick(mData.get(position));
                }
            }
        });

        holder.iv_adapter_publish_upload_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same test as the binding above. The add slot triggers onSelectClick;
                // any other slot passes its index, its path and the live mData list itself.
                if (mData.size()==0||position==mData.size()){
                    if (listener!=null){
                        listener.onSelectClick();
                    }
                }else {
                    if (listener!=null){
                        listener.onItemClick(position,mData.get(position),mData);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Adds one extra slot while there are fewer than four images, capped at four. For example,
        // 0 images gives 1 slot, 3 gives 4, and 4 or more gives 4 with no add slot and only the
        // first four paths shown.
        return mData.size()<4?mData.size()+1:4;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Caches the two ImageViews once per inflated item, so binding does no further view lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_adapter_publish_upload_image,iv_adapter_publish_close;

        public MyViewHolder(View itemView) {
            super(itemView);

            iv_adapter_publish_upload_image = (ImageView) itemView.findViewById(R.id.iv_adapter_publish_upload_image);
            iv_adapter_publish_close = (ImageView) itemView.findViewById(R.id.iv_adapter_publish_close);
        }
    }

    public interface onItemClickListener {
        void onItemClick(int position, String path, List<String> paths);
        void onSelectClick();
        void onDeleteClick(String path);
    }

    /**
     * Keeps the given list itself, not a copy, so later changes to it show on the next rebind;
     * null becomes a new empty list. notifyDataSetChanged rebinds every slot, which refreshes the
     * positions captured by the click listeners.
     */
    public void setNewData(List<String> list) {
        mData = list == null ? new ArrayList<String>() : list;
        notifyDataSetChanged();
    }
}
