/*
 * Lists the fans of the user passed to forward, page by page, through MainHttpUtil.getFansList.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;

import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.main.http.MainHttpUtil;

/**
 * 粉丝列表
 */
public class FansActivity extends AbsUserListActivity {

    public static void forward(Context context, String touid) {
        Intent intent = new Intent(context, FansActivity.class);
        intent.putExtra(TO_UID, touid);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return "粉丝";
    }

    @Override
    protected void loadData(int p, HttpCallback callback) {
        MainHttpUtil.getFansList(mToUid, p, callback);
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending list request by its tag before the rest of the teardown.
        MainHttpUtil.cancel("getFansList");
        super.onDestroy();
    }
}
