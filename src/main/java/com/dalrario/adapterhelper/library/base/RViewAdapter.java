/*
 * A multi-style RecyclerView adapter over one data list: each added RViewItem is a row style, and
 * getItemViewType gives each position the index of the first style whose isItemView accepts the
 * bean. onCreateViewHolder inflates that style's layout and wires its clicks to the one
 * ItemListener, and onBindViewHolder hands the bean to the same style's convert. When the list is
 * empty and an empty view is set, the adapter reports a single TYPE_EMPTY row that shows that view
 * instead. The data list is kept by reference, so addData writes into the caller's list.
 */
package com.dalrario.adapterhelper.library.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalrario.adapterhelper.library.holder.RViewHolder;
import com.dalrario.adapterhelper.library.listener.ItemListener;
import com.dalrario.adapterhelper.library.listener.RViewItem;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 多样式的 RecyclerView 适配器：每个 RViewItem 是一种样式，由 isItemView 决定某个数据用哪一种。
 * 没有数据且设置了空布局时显示空布局。
 */
public class RViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Integer.MAX_VALUE cannot clash with a style index, which runs from 0 to the number of styles
     * minus one.
     */
    private static final int TYPE_EMPTY = Integer.MAX_VALUE;

    /**
     * Order matters: getItemViewType returns the first style that accepts a bean, so an earlier
     * style that accepts everything hides every later one.
     */
    private final List<RViewItem<T>> mItemStyles = new ArrayList<>();
    /**
     * Never null: the constructor and setNewData replace null with a new empty list, and any other
     * list is stored as given, not copied.
     */
    private List<T> mDatas;
    private ItemListener<T> mItemListener;
    private View mEmptyView;

    public RViewAdapter(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public RViewAdapter(List<T> datas, RViewItem<T> item) {
        this(datas);
        addItemStyles(item);
    }

    public void addItemStyles(RViewItem<T> item) {
        if (item != null) {
            mItemStyles.add(item);
        }
    }

    public void setOnItemListener(ItemListener<T> itemListener) {
        mItemListener = itemListener;
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        // The whole list is refreshed because the count can switch between 0 and 1 when an empty
        // view comes or goes.
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mDatas;
    }

    /**
     * null clears the list.
     */
    public void setNewData(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    public void addData(List<T> datas) {
        if (datas != null && datas.size() > 0) {
            int start = mDatas.size();
            mDatas.addAll(datas);
            // If the list was empty, the one shown row may have been the empty view; with 3 new
            // beans a range insert would claim 1 + 3 = 4 rows while getItemCount now returns 3, so
            // the whole set is refreshed instead.
            if (start == 0) {
                notifyDataSetChanged();
            } else {
                notifyItemRangeInserted(start, datas.size());
            }
        }
    }

    private boolean isEmptyShown() {
        return mDatas.isEmpty() && mEmptyView != null;
    }

    @Override
    public int getItemCount() {
        // One row for the empty view, otherwise one row per bean.
        return isEmptyShown() ? 1 : mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyShown()) {
            return TYPE_EMPTY;
        }
        T bean = mDatas.get(position);
        // Example: with styles [header, text] where header accepts only position 0, position 0
        // gets type 0 and position 5 gets type 1.
        for (int i = 0; i < mItemStyles.size(); i++) {
            if (mItemStyles.get(i).isItemView(bean, position)) {
                return i;
            }
        }
        // A bean that no style accepts fails at once rather than showing a blank row.
        throw new IllegalStateException("no RViewItem for position " + position);
    }

    @NonNull
    @Override
    public RViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            // A View can have only one parent, so the empty view is taken out of any earlier
            // parent before it is placed in a new holder.
            if (mEmptyView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mEmptyView.getParent()).removeView(mEmptyView);
            }
            mEmptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return RViewHolder.createViewHolder(mEmptyView);
        }
        // viewType is the index that getItemViewType returned, so it maps straight back to the
        // style.
        final RViewItem<T> item = mItemStyles.get(viewType);
        final RViewHolder holder = RViewHolder.createViewHolder(parent.getContext(), parent, item.getItemLayout());
        // Listeners are set once per holder, not on each bind, and only for styles whose openClick
        // is true.
        if (item.openClick()) {
            holder.getContentView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so the listener gets the bean the holder
                    // shows now; NO_POSITION during a pending removal or update is skipped.
                    int position = holder.getAdapterPosition();
                    if (mItemListener != null && position != RecyclerView.NO_POSITION) {
                        mItemListener.onItemClick(v, mDatas.get(position), position);
                    }
                }
            });
            holder.getContentView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (mItemListener != null && position != RecyclerView.NO_POSITION) {
                        return mItemListener.onItemLongClick(v, mDatas.get(position), position);
                    }
                    // Returning false leaves the long press unconsumed when there is no listener
                    // or no position.
                    return false;
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Delegates with an empty payload list, so convert always gets a non-null list.
        onBindViewHolder(holder, position, new ArrayList<Object>());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The empty row has no bean to convert.
        if (isEmptyShown()) {
            return;
        }
        // The style is found again from the position, the same way onCreateViewHolder chose it.
        mItemStyles.get(getItemViewType(position)).convert((RViewHolder) holder, mDatas.get(position), position, payloads);
    }

    /**
     * Hands the holder on as an RViewHolder.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The empty row and the styled rows are both RViewHolder, so this cast holds for every
        // holder this adapter creates.
        onViewAttachedToWindow((RViewHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        onViewDetachedFromWindow((RViewHolder) holder);
    }

    /**
     * Empty hook for subclasses that receives the holder already cast; the detached hook below
     * works the same way.
     */
    public void onViewAttachedToWindow(@NonNull RViewHolder holder) {
    }

    public void onViewDetachedFromWindow(@NonNull RViewHolder holder) {
    }
}
