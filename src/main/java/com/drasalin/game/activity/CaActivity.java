/*
 * Shows a paged two-column list of entries that can be narrowed by a category tab, a city picker
 * and a sort/gender filter, and keeps the stored user record fresh on restart. Startup reads the
 * saved city, prepares the filter and city options, builds three popups and the list, then
 * requests the tabs; the tab reply picks the first tab and triggers the first list request. Every
 * list request is built from the shared fields tech_id, order_by, gender, city and start, so any
 * control that changes one of them simply calls refresh(). Replies come back through onSuccess and
 * onFailure, keyed by the flag given to post: 1 for tabs, 2 for the list, 3 for the login.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import com.drasalin.game.adapter.CityAllAdapter;
import com.drasalin.game.adapter.CityOneAdapter;
import com.drasalin.game.adapter.ZhiShaiAdapter;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.AreaAllBean;
import com.drasalin.game.bean.AreaOneBean;
import com.drasalin.game.bean.AreaTwoBean;
import com.drasalin.game.bean.CaAndAccompanyBean;
import com.drasalin.game.bean.CaOrAccompanyEvent;
import com.drasalin.game.bean.PhotosBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.TabBean;
import com.drasalin.game.bean.UserBean;
import com.drasalin.game.bean.ZhiShaiBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.FileSaveUtil;
import com.drasalin.game.utils.PreferencesUtils;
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
 * Screen controller whose popups, tab listener, list adapter and EventBus subscription all write
 * to the same request fields and then reuse refresh() or load() to fetch data.
 */
public class CaActivity extends BaseActivity {

    @BindView(R.id.tab_ca)
    TabLayout tabCa;
    @BindView(R.id.rv_ca)
    RecyclerView rvCa;
    @BindView(R.id.refresh_ca)
    SmartRefreshLayout refreshCa;
    @BindView(R.id.rl_ca_back)
    RelativeLayout rlCaBack;
    @BindView(R.id.iv_ca_filter)
    ImageView ivCaFilter;
    @BindView(R.id.rl_ca_parent)
    RelativeLayout rlCaParent;
    @BindView(R.id.iv_ca_city)
    ImageView ivCaCity;
    @BindView(R.id.tv_ca_city)
    TextView tvCaCity;
    @BindView(R.id.ll_ca_city)
    LinearLayout llCaCity;
    private AccompanyAdapter adapter;
    /**
     * Not read in the shown code; the rows on screen are held by the adapter.
     */
    private List<CaAndAccompanyBean> list = new ArrayList<>();
    private MyPop zhiShaiPop;
    /**
     * Sort options shown in the filter popup; each id is the value sent as order_by.
     */
    private List<ZhiShaiBean> moreList = new ArrayList<>();
    /**
     * Gender options shown in the filter popup; each id is the value sent as gender.
     */
    private List<ZhiShaiBean> sexList = new ArrayList<>();
    private MyPop needAuthPop;
    private List<TabBean> tabList = new ArrayList<>();
    /**
     * City id sent with every list request; "0" is the id of the all-cities entry added in
     * initData.
     */
    private String city = "0"; // 城市
    /**
     * First-level city entries for the city popup, with a synthetic all entry at index 0.
     */
    private List<AreaOneBean> cityOneList = new ArrayList<>();
    /**
     * Second-level entries, filled when a first-level entry is clicked.
     */
    private List<AreaTwoBean> cityTwoList = new ArrayList<>();
    private CityAllAdapter cityAllAdapter;
    private CityOneAdapter cityOneAdapter;
    private MyPop cityPop;
    private String cityName = "南京";
    private int canSelectPosition;
    private int width;

    @Override
    protected int getLayout() {
        return R.layout.activity_ca;
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy so event() only runs while the screen
        // exists.
        EventBus.getDefault().register(this);

        StatusBarUtils.purple(this);
        city = PreferencesUtils.getSharePreStr(mContext, "cityid");
        cityName = PreferencesUtils.getSharePreStr(mContext,"city");
        // Falls back to city id "220" and the default name when nothing was saved, so the first
        // request always carries a city.
        if (TextUtils.isEmpty(city)) {
            city = "220";
        }
        if (TextUtils.isEmpty(cityName)) {
            cityName = "南京";
        }

        tvCaCity.setText(cityName);

        // Only a starting value: once the tab list arrives, onSuccess replaces it with the first
        // tab's seqid.
        tech_id = getIntent().getIntExtra("tech_id",-1);

        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        width = dm.widthPixels;

        initData();

        initPop();

        initRecyclerview();

        initRefresh();

        gameTech();
    }

