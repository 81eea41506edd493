/*
 * Shows a ranked list of goods in a live room as RecyclerView rows, each with an image, name,
 * rank, price and stock. Callers load rows with setNewData or append them with addData, and both
 * calls also store the Context used by Glide and a type string that decides whether the look
 * button is shown. A listener set through setOnItemClickListener receives taps on that button with
 * the row's position and bean. Context and type are set only by those two methods, and every bind
 * reads both.
 */
package com.pelbelia.ecommerce.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.ecommerce.R;
import com.pelbelia.ecommerce.bean.GoodsBean;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomGoodsListAdapter extends RecyclerView.Adapter<LiveRoomGoodsListAdapter.MyViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 before any data arrives. setNewData keeps the
     * caller's list itself, so a later addData appends into that same list.
     */
    private List<GoodsBean> list = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener clickListener;
    /**
     * Role string compared in onBindViewHolder to show or hide the look button.
     */
    private String type;


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_goods_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        GoodsBean bean = list.get(position);
        // "anchor" hides the look button but keeps its space (INVISIBLE), and "audience" shows it.
        // Only these two values change its visibility.
        if (type.equals("anchor")) {
            holder.tvGoodsLook.setVisibility(View.INVISIBLE);
        } else if (type.equals("audience")) {
            holder.tvGoodsLook.setVisibility(View.VISIBLE);
        }
        Glide.with(mContext).load(bean.getFirst_goods_image()).into(holder.imgGoodsPic);
        holder.tvGoodsIntroduce.setText(bean.getGoods_name());
        // The rank is 1-based: position 0 shows "1" and position 4 shows "5".
        holder.tvGoodsGrade.setText(String.valueOf(position + 1));
        holder.tvGoodsPrice.setText("¥" + bean.getGoods_price());
        // The stock count is wrapped in fixed text, so a storage of 12 gives 库存12件.
        holder.tvGoodsStockNum.setText("库存" + bean.getGoods_storage() + "件");
        holder.tvGoodsLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // Passes the position and bean captured when this row was bound.
                    clickListener.onLookClick(position, bean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onLookClick(int position, GoodsBean bean);
    }

    public void setNewData(List<GoodsBean> list, Context context, String type) {
        List<GoodsBean> newList;
        // A null list becomes an empty one, so getItemCount stays 0.
        if (list == null) {
            newList = new ArrayList<>();
        } else {
            newList = list;
        }
        this.type = type;
        this.list = newList;
        this.mContext = context;
        // A full refresh redraws every row, which also applies the new type to each look button.
        notifyDataSetChanged();
    }

    public void addData(List<GoodsBean> list, Context context, String type) {
        // A null list is ignored completely: type and context keep their old values and no refresh
        // happens.
        if (list != null) {
            this.type = type;
            this.list.addAll(list);
            this.mContext = context;
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the row's views once per inflated layout, so binding does no view lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView imgGoodsPic;
        TextView tvGoodsGrade;
        TextView tvGoodsIntroduce;
        TextView tvGoodsStockNum;
        TextView tvGoodsPrice;
        TextView tvGoodsLook;

        public MyViewHolder(View view) {
            super(view);
            imgGoodsPic = view.findViewById(R.id.img_order_pic);
            tvGoodsGrade = view.findViewById(R.id.tv_goods_grade);
            tvGoodsIntroduce = view.findViewById(R.id.tv_goods_introduce);
            tvGoodsStockNum = view.findViewById(R.id.tv_goods_stock_num);
            tvGoodsPrice = view.findViewById(R.id.tv_goods_price);
            tvGoodsLook = view.findViewById(R.id.tv_goods_open);
        }
    }

}
