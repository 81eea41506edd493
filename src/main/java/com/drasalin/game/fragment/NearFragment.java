/*
 * Shows a paged three-column grid of nearby users, filtered by gender, order count and fan count
 * chosen in a popup. refresh() resets paging to the first page and load() moves to the next one;
 * both post the same request with flag 1. onSuccess and onFailure read the shared isRefresh flag
 * to decide whether to replace or append the data and which SmartRefreshLayout indicator to
 * finish. The popup only updates the filter fields, and they take effect on the next request. A
 * LocationShowEvent also triggers a refresh, and a granted location permission posts a
 * LocationEvent.
 */
package com.drasalin.game.fragment;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.drasalin.game.R;
import com.drasalin.game.activity.PersonCenterActivity;
import com.drasalin.game.adapter.NearAdapter;
import com.drasalin.game.adapter.PopNearAdapter;
import com.drasalin.game.base.BaseFragment;
import com.drasalin.game.bean.LocationEvent;
import com.drasalin.game.bean.LocationShowEvent;
import com.drasalin.game.bean.PopNearBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.UserBean;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.DensityHelper;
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

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class NearFragment extends BaseFragment {


    @BindView(R.id.iv_fragment_near)
    ImageView ivFragmentNear;
    @BindView(R.id.rl_fragment_near_shai)
    RelativeLayout rlFragmentNearShai;
    @BindView(R.id.rl_fragment_near_parent)
    RelativeLayout rlFragmentNearParent;
    @BindView(R.id.rv_near)
    RecyclerView rvNear;
    @BindView(R.id.refresh_near)
    SmartRefreshLayout refreshNear;

    private NearAdapter adapter;
    private List<UserBean> list = new ArrayList<>();
    /**
     * Page number for the next request, starting at 1. load() increments it before posting, and
     * onFailure steps it back so the failed page is asked for again on the next load.
     */
    private int start = 1;
    /**
     * Filter values are PopNearBean ids from initData. Gender starts at 3, the '全部' entry, while
     * rec_count and fans_count start at 1, the '最高' entry.
     */
    private int gender = 3;
    private int rec_count = 1;
    private int fans_count = 1;
    private MyPop myPop;
    /**
     * Set by refresh() and load() just before they post; the response callbacks read it to tell
     * which kind of request answered.
     */
    private boolean isRefresh;
    private PopNearAdapter sexAdapter;
    private PopNearAdapter recAdapter;
    private PopNearAdapter fanAdapter;
    /**
     * Backing lists for the three popup grids; the PopNearAdapters created in initPop wrap these
     * same lists.
     */
    private List<PopNearBean> sexList = new ArrayList<>();
    private List<PopNearBean> recList = new ArrayList<>();
    private List<PopNearBean> fanList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.fragment_near;
    }

    @Override
    protected void init() {
        // The check prevents a second register call on the same instance, which EventBus rejects
        // with an exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        StatusBarUtil.setTransparentForImageViewInFragment(mContext,rlFragmentNearParent);
        // The filter lists are filled before the popup is configured, because the popup's adapters
        // wrap them.
        initData();
        initPop();
        //刷新加载
        refreshNear.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        refreshNear.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                load();
            }
        });
        // Inflated against a throwaway LinearLayout with attachToRoot false, so its layout params
        // resolve without attaching it anywhere. The adapter shows it when the list is empty.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_other_order,new LinearLayout(mContext),false);

        rvNear.setLayoutManager(new GridLayoutManager(mContext,3));
        rvNear.addItemDecoration(new DividerGridItemDecoration(mContext,17));
        adapter = new NearAdapter(this,list);
        adapter.setEmptyView(true,emptyView);
        rvNear.setAdapter(adapter);

        // Pauses Glide requests while the grid is dragged or settling and resumes them once it is
        // idle. getContext() is checked because the fragment may be detached when a scroll event
        // arrives.
        rvNear.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        try {
                            if(getContext() != null){
                                Glide.with(getContext()).pauseRequests();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        try {
                            if(getContext() != null){
                                Glide.with(getContext()).pauseRequests();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        try {
                            if(getContext() != null){
                                Glide.with(getContext()).resumeRequests();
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
        adapter.setOnNearClickListener(new NearAdapter.NearClickListener() {
            @Override
            public void onNearClick(UserBean userBean, int position) {
                Intent intent = new Intent(mContext, PersonCenterActivity.class);
                // A null seqid is sent as 0; a non-numeric seqid would make Integer.parseInt throw
                // NumberFormatException.
                intent.putExtra("seqid",userBean.getSeqid() != null ? Integer.parseInt(userBean.getSeqid()) : 0);
                startActivity(intent);
            }
        });
        //主动调用
        refresh();
    }

    /**
     * Each list offers ids 1 to 3. The filter fields store and send the id, not the label.
     */
    private void initData() {
        sexList.clear();
        sexList .add(new PopNearBean(1,"女"));
        sexList .add(new PopNearBean(2,"男"));
        sexList .add(new PopNearBean(3,"全部"));

        recList .clear();
        recList .add(new PopNearBean(1,"最高"));
        recList .add(new PopNearBean(2,"最低"));
        recList .add(new PopNearBean(3,"全部"));

        fanList .clear();
        fanList .add(new PopNearBean(1,"最高"));
        fanList .add(new PopNearBean(2,"最低"));
        fanList .add(new PopNearBean(3,"全部"));
    }
    private void initPop() {
        // Outside taps are not set to close the popup; the confirm handler dismisses it after
        // refreshing.
        myPop = new MyPop.Builder(mContext)
                .setContentLayout(R.layout.pop_near)
                .setIsMatchParent(true)
                .setClickOtherClose(false)
                .setAnimationStyle(R.style.AppPopTranslateToptoBottomAnim)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        DensityHelper.resetDensity(mContext,750);
                        sexAdapter = new PopNearAdapter(sexList);
                        recAdapter =new PopNearAdapter(recList);
                        fanAdapter = new PopNearAdapter(fanList);

                        // Confirm runs refresh() with the filters chosen so far, then dismisses
                        // the popup; ondismissed then restores the filter icon.
                        view.findViewById(R.id.rv_pop_near_entry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                refresh();
                                myPop.dismiss();
                            }
                        });

                        RecyclerView rv_pop_near_sex = (RecyclerView) view.findViewById(R.id.rv_pop_near_sex);
                        rv_pop_near_sex.setLayoutManager(new GridLayoutManager(mContext,3));
                        rv_pop_near_sex.setAdapter(sexAdapter);

                        RecyclerView rv_pop_near_reqi = (RecyclerView) view.findViewById(R.id.rv_pop_near_reqi);
                        rv_pop_near_reqi.setLayoutManager(new GridLayoutManager(mContext,3));
                        // The 'reqi' grid is bound to fanAdapter, so its choices set fans_count,
                        // while the receiver grid sets rec_count.
                        rv_pop_near_reqi.setAdapter(fanAdapter);

                        RecyclerView rv_pop_near_receiver = (RecyclerView) view.findViewById(R.id.rv_pop_near_receiver);
                        rv_pop_near_receiver.setLayoutManager(new GridLayoutManager(mContext,3));
                        rv_pop_near_receiver.setAdapter(recAdapter);

                        // A selection only stores the id, and nothing is sent until a refresh.
                        // Closing the popup without confirming keeps the stored choice, which the
                        // next pull-to-refresh or location refresh will use.
                        sexAdapter.setOnNearListener(new PopNearAdapter.NearListener() {
                            @Override
                            public void onNearClick(PopNearBean bean) {
                                gender = bean.getId();
                            }
                        });
                        recAdapter.setOnNearListener(new PopNearAdapter.NearListener() {
                            @Override
                            public void onNearClick(PopNearBean bean) {
                                rec_count = bean.getId();
                            }
                        });
                        fanAdapter.setOnNearListener(new PopNearAdapter.NearListener() {
                            @Override
                            public void onNearClick(PopNearBean bean) {
                                fans_count = bean.getId();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {
                        // Switches back from the active icon that onViewClicked set when the popup
                        // opened.
                        ivFragmentNear.setImageResource(R.drawable.icon_near_shai);
                    }
                })
                .build();
    }

    @Override
    protected void onSuccess(int flag, String message) {
        // Only flag 1 is handled; that is the nearby-users request posted by both refresh() and
        // load().
        if(flag == 1 ){
            RootBean<UserBean> bean = RootBean.fromJson(message,UserBean.class);
            // A response that parses to null or has no data is handled as a failure, so the
            // indicator is still finished and a load's page number is rolled back.
            if(bean != null && bean.getData() != null ){
                if(isRefresh){
                    // Example: a refresh replaces the list with page 1, and a later load with
                    // start 2 appends its rows after those.
                    adapter.setNewData(bean.getData());
                    refreshNear.finishRefresh();
                }else {
                    adapter.addData(bean.getData());
                    refreshNear.finishLoadMore();
                }

            }else {
                onFailure(flag,message);
            }
        }

    }

    @Override
    protected void onFailure(int flag, String error) {
        if(flag == 1 ){
            if(isRefresh){
                refreshNear.finishRefresh();
            }else {
                // Undoes load()'s increment. If page 3 fails, start goes back to 2, so the next
                // load asks for page 3 again.
                start--;
                refreshNear.finishLoadMore();
            }
        }
    }



    private void refresh() {
        // Resets paging. The 'start' parameter below is the literal "1" and is not read from the
        // field.
        isRefresh = true;
        start = 1;
        Map<String,Object> map = new HashMap<>();
        map.put("head",AppVersionUtils.getMap(mContext));
        // Page size and filter ids are sent as strings.
        map.put("limit","15");
        map.put("start","1");
        map.put("gender",gender+"");
        map.put("rec_count",rec_count+"");
        map.put("fans_count",fans_count+"");
        post("http://203.0.113.11/game_inter/user/getNearPeople.do",1,map);
    }

    /**
     * Runs on the main thread because refresh() leads to view updates. Any LocationShowEvent
     * reloads the list from page 1 with the current filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showLocationName(LocationShowEvent event){
        refresh();
    }

    private void load() {
        isRefresh = false;
        // Incremented before the request is built, so the first load after a refresh asks for page
        // 2.
        start++;
        Map<String,Object> map = new HashMap<>();
        map.put("head",AppVersionUtils.getMap(mContext));
        map.put("limit","15");
        map.put("start",start);
        map.put("gender",gender+"");
        map.put("rec_count",rec_count+"");
        map.put("fans_count",fans_count+"");
        post("http://203.0.113.11/game_inter/user/getNearPeople.do",1,map);
    }

    @OnClick(R.id.rl_fragment_near_shai)
    public void onViewClicked() {
        // Shows the active filter icon while the popup is open; ondismissed switches it back.
        ivFragmentNear.setImageResource(R.drawable.icon_near_shaied);
        myPop.show(rlFragmentNearParent);
    }

    /**
     * <pre>
     * 课程：.页面销毁时
     * 描述：解除绑定
     * </pre>
     */

    @Override
    public void onDestroyView() {
        // Matches the registration in init, so the fragment stops receiving events once its view
        // is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    //定位相关
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION})
    void needLocation(){
        // Reached only once location permission is granted. It posts LocationEvent(true) on the
        // default bus, while this fragment itself subscribes only to LocationShowEvent.
        EventBus.getDefault().post(new LocationEvent(true));
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards every result so the dispatcher can send REQUEST_NEEDLOCATION either to
        // needLocation or to locationCancel.
        NearFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION})
    void locationWhy( PermissionRequest request){
        // Goes straight to the system permission request without showing any explanation.
        request.proceed();
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION})
    void locationCancel(){
    }
}