    /**
     * Builds the fixed filter options and loads the city tree from the locally saved text; it is
     * safe to call again because it clears both option lists and parses the text anew.
     */
    private void initData() {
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

        // 地区数据
        String allcity = FileSaveUtil.getText(mContext);
        RootBean<AreaAllBean> bean = RootBean.fromJson(allcity, AreaAllBean.class);
        // If the saved text is missing or fails to parse, cityOneList stays empty and the city
        // popup shows no entries.
        if (bean != null && bean.getData() != null) {

            cityOneList.clear();

            List<AreaAllBean> areaAllBeenList = bean.getData();
            // Only the first top-level entry is used; its area list gets an all entry inserted at
            // index 0 and becomes the first column of the city popup.
            if (areaAllBeenList.size() > 0) {
                AreaOneBean bean1 = new AreaOneBean();
                bean1.setSname("全部");
                // Seqid "0" is the marker the city popup's first-column click checks to apply the
                // all choice at once instead of opening a second column.
                bean1.setSeqid("0");
                // An empty list, so choosing the all entry clears the second column instead of
                // leaving stale cities.
                bean1.setAreas(new ArrayList<AreaTwoBean>());
                areaAllBeenList.get(0).getAreas().add(0, bean1);
                cityOneList.addAll(areaAllBeenList.get(0).getAreas());
            }
        }
    }

