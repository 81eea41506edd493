/*
 * Shows a two-column list of accompany players for one game, with game tabs across the top, a
 * filter popup for sort order and gender, and pull-to-refresh and load-more paging. Startup runs
 * through init: the game tabs are requested first (flag 1), and only when they arrive are the tabs
 * built and the first page requested (flag 2). The fields tech_id, order_by, gender, start and
 * isRefresh are shared state. The tab listener and popup write the filters, refresh and load copy
 * them into the request, and onSuccess and onFailure use isRefresh to decide whether a reply
 * replaces the list or is appended to it. Each restart sends a login request (flag 3) whose reply
 * rewrites the locally stored user.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.drasalin.game.R;
import com.drasalin.game.adapter.AccompanyAdapter;
import com.drasalin.game.adapter.ZhiShaiAdapter;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.CaAndAccompanyBean;
import com.drasalin.game.bean.CaOrAccompanyEvent;
import com.drasalin.game.bean.PhotosBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.TabBean;
import com.drasalin.game.bean.UserBean;
import com.drasalin.game.bean.ZhiShaiBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.view.BaseItemDecoration;
import com.drasalin.game.view.DividerGridItemDecoration;
import com.drasalin.game.view.MyPop;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 伴游
 */
public class AccompanyActivity extends BaseActivity {

    /**
     * Filled by AccompanyActivity_ViewBinding; taps on the back and filter views are also routed
     * to onViewClicked.
     */
    @BindView(R.id.rl_accompany_back)
    RelativeLayout rlAccompanyBack;
    @BindView(R.id.iv_accompany_filter)
    ImageView ivAccompanyFilter;
    @BindView(R.id.rl_accompany_parent)
    RelativeLayout rlAccompanyParent;
    @BindView(R.id.tab_accompany)
    TabLayout tabAccompany;
    @BindView(R.id.rv_accompaney)
    RecyclerView rvAccompaney;
    @BindView(R.id.refresh_accompany)
    SmartRefreshLayout refreshAccompany;

