/*
 * Builds the home screen: a pull-to-refresh two-column grid whose header holds a banner carousel,
 * a scrolling headline marquee, a horizontal daily-picks row and three service shortcuts. init
 * wires views and popups, then fires several POST requests, each tagged with an integer flag;
 * onSuccess and onFailure branch on that flag to fill adapters or show a popup. Startup popups are
 * chained: a logged-in user's new-order check (flag 15) falls through to the version check (flag
 * 5), and the ad popup request (flag 3) is only sent when that check finds no newer version.
 * EventBus carries the city name and online refreshes in, and PermissionsDispatcher gates location
 * and storage access.
 */
package com.drasalin.game.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.gongwen.marqueen.util.OnItemClickListener;
import com.drasalin.game.R;
import com.drasalin.game.activity.AccompanyActivity;
import com.drasalin.game.activity.CaActivity;
import com.drasalin.game.activity.FreeActivity;
import com.drasalin.game.activity.JiNengDetailActicity;
import com.drasalin.game.activity.LoginActivity;
import com.drasalin.game.activity.MainActivity;
import com.drasalin.game.activity.NewOrderAllActivity;
import com.drasalin.game.activity.NewsCenterActivity;
import com.drasalin.game.activity.PersonalHomepageActivity;
import com.drasalin.game.activity.QuickAtListActivity;
import com.drasalin.game.activity.QuickAtListWaitActivity;
import com.drasalin.game.activity.SearchActivity;
import com.drasalin.game.activity.ShareGamePKWebViewActivity;
import com.drasalin.game.activity.WebViewActivity;
import com.drasalin.game.adapter.HomeGameTogetherAdapter;
import com.drasalin.game.adapter.HomedailySelectionAdapter;
import com.drasalin.game.base.BaseFragment;
import com.drasalin.game.bean.BannerBean;
import com.drasalin.game.bean.CaAndAccompanyBean;
import com.drasalin.game.bean.HomeGameTogetherBean;
import com.drasalin.game.bean.LocationEvent;
import com.drasalin.game.bean.LocationShowEvent;
import com.drasalin.game.bean.OnLineEvent;
import com.drasalin.game.bean.OtherEvent;
import com.drasalin.game.bean.PlayForOrderBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.SelectRecommendsBean;
import com.drasalin.game.bean.TouNewsBean;
import com.drasalin.game.bean.VersionBean;
import com.drasalin.game.bean.WaitReceiverOrderBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.DownLoadUtil;
import com.drasalin.game.utils.LogUtil;
import com.drasalin.game.utils.PreferencesUtils;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.view.HomeDailyItemDeraction;
import com.drasalin.game.view.MZBannerView;
import com.drasalin.game.view.MyPop;
import com.drasalin.game.view.OrderPop;
import com.drasalin.game.view.StageGridDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * PermissionsDispatcher's annotation processor generates HomeFragmentPermissionsDispatcher from
 * this class, so the annotated permission methods below must stay non-private for the generated
 * code to call them.
 */
