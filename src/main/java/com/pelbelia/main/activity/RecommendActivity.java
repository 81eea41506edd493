/*
 * Loads the recommended users from Home.GetRecommend into a MainUserAdapter list. The user can
 * then follow all of them in one request or skip. Both paths end in enter(), which opens
 * MainActivity with the showInvite flag from the launching intent and finishes this screen. The
 * flag is carried only by the intent extra and the mShowInvite field. Both requests are cancelled
 * by their tags in onDestroy.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.MainUserAdapter;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shown once after registration: the recommended anchors, with "follow all and enter" and "skip";
 * both lead to the main screen.
 */
public class RecommendActivity extends AbsActivity {

    /**
     * Intent extra key used by both forward() and main(). If the two keys differed, the flag would
     * always read as false.
     */
    private static final String SHOW_INVITE = "showInvite";

    private MainUserAdapter mAdapter;
    /**
     * Read from the intent in main() and passed unchanged to MainActivity by enter().
     */
    private boolean mShowInvite;

    public static void forward(Context context, boolean showInvite) {
        Intent intent = new Intent(context, RecommendActivity.class);
        intent.putExtra(SHOW_INVITE, showInvite);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    protected void main() {
        // Defaults to false when the activity is started without forward().
        mShowInvite = getIntent().getBooleanExtra(SHOW_INVITE, false);
        setTitle("推荐关注");
        // A null value key means the rows show only avatar and name, with no right-hand value.
        mAdapter = new MainUserAdapter(this, null, null);
        ((RecyclerView) findViewById(R.id.recyclerView)).setAdapter(mAdapter);
        findViewById(R.id.btn_follow_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followAll();
            }
        });
        findViewById(R.id.btn_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enter();
            }
        });
        // The list stays empty until this answers, so pressing follow-all before then goes
        // straight to enter().
        MainHttpUtil.getRecommend(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // On a nonzero code the list is left empty and no message is shown.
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

    private void followAll() {
        List<JSONObject> list = mAdapter.getList();
        if (list.isEmpty()) {
            enter();
            return;
        }
        // Builds a comma-separated id list; a comma goes before every id except the first, so ids
        // 12, 34 and 56 give "12,34,56".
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
                // Only a successful follow leaves this screen. On failure the server message is
                // shown, and the user can press follow-all again or skip.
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
        // These tags equal the second argument MainHttpUtil passes for each request, so both
        // pending requests of this screen are cancelled before it goes away.
        MainHttpUtil.cancel("getRecommend");
        MainHttpUtil.cancel("attentRecommend");
        super.onDestroy();
    }
}
