/*
 * Shows a list of MainMeItemBean rows, each with an icon and a name, in a RecyclerView, and
 * reports a tap on a row by that row's item id to one registered listener. setData swaps the
 * backing list and redraws every row. Until setData is called the list is empty and nothing shows.
 * The listener can be set before or after binding, because each click reads the field only when it
 * happens.
 */
package com.pelbelia.main.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbelia.main.R;
import com.pelbelia.main.bean.MainMeItemBean;

import java.util.ArrayList;
import java.util.List;

public class MainMeItemAdapter extends RecyclerView.Adapter<MainMeItemAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount is 0 before setData. setData stores the caller's list itself
     * rather than a copy.
     */
    private List<MainMeItemBean> mList = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_main_me_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvItemName.setText(mList.get(position).getName());
        holder.imgItemIcon.setImageResource(mList.get(position).getItemIcon());
        // Each bind sets a fresh listener, replacing the one left by an earlier bind of a recycled
        // holder. The callback passes the bean's item id, not the adapter position.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemChooseListener(mList.get(position).getItemId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private OnItemClickListener clickListener;

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgItemIcon;
        private TextView tvItemName;
        private LinearLayout llItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgItemIcon = itemView.findViewById(R.id.img_item_icon);
            tvItemName = itemView.findViewById(R.id.tv_item_name);
            llItem = itemView.findViewById(R.id.ll_item);

        }
    }

    public interface OnItemClickListener {
        void onItemChooseListener(String itemId);
    }

    public void setData(List<MainMeItemBean> list) {
        this.mList = list;
        // Redraws every row with no per-item change animations.
        notifyDataSetChanged();
    }

}
