/*
 * Loads one picture URL per row into an ImageView created in code, so no item layout is inflated.
 * Each view fills the width and, with adjustViewBounds and a wrap-content height, keeps the
 * picture's aspect ratio. setNewData replaces the list and redraws every row.
 */
package com.pelbelia.ecommerce.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelbelia.common.glide.ImgLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The detail pictures of a goods item, one under the other at full width.
 */
public class GoodsImageListAdapter extends RecyclerView.Adapter<GoodsImageListAdapter.Vh> {

    private List<String> mList = new ArrayList<>();
    private Context mContext;

    /**
     * null clears the list.
     */
    public void setNewData(List<String> list, Context context) {
        mList = list == null ? new ArrayList<String>() : list;
        mContext = context;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // RecyclerView.LayoutParams is used because the view is attached directly to the
        // RecyclerView.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Vh(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        // A recycled view gets a fresh load on each bind, using the context stored by setNewData.
        ImgLoader.display(mContext, mList.get(position), (ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class Vh extends RecyclerView.ViewHolder {
        Vh(View itemView) {
            super(itemView);
        }
    }
}
