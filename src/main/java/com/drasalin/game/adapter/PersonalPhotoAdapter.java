/*
 * Shows profile photos in a grid; on the user's own profile it adds one trailing "add" cell and a
 * delete icon on each photo. The item count is the photo count, plus one when isMySelf is set.
 * Taps go to one listener: onAddClick for the trailing cell, onDeleteClick for a delete icon, and
 * onItemClick with the whole list for a photo. Photos load through Glide with placeholder and
 * error images, and release drops the adapter's references.
 */
package com.drasalin.game.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drasalin.game.R;
import com.drasalin.game.bean.PersonPhotoBean;

import java.util.ArrayList;
import java.util.List;

public class PersonalPhotoAdapter extends RecyclerView.Adapter<PersonalPhotoAdapter.PhotoViewHolder> {
    /**
     * Starts empty so the count is valid before any data arrives; setNewData swaps in the caller's
     * list itself.
     */
    private List<PersonPhotoBean> list = new ArrayList<>();
    private boolean isMySelf;

    /**
     * Holds only the holder created most recently, which is the one release later reaches.
     */
    private PhotoViewHolder viewHolder;

    public PersonalPhotoAdapter(boolean isMySelf) {
        this.isMySelf = isMySelf;
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        viewHolder = new PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_personal_photo, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final PhotoViewHolder holder, final int position) {

        Log.e("zlg", "isMySelf============" + isMySelf);
        if (isMySelf) {
            // The add cell is the position just past the last photo. For example, with three
            // photos the count is 4, positions 0 to 2 show photos and position 3 shows the add
            // icon; with no photos the count is 1 and position 0 is the add cell.
            if (position == list.size() || list.size() == 0) {
                holder.iv_adapter_item_psersonal_photo_pic.setImageResource(R.drawable.icon_personal_photo_add);
                holder.iv_adapter_item_psersonal_photo_delete.setVisibility(View.GONE);
            } else {
                holder.iv_adapter_item_psersonal_photo_delete.setVisibility(View.VISIBLE);
                Glide.with(holder.itemView).load(list.get(position).getPhoto_url()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.default_glide_bg).error(R.drawable.error_glide_bg)).into(holder.iv_adapter_item_psersonal_photo_pic);
            }
        } else {
            // For another user's profile the count equals the list size, so every position maps to
            // a photo and no add cell exists.
            Glide.with(holder.itemView).load(list.get(position).getPhoto_url()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.default_glide_bg).error(R.drawable.error_glide_bg)).into(holder.iv_adapter_item_psersonal_photo_pic);
            holder.iv_adapter_item_psersonal_photo_delete.setVisibility(View.GONE);
        }
        holder.iv_adapter_item_psersonal_photo_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The bean is looked up with the position captured at bind time, while the
                    // reported position is read from the holder at tap time.
                    listener.onDeleteClick(holder.getPosition(), list.get(position));
                }
            }
        });
        holder.iv_adapter_item_psersonal_photo_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (isMySelf) {
                        // This uses the same test as the bind step, so the trailing cell triggers
                        // onAddClick and any other cell opens the photo list.
                        if (position == list.size()) {
                            listener.onAddClick();
                        } else {
                            listener.onItemClick(holder.getPosition(), list);
                        }
                    } else {
                        listener.onItemClick(holder.getPosition(), list);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The extra cell is counted only for the user's own profile.
        return isMySelf ? list.size() + 1 : list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, List<PersonPhotoBean> list);

        void onDeleteClick(int position, PersonPhotoBean bean);

        void onAddClick();
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_adapter_item_psersonal_photo_pic;
        ImageView iv_adapter_item_psersonal_photo_delete;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            iv_adapter_item_psersonal_photo_pic = itemView.findViewById(R.id.iv_adapter_item_psersonal_photo_pic);
            iv_adapter_item_psersonal_photo_delete = itemView.findViewById(R.id.iv_adapter_item_psersonal_photo_delete);
        }

        public void release(){

        }
        void release(ImageView iv){
            if (iv != null) {
                Drawable drawable = iv.getDrawable();
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                if (bitmapDrawable.getBitmap() != null) {
                    Bitmap bitmap = bitmapDrawable.getBitmap();
                    bitmap.recycle();
                }
            }
        }
    }

    public void setNewData(List<PersonPhotoBean> list) {
        // The given list is kept by reference, not copied, so later changes to it appear on the
        // next refresh.
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Drops the stored holder, the photo list and the listener so they are no longer referenced
     * from this adapter.
     */
    public void release() {

        if(viewHolder != null){
            viewHolder.release();
            viewHolder = null;
        }

        if (list != null) {
            list = null;
        }

        if (listener != null) {
            listener = null;
        }
    }
}
