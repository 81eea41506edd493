/*
 * Displays comments in a RecyclerView as rows of name and content. The list starts empty. setData
 * replaces it and addData appends to it, and both then do a full refresh. onBindViewHolder copies
 * the two text fields of the bean at each position into the PopCommentHolder created by
 * onCreateViewHolder.
 */
package com.drasalin.game.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drasalin.game.R;
import com.drasalin.game.bean.TrendsCommentsBean;

import java.util.ArrayList;
import java.util.List;

public class PopCommentAdapter extends RecyclerView.Adapter {
    /**
     * Holds whatever list setData last stored, which is the caller's own list object rather than a
     * copy made here.
     */
    private List<TrendsCommentsBean.DataBean> list = new ArrayList<>();
    private Context context;
    private LayoutInflater layoutInflater;

    public PopCommentAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each new row inflates pop_comment_item, and its holder caches the row's two TextViews.
        return new PopCommentAdapter.PopCommentHolder(layoutInflater.inflate(R.layout.pop_comment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PopCommentAdapter.PopCommentHolder holders = (PopCommentAdapter.PopCommentHolder) holder;
        // A field equal to "" clears its TextView.
        if (!list.get(position).getComments_desc().equals("")) {
            holders.tv_pop_comment_content.setText(list.get(position).getComments_desc());
        } else {
            holders.tv_pop_comment_content.setText("");
        }
        if (!list.get(position).getNick_name().equals("")) {
            holders.tv_pop_comment_name.setText(list.get(position).getNick_name());
        } else {
            holders.tv_pop_comment_name.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setData(List<TrendsCommentsBean.DataBean> list) {
        // A null argument becomes a new empty list, so getItemCount and addData never meet a null
        // list.
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void addData(List<TrendsCommentsBean.DataBean> list) {
        if (list != null) {
            // Appends into the stored list, so a list passed earlier to setData grows too; a null
            // argument adds nothing but still triggers the refresh.
            this.list.addAll(list);
        }
        this.notifyDataSetChanged();

    }

    /**
     * Looks up both TextViews once per inflated row, so binding only has to set text.
     */
    class PopCommentHolder extends RecyclerView.ViewHolder {
        TextView tv_pop_comment_content;
        TextView tv_pop_comment_name;

        public PopCommentHolder(View itemView) {
            super(itemView);
            tv_pop_comment_name = itemView.findViewById(R.id.tv_pop_comment_name);
            tv_pop_comment_content = itemView.findViewById(R.id.tv_pop_comment_content);
        }
    }


}
