/*
 * Hosts the four main tabs, Home, Trends, News and Me, in one container and keeps the
 * unread-message badge current. init first sends a user who has not finished the guide to
 * GuideActivity and stops; otherwise it registers with EventBus, applies the launch intent, and
 * starts the chat service when the stored seqid is not "0". handleIntent, which runs again from
 * onNewIntent, picks the tab and may open a chat or the order list. setTabSelection adds each tab
 * fragment once under its tag and afterwards only shows or hides it, while EventBus events start
 * location, report a failed chat login and refresh the badge.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasalin.game.R;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.LocationEvent;
import com.drasalin.game.bean.LoginEvent;
import com.drasalin.game.bean.MessageNotReadEvent;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.fragment.HomeFragment;
import com.drasalin.game.fragment.MeFragment;
import com.drasalin.game.fragment.NewsFragment;
import com.drasalin.game.fragment.TrendsFragment;
import com.drasalin.game.service.LocationService;
import com.drasalin.game.service.MsfService;
import com.drasalin.game.utils.DownLoadUtil;
import com.drasalin.game.utils.PreferencesUtils;
import com.drasalin.game.utils.Toaster;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher: the first run goes to the guide; then the four tabs 0 Home, 1 Trends, 2 News and
 * 3 Me, switched by show and hide in one container.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.tv_main_home)
    TextView tvMainHome;
    @BindView(R.id.tv_main_trends)
    TextView tvMainTrends;
    @BindView(R.id.tv_main_news)
    TextView tvMainNews;
    @BindView(R.id.tv_main_me)
    TextView tvMainMe;
    @BindView(R.id.tv_main_news_count)
    TextView tvMainNewsCount;

    /**
     * Indexed by tab position and used as fragment tags, so findFragmentByTag finds the tab
     * fragments again, including any the FragmentManager has restored.
     */
    private static final String[] TAGS = {"home", "trends", "news", "me"};
    /**
     * The current tab; handleIntent falls back to it when the intent has no position.
     */
    private int index = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        if (!PreferencesUtils.getSharePreBoolean(mContext, "isGuided")) {
            startActivity(new Intent(mContext, GuideActivity.class));
            finish();
            // Returning here skips EventBus registration, which is why onDestroy checks
            // isRegistered before unregistering.
            return;
        }
        EventBus.getDefault().register(this);
        handleIntent(getIntent());
        if (!DaoManager.getInstance().getUserBean().getSeqid().equals("0")) {
            // 登录用户连接聊天服务
            startService(new Intent(mContext, MsfService.class));
        }
        showNotRead();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // shownews takes priority: true gives tab 2 whatever position says; otherwise a missing
        // position keeps the current tab.
        int position = intent.getBooleanExtra("shownews", false) ? 2 : intent.getIntExtra("position", index);
        setTabSelection(position);
        String friendID = intent.getStringExtra("friendID");
        if (!TextUtils.isEmpty(friendID)) {
            //通知栏进入聊天
            Intent chat = new Intent(mContext, ChatActivity.class);
            chat.putExtra("friendID", friendID);
            startActivity(chat);
        }
        // Any nonzero type opens the order list; 0, which is also the default, opens nothing.
        int type = intent.getIntExtra("type", 0);
        if (type != 0) {
            //订单推送进入订单列表
            Intent order = new Intent(mContext, NewOrderAllActivity.class);
            order.putExtra("type", type);
            order.putExtra("isReceiver", intent.getBooleanExtra("isReceiver", false));
            startActivity(order);
        }
    }

    /**
     * @param position 0 首页, 1 动态, 2 消息, 3 我的
     */
    private void setTabSelection(int position) {
        index = position;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        TextView[] tabs = {tvMainHome, tvMainTrends, tvMainNews, tvMainMe};
        // A position outside 0 to 3 matches no tab, so every existing fragment is hidden and every
        // label is grey.
        for (int i = 0; i < TAGS.length; i++) {
            // Example, first tap on News while Home shows: i 0 finds home and hides it, i 2 finds
            // no news fragment and adds a new NewsFragment under "news", and i 1 and 3 find
            // nothing and are skipped.
            Fragment fragment = fragmentManager.findFragmentByTag(TAGS[i]);
            tabs[i].setTextColor(Color.parseColor(i == position ? "#ED6C9E" : "#9A9A9A"));
            if (i == position) {
                if (fragment == null) {
                    // Fragments are added once and then only shown or hidden, so each tab keeps
                    // its state while another one shows.
                    transaction.add(R.id.fl_main_content, newTab(i), TAGS[i]);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // All adds, shows and hides go into one commit, so the tabs switch together.
        transaction.commit();
    }

    private Fragment newTab(int position) {
        switch (position) {
            case 1:
                return new TrendsFragment();
            case 2:
                return new NewsFragment();
            case 3:
                return new MeFragment();
            default:
                // Position 0, and any value not listed above, gives the Home fragment.
                return new HomeFragment();
        }
    }

    @OnClick({R.id.tv_main_home, R.id.tv_main_trends, R.id.tv_main_news, R.id.tv_main_me})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_main_home:
                setTabSelection(0);
                break;
            case R.id.tv_main_trends:
                setTabSelection(1);
                break;
            case R.id.tv_main_news:
                setTabSelection(2);
                break;
            case R.id.tv_main_me:
                setTabSelection(3);
                break;
        }
    }

    /**
     * 定位权限已允许: 开始定位
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startLocation(LocationEvent event) {
        // Only an event whose isStart is true starts LocationService; any other event is ignored.
        if (event.isStart()) {
            startService(new Intent(mContext, LocationService.class));
        }
    }

    /**
     * The chat service's answer to the login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatLogin(LoginEvent event) {
        // Only a failure is reported; a successful chat login changes nothing here.
        if (!event.isLogin()) {
            Toaster.showNormal(mContext, "聊天服务登录失败");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshNotRead(MessageNotReadEvent event) {
        showNotRead();
    }

    private void showNotRead() {
        // Example: a count of 0 hides the badge, 7 shows "7", and 150 shows "99+".
        int count = DaoManager.getInstance().findNotReadAllMessageCount();
        tvMainNewsCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        tvMainNewsCount.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // DownLoadUtil.installApp runs for this request code whatever the resultCode is.
        if (requestCode == DownLoadUtil.REQUEST_INSTALL_PERMISSION) {
            DownLoadUtil.installApp(mContext);
        }
    }

    /**
     * Left empty: this screen acts on no network reply.
     */
    @Override
    protected void onSuccess(int flag, String message) {

    }

    @Override
    protected void onFailure(int flag, String error) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guide path finishes before registering, so the check avoids unregistering a
        // subscriber that was never added.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
