/*
 * Turns a list of image URLs into RecyclerView pages. setData swaps the list and redraws, and
 * onBindViewHolder loads each URL into the holder's PhotoView through Glide and wires a click to
 * the listener. The listener is read at click time, so it may be set before or after binding.
 */
package com.drasalin.game.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.drasalin.game.R;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * One full-screen picture per page. A tap on a picture is reported to the PhotoTabListener.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {
    private Context context;
    private List<String> list = new ArrayList<>();
    private PhotoTabListener listener;

    public ImageAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<String> list) {
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never read null.
        // A non-null list is kept by reference, not copied.
        this.list = list == null ? new ArrayList<String>() : list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.base_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        Glide.with(context).load(list.get(position)).into(holder.photoView);
        // A new click handler is set on every bind and replaces the one left from the item this
        // holder showed before.
        holder.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made while no listener is set are ignored.
                if (listener != null) {
                    listener.onPhotoTap();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnPhotoTabListener(PhotoTabListener listener) {
        this.listener = listener;
    }

    public interface PhotoTabListener {
        void onPhotoTap();
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        PhotoView photoView;

        public ImageHolder(View itemView) {
            super(itemView);
            photoView = (PhotoView) itemView.findViewById(R.id.photoview_base_image_item);
        }
    }
}