    private List<CaAndAccompanyBean> list = new ArrayList<>();
    private AccompanyAdapter adapter;
    /**
     * Sort options for the popup's second grid; the id of the tapped option is sent as order_by.
     */
    private List<ZhiShaiBean> moreList = new ArrayList<>();
    /**
     * Gender options for the popup's first grid; the id of the tapped option is sent as gender.
     */
    private List<ZhiShaiBean> sexList = new ArrayList<>();
    private MyPop zhiShaiPop;
    /**
     * Game tabs from the flag 1 reply; a tab's position equals its index here, which onTabSelected
     * and onTabUnselected rely on.
     */
    private List<TabBean> tabList = new ArrayList<>();
    /**
     * Game id sent as tech_id; it stays -1 until the tab reply sets it to the first tab's seqid.
     */
    private int tech_id = -1;
    /**
     * The default 5, like gender's default 3, is the id of the last entry in its list in initData,
     * and the popup's clear button restores both defaults.
     */
    private int order_by = 5;
    private int gender = 3;
    /**
     * True while the latest list request is a refresh; flag 2 replies read it to replace rather
     * than append, and failures read it to decide whether to undo the page step.
     */
    private boolean isRefresh;
    /**
     * Page number of the latest load request; refresh resets it to 1 and each load adds one before
     * sending.
     */
    private int start = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_accompany;
    }

    /**
     * initData runs before initPop so the popup adapters receive filled lists, and the list
     * adapter and refresh layout are set up before gameTech, whose reply calls initTab and
     * refresh.
     */
    @Override
    protected void init() {
        // Registered here and unregistered at the start of onDestroy, so event receives
        // CaOrAccompanyEvent posts only while the screen exists.
        EventBus.getDefault().register(this);
        StatusBarUtils.purple(this);
        initData();
        initPop();
        initRecyclerview();
        initRefresh();
        gameTech();
    }

    private void initData() {
        // Cleared first so that a repeated call does not duplicate the options.
        moreList.clear();
        moreList.add(new ZhiShaiBean(1, "单数最多"));
        moreList.add(new ZhiShaiBean(6, "水平最高"));
        moreList.add(new ZhiShaiBean(3, "价格最低"));
        moreList.add(new ZhiShaiBean(4, "价格最高"));
        moreList.add(new ZhiShaiBean(5, "全部"));

        sexList.clear();
        sexList.add(new ZhiShaiBean(1, "女"));
        sexList.add(new ZhiShaiBean(2, "男"));
        sexList.add(new ZhiShaiBean(3, "全部"));
    }

    private void initPop() {
        // Taps outside the popup do not close it; it is closed by the finish button, and
        // ondismissed restores the filter icon.
        zhiShaiPop = new MyPop.Builder(mContext)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setClickOtherClose(false)
                .setContentLayout(R.layout.pop_shai)
                .setIsMatchParent(false)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        RecyclerView rv_pop_appcompany_sex = (RecyclerView) view.findViewById(R.id.rv_pop_appcompany_sex);
                        RecyclerView rv_pop_appcompany_more = (RecyclerView) view.findViewById(R.id.rv_pop_appcompany_more);

                        rv_pop_appcompany_sex.setLayoutManager(new GridLayoutManager(mContext, 3));
                        rv_pop_appcompany_more.setLayoutManager(new GridLayoutManager(mContext, 3));

                        rv_pop_appcompany_sex.addItemDecoration(new BaseItemDecoration(mContext, 750, 30, 30, 0, 30, 0));
                        rv_pop_appcompany_more.addItemDecoration(new BaseItemDecoration(mContext, 750, 30));

                        ZhiShaiAdapter sexAdapter = new ZhiShaiAdapter();
                        sexAdapter.setNewData(sexList);

                        ZhiShaiAdapter moreAdapter = new ZhiShaiAdapter();
                        moreAdapter.setNewData(moreList);

                        rv_pop_appcompany_sex.setAdapter(sexAdapter);
                        rv_pop_appcompany_more.setAdapter(moreAdapter);

                        // Clear only resets the filter fields and the highlighted choices; no
                        // request is sent until finish is tapped.
                        view.findViewById(R.id.tv_pop_accompany_clear).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                order_by = 5;
                                gender = 3;
                                sexAdapter.reSet();
                                moreAdapter.reSet();
                            }
                        });

                        // Finish requests page 1 again with whatever order_by and gender were last
                        // tapped, then closes the popup.
                        view.findViewById(R.id.tv_pop_accompany_finish).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                refresh();
                                zhiShaiPop.dismiss();
                            }
                        });

                        // A tap writes the field at once; the list only changes when finish calls
                        // refresh.
                        sexAdapter.setOnZhiShaiClickListener(new ZhiShaiAdapter.ZhiShaiClickListener() {
                            @Override
                            public void onZhiShaiClick(ZhiShaiBean bean) {
                                gender = bean.getId();
                            }
                        });

                        moreAdapter.setOnZhiShaiClickListener(new ZhiShaiAdapter.ZhiShaiClickListener() {
                            @Override
                            public void onZhiShaiClick(ZhiShaiBean bean) {
                                order_by = bean.getId();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {
                        // Checked for null because the popup is also dismissed from onDestroy.
                        if (ivAccompanyFilter != null) {
                            ivAccompanyFilter.setImageResource(R.drawable.icon_online_filter);
                        }
                    }
                })
                .build();
    }

    private void initRecyclerview() {
        // A throwaway LinearLayout is passed as the parent so the empty view's layout params
        // resolve without attaching it.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_other_order, new LinearLayout(mContext), false);
        adapter = new AccompanyAdapter();
        adapter.setEmptyView(true, emptyView);
        rvAccompaney.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvAccompaney.addItemDecoration(new DividerGridItemDecoration(mContext, 24));
        rvAccompaney.setAdapter(adapter);
        // Opens the detail screen for the tapped player, passing the user id, the entry's seqid as
        // pub_id, and type 0.
        adapter.setOnAccompanyClickListener(new AccompanyAdapter.AccompanyClickListener() {
            @Override
            public void onAccompanyClick(CaAndAccompanyBean bean, int position) {
                Intent intent = new Intent(mContext, JiNengDetailActicity.class);
                intent.putExtra("userid", bean.getUserid());
                intent.putExtra("pub_id", bean.getSeqid());
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });

        // Image loads are paused while the list is dragged or settling and resumed when it goes
        // idle; exceptions from Glide are printed and ignored.
        rvAccompaney.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: {
                        try {
                            if (mContext != null)
                                Glide.with(mContext).resumeRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    case RecyclerView.SCROLL_STATE_DRAGGING: {
                        try {
                            if (mContext != null)
                                Glide.with(mContext).pauseRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    case RecyclerView.SCROLL_STATE_SETTLING: {
                        try {
                            if (mContext != null)
                                Glide.with(mContext).pauseRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void initRefresh() {
        refreshAccompany.setPrimaryColorsId(R.color.refresh_bg_color, R.color.title_bg_color_purple);
        // Pull-up asks for the next page and pull-down restarts at page 1; both replies arrive as
        // flag 2.
        refreshAccompany.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                load();
            }
        });
        refreshAccompany.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }

    /**
     * Position 0 is drawn in the selected colour with its click image. TabLayout selects the first
     * tab added, and initTab adds all tabs before attaching its listener, so onTabSelected never
     * runs for that first tab.
     */
    public View getTabView(TabBean bean, int position) {
        View v = LayoutInflater.from(this).inflate(R.layout.layout_tab_item, null);
        ImageView iv = (ImageView) v.findViewById(R.id.iv_tab_item_icon);
        TextView tv = (TextView) v.findViewById(R.id.tv_tab_item_content);
        tv.setText(bean.getTech_name());
        if (position == 0) {
            tv.setTextColor(Color.parseColor("#ED6C9E"));
            Glide.with(mContext).load(bean.getClick_img()).into(iv);
        } else {
            Glide.with(mContext).load(bean.getUnclick_img()).into(iv);
            tv.setTextColor(Color.parseColor("#A7A7A7"));
        }
        return v;
    }

    /**
     * Called from the flag 1 reply once tabList is filled; each call adds another set of tabs and
     * another listener.
     */
    private void initTab() {
        for (int i = 0; i < tabList.size(); i++) {
            tabAccompany.addTab(tabAccompany.newTab().setCustomView(getTabView(tabList.get(i), i)));
        }
        tabAccompany.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // These guards make sure the tab position maps to a loaded entry before tech_id is
                // read from it.
                if (tabList == null) {
                    return;
                }
                if (!(tabList.size() > tab.getPosition())) {
                    return;
                }
                // Switching game changes tech_id and restarts the list at page 1 with the current
                // filters.
                tech_id = tabList.get(tab.getPosition()).getSeqid();
                //修改tabIcon
                TextView tvContent = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_item_content);
                tvContent.setTextColor(Color.parseColor("#ED6C9E"));
                Glide.with(mContext).load(tabList.get(tab.getPosition()).getClick_img()).into((ImageView) tab.getCustomView().findViewById(R.id.iv_tab_item_icon));
                refresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tvContent = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_item_content);
                tvContent.setTextColor(Color.parseColor("#A7A7A7"));
                Glide.with(mContext).load(tabList.get(tab.getPosition()).getUnclick_img()).into((ImageView) tab.getCustomView().findViewById(R.id.iv_tab_item_icon));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void onSuccess(int flag, String message) {
        // The flag values match those passed to post: 1 for game tabs, 2 for a page of players, 3
        // for login.
        if (flag == 1) {
            RootBean bean = RootBean.fromJson(message, TabBean.class);
            // An empty tab reply leaves tech_id at -1 and sends no list request.
            if (bean.getData().size() > 0) {
                tabList = bean.getData();
                if (tabList.size() > 0) {
                    // The first tab already looks selected, so its id is set here and the first
                    // page is requested directly.
                    tech_id = tabList.get(0).getSeqid();
                    initTab();
                    refresh();
                }
            }

        } else if (flag == 2) {
            RootBean bean = RootBean.fromJson(message, CaAndAccompanyBean.class);
            // A refresh replaces all items even when the page is empty, while a load appends only
            // a non-empty page; each ends its own spinner.
            if (isRefresh) {
                adapter.setNewData(bean.getData());
                refreshAccompany.finishRefresh();
            } else {
                if (bean.getData().size() > 0)
                    adapter.addData(bean.getData());
                refreshAccompany.finishLoadMore();
            }

        } else if (flag == 3) {
            RootBean bean = RootBean.fromJson(message, UserBean.class);
            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                // The first user in the reply is kept with the stored password, and with the
                // stored pay password when that is present and non-empty, so those values survive
                // the replacement.
                final UserBean curBean = (UserBean) bean.getData().get(0);
                curBean.setPwd(DaoManager.getInstance().getUserBean().getPwd());
                if (DaoManager.getInstance().getUserBean() != null && !TextUtils.isEmpty(DaoManager.getInstance().getUserBean().getPay_pwd())) {
                    curBean.setPay_pwd(DaoManager.getInstance().getUserBean().getPay_pwd());
                }
                List<PhotosBean> photos = curBean.getPhotos();
                // The old user and photos are deleted before the new ones are inserted, so the
                // reply replaces the stored rows rather than adding to them.
                DaoManager.getInstance().deleteUser();
                DaoManager.getInstance().insertUser(curBean);
                DaoManager.getInstance().deletePhotos();
                DaoManager.getInstance().insertPhotos(photos);
            }
        }
    }

    @Override
    protected void onFailure(int flag, String error) {
        // Only list failures are handled. A failed load undoes its page step: after a refresh
        // start is 1, a load raises it to 2, a failure drops it back to 1, and the next load asks
        // for page 2 again.
        if (flag == 2) {
            if (!isRefresh) {
                start -= 1;
            }
            // Checked because onDestroy sets this field to null.
            if (refreshAccompany != null) {
                if (isRefresh) {
                    refreshAccompany.finishRefresh();
                } else {
                    refreshAccompany.finishLoadMore();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(CaOrAccompanyEvent event) {
        if (!event.isCa())
            refresh();
    }

    /**
     * 获取游戏列表
     * stype	运营类型 0 伴游
     */
    private void gameTech() {
        // The reply arrives in onSuccess as flag 1.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("stype", "0");
        post("http://203.0.113.11/game_inter/base/getGameTeches.do", 1, map);
    }

    /**
     * 刷新
     */
    private void refresh() {
        isRefresh = true;
        start = 1;
        // Asks for page 1 with 10 items; start is reset so that the next load asks for page 2.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        // order_by and gender are left out when zero or negative; every option defined in initData
        // has a positive id.
        if (order_by > 0) {
            map.put("order_by", order_by);
        }
        if (gender > 0) {
            map.put("gender", gender);
        }
        map.put("tech_id", tech_id);
        map.put("limit", "10");
        map.put("start", "1");
        post("http://203.0.113.11/game_inter/user/getNewCompanyPlayList.do", 2, map);
    }

    /**
     * 加载
     */
    private void load() {
        isRefresh = false;
        // Incremented before sending; onFailure decrements it again if this request fails.
        start += 1;

        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        if (order_by > 0) {
            map.put("order_by", order_by);
        }
        if (gender > 0) {
            map.put("gender", gender);
        }
        map.put("tech_id", tech_id);
        map.put("limit", "10");
        map.put("start", start);
        post("http://203.0.113.11/game_inter/user/getNewCompanyPlayList.do", 2, map);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        phoneLogin(DaoManager.getInstance().getUserBean().getPhone(), DaoManager.getInstance().getUserBean().getPwd());
    }

    private void phoneLogin(String username, String pwd) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("login_type", "0");
        map.put("phone", username);
        map.put("pwd", pwd);
        post("http://203.0.113.11/game_inter/user/login.do", 3, map);
    }

    /**
     * The filter icon shows its close image while the popup is open, and ondismissed switches it
     * back.
     */
    @OnClick({R.id.rl_accompany_back, R.id.iv_accompany_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_accompany_back://返回
                finish();
                break;
            case R.id.iv_accompany_filter://筛选图
                ivAccompanyFilter.setImageResource(R.drawable.icon_online_unline_close);
                zhiShaiPop.show(rlAccompanyBack);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so that no event reaches the activity while it is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (refreshAccompany != null) {
            refreshAccompany = null;
        }
        if (adapter != null) {
            adapter = null;
        }
        // A popup that is still showing is dismissed before it is released.
        if (zhiShaiPop != null) {
            if (zhiShaiPop.isShowing()) {
                zhiShaiPop.dismiss();
            }
            zhiShaiPop.release();
            zhiShaiPop = null;
        }
    }
}
