package com.pelbelia.im.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.im.bean.OrderMsgBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Order messages: goods picture, title, text and time (with the tracking number when shipped).
 */
public class OrderMsgListAdapter extends RecyclerView.Adapter<OrderMsgListAdapter.Vh> {

    private List<OrderMsgBean> mList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public void setNewData(List<OrderMsgBean> list, Context context) {
        mList = list == null ? new ArrayList<OrderMsgBean>() : list;
        mContext = context;
        notifyDataSetChanged();
    }

    public void addData(List<OrderMsgBean> list, Context context) {
        if (list != null) {
            mContext = context;
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes the message at position from data and shows data.
     */
    public void reomoveData(int position, List<OrderMsgBean> data) {
        if (data != null && position >= 0 && position < data.size()) {
            data.remove(position);
            mList = data;
            notifyItemRemoved(position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int padding = DpUtil.dp2px(12);
        LinearLayout row = new LinearLayout(context);
        row.setPadding(padding, padding, padding, padding);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int size = DpUtil.dp2px(60);
        row.addView(image, new LinearLayout.LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(padding, 0, 0, 0);
        TextView title = new TextView(context);
        title.setTextSize(15);
        title.setTextColor(Color.parseColor("#333333"));
        texts.addView(title);
        TextView content = new TextView(context);
        content.setTextSize(13);
        content.setTextColor(Color.parseColor("#666666"));
        texts.addView(content);
        TextView time = new TextView(context);
        time.setTextSize(12);
        time.setTextColor(Color.parseColor("#999999"));
        texts.addView(time);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Vh(row, image, title, content, time);
    }

    @Override
    public void onBindViewHolder(@NonNull final Vh holder, int position) {
        OrderMsgBean bean = mList.get(position);
        ImgLoader.display(mContext, bean.getGoods_image(), holder.mImage);
        holder.mTitle.setText(bean.getTitle());
        holder.mContent.setText(TextUtils.isEmpty(bean.getShipping_code())
                ? bean.getContent() : bean.getContent() + "\n运单号：" + bean.getShipping_code());
        holder.mTime.setText(bean.getCreated_at());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.OnItemClickListener(pos, mList);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class Vh extends RecyclerView.ViewHolder {
        final ImageView mImage;
        final TextView mTitle;
        final TextView mContent;
        final TextView mTime;

        Vh(View itemView, ImageView image, TextView title, TextView content, TextView time) {
            super(itemView);
            mImage = image;
            mTitle = title;
            mContent = content;
            mTime = time;
        }
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position, List<OrderMsgBean> data);
    }
}
