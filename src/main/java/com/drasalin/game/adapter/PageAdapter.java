/*
 * Feeds GiftBean items to a PageGridView as its paging adapter and forwards each item tap,
 * resolved to the gift at that position, to a GiftClickListener. Each cell inflates
 * layout_adpater_page_item, and its holder keeps the title and icon views.
 */
package com.drasalin.game.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalin.game.R;
import com.drasalin.game.bean.GiftBean;
import com.drasalin.game.listener.GiftClickListener;
import com.drasalin.game.utils.DensityHelper;
import com.drasalin.game.view.page.PageGridView;

import java.util.ArrayList;
import java.util.List;

public class PageAdapter extends PageGridView.PagingAdapter<PageAdapter.MyViewHolder>
        implements PageGridView.OnItemClickListener {

    private Context context;
    private List<GiftBean> list = new ArrayList<>();
    private GiftClickListener listener;

    public PageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Called on every holder creation, before the layout is inflated, so each new cell is
        // inflated after the reset.
        DensityHelper.resetDensity(context, 750f);
        //inflate xml
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_adpater_page_item, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return list.size();
    }



    @Override
    public List getData() {
        return list;
    }

    @Override
    public Object getEmpty() {
        return "";
    }

    /**
     * position indexes the list directly, so it must be below getItemCount(); the listener gets
     * the grid and the gift at that position.
     */
    @Override
    public void onItemClick(PageGridView pageGridView, int position) {
        if (listener != null) {
            listener.onGiftClick(pageGridView, list.get(position));
        }

    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;
        public ImageView icon;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_page_adapter_gift_content);
            icon = itemView.findViewById(R.id.iv_page_adapter_gift_pic);

        }

    }

    /**
     * Appends rather than replaces, so calling it twice with the same gifts lists each gift twice;
     * newData must not be null, since addAll reads it.
     */
    public void setData(List<GiftBean> newData) {
        list.addAll(newData);
        notifyDataSetChanged();
    }

    public void setOnGiftClickListener(GiftClickListener listener) {
        this.listener = listener;
    }


}
