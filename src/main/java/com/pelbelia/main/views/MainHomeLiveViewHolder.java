/*
 * Shows a two-column grid of live rooms under a row of category tabs, plus a banner carousel.
 * Selecting a tab stores its class id in liveClassId and reloads the grid. The data helper reads
 * that same field to choose both the request and how to parse the reply. Parsing the hot reply
 * also stores the banner list, which the refresh callback starts once. Clicking an item fetches
 * the live record for its uid and hands it to the inherited watchLive with the clicked position.
 * The view registers with EventBus in init, reloads on RefreshLivesEvent and unregisters in
 * onDestroy.
 */
package com.pelbelia.main.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.tools.ScreenUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.bean.ConfigBean;
import com.pelbelia.common.bean.LiveClassBean;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.custom.ItemDecoration;
import com.pelbelia.common.event.RefreshLivesEvent;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.SpUtil;
import com.pelbelia.live.bean.LiveBean;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.BannerActivity;
import com.pelbelia.main.adapter.MainHomeLiveAdapter;
import com.pelbelia.main.bean.BannerBean;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页 直播
 */

public class MainHomeLiveViewHolder extends AbsMainHomeChildViewHolder implements OnItemClickListener<LiveBean> {
    private CommonRefreshView mRefreshView;
    private MainHomeLiveAdapter mAdapter;
    private Banner mBanner;
    /**
     * Set the first time the banner starts, so showBanner never reloads the banner images on later
     * refreshes even if mBannerList has changed.
     */
    private boolean mBannerShowed;
    /**
     * Written by processData on each hot-endpoint parse and read by showBanner and the banner
     * click handler; selecting another tab does not clear it.
     */
    private List<BannerBean> mBannerList;
    private TabLayout tablayout;
    /**
     * Colour string for the selected tab's background, later passed to Color.parseColor in
     * setSelect.
     */
    private String bg_color;
    //是否是热门 热门接口跟其他接口返回数据不一样
    private int liveClassId = -1;
    /**
     * Position of the last clicked item, kept so the asynchronous callback can pass it to
     * watchLive; a second click before the reply arrives overwrites it.
     */
    private int position;
    public MainHomeLiveViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_main_home_live;
    }

    @Override
    public void init() {
        // EventBus throws if the same subscriber is registered twice, so the check lets init run
        // again without failing.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        mRefreshView = (CommonRefreshView) findViewById(R.id.refreshView);
        mRefreshView.setEmptyLayoutId(R.layout.view_no_data_live);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        mRefreshView.setLayoutManager(gridLayoutManager);
        ItemDecoration decoration = new ItemDecoration(mContext, 0, 5, 0);
        decoration.setOnlySetItemOffsetsButNoDraw(true);
        mRefreshView.setItemDecoration(decoration);
        mAdapter = new MainHomeLiveAdapter(mContext);
        mAdapter.setOnItemClickListener(this);
        mRefreshView.setRecyclerViewAdapter(mAdapter);
        mRefreshView.setDataHelper(new CommonRefreshView.DataHelper<LiveBean>() {
            @Override
            public RefreshAdapter<LiveBean> getAdapter() {
                // The adapter is supplied through setRecyclerViewAdapter above instead of through
                // this method.
                return null;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // A liveClassId of -1 means the synthetic "推荐" tab and uses the hot endpoint. Any
                // other id is a live class id.
                if(liveClassId==-1) {
                    MainHttpUtil.getHot(p, callback);
                }else {
                    MainHttpUtil.getClassLive(liveClassId, p, callback);
                }
            }

            @Override
            public List<LiveBean> processData(String[] info) {
                // Null or empty info yields an empty list, never null.
                if(info == null || info.length <=0){
                    return new ArrayList<>();
                }
                List<LiveBean> list = null;
                if(liveClassId==-1) {
                    // The hot reply's first element is one JSON object that holds both a slide
                    // array and a list array. Storing the slides here lets onRefreshSuccess show
                    // them afterwards.
                    JSONObject obj = JSON.parseObject(info[0]);
                    //热门则返回slide跟list
                    mBannerList = JSON.parseArray(obj.getString("slide"), BannerBean.class);
                    list = JSON.parseArray(obj.getString("list"), LiveBean.class);
                }else {
                    // Each element of info is one item's JSON object, and Arrays.toString joins
                    // them into array text. For example, {"{a}", "{b}"} becomes "[{a}, {b}]",
                    // which parseArray reads as two LiveBeans.
                    list =JSON.parseArray(Arrays.toString(info),LiveBean.class);
                }
                return list;
            }

            @Override
            public void onRefreshSuccess(List<LiveBean> list, int listCount) {
                if(liveClassId==-1) {
                }
                // Runs after every successful refresh, including on class tabs, but only the first
                // call with a non-empty banner list starts the banner.
                showBanner();
            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<LiveBean> loadItemList, int loadItemCount) {

            }

            @Override
            public void onLoadMoreFailure() {

            }
        });



        ImageView  banner_bg = (ImageView) findViewById(R.id.banner_bg);
        ImgLoader.display(mContext, SpUtil.getInstance().getSkin().getSkin_home().getBanner_bg(), banner_bg);
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        bg_color = SpUtil.getInstance().getSkin().getSkin_home().getIndicator_select_color();
        // Falls back to a fixed colour when the skin gives none, so setSelect always gets a
        // non-empty string.
        if (TextUtils.isEmpty(bg_color)) {
            bg_color = "#FF9500";
        }
        if (tablayout != null) {
            tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The custom view set when the tab was built holds the tv_name text view.
                    TextView name = (TextView) tab.getCustomView().findViewById(R.id.tv_name);
                    setSelect(name, bg_color);
                    // The tag is the LiveClassBean attached when the tab was built. Reading its id
                    // here keeps loadData and processData in step with the visible tab before
                    // initData reloads.
                    liveClassId = ((LiveClassBean)tab.getTag()).getId();
                    if(mRefreshView!=null){
                        mRefreshView.initData();
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    TextView name = (TextView) tab.getCustomView().findViewById(R.id.tv_name);
                    setUnSelect(name);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
            // The tabs come from the live class list in the app config. Without a config, no tabs
            // are added.
            ConfigBean configBean = CommonAppConfig.getInstance().getConfig();
            if (configBean != null) {
                List<LiveClassBean> list = configBean.getLiveClass();
                List<LiveClassBean> targetList=new ArrayList<>();
                if (list != null && list.size() > 0) {
                    // The synthetic tab with id -1 is prepended only when the config has at least
                    // one live class. With no classes, no tabs are built and liveClassId stays -1.
                    LiveClassBean bean = new LiveClassBean();
                    bean.setName("推荐");
                    bean.setId(-1);
                    targetList.add(bean);
                    targetList.addAll(list);
                    // Tab 0 is the synthetic entry and is added as selected; every other tab
                    // starts unselected.
                    for (int i = 0; i < targetList.size(); i++) {
                        TabLayout.Tab tab = tablayout.newTab();
                        tab.setCustomView(R.layout.item_tablayout2);
                        TextView name = (TextView) tab.getCustomView().findViewById(R.id.tv_name);
                        name.setText(targetList.get(i).getName());
                        tab.setTag(targetList.get(i));
                        if (i == 0) {
                            setSelect(name, bg_color);
                            // Adding a tab as selected fires onTabSelected at once, which sets
                            // liveClassId and calls initData. The listener must therefore be
                            // registered before the tabs are added.
                            tablayout.addTab(tab, true);
                        } else {
                            setUnSelect(name);
                            tablayout.addTab(tab);
                        }
                    }
                }
            }
        }

        mBanner = (Banner) findViewById(R.id.banner);
        //指示器靠右
        mBanner.setIndicatorGravity(7);
        mBanner.setImageLoader(new ImageLoader() {

            @Override
            public ImageView createImageView(Context context) {
                // Each banner page is a rounded image view with 10dp corners.
                RoundedImageView imageView = new RoundedImageView(context);
                imageView.setCornerRadius(ScreenUtils.dip2px(context,10));
                return imageView;
            }

            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The objects passed to setImages in showBanner are BannerBean instances, hence
                // the cast.
                ImgLoader.display(mContext, ((BannerBean) path).getImageUrl(), imageView);
            }
        });
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position is checked against the current banner list, and an empty or missing
                // link opens nothing.
                if (mBannerList != null && position >= 0 && position < mBannerList.size()) {
                    BannerBean bean = mBannerList.get(position);
                    if (bean != null) {
                        String link = bean.getLink();
                        if (!TextUtils.isEmpty(link)) {
                            BannerActivity.forward(mContext, link, false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Marks a tab as selected: 15sp bold white text on a rounded rectangle with 12dp corners,
     * filled with the given colour. Color.parseColor throws IllegalArgumentException if the string
     * is not a valid colour.
     */
    private void setSelect(TextView name, String colr) {
        name.setTextSize(15);
        name.getPaint().setFakeBoldText(true);
        name.setTextColor(mContext.getResources().getColor(R.color.white));
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);//设置矩形
        background.setGradientType(GradientDrawable.RECTANGLE);
        background.setCornerRadius(ScreenUtils.dip2px(mContext,12));
        background.setColor(Color.parseColor(colr));
        name.setBackground(background);
    }

    /**
     * Reverses setSelect: 13sp regular grey text with no background.
     */
    private void setUnSelect(TextView name) {
        name.getPaint().setFakeBoldText(false);
        name.setTextColor(Color.parseColor("#666666"));
        name.setTextSize(13);
        name.setBackground(null);
    }
    private void showBanner() {
        // With no slides, the method returns before setting mBannerShowed, so a later refresh with
        // slides can still start the banner.
        if(mBannerList==null||mBannerList.size()==0){
            return;
        }
        if (mBanner != null && !mBannerShowed) {
            mBannerShowed = true;
            mBanner.setImages(mBannerList);
            mBanner.start();
        }
    }

    @Override
    public void onItemClick(LiveBean bean, int position) {
        // Stored because the lookup reply arrives later, in the shared callback.
        this.position =position;
        getLiveByLiveId(bean.getUid());
    }
    /**
     * 通过liveId获取室
     */
    private void getLiveByLiveId(String liveId ) {
        // Every lookup shares one callback, which reads the position field when the reply arrives.
        MainHttpUtil.getLiveByLiveId(liveId,callback );
    }
    private HttpCallback callback=new HttpCallback() {

        @Override
        public void onSuccess(int code, String msg, String[] info) {
            // Requires code 0 and at least one element; only the first element is parsed as the
            // live record.
            if (code == 0 && info.length >0 ) {
                LiveBean user = JSON.parseObject(info[0], LiveBean.class);// 开播人信息
                if(user!=null){
                    Log.e("liyunte","islive=="+user.getIslive());
                    // Null parse results are skipped, so a malformed reply opens nothing.
                    watchLive(user, "liveHome", position);
                }
            }
        }
    };

    @Override
    public void loadData() {
        // Reloads the grid for whichever liveClassId is currently selected.
        if (mRefreshView != null) {
            mRefreshView.initData();
        }
    }

    @Override
    public void release() {
        // Cancels pending requests under the names getHot and getLiveByLiveId.
        MainHttpUtil.cancel("getHot");
        MainHttpUtil.cancel("getLiveByLiveId");
    }

    //通知刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshLivesEvent event) {
        // MAIN thread mode delivers the event on the UI thread whatever thread posted it, so
        // initData runs there.
        mRefreshView.initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in init, so the event bus holds no reference to this view after
        // destruction.
        EventBus.getDefault().unregister(this);
        release();
    }
}
