/*
 * Shows up to six uploaded photos followed by an add tile, and a long press opens a replace/delete
 * overlay on one photo. longSelect holds the index of the photo whose overlay is open, and every
 * change to it is followed by notifyDataSetChanged so all cells rebind. Taps, replace and delete
 * are reported to an onItemClickListener. The adapter never edits mData itself; it changes only
 * when setNewData swaps in another list.
 */
package com.drasalin.game.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.drasalin.game.R;
import com.drasalin.game.bean.NewPhotoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传照片
 */


public class NewPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Photos in display order; this is not null after setNewData, which substitutes an empty list
     * for null.
     */
    private List<NewPhotoBean> mData = new ArrayList<>();
    private onItemClickListener listener;
    /**
     * Index of the photo showing the overlay, or -1 when no overlay is open.
     */
    private int longSelect = -1;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_new_photo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holders, final int position) {
        final MyViewHolder holder = (MyViewHolder) holders;
        // This branch and the next both draw the add tile with its overlay hidden; this one
        // handles position 0 of an empty list.
        if (mData.size() == 0 && position == 0) {
            holder.ll_adpater_new_photo_parent.setVisibility(View.GONE);
            holder.iv_adapter_publish_upload_image.setImageResource(R.drawable.add_photo);

        } else if (position == mData.size()) {

            holder.ll_adpater_new_photo_parent.setVisibility(View.GONE);
            holder.iv_adapter_publish_upload_image.setImageResource(R.drawable.add_photo);

        } else {

            // Only the long-pressed photo keeps its overlay visible, and rebinding hides it on
            // every other cell.
            if(longSelect==position)
            {
                holder.ll_adpater_new_photo_parent.setVisibility(View.VISIBLE);
            }else
            {
                holder.ll_adpater_new_photo_parent.setVisibility(View.GONE);
            }
            Glide.with(holder.itemView.getContext()).load(mData.get(position).getPhoto_url()).apply(RequestOptions.bitmapTransform(new CenterCrop()).error(R.drawable.default_glide_bg).placeholder(R.drawable.default_glide_bg)).into(holder.iv_adapter_publish_upload_image);

        }

        // The position captured at bind time selects which photo is reported for delete or
        // replace; the overlay is closed before the listener runs.
        holder.ll_adapter_new_photo_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                longSelect=-1;
                NewPhotoAdapter.this.notifyDataSetChanged();
                if (listener != null) {
                    listener.onDeleteClick(mData.get(position));
                }
            }
        });

        holder.ll_adapter_new_photo_replace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                longSelect=-1;
                NewPhotoAdapter.this.notifyDataSetChanged();
                if (listener != null) {
                    listener.onReplaseClick(mData.get(position));
                }
            }
        });

        holder.iv_adapter_publish_upload_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // While an overlay is open, a tap on any image only closes it and reports nothing.
                if(longSelect!=-1)
                {
                    longSelect=-1;
                    NewPhotoAdapter.this.notifyDataSetChanged();
                    return;
                }

                // A tap on the add tile asks the listener to pick a photo; a tap on a photo
                // reports its index, its bean and the whole list.
                if (mData.size() == 0 || position == mData.size()) {
                    if (listener != null) {
                        listener.onSelectClick();
                    }
                } else {
                    if (listener != null) {
                        listener.onItemClick(position, mData.get(position), mData);
                    }
                }
            }
        });

        holder.iv_adapter_publish_upload_image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press on the add tile returns false, so the event is not consumed; on a
                // photo it opens that photo's overlay and consumes the event.
                if (mData.size() == 0 || position == mData.size()) {
                } else {
                    longSelect=position;
                    NewPhotoAdapter.this.notifyDataSetChanged();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // There is one extra cell for the add tile while there are fewer than six photos; from six
        // on there are exactly six cells and no add tile. For example, 3 photos give 4 cells with
        // the add tile at position 3, while 6 or 8 photos give 6 cells showing the first six.
        return mData.size() < 6 ? mData.size() + 1 : 6;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The caller's list reference is kept, so later changes to that list appear on the next
     * rebind.
     */
    public void setNewData(List<NewPhotoBean> list) {
        mData = list == null ? new ArrayList<NewPhotoBean>() : list;
        notifyDataSetChanged();
    }

    public interface onItemClickListener {
        void onItemClick(int postion, NewPhotoBean bean, List<NewPhotoBean> mData);

        void onSelectClick();
        void onReplaseClick(NewPhotoBean bean);
        void onDeleteClick(NewPhotoBean bean);
    }

    /**
     * Holds the image, the overlay container and the overlay's replace and delete buttons from
     * adapter_new_photo_item.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_adapter_publish_upload_image;
        private LinearLayout ll_adpater_new_photo_parent;
        private LinearLayout ll_adapter_new_photo_replace;
        private LinearLayout ll_adapter_new_photo_delete;


        public MyViewHolder(View itemView) {
            super(itemView);
            iv_adapter_publish_upload_image = (ImageView) itemView.findViewById(R.id.iv_adapter_publish_upload_image);
            ll_adpater_new_photo_parent=(LinearLayout)itemView.findViewById(R.id.ll_adpater_new_photo_parent);
            ll_adapter_new_photo_replace=(LinearLayout)itemView.findViewById(R.id.ll_adapter_new_photo_replace);
            ll_adapter_new_photo_delete=(LinearLayout)itemView.findViewById(R.id.ll_adapter_new_photo_delete);
        }
    }
}
