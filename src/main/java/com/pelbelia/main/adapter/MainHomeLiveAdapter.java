/*
 * Binds LiveBean items from the RefreshAdapter list into grid cells that show cover, viewer count,
 * title and anchor name. One shared click listener is set on every cell when the cell is created.
 * Each bind stores the cell's position in its tag, and the listener reads that tag back to look up
 * the item and pass it to the item click listener.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.live.bean.LiveBean;
import com.pelbelia.main.R;

/**
 * Live rooms of the home page in a grid: square cover with the title and the anchor's name.
 */
public class MainHomeLiveAdapter extends RefreshAdapter<LiveBean> {

    /**
     * Shared by all cells, so no listener is created per bind. A tag outside the current list
     * range gives no click, and so does a missing item listener.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag != null && mOnItemClickListener != null) {
                int position = (int) tag;
                if (position >= 0 && position < mList.size()) {
                    mOnItemClickListener.onItemClick(mList.get(position), position);
                }
            }
        }
    };

    public MainHomeLiveAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = mInflater.inflate(R.layout.adapter_main_home_live, parent, false);
        item.setOnClickListener(mOnClickListener);
        return new Vh(item);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Vh vh = (Vh) holder;
        LiveBean bean = mList.get(position);
        // Rewritten on every bind, because a recycled cell still carries the tag of its former
        // position.
        vh.itemView.setTag(position);
        ImgLoader.display(mContext, bean.getThumb(), vh.mCover);
        // An empty count shows nothing rather than the unit alone; for example "128" becomes
        // "128人".
        vh.mNums.setText(TextUtils.isEmpty(bean.getNums()) ? "" : bean.getNums() + "人");
        vh.mTitle.setText(bean.getTitle());
        vh.mName.setText(bean.getUserNiceName());
    }

    /**
     * Finds the four child views once per cell, so each bind only sets their content.
     */
    static class Vh extends RecyclerView.ViewHolder {
        final ImageView mCover;
        final TextView mNums;
        final TextView mTitle;
        final TextView mName;

        Vh(View itemView) {
            super(itemView);
            mCover = itemView.findViewById(R.id.cover);
            mNums = itemView.findViewById(R.id.nums);
            mTitle = itemView.findViewById(R.id.title);
            mName = itemView.findViewById(R.id.name);
        }
    }
}
