/*
 * Lists goods rows with picture, rank number, name, price and stock, plus a button whose text
 * shows whether the item is in the live room. setNewData replaces the list and addData appends a
 * further page. The button reports the row's adapter position and the whole list to onLookClick.
 * The adapter never changes state itself, so the caller updates the bean and refreshes the list.
 */
package com.pelbelia.ecommerce.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.ecommerce.R;
import com.pelbelia.ecommerce.bean.GoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The anchor's goods with a button to put each into the live room or take it out (state 1 = in
 * the room). Rows look like the live room's goods list.
 */
public class GoodsSettingListAdapter extends RecyclerView.Adapter<GoodsSettingListAdapter.Vh> {

    private List<GoodsBean> mList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public void setNewData(List<GoodsBean> list, Context context) {
        // null clears the list. A non-null list is kept by reference, so a later addData appends
        // to the caller's own list.
        mList = list == null ? new ArrayList<GoodsBean>() : list;
        mContext = context;
        notifyDataSetChanged();
    }

    public void addData(List<GoodsBean> list, Context context) {
        // A null page is ignored, while an empty page only redraws.
        if (list != null) {
            mContext = context;
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_goods_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Vh holder, int position) {
        GoodsBean bean = mList.get(position);
        ImgLoader.display(mContext, bean.getFirst_goods_image(), holder.mPic);
        // The rank is the position plus one, so the first row shows 1; it is not read from the
        // bean.
        holder.mGrade.setText(String.valueOf(position + 1));
        holder.mName.setText(bean.getGoods_name());
        // Price and stock are shown as the strings they hold, so a price of "9.90" shows as ¥9.90
        // and a stock of "5" as 库存5件.
        holder.mPrice.setText("¥" + bean.getGoods_price());
        holder.mStock.setText("库存" + bean.getGoods_storage() + "件");
        // Any state other than 1 counts as not in the room and offers to add the item.
        holder.mOpen.setText(bean.getState() == 1 ? "移出直播间" : "添加到直播间");
        holder.mOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is taken at tap time, and a row that has no adapter position is
                // ignored.
                int pos = holder.getAdapterPosition();
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onLookClick(pos, mList);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class Vh extends RecyclerView.ViewHolder {
        final ImageView mPic;
        final TextView mGrade;
        final TextView mName;
        final TextView mStock;
        final TextView mPrice;
        final TextView mOpen;

        Vh(View view) {
            super(view);
            mPic = view.findViewById(R.id.img_order_pic);
            mGrade = view.findViewById(R.id.tv_goods_grade);
            mName = view.findViewById(R.id.tv_goods_introduce);
            mStock = view.findViewById(R.id.tv_goods_stock_num);
            mPrice = view.findViewById(R.id.tv_goods_price);
            mOpen = view.findViewById(R.id.tv_goods_open);
        }
    }

    public interface OnItemClickListener {
        void onLookClick(int position, List<GoodsBean> list);
    }
}
