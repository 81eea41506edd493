/*
 * Hosts four pages behind a bottom tab bar. showPage hides every built page except the chosen one,
 * recolours the tabs, builds the page on first use through createPage, and calls loadData on it
 * each time it is switched to. Page 0 is first shown from the config callback. After main wires
 * the tabs, it may show the invite-code dialog and then opens the shared room or trend from the
 * intent extras. onDestroy cancels the share and invite requests and the live presenter.
 */
package com.pelbelia.main.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.bean.ConfigBean;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.views.AbsMainViewHolder;
import com.pelbelia.live.bean.LiveBean;
import com.pelbelia.main.R;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.main.presenter.CheckLivePresenter;
import com.pelbelia.main.views.MainHomeLiveViewHolder;
import com.pelbelia.main.views.MainListViewHolder;
import com.pelbelia.main.views.MainMeViewHolder2;
import com.pelbelia.main.views.MainTrendTrendsViewHolder;
import com.pelbelia.trends.activity.TrendsDetailActivity;

/**
 * The main screen of the live app: four pages (live home, trends, ranking, me) switched by the
 * bottom bar; a page is built and loaded the first time it is shown, the first one once the
 * server config (live classes, levels, share types) is there. Opens the room or trend of
 * a shared link it was started with, and asks for an invite code when the login said so.
 */
public class MainActivity extends AbsActivity {

    private static final String SHOW_INVITE = "showInvite";
    private static final String SHARE_ID = "shareId";
    private static final String SHARE_TYPE = "shareType";
    //分享类型：1 直播间，2 动态
    private static final int SHARE_LIVE = 1;
    private static final int SHARE_TRENDS = 2;

    private FrameLayout mContainer;
    private TextView[] mTabViews;
    private AbsMainViewHolder[] mPages;
    /**
     * -1 means no page is shown yet; the config callback checks it.
     */
    private int mCurPosition = -1;
    private CheckLivePresenter mCheckLivePresenter;

    public static void forward(Context context, boolean showInvite) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(SHOW_INVITE, showInvite);
        context.startActivity(intent);
    }

    /**
     * @param id        分享的直播间或动态 id
     * @param shareType 1 直播间，2 动态，0 无
     */
    public static void forward(Activity activity, boolean showInvite, String id, int shareType) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(SHOW_INVITE, showInvite);
        intent.putExtra(SHARE_ID, id);
        intent.putExtra(SHARE_TYPE, shareType);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_main;
    }

    @Override
    protected void main() {
        mContainer = findViewById(R.id.container);
        ViewGroup tabBar = findViewById(R.id.tab_bar);
        // The tab count comes from the layout's children, and mPages has the same length, indexed
        // by tab position.
        mTabViews = new TextView[tabBar.getChildCount()];
        mPages = new AbsMainViewHolder[mTabViews.length];
        for (int i = 0; i < mTabViews.length; i++) {
            // A final copy of i for the click listener.
            final int position = i;
            mTabViews[i] = (TextView) tabBar.getChildAt(i);
            mTabViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPage(position);
                }
            });
        }
        //首页的分类标签来自配置，先取配置再建首页
        CommonAppConfig.getInstance().getConfig(new CommonCallback<ConfigBean>() {
            @Override
            public void callback(ConfigBean bean) {
                // If a tab was tapped before the config arrived, that page stays; page 0 is only
                // forced when nothing is showing.
                if (mCurPosition < 0) {
                    showPage(0);
                }
            }
        });
        // The invite dialog is shown before the shared item is opened.
        if (getIntent().getBooleanExtra(SHOW_INVITE, false)) {
            showInviteDialog();
        }
        openShared(getIntent().getStringExtra(SHARE_ID), getIntent().getIntExtra(SHARE_TYPE, 0));
    }

    private void showPage(int position) {
        // Tapping the current tab does nothing, so it does not reload.
        if (position == mCurPosition) {
            return;
        }
        for (int i = 0; i < mPages.length; i++) {
            if (mPages[i] != null) {
                // Only pages already built are toggled. Unbuilt slots are skipped, but their tab
                // text is still recoloured.
                mPages[i].getContentView().setVisibility(i == position ? View.VISIBLE : View.GONE);
                mPages[i].setShowed(i == position);
            }
            mTabViews[i].setTextColor(Color.parseColor(i == position ? "#FF9500" : "#666666"));
        }
        mCurPosition = position;
        AbsMainViewHolder page = mPages[position];
        // A page is built once: it is attached to mContainer, tied to the activity lifecycle and
        // marked shown. Later visits reuse it.
        if (page == null) {
            page = createPage(position);
            mPages[position] = page;
            page.addToParent();
            page.subscribeActivityLifeCycle();
            page.setShowed(true);
        }
        // Runs on every switch, so a revisited page loads again.
        page.loadData();
    }

    private AbsMainViewHolder createPage(int position) {
        switch (position) {
            case 0:
                return new MainHomeLiveViewHolder(this, mContainer);
            case 1:
                return new MainTrendTrendsViewHolder(this, mContainer);
            case 2:
                return new MainListViewHolder(this, mContainer);
            default:
                // Position 3 and any higher index give the me page.
                return new MainMeViewHolder2(this, mContainer);
        }
    }

    /**
     * 打开分享链接中的直播间或动态
     */
    private void openShared(String id, int shareType) {
        // A null or empty share id means there is nothing to open.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (shareType == SHARE_LIVE) {
            MainHttpUtil.getLiveByLiveId(id, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if (code == 0 && info.length > 0) {
                        // The presenter is created on first use and reused after that.
                        LiveBean bean = JSON.parseObject(info[0], LiveBean.class);
                        if (mCheckLivePresenter == null) {
                            mCheckLivePresenter = new CheckLivePresenter(mContext);
                        }
                        mCheckLivePresenter.watchLive(bean);
                    } else {
                        ToastUtil.show(msg);
                    }
                }
            });
        } else if (shareType == SHARE_TRENDS) {
            try {
                // A trend id must parse as an int; an id such as "12a" throws
                // NumberFormatException and only a toast follows.
                TrendsDetailActivity.start(mContext, Integer.parseInt(id), null);
            } catch (NumberFormatException e) {
                ToastUtil.show("动态不存在");
            }
        }
    }

    /**
     * 填写邀请码，可以跳过
     */
    private void showInviteDialog() {
        final EditText editText = new EditText(this);
        editText.setHint("请输入邀请码");
        // The skip button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle("填写邀请码")
                .setView(editText)
                .setNegativeButton("跳过", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String code = editText.getText().toString().trim();
                        // A blank code closes the dialog without sending a request.
                        if (TextUtils.isEmpty(code)) {
                            return;
                        }
                        MainHttpUtil.setDistribut(code, new HttpCallback() {
                            @Override
                            public void onSuccess(int code, String msg, String[] info) {
                                ToastUtil.show(code == 0 ? "邀请码已填写" : msg);
                            }
                        });
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        // Cancels by tag any share or invite request still pending, and the presenter's own work.
        MainHttpUtil.cancel("getLiveByLiveId");
        MainHttpUtil.cancel("setDistribut");
        if (mCheckLivePresenter != null) {
            mCheckLivePresenter.cancel();
        }
        super.onDestroy();
    }
}
