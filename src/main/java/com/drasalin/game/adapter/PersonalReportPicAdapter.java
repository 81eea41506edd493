/*
 * Shows report pictures followed by one "add picture" cell, so the item count is always the
 * picture count plus one. Stored entries are file names that are appended to a fixed server image
 * path when they load. Tapping the last cell calls onItemAddPicClick; tapping a picture passes its
 * name, its position and the live list. addData appends a name and redraws, and getData returns
 * the same list the adapter uses.
 */
package com.drasalin.game.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drasalin.game.R;

import java.util.ArrayList;
import java.util.List;

public class PersonalReportPicAdapter extends RecyclerView.Adapter<PersonalReportPicAdapter.MyViewHolder> {
    private OnItemClickListener listener;
    private List<String> list = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // With an empty list the count is 1 and position 0 equals the list size, so the second
        // test never picks a different cell than the first. With two names, position 2 is the add
        // cell.
        if(position == list.size() || list.size() == 0){
            holder.iv_adapter_item_personal_homepage_report_pic_content.setImageResource(R.drawable.icon_personal_photo_add);
        }else{
            // Only the stored name is kept in the list; the full address is built here on each
            // bind.
            Glide.with(holder.itemView).load("http://203.0.113.11/game_inter/themes/images/" + list.get(position)).apply(new RequestOptions().centerCrop()).into(holder.iv_adapter_item_personal_homepage_report_pic_content);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    if(position == list.size() || list.size() == 0){
                        listener.onItemAddPicClick();
                    }else{
                        // The position is the one captured at bind time, and the list passed on is
                        // the adapter's own list.
                        listener.onItemClick(list.get(position), position, list);
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_personal_homepage_report_pic, parent, false));
    }

    @Override
    public int getItemCount() {
        // The extra cell is always counted, so the add cell shows even when there are no pictures.
        return list.size() + 1;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        ImageView iv_adapter_item_personal_homepage_report_pic_content;
        public MyViewHolder(View itemView) {
            super(itemView);
            iv_adapter_item_personal_homepage_report_pic_content = itemView.findViewById(R.id.iv_adapter_item_personal_homepage_report_pic_content);
        }
    }
    public void setNewData(List<String> list){
        // The caller's list is kept by reference, so addData later appends to that same list.
        this.list = list;
        notifyDataSetChanged();
    }
    public void addData(String pic_url){
        this.list.add(pic_url);
        notifyDataSetChanged();
    }

    public List<String> getData(){
        // This returns the live list rather than a copy, so a caller's changes affect what is
        // shown after the next refresh.
        return this.list;
    }


    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onItemAddPicClick();
        void onItemClick(String picUrl, int position, List<String> pics);
    }
}
