package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.main.adapter.MainUserAdapter;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shown once after registration: the recommended anchors, with "follow all and enter" and "skip";
 * both lead to the main screen.
 */
public class RecommendActivity extends AbsActivity {

    private static final String SHOW_INVITE = "showInvite";

    private MainUserAdapter mAdapter;
    private boolean mShowInvite;

    public static void forward(Context context, boolean showInvite) {
        Intent intent = new Intent(context, RecommendActivity.class);
        intent.putExtra(SHOW_INVITE, showInvite);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void main() {
        mShowInvite = getIntent().getBooleanExtra(SHOW_INVITE, false);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MainUserAdapter(this, null, null);
        recyclerView.setAdapter(mAdapter);
        content.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        TextView follow = button("一键关注并进入", Color.parseColor("#FF9500"), Color.WHITE);
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followAll();
            }
        });
        content.addView(follow);
        TextView skip = button("跳过", Color.TRANSPARENT, Color.parseColor("#999999"));
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enter();
            }
        });
        content.addView(skip);
        setContentWithTitle("推荐关注", content);
        MainHttpUtil.getRecommend(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    List<JSONObject> list = new ArrayList<>();
                    for (String s : info) {
                        list.add(JSON.parseObject(s));
                    }
                    mAdapter.setList(list);
                }
            }
        });
    }

    private TextView button(String text, int background, int textColor) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(16);
        button.setTextColor(textColor);
        button.setBackgroundColor(background);
        int padding = DpUtil.dp2px(12);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    private void followAll() {
        List<JSONObject> list = mAdapter.getList();
        if (list.isEmpty()) {
            enter();
            return;
        }
        StringBuilder touids = new StringBuilder();
        for (JSONObject obj : list) {
            if (touids.length() > 0) {
                touids.append(",");
            }
            touids.append(MainUserAdapter.getUid(obj));
        }
        MainHttpUtil.attentRecommend(touids.toString(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    enter();
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    private void enter() {
        MainActivity.forward(mContext, mShowInvite);
        finish();
    }

    @Override
    protected void onDestroy() {
        MainHttpUtil.cancel("getRecommend");
        MainHttpUtil.cancel("attentRecommend");
        super.onDestroy();
    }
}
