package com.pelbelia.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.custom.RatioRoundImageView;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.live.bean.LiveBean;

/**
 * Live rooms of the home page in a grid: square cover with the title and the anchor's name.
 */
public class MainHomeLiveAdapter extends RefreshAdapter<LiveBean> {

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
        LinearLayout item = new LinearLayout(mContext);
        item.setOrientation(LinearLayout.VERTICAL);
        int padding = DpUtil.dp2px(5);
        item.setPadding(padding, padding, padding, padding);
        FrameLayout coverBox = new FrameLayout(mContext);
        RatioRoundImageView cover = new RatioRoundImageView(mContext);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cover.setCornerRadius(DpUtil.dp2px(6));
        cover.setBackgroundColor(Color.LTGRAY);
        coverBox.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView nums = new TextView(mContext);
        nums.setTextColor(Color.WHITE);
        nums.setTextSize(11);
        nums.setShadowLayer(2, 0, 0, Color.BLACK);
        FrameLayout.LayoutParams numsLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        numsLp.setMargins(padding, padding, padding, padding);
        coverBox.addView(nums, numsLp);
        item.addView(coverBox);
        TextView title = new TextView(mContext);
        title.setSingleLine();
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setTextSize(14);
        title.setTextColor(Color.parseColor("#333333"));
        item.addView(title);
        TextView name = new TextView(mContext);
        name.setSingleLine();
        name.setTextSize(12);
        name.setTextColor(Color.parseColor("#999999"));
        item.addView(name);
        item.setOnClickListener(mOnClickListener);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Vh(item, cover, nums, title, name);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Vh vh = (Vh) holder;
        LiveBean bean = mList.get(position);
        vh.itemView.setTag(position);
        ImgLoader.display(mContext, bean.getThumb(), vh.mCover);
        vh.mNums.setText(TextUtils.isEmpty(bean.getNums()) ? "" : bean.getNums() + "人");
        vh.mTitle.setText(bean.getTitle());
        vh.mName.setText(bean.getUserNiceName());
    }

    static class Vh extends RecyclerView.ViewHolder {
        final ImageView mCover;
        final TextView mNums;
        final TextView mTitle;
        final TextView mName;

        Vh(View itemView, ImageView cover, TextView nums, TextView title, TextView name) {
            super(itemView);
            mCover = cover;
            mNums = nums;
            mTitle = title;
            mName = name;
        }
    }
}
