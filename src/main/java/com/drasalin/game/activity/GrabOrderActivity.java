/*
 * Screen that lists the user's grab-order history in a pull-to-refresh, load-more list and lets
 * them take or refuse an offered order. Every server call goes through post() with a numeric flag,
 * and onSuccess and onFailure branch on that flag: 1 is a list page, 2 a grab, 4 a refusal and 5
 * the grab-status check. A successful status check starts QuickReceiverOrderService. A
 * GrabOrderBean received over EventBus fills and shows a pop-up whose buttons grab or refuse that
 * order. hasBean holds the order in that pop-up and is read by the grab, the refusal and the step
 * after a successful grab.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.drasalin.game.R;
import com.drasalin.game.adapter.GrabOrderAdapter;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.GrabOrderBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.StartSendMessageEvent;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.service.QuickReceiverOrderService;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.view.BaseItemDecoration;
import com.drasalin.game.view.LoadDialog;
import com.drasalin.game.view.MyPopWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GrabOrderActivity extends BaseActivity {


    @BindView(R.id.iv_grab_order_back)
    ImageView ivGrabOrderBack;
    @BindView(R.id.rl_grab_order_back_parent)
    RelativeLayout rlGrabOrderBackParent;
    @BindView(R.id.rl_grab_order_parent)
    RelativeLayout rlGrabOrderParent;
    @BindView(R.id.rv_grab_order)
    RecyclerView rvGrabOrder;
    @BindView(R.id.refresh_grab_order)
    SmartRefreshLayout refreshGrabOrder;

    /**
     * Loading dialog shown by every request method and hidden again in each flag branch of
     * onSuccess and onFailure.
     */
    private LoadDialog dialog;
    /**
     * Set by refresh() and cleared by load(); tells the flag-1 handlers whether to replace the
     * list and end a refresh, or append and end a load-more.
     */
    private boolean isRefresh;
    /**
     * Page number last requested: refresh() resets it to 1, load() increments it before sending,
     * and a failed load steps it back.
     */
    private int start;
    private GrabOrderAdapter adapter;
    /**
     * Pop-up for a failed grab; tv_grab_failt_content is filled with the server's failure text
     * before it is shown.
     */
    private MyPopWindow grabFailtPop;
    private TextView tv_grab_failt_content;
    /**
     * Pop-up offering an incoming order; its views are captured when the pop-up content is set up
     * and are filled in findGrabOrder.
     */
    private MyPopWindow grabHasOrderPop;
    private ImageView iv_pop_grob_has_order_head_photo;
    private TextView tv_pop_grob_has_order_nickname;
    private TextView tv_pop_grob_has_order_tech_name;
    private TextView tv_pop_grob_has_order_unit_fee;
    /**
     * Order last delivered to findGrabOrder; the grab and refuse buttons and the flag-2 success
     * branch read their ids from it.
     */
    private GrabOrderBean hasBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_grab_order;
    }

    @Override
    protected void init() {
        // The check avoids a second registration of the same subscriber; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        StatusBarUtils.red(this);

        dialog = new LoadDialog(mContext);
        rvGrabOrder.setLayoutManager(new LinearLayoutManager(mContext));
        rvGrabOrder.addItemDecoration(new BaseItemDecoration(mContext, 750, 20, 30, 30, 30, 20));
        adapter = new GrabOrderAdapter();
        rvGrabOrder.setAdapter(adapter);
        refreshGrabOrder.setPrimaryColorsId(R.color.refresh_bg_color, R.color.title_bg_color_red);

        // Pull-up fetches the next page, pull-down reloads from page 1.
        refreshGrabOrder.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                load();
            }
        });
        refreshGrabOrder.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refresh();
            }
        });
        // Loads the first page, creates the two pop-ups that findGrabOrder and the grab-failure
        // branch show, then asks for the grab status, whose success starts the order service.
        refresh();
        initPop();//添加抢单弹出框
        getGrabStatus();
    }

    private void initPop() {
        // The failure pop-up closes on an outside tap or on its own button; it has no other
        // action.
        grabFailtPop = new MyPopWindow.Builder(mContext).setContentLayout(R.layout.pop_grab_failt)
                .setIsMatchParent(true)
                .setClickOtherClose(true)
                .setOnInitViewListener(new MyPopWindow.OnInitViewListener() {
                    @Override
                    public void onInitView(View contentView) {
                        TextView tv_pop_grab_failt = (TextView) contentView.findViewById(R.id.tv_pop_grab_failt);
                        tv_grab_failt_content = (TextView) contentView.findViewById(R.id.tv_grab_failt_content);
                        tv_pop_grab_failt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                grabFailtPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();

        // Outside taps do not close this pop-up, so the user has to choose grab or refuse.
        grabHasOrderPop = new MyPopWindow.Builder(mContext).setContentLayout(R.layout.pop_grob_has_order)
                .setIsMatchParent(true)
                .setClickOtherClose(false)
                .setOnInitViewListener(new MyPopWindow.OnInitViewListener() {
                    @Override
                    public void onInitView(View contentView) {
                        iv_pop_grob_has_order_head_photo = (ImageView) contentView.findViewById(R.id.iv_pop_grob_has_order_head_photo);
                        tv_pop_grob_has_order_nickname = (TextView) contentView.findViewById(R.id.tv_pop_grob_has_order_nickname);
                        tv_pop_grob_has_order_tech_name = (TextView) contentView.findViewById(R.id.tv_pop_grob_has_order_tech_name);
                        tv_pop_grob_has_order_unit_fee = (TextView) contentView.findViewById(R.id.tv_pop_grob_has_order_unit_fee);
                        TextView tv_pop_grob_has_order_grob = (TextView) contentView.findViewById(R.id.tv_pop_grob_has_order_grob);
                        TextView tv_pop_grob_has_order_cancel = (TextView) contentView.findViewById(R.id.tv_pop_grob_has_order_cancel);
                        tv_pop_grob_has_order_grob.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Grabs the order last set by findGrabOrder; the result comes back
                                // under flag 2.
                                grabOrder(hasBean.getType(), hasBean.getSeqid(), hasBean.getTech_id());
                                grabHasOrderPop.dismiss();
                            }
                        });
                        tv_pop_grob_has_order_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Refuses by the shown order's out_trade_no; the result comes back
                                // under flag 4.
                                refusedOrder();
                                grabHasOrderPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();
    }

    /**
     * Handles a server success by the flag the request was posted with.
     */
    @Override
    protected void onSuccess(int flag, String response) {
        if (flag == 1) {
            dialog.hide();
            // On a refresh the parsed page replaces the list; on a load-more an empty page adds
            // nothing but still ends the load-more.
            RootBean<GrabOrderBean> bean = RootBean.fromJson(response, GrabOrderBean.class);
            if (isRefresh) {
                adapter.setNewData(bean.getData());
                refreshGrabOrder.finishRefresh();
            } else {
                if (bean.getData().size() > 0) {
                    adapter.addData(bean.getData());
                }
                refreshGrabOrder.finishLoadMore();
            }
        } else if (flag == 2) {
            dialog.hide();
            String user_id = DaoManager.getInstance().getUserBean().getSeqid();
            // After a grab succeeds, posts a StartSendMessageEvent with the current user id, the
            // grabbed order's q_userid as a string and the number 10, then opens
            // NewOrderAllActivity as receiver and closes this screen.
            EventBus.getDefault().post(new StartSendMessageEvent(user_id,hasBean.getQ_userid()+"",10));
            Intent intent_send = new Intent(mContext, NewOrderAllActivity.class);
            intent_send.putExtra("isReceiver",true);
            startActivity(intent_send);
            finish();
        } else if (flag == 4) {
            dialog.hide();
            Toaster.showNormal(mContext, "拒绝成功");
            // After a refusal the grab status is fetched again, and its success calls
            // QuickReceiverOrderService.startService once more.
            getGrabStatus();
        } else if (flag == 5) {//获取抢单状态
            dialog.hide();
            // The status response body is not read; success alone starts the service.
            QuickReceiverOrderService.startService(this);
        }
    }

    /**
     * Counterpart of onSuccess for failed requests; each branch hides the dialog and then shows
     * the server text or undoes the page step.
     */
    @Override
    protected void onFailure(int flag, String response) {
        if (flag == 1) {
            dialog.hide();
            if (isRefresh) {
                refreshGrabOrder.finishRefresh();
            } else {
                // Undoes load()'s increment so the next pull retries the same page: after refresh
                // start is 1, load makes it 2, a failure sets it back to 1, and the next load asks
                // for page 2 again.
                start--;
                refreshGrabOrder.finishLoadMore();
            }
        } else if (flag == 2) {
            dialog.hide();
            // The server's failure text is shown in the failure pop-up, anchored on the screen's
            // root layout.
            tv_grab_failt_content.setText(response);
            grabFailtPop.show(rlGrabOrderParent);
        } else if (flag == 4) {
            dialog.hide();
            Toaster.showNormal(mContext, response);
        } else if (flag == 5) {//获取抢单状态
            dialog.hide();
            Toaster.showNormal(mContext, response);
        }
    }


    /**
     * Reloads from the first page with 10 items per page and marks the response as a refresh.
     */
    private void refresh() {
        isRefresh = true;
        start = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("limit", "10");
        map.put("start", "1");
        post("http://203.0.113.11/game_inter/order/findHisGrabOrder.do", 1, map);
        dialog.show();
    }

    /**
     * Requests the page after the one last requested, 10 items per request, and marks the response
     * as a load-more.
     */
    private void load() {
        isRefresh = false;
        start++;
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("limit", "10");
        map.put("start", start);
        post("http://203.0.113.11/game_inter/order/findHisGrabOrder.do", 1, map);
        dialog.show();
    }

    /**
     * Asks the server to assign the order to the current user; handled under flag 2.
     */
    private void grabOrder(int type, int seqid, int tech_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("type", type);
        map.put("seqid", seqid);
        map.put("tech_id", tech_id);
        post("http://203.0.113.11/game_inter/order/grabOrder.do", 2, map);
        dialog.show();
    }

    /**
     * Refuses the order in hasBean; handled under flag 4.
     */
    private void refusedOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("orderNum", hasBean.getOut_trade_no());
        post("http://203.0.113.11/game_inter/order/refusedOrder.do", 4, map);
        dialog.show();
    }

    /**
     * Asks for the user's grab status; handled under flag 5, and called both from init and after a
     * refusal.
     */
    private void getGrabStatus() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        post("http://203.0.113.11/game_inter/order/getGrabStatus.do", 5, map);
        dialog.show();
    }

    /**
     * Runs on the main thread for each GrabOrderBean posted on the EventBus; stores it in hasBean
     * and, when not null, fills the offer pop-up with the rounded avatar, nickname, tech_name
     * joined to one of two labels chosen by whether type is 0, and the price line, then shows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void findGrabOrder(GrabOrderBean bean) {
        hasBean = bean;
        if (bean != null) {

            Glide.with(mContext)
                    .load(bean.getHead_url())
                    .apply(new RequestOptions().transform(new RoundedCorners(24)))
                    .into(iv_pop_grob_has_order_head_photo);
            tv_pop_grob_has_order_nickname.setText(bean.getNick_name());

            tv_pop_grob_has_order_tech_name.setText(bean.getTech_name() + "-" + (bean.getType() == 0 ? "线上" : "线下"));
            // Price reads unit_fee/unit x play_count, for example unit_fee 5, unit h and
            // play_count 2 give 5/hx2.
            tv_pop_grob_has_order_unit_fee.setText(bean.getUnit_fee() + "/" + bean.getUnit() + "x" + bean.getPlay_count());
            grabHasOrderPop.show(rlGrabOrderParent);
        }
    }


    /**
     * Unregisters from EventBus, stops the order service and tears down the dialog and both
     * pop-ups, dismissing any that are still showing before release.
     */
    @Override
     protected void onDestroy() {
        super.onDestroy();
        Log.e("appdev","GrabOrderActivity.onDestroy");
        EventBus.getDefault().unregister(this);
        QuickReceiverOrderService.stopService(this);
        if (dialog != null) {
            if (dialog.isShowing())
                dialog.dismiss();
            dialog = null;
        }
        if (grabFailtPop != null) {
            if (grabFailtPop.isShowing())
                grabFailtPop.dismiss();
            grabFailtPop.release();
            grabFailtPop = null;
        }

        if (grabHasOrderPop != null) {
            if (grabHasOrderPop.isShowing())
                grabHasOrderPop.dismiss();
            grabHasOrderPop.release();
            grabHasOrderPop = null;
        }
    }

    /**
     * Back area closes the screen.
     */
    @OnClick(R.id.rl_grab_order_back_parent)
    public void onViewClicked() {
        finish();
    }
}
