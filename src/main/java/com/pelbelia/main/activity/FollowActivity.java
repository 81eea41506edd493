/*
 * Lists the users followed by the user passed to forward, page by page, through
 * MainHttpUtil.getFollowList.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;

import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.main.http.MainHttpUtil;

/**
 * 关注列表
 */
public class FollowActivity extends AbsUserListActivity {

    public static void forward(Context context, String touid) {
        Intent intent = new Intent(context, FollowActivity.class);
        intent.putExtra(TO_UID, touid);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return "关注";
    }

    @Override
    protected void loadData(int p, HttpCallback callback) {
        MainHttpUtil.getFollowList(mToUid, p, callback);
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending list request by its tag before the rest of the teardown.
        MainHttpUtil.cancel("getFollowList");
        super.onDestroy();
    }
}
