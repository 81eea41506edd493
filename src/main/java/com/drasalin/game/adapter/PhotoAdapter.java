/*
 * Shows a list of photos loaded through Glide with placeholder and error images. Each tap passes
 * the whole list and the tapped position to the listener. setPhotoData replaces the data and
 * redraws; a null argument becomes an empty list, so the list field is never null.
 */
package com.drasalin.game.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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

public class PhotoAdapter extends RecyclerView.Adapter {
    private List<PersonPhotoBean> list = new ArrayList<>(); //图片列表
    private Context context;
    private LayoutInflater layoutInflater;
    private PhotoClickListener listener;

    public PhotoAdapter(Context context) {
        this.context = context;
        // The inflater is made once from the context given here and reused for every row.
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
        int viewType) {
        // Each row is inflated from photo_item and wrapped in a PhotoHolder, which
        // onBindViewHolder casts back.
        return new PhotoHolder(layoutInflater.inflate(R.layout.photo_item, parent, false));
    }

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder in, final int position) {
        final PhotoHolder holder = (PhotoHolder) in;
        //加载图片数据
        if (list.size() > 0) {
            Glide.with(context)
                .load(list.get(position).getPhoto_url())
                .apply(new RequestOptions().error(R.drawable.error_glide_bg)
                    .placeholder(R.drawable.default_glide_bg))
                .into(holder.iv_photo);
        }

        holder.iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The position here is the one captured at bind time.
                if (null != listener) listener.onPhotoClick(list, position);
            }
        });
    }

    @Override public int getItemCount() {
        return list.size();
    }

    //加载图片
    public void setPhotoData(List<PersonPhotoBean> photoData) {
        // When a list is given it is kept by reference, not copied, so later changes to it show on
        // the next refresh.
        this.list = photoData == null ? new ArrayList<PersonPhotoBean>() : photoData;
        notifyDataSetChanged();
    }

    class PhotoHolder extends RecyclerView.ViewHolder {
        ImageView iv_photo;

        public PhotoHolder(View itemView) {
            super(itemView);
            iv_photo = itemView.findViewById(R.id.iv_photo);
        }
    }

    public interface PhotoClickListener {
        public void onPhotoClick(List<PersonPhotoBean> list, int position);
    }

    public void setOnPhotoClickListener(PhotoClickListener listener) {
        this.listener = listener;
    }
}
