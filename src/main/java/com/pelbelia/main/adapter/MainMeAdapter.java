/*
 * Adapter for a list of UserItemBean menu rows, each showing the item's name and its icon loaded
 * through ImgLoader. The list is replaced as a whole through setList, which then redraws every
 * row. A null list is treated as empty in both the constructor and setList. Clicks go to the
 * optional OnItemClickListener together with the bound item and its position.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.common.bean.UserItemBean;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The server-given menu of the "me" page, one row per item with its icon and name; rows look like
 * the order shortcuts of MainMeItemAdapter.
 */
public class MainMeAdapter extends RecyclerView.Adapter<MainMeAdapter.Vh> {

    private Context mContext;
    /**
     * Never null after construction or setList, so getItemCount and binding need no null check.
     */
    private List<UserItemBean> mList;
    private OnItemClickListener<UserItemBean> mOnItemClickListener;

    public MainMeAdapter(Context context, List<UserItemBean> list) {
        mContext = context;
        // Keeps the caller's list object itself, so later changes made by the caller appear after
        // a notify.
        mList = list == null ? new ArrayList<UserItemBean>() : list;
    }

    public void setOnItemClickListener(OnItemClickListener<UserItemBean> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setList(List<UserItemBean> list) {
        mList = list == null ? new ArrayList<UserItemBean>() : list;
        // Redraws every row, since no finer change information is available.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(LayoutInflater.from(mContext).inflate(R.layout.adapter_main_me_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, final int position) {
        final UserItemBean bean = mList.get(position);
        holder.mName.setText(bean.getName());
        ImgLoader.display(mContext, bean.getThumb(), holder.mIcon);
        // A new listener is set on each bind and holds the item and position of that bind. When no
        // item listener is registered, a click does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(bean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class Vh extends RecyclerView.ViewHolder {
        final ImageView mIcon;
        final TextView mName;

        Vh(View itemView) {
            super(itemView);
            mIcon = itemView.findViewById(R.id.img_item_icon);
            mName = itemView.findViewById(R.id.tv_item_name);
        }
    }
}