    /**
     * 筛选
     */
    private void initPop() {
        // 智筛筛选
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
                        // Both option grids use three columns, so the three gender options fit on
                        // one row and the five sort options wrap to two rows.
                        rv_pop_appcompany_sex.setLayoutManager(new GridLayoutManager(mContext, 3));
                        rv_pop_appcompany_more.setLayoutManager(new GridLayoutManager(mContext, 3));
                        rv_pop_appcompany_sex.addItemDecoration(new BaseItemDecoration(mContext, 750,
                                30, 30, 0, 30, 0));
                        rv_pop_appcompany_more.addItemDecoration(new BaseItemDecoration(mContext, 750, 30));

                        final ZhiShaiAdapter sexAdapter = new ZhiShaiAdapter();
                        sexAdapter.setNewData(sexList);
                        final ZhiShaiAdapter moreAdapter = new ZhiShaiAdapter();
                        moreAdapter.setNewData(moreList);
                        rv_pop_appcompany_sex.setAdapter(sexAdapter);
                        rv_pop_appcompany_more.setAdapter(moreAdapter);
                        // 重置
                        view.findViewById(R.id.tv_pop_accompany_clear).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Resets to the ids of the two all options (order_by 5, gender 3)
                                // and clears the highlights; nothing is fetched until the finish
                                // button is pressed.
                                order_by = 5;
                                gender = 3;
                                sexAdapter.reSet();
                                moreAdapter.reSet();
                            }
                        });
                        // 完成
                        view.findViewById(R.id.tv_pop_accompany_finish).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Runs a refresh with the chosen values, then closes the popup.
                                refresh();
                                zhiShaiPop.dismiss();
                            }
                        });
                        sexAdapter.setOnZhiShaiClickListener(new ZhiShaiAdapter.ZhiShaiClickListener() {
                            @Override
                            public void onZhiShaiClick(ZhiShaiBean bean) {
                                // The choice is stored at once, so the next refresh started by any
                                // control uses it, not only the one from the finish button.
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
                        // Null check because the dismiss callback can arrive after the view
                        // bindings are gone.
                        if (ivCaFilter != null){
                            // Restores the filter icon that onViewClicked swapped when opening the
                            // popup.
                            ivCaFilter.setImageResource(R.drawable.icon_online_filter);
                        }
                    }
                }).build();

        // 需要认证
        needAuthPop = new MyPop.Builder(mContext)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setClickOtherClose(false)
                .setIsShowAnimation(false)
                .setContentLayout(R.layout.pop_renzheng)
                .setIsMatchParent(true)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        view.findViewById(R.id.tv_pop_renzheng_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                needAuthPop.dismiss();
                            }
                        });
                        view.findViewById(R.id.tv_pop_renzheng_at_once).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                needAuthPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {
                        if (ivCaFilter != null) {
                            ivCaFilter.setImageResource(R.drawable.icon_online_filter);
                        }
                    }
                })
                .build();

        // 组城
        cityPop = new MyPop.Builder(mContext)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setClickOtherClose(true)
                .setContentLayout(R.layout.pop_ca_city)
                .setIsMatchParent(false)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        // Both adapters are created inside the popup's view setup, so they stay
                        // null until the city popup builds its view.
                        cityAllAdapter = new CityAllAdapter(cityOneList);
                        cityOneAdapter = new CityOneAdapter(cityTwoList);
                        RecyclerView rv_pop_city_provice = (RecyclerView) view.findViewById(R.id.rv_pop_city_provice);
                        RecyclerView rv_pop_city_city = (RecyclerView) view.findViewById(R.id.rv_pop_city_city);
                        rv_pop_city_provice.setLayoutManager(new LinearLayoutManager(mContext));
                        rv_pop_city_city.setLayoutManager(new LinearLayoutManager(mContext));
                        rv_pop_city_provice.setAdapter(cityAllAdapter);
                        rv_pop_city_city.setAdapter(cityOneAdapter);
                        cityAllAdapter.setOnScreenAllClickListener(new CityAllAdapter.ScreenAllClickListener() {
                            @Override
                            public void onScreenAllClick(AreaOneBean bean) {
                                // Only the synthetic all entry (seqid "0") is applied right away;
                                // any other first-level entry just fills the second column with
                                // its own areas.
                                if (bean.getSeqid().equals("0")) {
                                    city = bean.getSeqid();
                                    tvCaCity.setText(bean.getSname());
                                    refresh();
                                    cityPop.dismiss();
                                }
                                // Runs for the all entry too, where it loads the empty list set in
                                // initData.
                                cityOneAdapter.setNewData(bean.getAreas());
                            }
                        });
                        cityOneAdapter.setOnScreenAllClickListener(new CityOneAdapter.ScreenAllClickListener() {
                            @Override
                            public void onScreenAllClick(AreaTwoBean bean) {
                                // Choosing a second-level city saves its id and name, refetches
                                // from page 1 and closes the popup.
                                city = bean.getSeqid();
                                tvCaCity.setText(bean.getSname());
                                refresh();
                                cityPop.dismiss();
                            }
                        });

                    }

                    @Override
                    public void ondismissed() {
                        // Undoes the highlight icon and blue text set in onViewClicked when the
                        // popup opened.
                        ivCaCity.setImageResource(R.drawable.icon_xiala);
                        tvCaCity.setTextColor(Color.parseColor("#656565"));
                    }
                })
                .build();
    }

    //初始化recyclerview
    private void initRecyclerview() {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_other_order, new LinearLayout(mContext), false);
        adapter = new AccompanyAdapter();
        // The empty view shows when the list comes back empty.
        adapter.setEmptyView(true, emptyView);
        rvCa.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvCa.addItemDecoration(new DividerGridItemDecoration(mContext,24));
        rvCa.setAdapter(adapter);
        adapter.setOnAccompanyClickListener(new AccompanyAdapter.AccompanyClickListener() {
            @Override
            public void onAccompanyClick(CaAndAccompanyBean bean, int position) {
                // Opens the detail screen for the tapped entry, passing its owner id, its seqid as
                // pub_id and a fixed type of 1.
                Intent intent = new Intent(CaActivity.this.mContext,JiNengDetailActicity.class);
                intent.putExtra("userid",bean.getUserid());
                intent.putExtra("pub_id",bean.getSeqid());
                intent.putExtra("type",1);
                startActivity(intent);
            }
        });

        rvCa.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Glide image loads are paused while the list is dragged or settling and resumed
                // when it stops; exceptions are printed and swallowed so scrolling never fails
                // because of image loading.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        try {
                            if (mContext != null)
                            {
                                Glide.with(mContext).pauseRequests();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        try {
                            if (mContext != null)
                            {
                                Glide.with(mContext).resumeRequests();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        try {
                            if (mContext != null)
                            {
                                Glide.with(mContext).pauseRequests();
                            }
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
    }

    /**
     * Pull-down calls refresh() (page 1, replace) and pull-up calls load() (next page, append);
     * the matching finish call is made in onSuccess or onFailure.
     */
    private void initRefresh() {
        refreshCa.setPrimaryColorsId(R.color.refresh_bg_color, R.color.title_bg_color_purple);
        refreshCa.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                load();
            }
        });
        refreshCa.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }

    /**
     * 初始化tab自定义view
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
     * Called once, from the tab reply; the first tab is already shown as selected here and
     * onSuccess does the first refresh itself.
     */
    private void initTab() {
        for (int i = 0; i < tabList.size(); i++) {
            tabCa.addTab(tabCa.newTab().setCustomView(getTabView(tabList.get(i), i)));
        }
        tabCa.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Ignores a position outside the loaded tab list, where get() would throw.
                if (tabList == null || tabList.size() <= tab.getPosition())
                    return;
                // Switching tabs changes the category id, highlights the tab and refetches from
                // page 1.
                tech_id = tabList.get(tab.getPosition()).getSeqid();
                TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_item_content);
                tv.setTextColor(Color.parseColor("#ED6C9E"));
                Glide.with(mContext).load(tabList.get(tab.getPosition()).getClick_img())
                        .into((ImageView) tab.getCustomView().findViewById(R.id.iv_tab_item_icon));
                refresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Reverses the highlight: grey text and the unselected icon, loaded by the same
                // position.
                TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_item_content);
                tv.setTextColor(Color.parseColor("#A7A7A7"));
                Glide.with(mContext).load(tabList.get(tab.getPosition()).getUnclick_img())
                        .into((ImageView) tab.getCustomView().findViewById(R.id.iv_tab_item_icon));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    // 列表请求参数
    private int tech_id = -1;
    /**
     * Both defaults are the ids of the all options, matching the reset button.
     */
    private int order_by = 5; // 排序（1：单数最多 3：价格最低 4：价格最高 5：全部 6：水平最高）
    private int gender = 3;   // 性别 1女 2男 3全部
    /**
     * Page number for the list request: refresh sets it to 1, load raises it by 1 and a failed
     * load lowers it again.
     */
    private int start = 1;    // 起始值

    /**
     * Requests the category tabs; the reply arrives in onSuccess with flag 1.
     */
    private void gameTech() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("stype", "1");
        post("http://203.0.113.10/game_inter/base/getGameTeches.do", 1, map);
    }

    /**
     * Set by the latest refresh() or load() call, and read in onSuccess and onFailure to choose
     * between replacing and appending, and between ending the refresh and ending the load-more.
     */
    private boolean isRefresh;     // 刷新 or 加载

    /**
     * 刷新
     */
    private void refresh() {
        // Resets paging before the request, so a later load() asks for page 2.
        isRefresh = true;
        start = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        // The options only ever set positive ids, so these checks pass unless the fields are set
        // to zero or less elsewhere; then the parameter is left out.
        if (order_by > 0) {
            map.put("order_by", order_by);
        }
        if (gender > 0) {
            map.put("gender", gender);
        }
        map.put("tech_id", tech_id);
        map.put("city", city);
        map.put("limit", "10");
        map.put("start", "1");
        // The reply comes back with flag 2 and, since isRefresh is true, replaces the whole list.
        post("http://203.0.113.10/game_inter/user/getNewCompanyYkaList.do", 2, map);
    }

    /**
     * 加载
     */
    private void load() {
        isRefresh = false;
        // Raised before sending; for example, after a refresh start is 1, this call sends 2, and
        // if it fails onFailure puts it back to 1 so the next pull-up asks for page 2 again.
        start++;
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
        map.put("city", city);
        map.put("limit", "10");
        map.put("start", start);
        post("http://203.0.113.10/game_inter/user/getNewCompanyYkaList.do", 2, map);
    }

    @Override
    protected void onSuccess(int flag, String message) {
        if (flag == 1) {
            RootBean<TabBean> bean = RootBean.fromJson(message, TabBean.class);
            if (bean.getData().size() > 0) {
                // The first tab becomes the active category, the tabs are built, and the first
                // list request is sent.
                tabList = bean.getData();
                if (tabList.size() > 0) {
                    tech_id = tabList.get(0).getSeqid();
                    initTab();
                    refresh();
                }
            }
        } else if (flag == 2) {
            RootBean<CaAndAccompanyBean> bean = RootBean.fromJson(message, CaAndAccompanyBean.class);
            // A refresh reply replaces the rows even when empty, so the empty view shows; a load
            // reply appends only when it has rows and always ends the load-more spinner.
            if (isRefresh) {
                adapter.setNewData(bean.getData());
                refreshCa.finishRefresh();
            } else {
                if (bean.getData().size() > 0)
                    adapter.addData(bean.getData());
                refreshCa.finishLoadMore();
            }
        }else if (flag == 3){
            // The login reply from phoneLogin: the fresh user record is stored in place of the old
            // one.
            RootBean<UserBean> bean = RootBean.fromJson(message, UserBean.class);
            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                UserBean userBean = bean.getData().get(0);
                // The password and pay password are read from the stored record before it is
                // deleted, since the reply's record is written over the old one and keeps them
                // this way.
                userBean.setPwd(DaoManager.getInstance().getUserBean().getPwd());
                if (DaoManager.getInstance().getUserBean() != null && !TextUtils.isEmpty(DaoManager.getInstance().getUserBean().getPay_pwd())) {
                    userBean.setPay_pwd(DaoManager.getInstance().getUserBean().getPay_pwd());
                }
                List<PhotosBean> photos = userBean.getPhotos();
                // 清空用户表
                DaoManager.getInstance().deleteUser();
                // 插入数据
                DaoManager.getInstance().insertUser(userBean);
                // 插入照片
                DaoManager.getInstance().deletePhotos();
                DaoManager.getInstance().insertPhotos(photos);
            }
        }
    }

    /**
     * Delivered on the main thread, so it can start a refresh and touch the views directly; events
     * whose isCa() is false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(CaOrAccompanyEvent event) {
        if (event.isCa()) {
            refresh();
        }
    }

    @Override
    protected void onFailure(int flag, String error) {
        if (flag == 2 && refreshCa != null) {
            if (isRefresh) {
                refreshCa.finishRefresh();
            } else {
                start--;
                refreshCa.finishLoadMore();
            }
        }
    }

    @OnClick({R.id.rl_ca_back, R.id.iv_ca_filter, R.id.ll_ca_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_ca_back:
                finish();
                break;
            case R.id.iv_ca_filter:
                // Swaps in the close icon while the filter popup is open; the popup's dismiss
                // callback restores it.
                ivCaFilter.setImageResource(R.drawable.icon_online_unline_close);
                zhiShaiPop.show(rlCaParent);
                break;
            case R.id.ll_ca_city:
                // Highlights the city control while its popup is open; cityPop's dismiss callback
                // restores the icon and grey text.
                ivCaCity.setImageResource(R.drawable.icon_shai_bg);
                tvCaCity.setTextColor(Color.parseColor("#4FACFE"));
                cityPop.show(tvCaCity);
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        phoneLogin(DaoManager.getInstance().getUserBean().getPhone(),
                DaoManager.getInstance().getUserBean().getPwd());
    }

    /**
     * 重新登录
     */
    private void phoneLogin(String username, String pwd) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("login_type", "0");
        map.put("phone", username);
        map.put("pwd", pwd);
        post("http://203.0.113.10/game_inter/user/login.do", 3, map);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (adapter != null) {
            adapter = null;
        }
        if (cityAllAdapter != null){
            cityAllAdapter =null;
        }
        if (cityOneAdapter != null){
            cityOneAdapter =null;
        }
        if (zhiShaiPop != null) {
            if (zhiShaiPop.isShowing()) {
                zhiShaiPop.dismiss();
            }
            zhiShaiPop.release();
            zhiShaiPop = null;
        }
        if (needAuthPop != null){
            if (needAuthPop.isShowing()){
                needAuthPop.dismiss();
            }
            needAuthPop.release();
            needAuthPop =null;
        }
        if (cityPop != null){
            if (cityPop.isShowing()){
                cityPop.dismiss();
            }
            cityPop.release();
            cityPop =null;
        }
        super.onDestroy();
    }
}
