/*
 * Shows whether a restricted mode is on for the signed-in user and lists its four rules. On
 * creation and on each new intent, clear() first blanks the screen, then youngState() asks the
 * server for the state. The reply is cached in preferences under "young_state", and switchStatus()
 * picks one of two fixed item lists and label texts. The action button routes to the open/close
 * flow, and the inner adapter renders the YoungBean rows.
 */
package com.drasalin.game.young.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalin.game.young.R;
import com.drasalin.game.young.util.YoungHttpUtil;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.PreferenceUtil;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class YoungPatternStatusActivity extends AbsActivity {

    private ImageView iv_young_pattern_status_back;
    private TextView tv_young_pattern_status_state;
    private RecyclerView rv_young_pattern_status_content;
    private TextView tv_young_pattern_status_open;
    /**
     * Last state parsed from the server reply; 0 selects the enabled presentation, and any other
     * value selects the disabled one.
     */
    private int youngState;
    private YoungAdapter adapter;

    @Override
    public void main() {
        super.main();
        // initView must run first because clear() and switchStatus() dereference the views and
        // adapter it assigns.
        initView();
        // Hides the label, button and list until a server reply arrives, so nothing is shown while
        // the request is pending.
        clear();
        youngState();
    }

    @Override
    public int getLayoutId() {
        return R.layout.young_activity_pattern_status;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-queries on a new intent so a reused instance shows the current server state rather
        // than the one fetched at creation.
        clear();
        youngState();
    }

    private void clear() {
        tv_young_pattern_status_state.setText("");
        tv_young_pattern_status_open.setVisibility(View.GONE);
        rv_young_pattern_status_content.setVisibility(View.GONE);
    }

    private void youngState() {
        // With no stored uid, no request is made and the screen stays in its cleared state.
        if (!TextUtils.isEmpty(SpUtil.getInstance().getStringValue("uid"))){
            YoungHttpUtil.queryYoundState(new HttpCallback() {
                @Override
                public boolean showLoadingDialog() {
                    return true;
                }

                @Override
                public Dialog createLoadingDialog() {
                    return DialogUitl.loadingDialog(YoungPatternStatusActivity.this);
                }
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    // Only a zero code with at least one info element updates anything; otherwise
                    // the views stay hidden. Example: info {"2"} stores 2 and calls
                    // switchStatus(false), showing the disabled texts.
                    if (code == 0 && info.length > 0){
                        youngState = Integer.parseInt(info[0]);
                        // Persists the state so other screens, such as YoungDialogFragment's check
                        // for 2, can read it without a request.
                        PreferenceUtil.commitInt("young_state", youngState);

                        switchStatus(youngState == 0);
                    }
                }
            });
        }
    }

    private void initView(){
        iv_young_pattern_status_back = (ImageView) findViewById(R.id.iv_young_pattern_status_back);
        tv_young_pattern_status_state = (TextView) findViewById(R.id.tv_young_pattern_status_state);
        rv_young_pattern_status_content = (RecyclerView) findViewById(R.id.rv_young_pattern_status_content);
        tv_young_pattern_status_open = (TextView) findViewById(R.id.tv_young_pattern_status_open);

        rv_young_pattern_status_content.setLayoutManager(new LinearLayoutManager(this));
        adapter = new YoungAdapter();
        rv_young_pattern_status_content.setAdapter(adapter);

        iv_young_pattern_status_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_young_pattern_status_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteUtil.forwardYoungPatternOpenOrClose();
            }
        });

        setStatusBar(iv_young_pattern_status_back);
    }

    private void switchStatus(boolean status){
        // Undoes clear(); both branches need the list and button visible.
        tv_young_pattern_status_open.setVisibility(View.VISIBLE);
        rv_young_pattern_status_content.setVisibility(View.VISIBLE);
        // true shows the enabled label with a button offering to turn the mode off; false shows
        // the disabled label with a button offering to turn it on.
        if (status){
            adapter.setNewData(getOpenList());
            tv_young_pattern_status_state.setText("青少年模式已开启");
            tv_young_pattern_status_open.setText("关闭青少年模式");
        }else {
            adapter.setNewData(getCloseList());
            tv_young_pattern_status_state.setText("青少年模式已关闭");
            tv_young_pattern_status_open.setText("开启青少年模式");
        }
    }

    /**
     * RecyclerView adapter with one icon and text row per YoungBean; the list starts empty, so
     * getItemCount is 0 before any data arrives.
     */
    private class YoungAdapter extends RecyclerView.Adapter<YoungAdapter.YoungHolder>{
        private List<YoungBean> list;
        public YoungAdapter(){
            list = new ArrayList<>();
        }

        @NonNull
        @Override
        public YoungHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new YoungHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.young_adapter_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull YoungHolder holder, int position) {
            holder.iv_young_adapter_pic.setImageResource(list.get(position).getIcon());
            holder.tv_young_adapter_content.setText(list.get(position).getMes());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * A null argument becomes an empty list; otherwise the caller's list is kept by reference,
         * so later changes to it change the rows. notifyDataSetChanged rebinds every row because
         * no per-item diff is computed.
         */
        public void setNewData(List<YoungBean> list){
            if (list == null){
                list = new ArrayList<>();
            }
            this.list = list;
            notifyDataSetChanged();
        }

        class YoungHolder extends RecyclerView.ViewHolder{

            ImageView iv_young_adapter_pic;
            TextView tv_young_adapter_content;
            public YoungHolder(@NonNull View itemView) {
                super(itemView);
                iv_young_adapter_pic = (ImageView) itemView.findViewById(R.id.iv_young_adapter_pic);
                tv_young_adapter_content = (TextView) itemView.findViewById(R.id.tv_young_adapter_content);
            }
        }
    }

    /**
     * Row model holding a drawable resource id and the text of one rule.
     */
    private class YoungBean{
        private int icon;
        private String mes;

        public YoungBean(int icon, String mes) {
            this.icon = icon;
            this.mes = mes;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public String getMes() {
            return mes;
        }

        public void setMes(String mes) {
            this.mes = mes;
        }
    }

    /**
     * Same four rule texts as getCloseList; only the drawable differs between the two lists.
     */
    private List<YoungBean> getOpenList(){
        List<YoungBean> list = new ArrayList<>();
        list.add(new YoungBean(R.drawable.young_status_open, "每天使用时长不超过40分钟。"));
        list.add(new YoungBean(R.drawable.young_status_open, "晚上10点至早上6点无法使用代你玩。"));
        list.add(new YoungBean(R.drawable.young_status_open, "无法进行打赏、充值、提现等操作。"));
        list.add(new YoungBean(R.drawable.young_status_open, "无法进行直播。"));
        return list;
    }

    /**
     * Built fresh on each call, so setNewData receives a new list every time the state switches.
     */
    private List<YoungBean> getCloseList(){
        List<YoungBean> list = new ArrayList<>();
        list.add(new YoungBean(R.drawable.young_status_close, "每天使用时长不超过40分钟。"));
        list.add(new YoungBean(R.drawable.young_status_close, "晚上10点至早上6点无法使用代你玩。"));
        list.add(new YoungBean(R.drawable.young_status_close, "无法进行打赏、充值、提现等操作。"));
        list.add(new YoungBean(R.drawable.young_status_close, "无法进行直播。"));
        return list;
    }
}
