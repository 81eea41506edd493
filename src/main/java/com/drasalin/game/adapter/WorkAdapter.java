/*
 * Shows a list of strings as tappable text rows with a single highlighted choice. A tap records
 * the row's position, passes the tapped text to the listener and redraws all rows so only the new
 * choice uses the pink color.
 */
package com.drasalin.game.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;

public class WorkAdapter extends BaseQuickAdapter<String> {

    /**
     * -1 never matches a row position, so no row is highlighted until the first tap.
     */
    private int selectPosition = -1;
    private StartClickListener listener;

    public WorkAdapter() {
        super(R.layout.adapter_star_item, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, String text) {
        holder.setText(R.id.tv_adapter_star_item, text);
        if (selectPosition == holder.getPosition()) {
            ((TextView) holder.getView(R.id.tv_adapter_star_item)).setTextColor(Color.parseColor("#ED6C9E"));
        } else {
            ((TextView) holder.getView(R.id.tv_adapter_star_item)).setTextColor(Color.parseColor("#333333"));
        }
        holder.setOnClickListener(R.id.tv_adapter_star_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPosition = holder.getPosition();
                if (listener != null) {
                    // Only the text is reported; callers get no position from this callback.
                    listener.onStartClick(text);
                }
                notifyDataSetChanged();
            }
        });
    }

    public void setOnStartClickListener(StartClickListener listener) {
        this.listener = listener;
    }

    public interface StartClickListener {
        void onStartClick(String  text);
    }

}
