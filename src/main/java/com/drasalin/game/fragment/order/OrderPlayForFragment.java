/*
 * Shows the current user's play-for orders in a paged, pull-to-refresh list, in sender or receiver
 * mode, with tabs that filter by a numeric play_state code. init builds the tabs, listeners, list
 * and refresh layout, then loads page 1. Tab changes, the mode labels and a pay event all reload
 * page 1 through refresh, while load-more moves start forward. Each request is posted with a
 * numeric flag, and onSuccess and onFailure branch on it: 1 is the list query, and 2 to 5 are
 * order operations that hide the dialog, send a message through SendMessageUtil and reload. The
 * field beans holds the order last tapped, which the cancel popup and the operation results read.
 */
package com.drasalin.game.fragment.order;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.drasalin.game.R;
import com.drasalin.game.activity.CustomServcieActivity;
import com.drasalin.game.activity.OrderDetailPlayForReceiverActivity;
import com.drasalin.game.activity.OrderDetailPlayForSendActivity;
import com.drasalin.game.activity.PlayForOrderPayActivity;
import com.drasalin.game.adapter.OrderPlayForAdapter;
import com.drasalin.game.base.BaseFragment;
import com.drasalin.game.bean.OrderAllBean;
import com.drasalin.game.bean.PlayForPayEvent;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.TabBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.SendMessageUtil;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.view.DividerItemDecoration;
import com.drasalin.game.view.LoadDialog;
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

public class OrderPlayForFragment extends BaseFragment {

    @BindView(R.id.tv_order_play_for_send)
    TextView tvOrderCaSend;
    @BindView(R.id.tv_order_play_for_receiver)
    TextView tvOrderCaReceiver;
    @BindView(R.id.tab_order_play_for)
    TabLayout tabOrderCa;
    @BindView(R.id.rv_order_play_for)
    RecyclerView rvOrderCa;
    @BindView(R.id.refresh_order_play_for)
    SmartRefreshLayout refreshOrderCa;


    /**
     * The first value of each TabBean is the play_state code sent to the server, read back with
     * getSeqid; its index in the list must match the tab position.
     */
    private List<TabBean> play_for_send_tabs = new ArrayList<>();
    private List<TabBean> play_for_recever_tabs = new ArrayList<>();
    /**
     * false is sender mode, sent as type "1"; true is receiver mode, sent as type "2".
     */
    private boolean isReceiver;
    private OrderPlayForAdapter adapter;
    /**
     * 5 is the code of the first tab in both lists, so this default matches the tab that is
     * selected first.
     */
    private int order_status = 5;

    /**
     * Tells onSuccess and onFailure whether the pending list response should replace the rows
     * (refresh) or append them (load).
     */
    private boolean isRrefresh;

    private View emptyView;

    /**
     * 1-based page number. refresh resets it to 1, load increments it before posting, and a failed
     * load decrements it, so 1, then load to 2, then a failure goes back to 1 and the next load
     * asks for page 2 again.
     */
    private long start = 1;
    private List<OrderAllBean> list = new ArrayList<>();
    private MyPop cancelPop;

    /**
     * Stays null until an adapter button or row is tapped; flags 2 to 5 in onSuccess dereference
     * it to build the message.
     */
    private OrderAllBean beans;
    private LoadDialog dialog;

    @Override
    protected int getLayout() {
        return R.layout.fragment_order_play_for;
    }

    @Override
    protected void init() {

        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        dialog = new LoadDialog(mContext);
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_order, new LinearLayout(mContext), false);

