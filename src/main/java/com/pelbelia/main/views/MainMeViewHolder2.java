/*
 * Drives the personal page. init binds the header views and click handlers, then sets up the main
 * list and a three-column order-state grid filled from MainMeItemUtil. loadData paints the user
 * cached in CommonAppConfig on the first load only, then always requests fresh base info through
 * MainHttpUtil, and mCallback repaints the header and list when a non-null user arrives. onPause
 * and onResume share the mPaused flag, so coming back to a page that is showing reloads its data,
 * and onDestroy cancels the getBaseInfo request. Each method first defers to a replacement body
 * when PatchProxy reports one for that method's number.
 */
package com.pelbelia.main.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.HtmlConfig;
import com.pelbelia.common.activity.WebViewActivity;
import com.pelbelia.common.bean.LevelBean;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.bean.UserItemBean;
import com.pelbelia.common.custom.RatioRoundImageView;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.CommonIconUtil;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.UIDUitl;
import com.pelbelia.common.views.AbsMainViewHolder;
import com.pelbelia.ecommerce.activity.ShopBagChargeActivity;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.FansActivity;
import com.pelbelia.main.activity.FollowActivity;
import com.pelbelia.main.adapter.MainMeAdapter;
import com.pelbelia.main.adapter.MainMeItemAdapter;
import com.pelbelia.main.bean.MainMeItemBean;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.main.utils.MainMeItemUtil;

import java.util.List;

/**
 * 个人主页
 */
public class MainMeViewHolder2 extends AbsMainViewHolder implements View.OnClickListener, OnItemClickListener<UserItemBean> {

    /**
     * Redirect checked by every method here, including the anonymous callback in mCallback, which
     * reads this same outer static field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private RoundedImageView mAvatar;
    private TextView mName;
    private ImageView mSex;
    private ImageView mLevelAnchor;
    private ImageView mLevel;
    private TextView mID;
    private TextView mFollow;
    private TextView mFans;
    /**
     * Stays null until showData gets a non-empty item list. It is created once there and then
     * refreshed through setList on later loads.
     */
    private MainMeAdapter mAdapter;
    private RecyclerView recyclerMianList;
    private RecyclerView recycleMyOrder;
    private RatioRoundImageView bg;
    /**
     * Set in onPause and read and cleared in onResume, so onResume can tell a return after a pause
     * from the first resume.
     */
    private boolean mPaused;
    private TextView tvWantedBuy;
    private RelativeLayout rlMyShop,rlShopBag;


    public MainMeViewHolder2(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_main_me_2;
    }

