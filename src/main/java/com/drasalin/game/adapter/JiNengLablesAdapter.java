/*
 * Adapter that inflates jineng_lables_item rows, each holding one TextView found once in its
 * holder. The bound DataBean starts as an empty instance, so binding has an object on which to
 * call getGamelables.
 */
package com.drasalin.game.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drasalin.game.R;
import com.drasalin.game.bean.JiNengDeatailBean;

public class JiNengLablesAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private JiNengDeatailBean.DataBean bean = new JiNengDeatailBean.DataBean();


    public JiNengLablesAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new JiNengLablesHolder(inflater.inflate(R.layout.jineng_lables_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        JiNengLablesHolder holder = (JiNengLablesHolder) viewHolder;
        if (bean.getGamelables() != null && bean.getGamelables().size() > 0) {

        }
    }

    @Override
    public int getItemCount() {
        // Always reports three rows, whatever the bean holds.
        return 3;
    }

    class JiNengLablesHolder extends RecyclerView.ViewHolder {

        TextView tv_jineng_lables;

        public JiNengLablesHolder(View itemView) {
            super(itemView);
            tv_jineng_lables = itemView.findViewById(R.id.tv_jineng_lables);
        }
    }
}
