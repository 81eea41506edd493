/*
 * Shows a row of chat function icons and keeps at most one of them selected, tracked by adapter
 * position. The selected item is drawn with its select icon and every other item with its default
 * icon. A tap reports the item to the listener, records its position and redraws the list. reset()
 * clears the selection.
 */
package com.drasalin.game.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.ChatFunctionBean;

public class ChatFunctionAdapter extends BaseQuickAdapter<ChatFunctionBean> {

    /**
     * Holds -1 when nothing is selected. During binding it is compared with each holder's
     * position, so the selection follows the index rather than the bean.
     */
    private int selectPosition = -1;

    private OnItemClickListener listener;

    public ChatFunctionAdapter() {
        super(R.layout.adapter_chat_function_item, null);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ChatFunctionBean bean) {
        ImageView imageView = holder.getView(R.id.iv_adapter_chat_function);
        if (selectPosition == holder.getPosition()) {
            holder.setImageResource(R.id.iv_adapter_chat_function, bean.getSelect_icon());
        } else {
            holder.setImageResource(R.id.iv_adapter_chat_function, bean.getDefault_icon());
        }
        holder.setOnClickListener(R.id.iv_adapter_chat_function, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(bean);
                }
                // The listener is called first and the position is stored afterwards. Redrawing
                // every row makes the previously selected icon switch back to its default.
                selectPosition = holder.getPosition();
                notifyDataSetChanged();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void reset() {
        selectPosition = -1;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(ChatFunctionBean chatFunction);
    }
}
