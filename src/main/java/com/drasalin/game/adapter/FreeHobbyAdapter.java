/*
 * Shows a list of plain strings, writing each one into a single text view per row; FreeAdapter
 * uses it for hobby tags.
 */
package com.drasalin.game.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;

public class FreeHobbyAdapter extends BaseQuickAdapter<String> {


    public FreeHobbyAdapter() {
        super(R.layout.adapter_free_hobby_item,null);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {


        holder.setText(R.id.tv_adapter_free_hobby_item_content,s);
    }
}
