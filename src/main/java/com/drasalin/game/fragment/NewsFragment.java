package com.drasalin.game.fragment;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.drasalin.game.R;
import com.drasalin.game.activity.BlackListActivity;
import com.drasalin.game.activity.ChatActivity;
import com.drasalin.game.activity.CustomServcieActivity;
import com.drasalin.game.activity.LoginActivity;
import com.drasalin.game.activity.SettingAutoReplyActivity;
import com.drasalin.game.adapter.NewsAdapter;
import com.drasalin.game.base.BaseFragment;
import com.drasalin.game.bean.IsInBlackListBean;
import com.drasalin.game.bean.KFNotReadEvent;
import com.drasalin.game.bean.LocationEvent;
import com.drasalin.game.bean.LocationShowEvent;
import com.drasalin.game.bean.MessageNotReadEvent;
import com.drasalin.game.bean.NetWorkEvent;
import com.drasalin.game.bean.NicknameHeadUrlEvent;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.ServiceNotReadEvent;
import com.drasalin.game.bean.SessionBean;
import com.drasalin.game.bean.SessionEvent;
import com.drasalin.game.bean.UserInforEvent;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.NotificationUtil;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.utils.XmppUtil;
import com.drasalin.game.view.MyPop;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class NewsFragment extends BaseFragment {

    @BindView(R.id.iv_news_settings)
    ImageView ivNewsSettings;

    private View header;
    private NewsAdapter adapter;
    private List<SessionBean> list = new ArrayList<>();

    @BindView(R.id.refresh_news)
    SmartRefreshLayout refreshNews;
    @BindView(R.id.rv_news)
    RecyclerView rvNews;
    private ThreadPoolExecutor executor;
    private MyPop notificationPop;

    @BindView(R.id.tv_news_title)
    TextView tvNewstitle;

    @Override
    protected int getLayout() {
        return R.layout.fragment_news;
    }

    @Override
    protected void init() {
        //初始化线程池
        executor = new ThreadPoolExecutor(
                0,
                Integer.MAX_VALUE,
                60,
                TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>());

        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        StatusBarUtils.red(mContext);
        initView();
        initListener();
        initPop();
        //添加定位权限的获取
        NewsFragmentPermissionsDispatcher.loacationNeedWithCheck(this);
        refreshServcie();
        //检查当前用户在后台状态是否开放系统设置功能
        checkUserRoleForMySelf();
        boolean isGetNotificationPermiss = NotificationUtil.isNotificationEnabled(mContext);
        if (!isGetNotificationPermiss) {
            notificationPop.show(tvNewstitle);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            refreshNews.setPrimaryColorsId(R.color.refresh_bg_color, R.color.title_bg_color_rose);
            StatusBarUtils.red(mContext);
        }
    }

    //初始化通知栏弹窗
    private void initPop() {
        notificationPop = new MyPop.Builder(mContext)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setClickOtherClose(true)
                .setIsMatchParent(true)
                .setIsShowAnimation(false)
                .setContentLayout(R.layout.pop_notification)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        view.findViewById(R.id.tv_pop_noti_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                notificationPop.dismiss();
                            }
                        });
                        view.findViewById(R.id.tv_pop_noti_entry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NotificationUtil.startNotification(mContext);
                                notificationPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();
    }

    private TextView iv_header_news_service_notread;

    private void refreshServcie() {
        executor.submit(new ServiceRunnable());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshService(KFNotReadEvent event) {
        if (iv_header_news_service_notread != null) {
            if (event.getNotReadCouont() > 0) {
                iv_header_news_service_notread.setVisibility(View.VISIBLE);
                iv_header_news_service_notread.setText(String.valueOf(event.getNotReadCouont()));
            } else {
                iv_header_news_service_notread.setVisibility(View.GONE);
            }
        }
    }

    private static class ServiceRunnable implements Runnable {
        @Override
        public void run() {
            int count1 = DaoManager.getInstance().findIsNotReadMessageCount("dny001");
            int count2 = DaoManager.getInstance().findIsNotReadMessageCount("dny002");
            int count3 = DaoManager.getInstance().findIsNotReadMessageCount("dny003");
            EventBus.getDefault().post(new KFNotReadEvent(count1 + count2 + count3));
        }
    }

    @OnClick(R.id.iv_news_settings)
    public void onViewClicked() {
        if (!DaoManager.getInstance().getUserBean().getSeqid().equals("0"))
            startActivity(new Intent(mContext, SettingAutoReplyActivity.class));
    }

    private void initView() {
        header = LayoutInflater.from(mContext).inflate(R.layout.header_news, new LinearLayout(mContext), false);
        adapter = new NewsAdapter(this, list);
        adapter.addHeaderView(header);
        rvNews.setLayoutManager(new LinearLayoutManager(mContext));
        rvNews.setAdapter(adapter);
        rvNews.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        try {
                            if (getContext() != null)
                                Glide.with(getContext()).resumeRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        try {
                            if (getContext() != null)
                                Glide.with(getContext()).pauseRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        try {
                            if (getContext() != null)
                                Glide.with(getContext()).pauseRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        //刷新初始化
        refreshNews.setEnableLoadMore(false);
        refreshNews.autoRefresh();
        refreshNews.setPrimaryColorsId(R.color.refresh_bg_color, R.color.title_bg_color_rose);
        refreshNews.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
                refreshNews.finishRefresh();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showLocationName(LocationShowEvent event) {

    }

    private LinearLayout ll_header_news_no_network;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void network(NetWorkEvent event) {
        if (ll_header_news_no_network != null) {
            if (event.isHas()) {
                if (ll_header_news_no_network.getVisibility() == View.VISIBLE) {
                    ll_header_news_no_network.setVisibility(View.GONE);
                }
            } else {
                if (ll_header_news_no_network.getVisibility() == View.GONE) {
                    ll_header_news_no_network.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.e("devtag", "newsOnResume()");
    }

    private void refresh() {
        //从数据库获取所有的会话
        executor.submit(new FindAllSessionRunnable());
    }

    private static class FindAllSessionRunnable implements Runnable {

        @Override
        public void run() {
            List<SessionBean> sessions;
            sessions = DaoManager.getInstance().findAllSession();
            for (SessionBean bean : sessions) {
                bean.setNickName(XmppUtil.getUserNickName(bean.getFriendID()));
                bean.setFriendPhoto(XmppUtil.getUserHeadUrl(bean.getFriendID()));
            }
            EventBus.getDefault().post(sessions);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAdapter(List<SessionBean> sessions) {
        adapter.setNewData(sessions);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void postSisson(SessionEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void postSisson(NicknameHeadUrlEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showServiceNotRead(ServiceNotReadEvent event) {
        refreshServcie();
    }

    private void initListener() {
        ll_header_news_no_network = header.findViewById(R.id.ll_header_news_no_network);
        iv_header_news_service_notread = header.findViewById(R.id.iv_header_news_service_notread);
        ll_header_news_no_network.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
        });
        header.findViewById(R.id.rl_header_news_blacklist)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!DaoManager.getInstance().getUserBean().getSeqid().equals("0"))
                            startActivity(new Intent(mContext, BlackListActivity.class));
                        else {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            intent.putExtra("position", 2);
                            startActivity(intent);
                        }
                    }
                });
        header.findViewById(R.id.rl_header_news_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DaoManager.getInstance().getUserBean().getSeqid().equals("0"))
                    startActivity(new Intent(mContext, CustomServcieActivity.class));
                else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("position", 2);
                    startActivity(intent);
                }
            }
        });
        adapter.setOnClickListener(new NewsAdapter.ClickListener() {
            @Override
            public void onClick(SessionBean bean) {
                Intent intent = new Intent(mContext, ChatActivity.class);
                intent.putExtra("friendID", bean.getFriendID());
                startActivity(intent);

                executor.submit(new UnDataSessonRunnable(bean.getFriendID()));
            }
        });
        adapter.setOnDeleteListener(new NewsAdapter.DeleteListener() {
            @Override
            public void onDelete(SessionBean bean) {
                executor.submit(new DeleteRunnable(bean.getFriendID()));
            }

            @Override
            public void onNotReceiver(SessionBean bean) {
                bean.setIsNotReceiver(bean.getIsNotReceiver().equals("0") ? "1" : "0");
                if (bean.getIsNotReceiver().equals("0"))
                    removeUserBlackList(bean.getFriendID());
                else addUserBlackList(bean.getFriendID());
                executor.submit(new OnNotReceiverRunnable(bean));
            }
        });
    }

    private void addUserBlackList(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("blackid", id);
        post("http://203.0.113.11/game_inter/userBlack/addUserBlackList.do", 2, map);
    }

    private void removeUserBlackList(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("blackid", id);
        post("http://203.0.113.11/game_inter/userBlack/removeUserBlackList.do", 3, map);
    }

    private static class DeleteRunnable implements Runnable {
        private String id;

        public DeleteRunnable(String id) {
            this.id = id;
        }

        @Override
        public void run() {
            DaoManager.getInstance().deleteSession(id);
            DaoManager.getInstance().deleteAllMessage(id);
            EventBus.getDefault().post(new SessionEvent(id));
            EventBus.getDefault().post(new MessageNotReadEvent(""));
        }
    }

    private static class OnNotReceiverRunnable implements Runnable {
        private SessionBean bean;

        public OnNotReceiverRunnable(SessionBean bean) {
            this.bean = bean;
        }

        @Override
        public void run() {
            DaoManager.getInstance().updateSession(bean);
            EventBus.getDefault().post(new SessionEvent(bean.getFriendID()));
        }
    }

    private static class UnDataSessonRunnable implements Runnable {
        private String id;

        public UnDataSessonRunnable(String id) {
            this.id = id;
        }

        @Override
        public void run() {
            SessionBean bean = DaoManager.getInstance().getSessionBean(id);
            bean.setNotReadCount("0");
            DaoManager.getInstance().updateSession(bean);
            DaoManager.getInstance().updateAllMessageIsRead(id);
            EventBus.getDefault().postSticky(new SessionEvent(id));
            EventBus.getDefault().post(new MessageNotReadEvent(""));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserinfo(UserInforEvent event) {
        refresh();
        checkUserRoleForMySelf();
    }

    @Override
    protected void onSuccess(int flag, String message) {
        if (flag == 9) {
            RootBean<IsInBlackListBean> bean = RootBean.fromJson(message, IsInBlackListBean.class);
            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
            }
        } else if (flag == 12) {
            RootBean<Integer> bean = RootBean.fromJson(message, Integer.class);
            if (bean.getData().size() > 0) {
                if (bean.getData().get(0) == 1) {
                    ivNewsSettings.setVisibility(View.VISIBLE);
                } else {
                    ivNewsSettings.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onFailure(int flag, String error) {

    }

    private void isInUserBlackList(String friendID) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("blackid", friendID);
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        post("http://203.0.113.11/game_inter/userBlack/isInUserBlackList.do", 9, map);
    }

    private void checkUserRoleForMySelf() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        post("http://203.0.113.11/game_inter/userSearch/checkUserRole.do", 12, map);
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        super.onDestroyView();
        if (adapter != null) {
            adapter = null;
        }
        if (header != null) {
            header = null;
        }
        //关闭通知设置弹窗
        if (notificationPop != null) {
            if (notificationPop.isShowing())
                notificationPop.dismiss();
            notificationPop.release();
            notificationPop = null;
        }
        //刷新关闭
        if (refreshNews != null) {
            refreshNews = null;
        }
    }

    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void loacationNeed() {
        EventBus.getDefault().post(new LocationEvent(true));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        NewsFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void locationWhy(PermissionRequest request) {
        request.proceed();
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void locationCancel() {
    }

}
