/*
 * RecyclerView adapter for order messages. setNewData replaces the list, addData appends a page,
 * and reomoveData drops one row with a removal animation. Each row loads its image through
 * ImgLoader with the stored context. Row taps report the current position together with the whole
 * backing list to the listener.
 */
package com.pelbelia.im.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.im.R;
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
        // Takes the caller's list itself, so later changes to it show up after the next notify;
        // null becomes empty.
        mList = list == null ? new ArrayList<OrderMsgBean>() : list;
        mContext = context;
        notifyDataSetChanged();
    }

    public void addData(List<OrderMsgBean> list, Context context) {
        if (list != null) {
            mContext = context;
            // Appends into the current list, which may be the caller's list from setNewData. Null
            // input is ignored and keeps the old context.
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes the message at position from data and shows data.
     */
    public void reomoveData(int position, List<OrderMsgBean> data) {
        // Does nothing for a null list or a position out of range.
        if (data != null && position >= 0 && position < data.size()) {
            data.remove(position);
            // The given list is edited and then adopted as the adapter's data. Passing the list
            // received from the click callback therefore removes the row from the list already
            // shown.
            mList = data;
            // notifyItemRemoved instead of a full refresh, so only that row animates out; the rows
            // after it shift up by one position.
            notifyItemRemoved(position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order_msg_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Vh holder, int position) {
        OrderMsgBean bean = mList.get(position);
        // Uses the context saved by setNewData or addData.
        ImgLoader.display(mContext, bean.getGoods_image(), holder.mImage);
        holder.mTitle.setText(bean.getTitle());
        // The shipping code is appended on a second line only when non-empty, e.g. content "已发货"
        // with code "123" gives "已发货\n运单号：123".
        holder.mContent.setText(TextUtils.isEmpty(bean.getShipping_code())
                ? bean.getContent() : bean.getContent() + "\n运单号：" + bean.getShipping_code());
        holder.mTime.setText(bean.getCreated_at());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than taken from the bind, so taps stay
                // correct after removals; NO_POSITION during a removal is ignored.
                int pos = holder.getAdapterPosition();
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    // Passes the live list, not a copy.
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

        Vh(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.iv_goods);
            mTitle = itemView.findViewById(R.id.tv_title);
            mContent = itemView.findViewById(R.id.tv_content);
            mTime = itemView.findViewById(R.id.tv_time);
        }
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position, List<OrderMsgBean> data);
    }
}