        // initData must fill the tab lists before switchTabLayout builds tabs from them, and
        // initRefresh runs last so its first refresh finds the adapter already in place.
        initData();
        initPop();
        switchSendOrReceiver();
        switchTabLayout();
        initListener();
        initRv();
        initRefresh();
    }

    private void initPop() {
        cancelPop = new MyPop.Builder(mContext)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setContentLayout(R.layout.pop_cancel)
                .setClickOtherClose(true)
                .setIsMatchParent(true)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        view.findViewById(R.id.tv_pop_cancel_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                cancelPop.dismiss();
                            }
                        });
                        view.findViewById(R.id.tv_pop_cancel_entry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Confirming cancels the order held in beans (operation 1, result
                                // flag 2) before closing the popup.
                                chexiao(beans.getSeqid());
                                cancelPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                })
                .build();
    }

    private void initData() {
        play_for_send_tabs.clear();
        play_for_recever_tabs.clear();

        // Codes are not positions: in the send list, index 1 maps to code 0, while in the receiver
        // list index 1 maps to code 1 and code 0 is absent.
        play_for_send_tabs.add(new TabBean(5, "全部"));
        play_for_send_tabs.add(new TabBean(0, "发布中"));
        play_for_send_tabs.add(new TabBean(1, "撤销"));
        play_for_send_tabs.add(new TabBean(2, "代练中"));
        play_for_send_tabs.add(new TabBean(3, "待验收"));
        play_for_send_tabs.add(new TabBean(4, "已完成"));


        play_for_recever_tabs.add(new TabBean(5, "全部"));
        play_for_recever_tabs.add(new TabBean(1, "代练中"));
        play_for_recever_tabs.add(new TabBean(2, "待验收"));
        play_for_recever_tabs.add(new TabBean(3, "已完成"));
        play_for_recever_tabs.add(new TabBean(4, "验收失败"));
    }

    //发单和接单切换
    private void switchSendOrReceiver() {
        // The active mode's label is drawn in the highlight colour and the other in grey.
        if (isReceiver) {//接单
            tvOrderCaSend.setTextColor(Color.parseColor("#656565"));
            tvOrderCaReceiver.setTextColor(Color.parseColor("#4FACFE"));
        } else {//发单
            tvOrderCaSend.setTextColor(Color.parseColor("#4FACFE"));
            tvOrderCaReceiver.setTextColor(Color.parseColor("#656565"));
        }
    }

    //tablayout 切换
    private void switchTabLayout() {
        // Old tabs are cleared so that positions line up with the list chosen for the new mode.
        tabOrderCa.removeAllTabs();
        if (isReceiver) {//接单
            tab(play_for_recever_tabs);
        } else {//发单
            tab(play_for_send_tabs);
        }
    }

    private void initRv() {
        adapter = new OrderPlayForAdapter(list);
        rvOrderCa.setLayoutManager(new LinearLayoutManager(mContext));
        rvOrderCa.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, 16));
        rvOrderCa.setAdapter(adapter);
        // The empty layout inflated in init appears when the list has no rows.
        adapter.setEmptyView(true, emptyView);
        // Glide image loading is paused while the list is dragged or settling and resumed once it
        // is idle; the context check and the catch skip this when the fragment has no context.
        rvOrderCa.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // 滚动停止时
                    case RecyclerView.SCROLL_STATE_IDLE:
                        try {
                            if (getContext() != null) {
                                Glide.with(getContext()).resumeRequests();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // 被拖拽的时候
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        try {
                            if (getContext() != null) {
                                Glide.with(getContext()).pauseRequests();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // 惯性滚动时
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        try {
                            if (getContext() != null) {
                                Glide.with(getContext()).pauseRequests();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        adapter.setOnOrderPlayForClickListener(new OrderPlayForAdapter.OrderPlayForClickListener() {
            @Override
            public void onBt1Click(OrderAllBean bean, View view) {
                // Every handler first stores the tapped order in beans so that later results and
                // the popup act on it.
                beans = bean;
                if (isReceiver) {//接单
                    // Receiver side: state 1 sends the receiver operation (flag 5), and state 4
                    // opens the customer service screen; other states do nothing.
                    if (bean.getReceiving_state() == 1) {//代练中
                        shen_yan(bean.getSeqid());
                    } else if (bean.getReceiving_state() == 4) {//验收失败
                        startActivity(new Intent(mContext, CustomServcieActivity.class));
                    }
                } else {//发单
                    // pay_state is checked first, so an unpaid order always goes to the payment
                    // screen whatever its play_state; for paid orders, play_state 0 asks to
                    // confirm cancellation and 3 accepts the work.
                    if (bean.getPay_state() == 0) {//支付
                        Intent intent = new Intent(mContext, PlayForOrderPayActivity.class);
                        intent.putExtra("game_logo", bean.getHead_url());
                        intent.putExtra("game_name", bean.getPlay_desc());
                        intent.putExtra("fee", bean.getFee());
                        intent.putExtra("nick_name", bean.getNick_name());
                        intent.putExtra("out_trade_no", bean.getOut_trade_no());
                        intent.putExtra("isEnsure", false);
                        startActivity(intent);
                    } else if (bean.getPlay_state() == 0) {//申请撤销
                        cancelPop.show(refreshOrderCa);
                    } else if (bean.getPlay_state() == 3) {//验收
                        finish_yan(bean.getSeqid());
                    } else if (bean.getPlay_state() == 4) {

                    }
                }
            }

            @Override
            public void onBt2Click(OrderAllBean bean, View view) {
                beans = bean;
                if (!isReceiver) {//发单
                    // Rejection is only sent by the sender, and only for a paid order whose
                    // play_state is 3.
                    if (bean.getPay_state() == 1 && bean.getPlay_state() == 3) {//拒绝
                        fail_yan(bean.getSeqid());
                    }
                }
            }

            //详情
            @Override
            public void onAllClick(OrderAllBean bean, View view) {

                beans = bean;
                if (isReceiver) {//接单
                    // The whole bean is passed as an intent extra, so OrderAllBean must be
                    // Serializable or Parcelable for putExtra to accept it.
                    Intent intent = new Intent(mContext, OrderDetailPlayForReceiverActivity.class);
                    intent.putExtra("bean", bean);
                    startActivity(intent);
                } else {//发单
                    Intent intent = new Intent(mContext, OrderDetailPlayForSendActivity.class);
                    intent.putExtra("bean", bean);
                    startActivity(intent);
                }
            }
        });

    }

    private void tab(List<TabBean> tabs) {
        for (TabBean title : tabs) {
            // Tabs are added in list order, which is what lets onTabSelected index the same list
            // by tab position.
            tabOrderCa.addTab(tabOrderCa.newTab().setText(title.getTech_name()));
        }
    }

    private void initRefresh() {

        refreshOrderCa.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });

        refreshOrderCa.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                load();
            }
        });
        // First load of page 1 with the default status, issued after both listeners are set.
        refresh();
    }

    /**
     * Runs on the main thread when a PlayForPayEvent is posted, reloading page 1 so the paid
     * order's new state appears.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccessEvent(PlayForPayEvent event) {
        refresh();
    }


    @Override
    protected void onSuccess(int flag, String result) {
        if (flag == 1) {
            // A null bean or null data leaves the rows unchanged.
            RootBean<OrderAllBean> bean = RootBean.fromJson(result, OrderAllBean.class);
            if (bean != null && bean.getData() != null) {
                if (isRrefresh) {// 刷新
                    if (adapter != null) {
                        // setNewData replaces the rows and addData appends them; setReceiver is
                        // passed the current mode each time.
                        adapter.setNewData(bean.getData());
                        adapter.setReceiver(isReceiver);
                    }
                    // refreshOrderCa is nulled when the bindings are cleared, so a late response
                    // skips the indicator.
                    if (refreshOrderCa != null) {
                        refreshOrderCa.finishRefresh();
                    }
                } else {//加载
                    if (adapter != null) {
                        adapter.addData(bean.getData());
                        adapter.setReceiver(isReceiver);
                    }
                    if (refreshOrderCa != null) {
                        refreshOrderCa.finishLoadMore();
                    }
                }
            }
        } else if (flag == 2) {
            dialog.hide();
            Toaster.showSuccess(mContext, "订单撤销成功");
            // Flags 2 to 4 put the order's jof_id in the message, while flag 5 below puts its
            // userid there instead.
            SendMessageUtil.sendStringMessage(mContext, beans.getNick_name(), beans.getOut_trade_no(), beans.getJof_id() + "", "1");
            refresh();
        } else if (flag == 3) {
            dialog.hide();
            Toaster.showSuccess(mContext, "验收成功");
            SendMessageUtil.sendStringMessage(mContext, beans.getNick_name(), beans.getOut_trade_no(), beans.getJof_id() + "", "1");
            refresh();
        } else if (flag == 4) {
            dialog.hide();
            Toaster.showSuccess(mContext, "拒绝成功");
            SendMessageUtil.sendStringMessage(mContext, beans.getNick_name(), beans.getOut_trade_no(), beans.getJof_id() + "", "1");
            refresh();
        } else if (flag == 5) {
            dialog.hide();
            Toaster.showSuccess(mContext, "成功");
            SendMessageUtil.sendStringMessage(mContext, beans.getNick_name(), beans.getOut_trade_no(), beans.getUserid() + "", "1");
            refresh();
        }
    }

    @Override
    protected void onFailure(int flag, String result) {
        if (flag == 1) {
            if (isRrefresh) {// 刷新
                if (refreshOrderCa != null) {
                    refreshOrderCa.finishRefresh();
                }
            } else {//加载
                if (refreshOrderCa != null) {
                    refreshOrderCa.finishLoadMore();
                }
                // Undoes the increment made in load, so the next load-more asks for the same page
                // again.
                start--;
            }
        } else if ((flag == 2) || (flag == 3) || (flag == 4) || (flag == 5)) {
            dialog.hide();
            // For the operation flags, the failure text from the request is shown as a toast and
            // the list is not reloaded.
            Toaster.showNormal(mContext, result);
        }
    }

    private void initListener() {
        tabOrderCa.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (isReceiver) {//接单
                    // Example: in sender mode, selecting position 2 gives code 1 from the send
                    // list, and page 1 is then reloaded with that filter.
                    order_status = play_for_recever_tabs.get(tab.getPosition()).getSeqid();
                } else {//发单
                    order_status = play_for_send_tabs.get(tab.getPosition()).getSeqid();
                }
                refresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * refresh and load send the same fields apart from start: ten rows per page, type for the mode
     * and play_state for the tab.
     */
    private void refresh() {
        isRrefresh = true;
        start = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getUserBean().getSeqid());
        map.put("type", isReceiver ? "2" : "1");
        // Sent as the literal "1", matching the reset of start just above.
        map.put("start", "1");
        map.put("limit", "10");
        String url = "http://203.0.113.10/game_inter/order/getMyHelpplay.do";
        map.put("play_state", order_status + "");
        post(url, 1, map);
    }

    private void load() {
        isRrefresh = false;
        // Incremented before the request is built so that it carries the next page number.
        start++;
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getUserBean().getSeqid());
        map.put("start", start + "");
        map.put("limit", "10");
        map.put("type", isReceiver ? "2" : "1");
        String url = "http://203.0.113.10/game_inter/order/getMyHelpplay.do";
        map.put("play_state", order_status + "");
        post(url, 1, map);
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops pay events reaching the fragment once its views are gone; the
        // guard in init registers it again.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    @OnClick({R.id.tv_order_play_for_send, R.id.tv_order_play_for_receiver})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_order_play_for_send:
                // Switching mode recolours the labels, rebuilds the tabs, resets the filter to 5
                // and reloads page 1.
                isReceiver = false;
                switchSendOrReceiver();
                switchTabLayout();
                order_status = 5;
                refresh();
                break;
            case R.id.tv_order_play_for_receiver:
                isReceiver = true;
                switchSendOrReceiver();
                switchTabLayout();
                order_status = 5;
                refresh();
                break;
            default:
                break;
        }
    }


    /**
     * 申请撤销 (operate_type 1)
     *
     * @param seqid 订单ID
     */
    private void chexiao(int seqid) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getUserBean().getSeqid());
        map.put("order_id", seqid + "");
        map.put("operate_type", "1");
        // Flag 2 routes the result to the cancel branch of onSuccess and onFailure; the dialog is
        // shown here and hidden there.
        post("http://203.0.113.10/game_inter/order/operateHpInvoiceState.do", 2, map);
        dialog.show();
    }


    /**
     * 验收通过 (operate_type 4)
     *
     * @param seqid 订单ID
     */
    private void finish_yan(int seqid) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getUserBean().getSeqid());
        map.put("order_id", seqid + "");
        map.put("operate_type", "4");
        // Flag 3 routes the result to the acceptance branch.
        post("http://203.0.113.10/game_inter/order/operateHpInvoiceState.do", 3, map);
        dialog.show();
    }


    /**
     * 拒绝验收 (operate_type 5)
     *
     * @param seqid 订单ID
     */
    private void fail_yan(int seqid) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getUserBean().getSeqid());
        map.put("order_id", seqid + "");
        map.put("operate_type", "5");
        // Flag 4 routes the result to the rejection branch.
        post("http://203.0.113.10/game_inter/order/operateHpInvoiceState.do", 4, map);
        dialog.show();
    }


    /**
     * 接单方更新订单状态 (operate_type 2)
     *
     * @param seqid 订单ID
     */
    private void shen_yan(int seqid) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getUserBean().getSeqid());
        map.put("order_id", seqid + "");
        map.put("operate_type", "2");
        // Uses the receipt endpoint rather than the invoice one, and flag 5, whose success message
        // is built from userid.
        post("http://203.0.113.10/game_inter/order/operateHpReceiptState.do", 5, map);
        dialog.show();
    }
}