    /**
     * Called by the base holder; all view lookup happens in initMyView, which has to finish before
     * showData runs, because showData writes straight into the cached views.
     */
    @Override
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4800, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4800, new Class[0], Void.TYPE);
            return;
        }
        initMyView();
    }

    /**
     * Caches the header views that showData fills and sends clicks on follow, fans, edit, account
     * detail, my shop, shop bag and order-more to onClick. It then builds the lists.
     */
    private void initMyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4801, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4801, new Class[0], Void.TYPE);
            return;
        }
        mAvatar = (RoundedImageView) findViewById(R.id.avatar);
        mName = (TextView) findViewById(R.id.name);
        mSex = (ImageView) findViewById(R.id.sex);
        mLevelAnchor = (ImageView) findViewById(R.id.level_anchor);
        mLevel = (ImageView) findViewById(R.id.level);
        mID = (TextView) findViewById(R.id.id_val);
        mFollow = (TextView) findViewById(R.id.btn_follow);
        mFans = (TextView) findViewById(R.id.btn_fans);
        mFollow.setOnClickListener(this);
        mFans.setOnClickListener(this);
        findViewById(R.id.btn_edit).setOnClickListener(this);
        findViewById(R.id.rl_detail).setOnClickListener(this);
        findViewById(R.id.rl_my_shop).setOnClickListener(this);
        findViewById(R.id.rl_shop_bag).setOnClickListener(this);
        findViewById(R.id.ll_my_order_more).setOnClickListener(this);
        initMyList();
    }

    /**
     * Sets up two lists: a vertical list for the user item entries and a three-column grid for
     * order states. The grid's only data comes from MainMeItemUtil.getMyOrderItemList.
     */
    private void initMyList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4802, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4802, new Class[0], Void.TYPE);
            return;
        }
        recyclerMianList = (RecyclerView) findViewById(R.id.recycle_main_list);
        // Tells the RecyclerView that its own size does not depend on adapter contents, so item
        // changes need no full relayout of the list.
        recyclerMianList.setHasFixedSize(true);
        recyclerMianList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        recyclerMianList.setAdapter(mAdapter);
        recycleMyOrder = (RecyclerView) findViewById(R.id.recycle_my_order);

        // Three columns match the three order-state entries, so they sit on a single row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        recycleMyOrder.setLayoutManager(gridLayoutManager);
        List<MainMeItemBean> itemBeanList = MainMeItemUtil.getMyOrderItemList();

        MainMeItemAdapter itemAdapter = new MainMeItemAdapter();
        recycleMyOrder.setAdapter(itemAdapter);
        itemAdapter.setData(itemBeanList);
        itemAdapter.setOnItemClickListener(new MainMeItemAdapter.OnItemClickListener() {
            @Override
            public void onItemChooseListener(String s) {
            }
        });

    }


    /***
     * 暂停
     */
    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4803, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4803, new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        mPaused = true;
    }

    /***
     * 重新进入该页面
     */
    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4804, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4804, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // Reload only when the page is showing and a pause came first. On the first resume after
        // creation, mPaused is still false, so no reload is triggered here.
        if (isShowed() && mPaused) {
            loadData();
        }
        // Cleared after the check so that a later resume with no pause in between does not reload
        // again.
        mPaused = false;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4805, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4805, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Cancels the request started by loadData under the getBaseInfo tag.
        MainHttpUtil.cancel("getBaseInfo");
    }

    @Override
    public void loadData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4806, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4806, new Class[0], Void.TYPE);
            return;
        }
        // On the first load only, paint the cached user and item list at once when both are
        // present, so the header is filled while the network request runs. Later loads skip this
        // and wait for the response.
        if (isFirstLoadData()) {
            CommonAppConfig appConfig = CommonAppConfig.getInstance();
            UserBean u = appConfig.getUserBean();
            List<UserItemBean> list = appConfig.getUserItemList();
            if (u != null && list != null) {
                showData(u, list);
            }
        }
        // Sent on every load, first or later; the result arrives through mCallback.
        MainHttpUtil.getBaseInfo(mCallback);
    }

    /**
     * Handles the fetched user. The item list is re-read from CommonAppConfig instead of coming
     * from the response. A null user leaves the page as it was, and a null list still lets the
     * header update.
     */
    private CommonCallback<UserBean> mCallback = new CommonCallback<UserBean>() {
        @Override
        public void callback(UserBean bean) {
            if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, 4811, new Class[]{UserBean.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{bean}, this, changeQuickRedirect, false, 4811, new Class[]{UserBean.class}, Void.TYPE);
                return;
            }
            List<UserItemBean> list = CommonAppConfig.getInstance().getUserItemList();
            if (bean != null) {
                showData(bean, list);
            }
        }
    };

    /**
     * Fills the header from the user bean: avatar, name, sex icon, anchor and user level badges
     * looked up through CommonAppConfig, the id text, and the follow and fans counts. It then
     * updates or creates the list adapter.
     */
    private void showData(UserBean bean, List<UserItemBean> list) {
        if (PatchProxy.isSupport(new Object[]{bean, list}, this, changeQuickRedirect, false, 4807, new Class[]{UserBean.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{bean, list}, this, changeQuickRedirect, false, 4807, new Class[]{UserBean.class, List.class}, Void.TYPE);
            return;
        }
        ImgLoader.displayAvatar(mContext, bean.getAvatar(), mAvatar);
        mName.setText(bean.getUserNiceName());
        mSex.setImageResource(CommonIconUtil.getSexIcon(bean.getSex()));
        CommonAppConfig appConfig = CommonAppConfig.getInstance();
        LevelBean anchorLevelBean = appConfig.getAnchorLevel(bean.getLevelAnchor());
        // When no LevelBean matches the bean's level, the badge keeps whatever image it showed
        // before.
        if (anchorLevelBean != null) {
            ImgLoader.display(mContext, anchorLevelBean.getThumb(), mLevelAnchor);
        }
        LevelBean levelBean = appConfig.getLevel(bean.getLevel());
        if (levelBean != null) {
            ImgLoader.display(mContext, levelBean.getThumb(), mLevel);
        }
        // The shown id is the special-number tip minus its first three characters; the tip must be
        // at least three characters long, or substring throws.
        String id = bean.getLiangNameTip().substring(3);
        mID.setText(id);
        mFollow.setText(StringUtil.toWan(bean.getFollows()));
        mFans.setText(StringUtil.toWan(bean.getFans()));
        // A null or empty list leaves the list showing its earlier contents.
        if (list != null && list.size() > 0) {
            // The first non-empty list creates the adapter and attaches it with this holder as its
            // click listener. Later lists reuse it through setList, so only one adapter is ever
            // attached here.
            if (mAdapter == null) {
                mAdapter = new MainMeAdapter(mContext, list);
                mAdapter.setOnItemClickListener(this);
                recyclerMianList.setAdapter(mAdapter);
            } else {
                mAdapter.setList(list);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 4808, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 4808, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Dispatches by view id. My shop and account detail open web pages only when
        // UIDUitl.isEmptyForJump returns false for the context, and the order-more row has no
        // action.
        int id = view.getId();
        if (id == R.id.btn_edit) {
            // Opens the current user's home page, identified by the uid held in CommonAppConfig.
            RouteUtil.forwardUserHome(mContext, CommonAppConfig.getInstance().getUid());

        } else if (id == R.id.btn_follow) {
            forwardFollow();
        } else if (id == R.id.btn_fans) {
            forwardFans();

        } else if (id == R.id.rl_shop_bag) {
            //商城背包
            ShopBagChargeActivity.forward(mContext);

        } else if (id == R.id.ll_my_order_more) {
            //订单更多：暂无操作
        } else if (id == R.id.rl_my_shop) {
            //我的店铺
            if (!UIDUitl.isEmptyForJump(mContext)){
                WebViewActivity.forward(mContext, HtmlConfig.SHOP);
            }
        } else if (id == R.id.rl_detail) {
            //进入账号明细
            if (!UIDUitl.isEmptyForJump(mContext)){
                WebViewActivity.forward(mContext, HtmlConfig.DETAIL);
            }
        }
    }


    /**
     * Opens the follow list for the uid held in CommonAppConfig.
     */
    private void forwardFollow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4809, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4809, new Class[0], Void.TYPE);
            return;
        }
        FollowActivity.forward(mContext, CommonAppConfig.getInstance().getUid());
    }

    /**
     * Opens the fans list for the uid held in CommonAppConfig.
     */
    private void forwardFans() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4810, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4810, new Class[0], Void.TYPE);
            return;
        }
        FansActivity.forward(mContext, CommonAppConfig.getInstance().getUid());
    }

    @Override
    public void onItemClick(UserItemBean bean, int position) {

    }


}
