/*
 * Lists share targets as icon-and-name cells. One click listener is built in the constructor and
 * attached to every cell's item view; binding tags that view with its MobBean, and a tap reads the
 * tag back and forwards the bean to the OnItemClickListener.
 */
package com.pelbelia.trends.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.mob.MobBean;
import com.pelbelia.trends.R;

import java.util.List;

public class TrendsShareAdapter extends RecyclerView.Adapter<TrendsShareAdapter.Vh> {

    private List<MobBean> mList;
    private LayoutInflater mInflater;
    private View.OnClickListener mOnClickListener;
    private OnItemClickListener<MobBean> mOnItemClickListener;

    public TrendsShareAdapter(Context context, List<MobBean> list) {
        mList = list;
        mInflater = LayoutInflater.from(context);
        // Must exist before any holder is created, since each Vh constructor attaches it; building
        // it here guarantees that order.
        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null && mOnItemClickListener != null) {
                    // The position argument is always 0, so receivers can identify the target only
                    // from the bean.
                    mOnItemClickListener.onItemClick((MobBean) tag, 0);
                }
            }
        };
    }

    public void setOnItemClickListener(OnItemClickListener<MobBean> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_trends_share, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh vh, int position) {
        vh.setData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class Vh extends RecyclerView.ViewHolder {

        ImageView mIcon;
        TextView mName;

        public Vh(View itemView) {
            super(itemView);
            mIcon = itemView.findViewById(R.id.icon);
            mName = itemView.findViewById(R.id.name);
            itemView.setOnClickListener(mOnClickListener);
        }

        void setData(MobBean mobBean) {
            // Re-tagged on every bind, so a recycled cell reports the bean it currently shows
            // rather than the one it first held.
            itemView.setTag(mobBean);
            mIcon.setImageResource(mobBean.getIcon1());
            mName.setText(mobBean.getName());
        }

    }

}
