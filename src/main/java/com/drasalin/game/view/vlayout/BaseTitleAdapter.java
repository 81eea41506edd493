/*
 * A vlayout section of at most one row: getItemCount is 1 while a bean is held and 0 while it is
 * null. When the row is bound, convert gets the bean. setNewData swaps the bean and refreshes the
 * section, so passing null hides the title.
 */
package com.drasalin.game.view.vlayout;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

/**
 * A vlayout section that is a single title row from layoutId, bound to one bean; with no bean the
 * section is empty.
 */
public abstract class BaseTitleAdapter<T> extends DelegateAdapter.Adapter<BaseViewHolder> {

    private int layoutId;
    /**
     * Null means the section is empty. convert is reached only while it is not null.
     */
    private T mBean;

    public BaseTitleAdapter(int layoutId, T bean) {
        this.layoutId = layoutId;
        this.mBean = bean;
    }

    public void setNewData(T bean) {
        mBean = bean;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A new helper is made on each call, so it carries no state over between layouts.
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        convert(holder, mBean);
    }

    @Override
    public int getItemCount() {
        // Example: after setNewData(null) this gives 0, so onBindViewHolder and convert are not
        // called.
        return mBean == null ? 0 : 1;
    }

    public abstract void convert(BaseViewHolder holder, T bean);
}
