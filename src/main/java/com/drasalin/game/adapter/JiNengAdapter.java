/*
 * Shows a person's skills as one row holding two vertical nested lists: one fed from PubYkaBean
 * through JiNengUnderLineAdapter, the other from PubPlayBean through JiNengOnLineAdapter. The
 * setters store the beans and call notifyDataSetChanged, which rebinds the row. onBindViewHolder
 * then pushes each non-empty list into its nested adapter and relays nested taps to one
 * JiNengClickListener. Each holder makes its nested adapters and their layout managers once, from
 * the context given to the constructor.
 */
package com.drasalin.game.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drasalin.game.R;
import com.drasalin.game.bean.PersonSkillBean;

public class JiNengAdapter extends RecyclerView.Adapter {
    /**
     * Both beans start as fresh objects and the setters swap null for a fresh bean, so these
     * fields never hold null.
     */
    private PersonSkillBean.DataBean.PubYkaBean pupYkaList = new PersonSkillBean.DataBean.PubYkaBean();
    private PersonSkillBean.DataBean.PubPlayBean pupPlayList = new PersonSkillBean.DataBean.PubPlayBean();
    private LayoutInflater layoutInflater;
    private JiNengClickListener listener;
    private Context context;

    public JiNengAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.adapter_jineng_layout, parent, false);
        OnlineHolder viewHolder = new OnlineHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OnlineHolder holders = (OnlineHolder) holder;
        // Only a non-empty play list is passed down and given its tap relay; with an empty list
        // the nested adapter is left as it was.
        if (pupPlayList != null && pupPlayList.getNew_plays().size() > 0) {
            holders.onLineAdapter.setPupPlayList(pupPlayList);
            holders.onLineAdapter.setOnJiNengOnLineClickListener(new JiNengOnLineAdapter.JiNengOnLineClickListener() {
                @Override
                public void onJiNengOnLineClick(PersonSkillBean.DataBean.PubPlayBean.NewPlaysBean bean, int position) {
                    // The nested position is forwarded unchanged, so it indexes the nested list,
                    // not this adapter's single row.
                    if (listener != null)
                        listener.onJiNengOnLineClick(bean, position);
                }
            });
        }

        if (pupYkaList != null && pupYkaList.getNew_ykas().size() > 0) {
            holders.adapter.setPupYkaList(pupYkaList);
            holders.adapter.setOnJiNengUnderLineClickListener(new JiNengUnderLineAdapter.JiNengUnderLineClickListener() {
                @Override
                public void onJiNengUnderLineClick(PersonSkillBean.DataBean.PubYkaBean.NewYkasBean bean, int position) {
                    if (listener != null) {
                        listener.onJiNengUnderLineClick(bean, position);
                    }
                }
            });}

    }

    @Override
    public int getItemCount() {
        // Always one row: both nested lists live inside it, so the outer list never grows with the
        // data.
        return 1;
    }

    class OnlineHolder extends RecyclerView.ViewHolder {
        RecyclerView rv_jineng_underline, rv_jineng_online;
        private final JiNengUnderLineAdapter adapter;
        private final JiNengOnLineAdapter onLineAdapter;


        /**
         * Uses the outer adapter's context field, set in the constructor, for both nested adapters
         * and for their default vertical layout managers.
         */
        public OnlineHolder(View itemView) {
            super(itemView);
            rv_jineng_underline = itemView.findViewById(R.id.rv_jineng_underline);
            rv_jineng_online = itemView.findViewById(R.id.rv_jineng_online);
            adapter = new JiNengUnderLineAdapter(context);
            onLineAdapter = new JiNengOnLineAdapter(context);
            rv_jineng_underline.setLayoutManager(new LinearLayoutManager(context));
            rv_jineng_online.setLayoutManager(new LinearLayoutManager(context));
            rv_jineng_underline.setAdapter(adapter);
            rv_jineng_online.setAdapter(onLineAdapter);
        }
    }


    public void setOnJiNengClickListener(JiNengClickListener listener) {
        this.listener = listener;
    }

    /**
     * Calling either setter rebinds the row, which sets the nested data and the click relays
     * again.
     */
    public void setPupPlayList(PersonSkillBean.DataBean.PubPlayBean pupPlayList) {
        if (pupPlayList == null) {
            this.pupPlayList = new PersonSkillBean.DataBean.PubPlayBean();
        } else {
            this.pupPlayList = pupPlayList;
        }
        notifyDataSetChanged();
    }

    public void setPupYkaList(PersonSkillBean.DataBean.PubYkaBean pupYkaList) {
        if (pupYkaList == null) {
            this.pupYkaList = new PersonSkillBean.DataBean.PubYkaBean();
        } else {
            this.pupYkaList = pupYkaList;
        }
        notifyDataSetChanged();
    }

    public interface JiNengClickListener {
        void onJiNengOnLineClick(PersonSkillBean.DataBean.PubPlayBean.NewPlaysBean newPlaysBean, int position);

        void onJiNengUnderLineClick(PersonSkillBean.DataBean.PubYkaBean.NewYkasBean newYkasBean, int position);
    }
}
