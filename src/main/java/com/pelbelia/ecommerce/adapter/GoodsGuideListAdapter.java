/*
 * Shows each spec name as a chip and colours its text and rounded border by state. The chosen
 * position is orange, specs that can be chosen are dark grey, and the rest are light grey. The
 * caller sets the chosen index with setChoosedPosition; taps are only reported through
 * onItemChooseListener, and the adapter does not change the choice itself. The caller therefore
 * decides whether a greyed spec may be picked.
 */
package com.pelbelia.ecommerce.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.ecommerce.R;
import com.pelbelia.ecommerce.bean.GoodsSpecBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The specs of a goods item as chips; the chosen one is highlighted, a spec out of stock is
 * greyed out but can still be tapped.
 */
public class GoodsGuideListAdapter extends RecyclerView.Adapter<GoodsGuideListAdapter.Vh> {

    private static final int COLOR_CHOSEN = Color.parseColor("#FF9500");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_DISABLED = Color.parseColor("#BBBBBB");

    private List<GoodsSpecBean> mList = new ArrayList<>();
    private Context mContext;
    /**
     * -1 means nothing is chosen, since no row position equals it.
     */
    private int mChoosedPosition = -1;
    private OnItemClickListener mOnItemClickListener;

    public void setNewData(List<GoodsSpecBean> list, Context context) {
        mList = list == null ? new ArrayList<GoodsSpecBean>() : list;
        mContext = context;
        notifyDataSetChanged();
    }

    public void setChoosedPosition(int position) {
        // Redraws every row because both the previously chosen chip and the newly chosen one
        // change colour.
        mChoosedPosition = position;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_goods_guide_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Vh holder, int position) {
        GoodsSpecBean bean = mList.get(position);
        TextView chip = (TextView) holder.itemView;
        chip.setText(bean.getGoods_spec());
        // The chosen state wins over availability, so a chosen spec whose canChoose is false is
        // still orange.
        int color = position == mChoosedPosition ? COLOR_CHOSEN : (bean.isCanChoose() ? COLOR_NORMAL : COLOR_DISABLED);
        chip.setTextColor(color);
        // A new drawable is made on each bind because the stroke colour depends on the row. At
        // density 2, for example, the radius is 8px and the stroke 2px.
        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(DpUtil.dp2px(4));
        border.setStroke(DpUtil.dp2px(1), color);
        chip.setBackground(border);
        chip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the chip is tapped, and a tap on a row without a
                // position is dropped.
                int pos = holder.getAdapterPosition();
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemChooseListener(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class Vh extends RecyclerView.ViewHolder {
        Vh(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemChooseListener(int position);
    }
}