@RuntimePermissions
public class HomeFragment extends BaseFragment {
    @BindView(R.id.tv_home_city_name)
    TextView tvHomeCityName;
    @BindView(R.id.rl_home_city_parent)
    RelativeLayout rlHomeCityParent;
    @BindView(R.id.iv_home_search)
    ImageView ivHomeSearch;
    @BindView(R.id.iv_home_sys_info)
    ImageView ivHomeSysInfo;
    @BindView(R.id.refresh_home)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_home_ca_play)
    RecyclerView rvHomeCaPlay;
    @BindView(R.id.rl_emypt_view)
    RelativeLayout rlEmyptView;
    /**
     * Inflated in initHeader and attached to the grid adapter in initRefresh, so initHeader has to
     * run first.
     */
    private View header;
    private View footer;
    //滚动跑马灯
    SimpleMarqueeView simpleMarqueeView;
    //广告图片
    MZBannerView mzBannerHomeAdv;
    //头条布局
    private LinearLayout ll_home_toutiao;
    /**
     * Filled by the flag 8 response and shown in the header's horizontal row.
     */
    private HomedailySelectionAdapter homeTodayAdapter;
    /**
     * Banner data from the flag 1110 response; the banner click handler indexes it by page, so it
     * must hold the same entries in the same order as the pages passed to setPages.
     */
    private List<BannerBean> list = new ArrayList<>();
    /**
     * Kept parallel to the marquee's string list, so a clicked marquee position is also an index
     * into this list.
     */
    private List<TouNewsBean> touList = new ArrayList<>();
    private MyPop advPop;
    //广告图片
    private ImageView riv_pop_adv;
    private MyPop updatePop;
    /**
     * Receives the server's update description in the flag 5 branch before updatePop is shown.
     */
    private TextView tv_pop_update_content;
    private OrderPop orderPop;
    private TextView tv_pop_no_pay_order_num;
    //陪玩订单详情
    private PlayForOrderBean bean;
    private TextView tv_pop_no_pay_ensure_order_num;
    private TextView tv_pop_no_pay_order_ensure_price;
    private MyPop newOrderPop;
    /**
     * Set from the flag 15 response; while it is still null, the popup's watch button does
     * nothing.
     */
    private WaitReceiverOrderBean waitReceiverOrderBean;
    /**
     * Pixel width of the display; initHeader and initRefresh pass it to adapters and decorations,
     * so it is read before either runs.
     */
    private int screenWidth;
    private DownLoadUtil downLoadUtil;
    /**
     * Only set when a forced update is due; downloadNeed downloads from it after the storage
     * permission is granted.
     */
    private String downLoadUrl;
    private HomeGameTogetherAdapter adapter;
    private CaAndAccompanyBean audioBean;
    private SimpleMF<String> marqueeFactory;
    /**
     * Link opened when the ad popup image is tapped; set just before the popup is shown so it
     * matches the displayed image.
     */
    private String adv_http_url;

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    /**
     * Order matters: screenWidth must exist before initHeader, initHeader creates the marquee view
     * that the factory is attached to, and initPop must run before any request returns because
     * responses fill and show those popups.
     */
    @Override
    protected void init() {
        // EventBus throws when the same subscriber registers twice, so the check keeps a second
        // init from crashing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //获取屏幕宽度
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        StatusBarUtils.red(mContext);
        initHeader();
        list.clear();
        //跑马灯的模型类
        marqueeFactory = new SimpleMF<>(mContext);
        // An empty list gives the marquee a factory before the flag 4 response supplies headlines.
        marqueeFactory.setData(new ArrayList<String>());
        //把模型类赋值给 SimpleMarqueeView
        simpleMarqueeView.setMarqueeFactory(marqueeFactory);
        //下载类
        downLoadUtil = new DownLoadUtil((MainActivity) mContext);
        initRefresh();
        initPop();
        //初始化头条
        initMarQuee();
        initMzBanner();
        // A seqid of "0" means no user: guests skip the new-order check and go straight to the
        // version check, while users start at flag 15, whose branches lead on to the version
        // check.
        if (!DaoManager.getInstance().getUserBean().getSeqid().equals("0")) {
            getUserNewOrder();
        } else {
            getversion();
        }
        getHotPlayList();
        advAndBanner();
        getGameNews();
        //获取顶部城市展示
        HomeFragmentPermissionsDispatcher.locationNeedWithCheck(this);
        // Shows the last cached city at once; showLocationName replaces it when a
        // LocationShowEvent arrives.
        if (!TextUtils.isEmpty(PreferencesUtils.getSharePreStr(mContext, "city"))) {
            tvHomeCityName.setText(PreferencesUtils.getSharePreStr(mContext, "city"));
        }
        navMenu();
        getTenRecommends();
    }

    /**
     * Inflates against a throwaway LinearLayout with attachToRoot false, so the root gets
     * LinearLayout layout params without being attached; the grid adapter adds these views later.
     */
    private void initHeader() {
        header = LayoutInflater.from(mContext).inflate(R.layout.header_home, new LinearLayout(mContext), false);
        footer = LayoutInflater.from(mContext).inflate(R.layout.footer_home, new LinearLayout(mContext), false);
        ll_home_toutiao = header.findViewById(R.id.ll_home_toutiao);
        mzBannerHomeAdv = header.findViewById(R.id.mzbanner_home_adv);
        RecyclerView rv_home_today = header.findViewById(R.id.rv_home_today);
        homeTodayAdapter = new HomedailySelectionAdapter(screenWidth, 8);
        rv_home_today.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_home_today.addItemDecoration(new HomeDailyItemDeraction(screenWidth, 16, 24));
        rv_home_today.setAdapter(homeTodayAdapter);
        simpleMarqueeView = header.findViewById(R.id.simpleMarqueeView);
        //每日精选点击
        homeTodayAdapter.setOnItemClickListener(new HomedailySelectionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SelectRecommendsBean bean) {
                if (!DaoManager.getInstance().getUserBean().getSeqid().equals("0")) {
                    Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                    intent.putExtra("seqid", bean.getUserid());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }

            }

        });
        //陪玩服务点击
        header.findViewById(R.id.iv_home_categray_online_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DaoManager.getInstance().getUserBean().getSeqid().equals("0")) {
                    startActivity(new Intent(mContext, AccompanyActivity.class));
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }

            }
        });
        //免费服务
        header.findViewById(R.id.iv_home_categray_free_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DaoManager.getInstance().getUserBean().getSeqid().equals("0")) {
                    startActivity(new Intent(mContext, FreeActivity.class));
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }

            }
        });
        //边语聊服务
        header.findViewById(R.id.iv_home_categray_unline_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DaoManager.getInstance().getUserBean().getSeqid().equals("0")) {
                    startActivity(new Intent(mContext, CaActivity.class));
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Sets up pull-to-refresh and the grid; the grid adapter takes the header and footer built in
     * initHeader.
     */
    private void initRefresh() {
        //实现下拉刷新
        refreshLayout.setPrimaryColorsId(R.color.refresh_bg_color, R.color.title_bg_color_purple);
        // A refresh re-issues the same requests as init except the location request, repeating the
        // new-order-or-version choice by seqid.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!DaoManager.getInstance().getUserBean().getSeqid().equals("0")) {
                    getUserNewOrder();
                } else {
                    getversion();
                }
                advAndBanner();
                getTenRecommends();
                navMenu();
                getGameNews();
                getHotPlayList();
                // Ends the refresh animation after 1000 ms regardless of whether the responses
                // have arrived.
                refreshLayout.finishRefresh(1000);
                // Broadcasts an OtherEvent with an empty string so any subscriber elsewhere can
                // react to the refresh.
                EventBus.getDefault().post(new OtherEvent(""));
            }
        });
        // The grid holds one page of data from the flag 12 request, so load-more is turned off.
        refreshLayout.setEnableLoadMore(false);
        // Two columns of uneven height, laid out vertically.
        rvHomeCaPlay.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rvHomeCaPlay.addItemDecoration(new StageGridDivider(screenWidth, 24));
        adapter = new HomeGameTogetherAdapter(screenWidth);
        adapter.addHeaderView(header);
        adapter.addFooterView(footer);
        rvHomeCaPlay.setAdapter(adapter);
        adapter.setOnItemClickListener(new HomeGameTogetherAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HomeGameTogetherBean bean) {
                // A card opens the skill detail screen with the card's userid, its seqid as pub_id
                // and its tech_type; guests here get LoginActivity without a position extra.
                if (!DaoManager.getInstance().getUserBean().getSeqid().equals("0")) {
                    Intent intent = new Intent(mContext, JiNengDetailActicity.class);
                    intent.putExtra("userid", bean.getUserid());
                    intent.putExtra("pub_id", bean.getSeqid());
                    intent.putExtra("type", bean.getTech_type());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
    }

    /**
     * 初始化跑马灯
     */
    private void initMarQuee() {
        //跑马灯的点击事件
        simpleMarqueeView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View mView, Object mData, int position) {
                if (!DaoManager.getInstance().getUserBean().getSeqid().equals("0")) {
                    if (position < touList.size() && !TextUtils.isEmpty(touList.get(position).getHttp_url())) {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        // User id, phone and user type are joined on with "&", so the stored link
                        // must already carry a "?" query for them to arrive as parameters.
                        intent.putExtra("url", touList.get(position).getHttp_url() + "&userid=" + DaoManager.getInstance().getUserBean().getSeqid() + "&phone=" + DaoManager.getInstance().getUserBean().getPhone() + "&usertype=" + DaoManager.getInstance().getUserBean().getUser_type());
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * 初始化弹框
     */
    private void initPop() {
        //广告弹框
        advPop = new MyPop.Builder(mContext)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setClickOtherClose(true)
                .setIsMatchParent(true)
                .setIsShowAnimation(false)
                .setContentLayout(R.layout.pop_adv)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        // Later flag 3 branches load the ad image into this view.
                        riv_pop_adv = view.findViewById(R.id.riv_pop_adv);
                        view.findViewById(R.id.iv_pop_adv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                advPop.dismiss();
                            }
                        });
                        riv_pop_adv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!DaoManager.getInstance().getUserBean().getSeqid().equals("0")) {
                                    // With no link, tapping the ad image does nothing for
                                    // logged-in users.
                                    if (!TextUtils.isEmpty(adv_http_url)) {
                                        Intent intent = new Intent(mContext, WebViewActivity.class);
                                        intent.putExtra("url", adv_http_url + "&userid=" + DaoManager.getInstance().getUserBean().getSeqid() + "&phone=" + DaoManager.getInstance().getUserBean().getPhone() + "&usertype=" + DaoManager.getInstance().getUserBean().getUser_type());
                                        startActivity(intent);
                                    }
                                } else {
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtra("position", 0);
                                    startActivity(intent);
                                }
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();
        //新通知弹框
        newOrderPop = new MyPop.Builder(mContext)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setClickOtherClose(true)
                .setIsMatchParent(true)
                .setIsShowAnimation(false)
                .setContentLayout(R.layout.pop_new_order_tishi)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        TextView tv_pop_new_order_tishi_watch = view.findViewById(R.id.tv_pop_new_order_tishi_watch);
                        view.findViewById(R.id.iv_pop_new_order_tishi_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                newOrderPop.dismiss();
                            }
                        });
                        tv_pop_new_order_tishi_watch.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (waitReceiverOrderBean != null) {
                                    Intent intent = new Intent(mContext, NewOrderAllActivity.class);
                                    intent.putExtra("isReceiver", true);
                                    // A stype of 1 opens the order list with type 0; every other
                                    // stype opens it with type 1.
                                    intent.putExtra("type", waitReceiverOrderBean.getStype() == 1 ? 0 : 1);
                                    startActivity(intent);
                                }
                            }
                        });

                    }

                    @Override
                    public void ondismissed() {

                    }

                }).build();
        //更新弹框
        updatePop = new MyPop.Builder(mContext)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setClickOtherClose(false)
                .setContentLayout(R.layout.pop_update)
                .setIsMatchParent(true)
                .setIsShowAnimation(false)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        tv_pop_update_content = view.findViewById(R.id.tv_pop_update_content);
                        view.findViewById(R.id.tv_po_update_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                updatePop.dismiss();
                            }
                        });
                        view.findViewById(R.id.tv_po_update_start).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Starts the download through the storage permission check; the
                                // popup closes right away without waiting for the permission
                                // result.
                                HomeFragmentPermissionsDispatcher.downloadNeedWithCheck(HomeFragment.this);
                                updatePop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();
    }

    /**
     * Banner page i maps to list.get(i), so a tap opens that entry's link with the user's id,
     * phone and type appended after "&".
     */
    private void initMzBanner() {
        mzBannerHomeAdv.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
                if (!DaoManager.getInstance().getUserBean().getSeqid().equals("0")) {
                    Intent intent = new Intent(mContext, ShareGamePKWebViewActivity.class);
                    intent.putExtra("url", list.get(i).getHttp_url() + "&userid=" + DaoManager.getInstance().getUserBean().getSeqid() + "&phone=" + DaoManager.getInstance().getUserBean().getPhone() + "&usertype=" + DaoManager.getInstance().getUserBean().getUser_type());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }

            }
        });

        mzBannerHomeAdv.addPageChangeLisnter(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }

    /**
     * Dispatches each response by the flag its request was posted with and parses the body with
     * RootBean.fromJson into the matching bean type.
     */
    @Override
    protected void onSuccess(int flag, String message) {
        // Banner response: success shows the grid and hides the empty view, but the banner list is
        // only replaced when the response has entries, so an empty reply keeps the old pages.
        if (flag == 1110) {
            if (rvHomeCaPlay != null) {
                rvHomeCaPlay.setVisibility(View.VISIBLE);
            }
            if (rlEmyptView != null) {
                rlEmyptView.setVisibility(View.GONE);
            }
            RootBean<BannerBean> rootBean = RootBean.fromJson(message, BannerBean.class);
            if (rootBean != null && rootBean.getData() != null && rootBean.getData().size() > 0) {
                list.clear();
                list.addAll(rootBean.getData());
                if (mzBannerHomeAdv != null) {
                    // Every page is drawn by a fresh BannerViewHolder, then autoplay starts.
                    mzBannerHomeAdv.setPages(list, new MZHolderCreator() {
                        @Override
                        public MZViewHolder createViewHolder() {
                            return new BannerViewHolder();
                        }
                    });
                    //开始轮播
                    mzBannerHomeAdv.start();
                }
            }
        } else if (flag == 3) {
            //广告
            RootBean<BannerBean> rootBean = RootBean.fromJson(message, BannerBean.class);
            if (rootBean != null && rootBean.getData() != null && rootBean.getData().size() > 0) {
                List<BannerBean> list = rootBean.getData();
                if (list != null && list.size() > 0) {
                    if (!TextUtils.isEmpty(PreferencesUtils.getSharePreStr(mContext, "adv_flag"))) {
                        if (!PreferencesUtils.getSharePreStr(mContext, "adv_flag").equals(list.get(0).getImg_url())) {
                            if (advPop != null && rlHomeCityParent != null) {
                                adv_http_url = list.get(0).getHttp_url();
                                // The popup is shown only once the image has loaded, so it never
                                // appears blank; a failed load shows nothing.
                                Glide.with(mContext).load(list.get(0).getImg_url()).into(new SimpleTarget<Drawable>() {

                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        riv_pop_adv.setImageDrawable(resource);
                                        advPop.show(rlHomeCityParent);
                                    }
                                });
                            }
                            // The image URL is stored before the image finishes loading, so a
                            // failed load still counts that ad as seen.
                            PreferencesUtils.putSharePre(mContext, "adv_flag", list.get(0).getImg_url());
                        }
                    } else {
                        // With nothing stored yet, the image loads straight into the view and the
                        // popup shows immediately.
                        if (advPop != null && rlHomeCityParent != null) {
                            adv_http_url = list.get(0).getHttp_url();
                            Glide.with(mContext).load(list.get(0).getImg_url()).into(riv_pop_adv);
                            advPop.show(rlHomeCityParent);
                        }
                        PreferencesUtils.putSharePre(mContext, "adv_flag", list.get(0).getImg_url());
                    }
                }
            }
        } else if (flag == 4) {
            if (rvHomeCaPlay != null) {
                rvHomeCaPlay.setVisibility(View.VISIBLE);
            }
            if (rlEmyptView != null) {
                rlEmyptView.setVisibility(View.GONE);
            }
            // Headlines: touList and the string list are filled in the same order, which keeps
            // marquee positions aligned with touList.
            RootBean<TouNewsBean> bean = RootBean.fromJson(message, TouNewsBean.class);
            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                List<String> list = new ArrayList<>();
                touList.clear();
                touList.addAll(bean.getData());
                for (TouNewsBean b : bean.getData()) {
                    list.add(b.getNew_desc());
                }
                if (touList.size() > 0) {
                    if (simpleMarqueeView != null) {
                        marqueeFactory.setData(list);
                        simpleMarqueeView.startFlipping();
                    }
                    ll_home_toutiao.setVisibility(View.VISIBLE);
                } else {
                    ll_home_toutiao.setVisibility(View.GONE);
                }

            }
        } else if (flag == 5) {
            // Version: the popup only appears when the server version is newer and isForce is 1; a
            // newer but optional version shows nothing and sends no ad request, while an
            // up-to-date app moves on to the ad request.
            RootBean<VersionBean> bean = RootBean.fromJson(message, VersionBean.class);
            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                VersionBean versionBean = bean.getData().get(0);
                //获取 app 版本号
                if (AppVersionUtils.checkVersionIsUpate(AppVersionUtils.getAppVersionName(mContext), versionBean.getApp_version())) {
                    if (versionBean.getIsForce() == 1) {
                        downLoadUrl = versionBean.getDown_url();
                        tv_pop_update_content.setText(versionBean.getApp_desc());
                        updatePop.show(rlHomeCityParent);
                    }
                } else {
                    //判断是否有广告
                    advAnd();
                }

            }
        } else if (flag == 6) {
            // Deposit order: an unpaid first record fills the order popup; a paid record or an
            // empty response continues to the version check.
            RootBean<PlayForOrderBean> beans = RootBean.fromJson(message, PlayForOrderBean.class);
            if (beans != null && beans.getData() != null && beans.getData().size() > 0) {
                //0表示未支付
                bean = beans.getData().get(0);
                if (bean.getD_pay_state() == 0) {
                    tv_pop_no_pay_order_num.setText("订单号：" + bean.getOut_trade_no());
                    tv_pop_no_pay_ensure_order_num.setText("保证金订单号：" + bean.getEnsure_out_trade_no());
                    tv_pop_no_pay_order_ensure_price.setText("保证金金额：" + bean.getD_ensure_fee() + "币");
                    orderPop.show(rlHomeCityParent);
                } else {
                    getversion();
                }
            } else {
                getversion();
            }

        } else if (flag == 12) {
            Log.e("dev_log", "陪玩列表============" + message);
            // Replaces the grid's data when the response holds at least one card.
            RootBean<HomeGameTogetherBean> bean = RootBean.fromJson(message, HomeGameTogetherBean.class);
            if (bean.getData().size() > 0) {
                adapter.setNewData(bean.getData());
            }
        } else if (flag == 8) {
            // Replaces the daily-picks row with the returned list.
            RootBean<SelectRecommendsBean> bean = RootBean.fromJson(message, SelectRecommendsBean.class);
            homeTodayAdapter.setNewData(bean.getData());
        } else if (flag == 15) {
            Log.e("dev_log", "flag==15=====" + message);
            // New order: "wair_receiver_order" caches the last order id seen, so the popup appears
            // once per new order with a nonzero stype; a stype of 0 or a repeated id goes to the
            // version check instead.
            RootBean<WaitReceiverOrderBean> bean = RootBean.fromJson(message, WaitReceiverOrderBean.class);
            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                // Example: cached A1 and returned A1 leads to the version check; returned B2 with
                // stype 1 shows the popup and caches B2, and no version check is sent on this
                // pass.
                waitReceiverOrderBean = bean.getData().get(0);
                //如果缓存不为空
                if (!PreferencesUtils.getSharePreStr(mContext, "wair_receiver_order").equals("")) {
                    //订单号与缓存不同
                    if (!waitReceiverOrderBean.getOrderId().equals(PreferencesUtils.getSharePreStr(mContext, "wair_receiver_order"))) {
                        //stype为0时去获取版本
                        if (waitReceiverOrderBean.getStype() != 0) {
                            newOrderPop.show(rlHomeCityParent);
                        } else {
                            getversion();
                        }
                        PreferencesUtils.putSharePre(mContext, "wair_receiver_order", waitReceiverOrderBean.getOrderId());
                    } else {
                        //订单单号相同
                        getversion();
                    }
                } else {
                    //如果不等于0
                    if (waitReceiverOrderBean.getStype() != 0) {
                        newOrderPop.show(rlHomeCityParent);
                    } else {
                        getversion();
                    }
                    PreferencesUtils.putSharePre(mContext, "wair_receiver_order", waitReceiverOrderBean.getOrderId());
                }

            } else {
                getversion();
            }
        }
    }

    /**
     * Unregisters from EventBus, stops the marquee and banner, dismisses and releases popups and
     * adapters, and clears references so the destroyed views are not held; super runs last, after
     * the cleanup.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        if (simpleMarqueeView != null) {
            simpleMarqueeView.stopFlipping();
            simpleMarqueeView = null;
        }
        if (mzBannerHomeAdv != null) {
            mzBannerHomeAdv.pause();
            mzBannerHomeAdv.removeAllViews();
            mzBannerHomeAdv = null;
        }
        if (refreshLayout != null) {
            refreshLayout.removeAllViews();
            refreshLayout = null;
        }
        if (downLoadUtil != null) {
            downLoadUtil = null;
        }
        if (advPop != null) {
            if (advPop.isShowing()) {
                advPop.dismiss();
            }
            advPop.release();
            advPop = null;
        }
        if (updatePop != null) {
            if (updatePop.isShowing()) {
                updatePop.dismiss();
            }
            updatePop.release();
            updatePop = null;
        }
        if (orderPop != null) {
            if (orderPop.isShowing()) {
                orderPop.dismiss();
            }
            orderPop = null;
        }
        if (newOrderPop != null) {
            if (newOrderPop.isShowing()) {
                newOrderPop.dismiss();
            }
            newOrderPop.release();
            newOrderPop = null;
        }
        if (bean != null) {
            bean = null;
        }
        if (marqueeFactory != null) {
            marqueeFactory = null;
        }
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
        if (audioBean != null) {
            audioBean = null;
        }
        if (homeTodayAdapter != null) {
            homeTodayAdapter = null;
        }
        super.onDestroyView();
    }

    /**
     * A failed deposit-order request still continues the popup chain to the version check; failed
     * headline, banner or menu requests hide the grid and show the empty view.
     */
    @Override
    protected void onFailure(int flag, String error) {
        if (flag == 6) {
            getversion();
        } else if (flag == 4 || flag == 1110 || flag == 2) {
            if (rvHomeCaPlay != null) {
                rvHomeCaPlay.setVisibility(View.GONE);
            }
            if (rlEmyptView != null) {
                rlEmyptView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Online cards for the grid, answered under flag 12; like every request here it sends a "head"
     * map from AppVersionUtils.
     */
    private void getHotPlayList() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        post("http://203.0.113.10/game_inter/user/getUserPubTechShows.do", 12, map);
    }

    /**
     * Latest order for this user with s_type "0", answered under flag 15.
     */
    private void getUserNewOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("s_type", "0");
        post("http://203.0.113.10/game_inter/user/getUserNewOrder.do", 15, map);
    }

    /**
     * ButterKnife routes taps on search, system messages and quick order here; each branch sends
     * guests to LoginActivity.
     */
    @OnClick({R.id.iv_home_search, R.id.iv_home_sys_info, R.id.iv_home_quick_atlist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_home_search:
                if (!DaoManager.getInstance().getUserBean().getSeqid().equals("0")) {
                    startActivity(new Intent(mContext, SearchActivity.class));
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }

                break;
            case R.id.iv_home_sys_info:
                if (!DaoManager.getInstance().getUserBean().getSeqid().equals("0")) {
                    startActivity(new Intent(mContext, NewsCenterActivity.class));
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }

                break;
            case R.id.iv_home_quick_atlist:
                if (!DaoManager.getInstance().getUserBean().getSeqid().equals("0")) {
                    // Quick order reuses a pending request stored as "out_trade_no" plus its start
                    // time in milliseconds.
                    String out_trade_no = PreferencesUtils.getSharePreStr(mContext, "out_trade_no");
                    String time = PreferencesUtils.getSharePreStr(mContext, "time");
                    if (!TextUtils.isEmpty(out_trade_no) && !TextUtils.isEmpty(time)) {
                        long ltime = Long.parseLong(time);
                        //8分钟内仍在等待中
                        if (8 * 60 * 1000 - (System.currentTimeMillis() - ltime) > 0) {
                            Intent intent = new Intent(mContext, QuickAtListWaitActivity.class);
                            intent.putExtra("out_trade_no", out_trade_no);
                            intent.putExtra("time", ltime);
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(mContext, QuickAtListActivity.class));
                        }
                    } else {
                        startActivity(new Intent(mContext, QuickAtListActivity.class));
                    }
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }

                break;

        }
    }

    //获取广告列表
    private void advAndBanner() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("stype", "0");
        post("http://203.0.113.10/game_inter/base/advAndBanner.do", 1110, map);
    }

    //获取广告
    private void advAnd() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("stype", "1");
        post("http://203.0.113.10/game_inter/base/advAndBanner.do", 3, map);
    }

    /**
     * First page of headlines, ten items, answered under flag 4.
     */
    private void getGameNews() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("start", "1");
        map.put("limit", "10");
        post("http://203.0.113.10/game_inter/base/getGameNews.do", 4, map);
    }

    /**
     * Requires bean from the flag 6 response, since it sends that record's deposit trade number;
     * posted under flag 7.
     */
    private void delDepositOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("out_trade_no", bean.getEnsure_out_trade_no());
        post("http://203.0.113.10/game_inter/helpplayorder/delDepositOrder.do", 7, map);
    }

    //获取导航菜单
    private void navMenu() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        post("http://203.0.113.10/game_inter/base/getUsableNavMenus.do", 2, map);
    }

    /**
     * 获取每日精选
     */
    private void getTenRecommends() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        post("http://203.0.113.10/game_inter/user/getSelectRecommends.do", 8, map);
    }

    /**
     * Version check under flag 5, reached from init and refresh for guests and from the order
     * branches for users; its result may lead to the ad request.
     */
    private void getversion() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("client_type", "0");
        post("http://203.0.113.10/game_inter/base/getVersion.do", 5, map);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Called on show and hide of the fragment: the banner pauses while hidden, and on show the
     * refresh colours, status bar colour and banner autoplay are set again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            mzBannerHomeAdv.pause();
        } else {
            if (refreshLayout != null) {
                refreshLayout.setPrimaryColorsId(R.color.refresh_bg_color, R.color.title_bg_color_purple);
            }
            StatusBarUtils.red(mContext);
            mzBannerHomeAdv.start();
        }
    }

    /**
     * Banner autoplay follows the fragment's start and stop.
     */
    @Override
    public void onStart() {
        super.onStart();
        mzBannerHomeAdv.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.e("home----------onStop");
        mzBannerHomeAdv.pause();
    }

    /**
     * Delivered on the main thread because it writes to a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showLocationName(LocationShowEvent event) {
        tvHomeCityName.setText(event.getCity());
    }

    /**
     * An OnLineEvent reloads the grid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOnline(OnLineEvent event) {
        getHotPlayList();
    }

    /**
     * Runs once location permission is granted; the true flag travels in the posted LocationEvent.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void locationNeed() {
        EventBus.getDefault().post(new LocationEvent(true));
    }

    /**
     * Hands the result to the generated dispatcher, which calls the method annotated for the
     * matching request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HomeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Proceeds without explaining, so the system permission prompt is shown again.
     */
    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void locationWhy(final PermissionRequest request) {
        request.proceed();
    }

    /**
     * On denial nothing happens; the city label keeps the cached value or stays unset.
     */
    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void locationCancel() {
    }

    /**
     * Runs once storage permission is granted; downLoadUrl comes from the forced-update branch of
     * the flag 5 response.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void downloadNeed() {
        downLoadUtil.download(downLoadUrl);
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void donwloadWhy(final PermissionRequest request) {
        request.proceed();
    }

    @NeedsPermission({Manifest.permission.RECORD_AUDIO})
    void needVoice() {

    }

    @OnShowRationale({Manifest.permission.RECORD_AUDIO})
    void onWhy(final PermissionRequest request) {
    }


    /**
     * MZBannerView calls createView to build a page and onBind to fill it; the static class keeps
     * no reference to the fragment.
     */
    public static class BannerViewHolder implements MZViewHolder<BannerBean> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_banner_item, null);
            mImageView = (ImageView) view.findViewById(R.id.iv_banner_item_picture);
            return view;
        }

        @Override
        public void onBind(Context context, int position, BannerBean data) {
            // Images are requested at 720 by 360 pixels, a 2:1 ratio, and icon_default_h_rect
            // shows if loading fails.
            RequestOptions options = new RequestOptions();
            options.override(720, 720 / 2);
            options.centerCrop();
            options.fitCenter();
            options.error(R.drawable.icon_default_h_rect);
            Glide.with(context).load(data.getImg_url()).apply(options).into(mImageView);
        }
    }

}
