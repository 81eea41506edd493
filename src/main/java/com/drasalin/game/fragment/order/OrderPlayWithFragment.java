/*
 * Shows the signed-in user's companion-play orders as a paged list, switchable between the placing
 * side and the taking side and filtered by an order-state tab. Side, tab, pull-down and pay-event
 * changes all go through refresh(), which requests page 1 with flag 1; load() asks for the next
 * page, and onSuccess replaces or appends rows depending on isRrefresh. Row buttons post one of
 * eight order operations (flags 2 to 9), whose success notifies the other party by chat and
 * reloads the list. The row last acted on is kept in beans, and pay countdowns in timers.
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
import com.drasalin.game.activity.AListActivity;
import com.drasalin.game.activity.CaOrPlayWithGoPayOrderDetailActivity;
import com.drasalin.game.activity.CustomServcieActivity;
import com.drasalin.game.activity.GoCommentActivity;
import com.drasalin.game.activity.OrderDetailPlayWithReceiverActivity;
import com.drasalin.game.activity.OrderDetailPlayWithSendActivity;
import com.drasalin.game.adapter.OrderPlayWithAdapter;
import com.drasalin.game.base.BaseFragment;
import com.drasalin.game.bean.CaAndAccompanyBean;
import com.drasalin.game.bean.OrderAllBean;
import com.drasalin.game.bean.PlayWithPayEvent;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.TabBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.SendMessageUtil;
import com.drasalin.game.utils.TimeUtil;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.utils.XmppUtil;
import com.drasalin.game.view.DividerItemDecoration;
import com.drasalin.game.view.LoadDialog;
import com.drasalin.game.view.MyPop;
import com.drasalin.game.view.TimeCountOrderPay;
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

//玩乐订单页面
public class OrderPlayWithFragment extends BaseFragment {
    /**
     * Loading dialog shown after each order-operation post and hidden when flags 2 to 9 succeed or
     * fail.
     */
    private LoadDialog dialog;
    @BindView(R.id.tv_order_play_with_send)
    TextView tvOrderCaSend;
    @BindView(R.id.tv_order_play_with_receiver)
    TextView tvOrderCaReceiver;
    @BindView(R.id.tab_order_play_with)
    TabLayout tabOrderCa;
    @BindView(R.id.rv_order_play_with)
    RecyclerView rvOrderCa;
    @BindView(R.id.refresh_order_play_with)
    SmartRefreshLayout refreshOrderCa;
    //点击切换状态的集合
    private List<TabBean> ca_send_tabs = new ArrayList<>();
    /**
     * Taking-side tabs; both lists are indexed by tab position, so the i-th entry must match the
     * i-th tab that tab() adds, or onTabSelected reads the wrong state code.
     */
    private List<TabBean> ca_recever_tabs = new ArrayList<>();

    //是否是接单端
    private boolean isReceiver;
    /**
     * Current exe_state filter sent with every list request; 5 is the seqid of the first tab in
     * both lists, so it matches the all-orders filter set after a side switch.
     */
    private int order_status = 5;
    /**
     * Page number of the last list request: refresh() resets it to 1, load() increments it, and a
     * failed load decrements it, e.g. 1 becomes 2 on load, back to 1 on failure, and 2 again on
     * the next load.
     */
    private long start = 1;
    /**
     * Row list handed to the adapter in initRv.
     */
    private List<OrderAllBean> list = new ArrayList<>();
    // The pay countdowns of the rows shown; a new first page or the end of the view stops them.
    private List<TimeCountOrderPay> timers = new ArrayList<>();
    private OrderPlayWithAdapter adapter;
    //是否刷新
    private boolean isRrefresh;
    /**
     * Inflated once in init with a throwaway LinearLayout parent and attachToRoot false, so it
     * gets that parent's layout params without being attached; the adapter is given it as the
     * empty view.
     */
    private View emptyView;
    /**
     * Confirmation popup for the placing side's cancel; its confirm button cancels the order held
     * in beans.
     */
    private MyPop cancelPop;
    /**
     * Row last clicked through onBt1Click, onBt2Click or onAllClick; read by the cancel popup and
     * by onSuccess to address the chat notice, so it must be set before any operation request is
     * posted.
     */
    private OrderAllBean beans;

    @Override
    protected int getLayout() {
        return R.layout.fragment_order_play_with;
    }

    /**
     * Setup steps depend on their order: tab lists are filled before tabs are built, tabs are
     * built before the selection listener is attached, and the adapter exists before the first
     * refresh() whose reply it receives.
     */
    @Override
    protected void init() {
        // The isRegistered check keeps a repeated init from registering twice; onDestroyView
        // unregisters.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        dialog=new LoadDialog(mContext);
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_order, new LinearLayout(mContext), false);
        initData();
        initPop();
        switchSendOrReceiver();
        switchTabLayout();
        initListener();
        initRv();
        initRefresh();
    }

    /**
     * Builds the cancel popup once; both buttons dismiss it, and only the confirm button posts the
     * cancel request.
     */
    private void initPop() {
        cancelPop = new MyPop.Builder(mContext)
                .setAnimationStyle(R.style.AppPopAlphaAnim)//设置popwindow动画
                .setContentLayout(R.layout.pop_cancel)
                .setClickOtherClose(true)
                .setIsMatchParent(true)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        view.findViewById(R.id.tv_pop_cancel_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelPop.dismiss();
                            }
                        });
                        view.findViewById(R.id.tv_pop_cancel_entry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // beans is the row whose first button opened the popup, set in
                                // onBt1Click before show.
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


    //订单状态标签
    private void initData() {
        // Clearing first keeps the lists from doubling if init runs again. Each TabBean pairs an
        // exe_state code with its label: 5 is the all-orders filter and 0 to 4 are single states;
        // the two sides differ only in the label for state 1.
        ca_send_tabs.clear();
        ca_recever_tabs.clear();
        ca_send_tabs.add(new TabBean(5, "全部"));
        ca_send_tabs.add(new TabBean(0, "待接单"));
        ca_send_tabs.add(new TabBean(1, "待服务"));
        ca_send_tabs.add(new TabBean(2, "服务中"));
        ca_send_tabs.add(new TabBean(3, "服务完成"));
        ca_send_tabs.add(new TabBean(4, "订单取消"));
        ca_recever_tabs.add(new TabBean(5, "全部"));
        ca_recever_tabs.add(new TabBean(0, "待接单"));
        ca_recever_tabs.add(new TabBean(1, "接单中"));
        ca_recever_tabs.add(new TabBean(2, "服务中"));
        ca_recever_tabs.add(new TabBean(3, "服务完成"));
        ca_recever_tabs.add(new TabBean(4, "订单取消"));
    }

    /**
     * Highlights whichever side label matches isReceiver and greys the other.
     */
    private void switchSendOrReceiver() {
        if (isReceiver) {
            //接单端
            tvOrderCaSend.setTextColor(Color.parseColor("#656565"));
            tvOrderCaReceiver.setTextColor(Color.parseColor("#4FACFE"));
        } else {
            //发单端
            tvOrderCaSend.setTextColor(Color.parseColor("#4FACFE"));
            tvOrderCaReceiver.setTextColor(Color.parseColor("#656565"));
        }
    }

    private void switchTabLayout() {
        //清除tablayout
        tabOrderCa.removeAllTabs();
        // Tabs are rebuilt from the current side's list so tab positions line up with the list
        // indexes onTabSelected reads.
        if (isReceiver) {
            //绑定接单端
            tab(ca_recever_tabs);
        } else {
            //绑定发单端
            tab(ca_send_tabs);
        }
    }

    /**
     * Wires the list, its empty view, image-load throttling on scroll and the row button
     * callbacks.
     */
    private void initRv() {
        adapter = new OrderPlayWithAdapter(list);
        rvOrderCa.setLayoutManager(new LinearLayoutManager(mContext));
        rvOrderCa.addItemDecoration(new DividerItemDecoration(mContext, LinearLayout.VERTICAL, 16));
        rvOrderCa.setAdapter(adapter);
        adapter.setEmptyView(true, emptyView);
        // Glide requests are paused while the list is dragged or flinging and resumed when it
        // comes to rest; the getContext null check and the catch cover scroll events arriving
        // after the fragment has lost its context.
        rvOrderCa.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        try {
                            if (getContext() != null) {
                                Glide.with(getContext()).resumeRequests();// 恢复Glide加载图片
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        try {
                            if (getContext() != null) {
                                Glide.with(getContext()).pauseRequests();// 暂停Glide加载图片
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        try {
                            if (getContext() != null) {
                                Glide.with(getContext()).pauseRequests();// 暂停Glide加载图片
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
        // Each callback gets the row's OrderAllBean; the action depends on the side and on
        // pay_state, exe_state (placing side) or reverse_exe_state (taking side).
        adapter.setOnOrderPlayWithClickListener(new OrderPlayWithAdapter.OrderPlayWithClickListener() {
            @Override
            public void onBt1Click(OrderAllBean bean, View view) {
                // Stored first so the popup and onSuccess see this row.
                beans=bean;
                // Taking side acts only on paid orders (pay_state 1): reverse state 0 accepts the
                // order (flag 6), 5 agrees in the cancel state (flag 7); any other state does
                // nothing.
                if (isReceiver) {
                    if(bean.getPay_state()==1) {
                        if (bean.getReverse_exe_state() == 0) {
                            //待接单 进入接单
                            entry_rec(bean.getSeqid());
                        } else if (bean.getReverse_exe_state() == 5) {
                            //取消状态 同意接单
                            entry_back(bean.getSeqid());
                        }
                    }
                } else {
                    //发单端
                    if (bean.getPay_state() == 0) {
                        //待支付状态  做支付按钮处理
                        Intent intent = new Intent(mContext, CaOrPlayWithGoPayOrderDetailActivity.class);
                        // An unpaid order opens the pay detail screen with isCa false to mark a
                        // play order; once paid, exe_state picks the action: 0 shows the cancel
                        // popup, 1 posts a refund request (flag 9), 2 posts service finish (flag
                        // 4), 3 opens the comment screen or, if already commented, reorders.
                        intent.putExtra("bean", bean);
                        intent.putExtra("isCa", false);
                        startActivity(intent);
                    } else {
                        //其他状态
                        if (bean.getExe_state() == 0) {
                            //取消订单
                            cancelPop.show(refreshOrderCa);
                        } else if (bean.getExe_state() == 1) {
                            //申请退款
                            shen_back_send(bean.getSeqid());
                        } else if (bean.getExe_state() == 2) {
                            //服务中-完成服务
                            service_finish(bean.getSeqid());
                        } else if (bean.getExe_state() == 3) {
                            //去评价或者重新下单
                            if (bean.getIs_comments() == 0) {
                                //未评论 去评论
                                Intent intent = new Intent(mContext, GoCommentActivity.class);
                                // The comment screen gets the companion's play_id as teach_id and
                                // play_userid as user_id, with type 2.
                                intent.putExtra("teach_id", bean.getPlay_id());
                                intent.putExtra("head_url", bean.getHead_url());
                                intent.putExtra("nick_name", bean.getNick_name());
                                intent.putExtra("out_trade_no", bean.getOut_trade_no());
                                intent.putExtra("age", bean.getAge());
                                intent.putExtra("gender", bean.getGender());
                                intent.putExtra("user_id", bean.getPlay_userid());
                                intent.putExtra("type", 2);
                                startActivity(intent);
                            } else {
                                //重新下单
                                CaAndAccompanyBean caBean=new CaAndAccompanyBean();
                                // Reorder copies the row's companion details into a new
                                // CaAndAccompanyBean, with play_id as its seqid and unit_fee as
                                // its fee, then opens the list screen with it; onBt2Click repeats
                                // the same steps.
                                caBean.setFee(bean.getUnit_fee());
                                caBean.setAge(bean.getAge());
                                caBean.setGender(bean.getGender());
                                caBean.setHead_url(bean.getHead_url());
                                caBean.setNick_name(bean.getNick_name());
                                caBean.setUnit(bean.getUnit());
                                caBean.setTech_name(bean.getTech_name());
                                caBean.setSeqid(bean.getPlay_id());
                                OrderCaFragment.orderedSkill(caBean, bean, bean.getPlay_userid());
                                Intent intent = new Intent(mContext, AListActivity.class);
                                intent.putExtra("isCa", false);
                                intent.putExtra("bean", caBean);
                                startActivity(intent);
                            }
                        }
                    }
                }
            }

            @Override
            public void onBt2Click(OrderAllBean bean, View view) {
                // Second button: taking side, paid only, reverse state 5 appeals (flag 8) and 0
                // rejects (flag 5); placing side, paid only, exe_state 1 enters service (flag 3)
                // and 3 reorders.
                beans=bean;
                if (isReceiver) {
                    if(bean.getPay_state()==1) {
                        if (bean.getReverse_exe_state() == 5) {
                            //取消状态 申诉
                            shensu(bean.getSeqid());
                        }else if(bean.getReverse_exe_state()==0){
                            //待接单-拒绝接单
                            chexiao_rec(bean.getSeqid());
                        }
                    }
                }else{
                    //发单端
                    if(bean.getPay_state()!=0) {
                        if (bean.getExe_state() == 1) {
                            //待服务-进入服务
                            service_entry(bean.getSeqid());
                        }else if(bean.getExe_state() == 3){
                            //再次下单
                            CaAndAccompanyBean caBean=new CaAndAccompanyBean();
                            caBean.setFee(bean.getUnit_fee());
                            caBean.setAge(bean.getAge());
                            caBean.setGender(bean.getGender());
                            caBean.setHead_url(bean.getHead_url());
                            caBean.setNick_name(bean.getNick_name());
                            caBean.setUnit(bean.getUnit());
                            caBean.setTech_name(bean.getTech_name());
                            caBean.setSeqid(bean.getPlay_id());
                            OrderCaFragment.orderedSkill(caBean, bean, bean.getPlay_userid());
                            Intent intent = new Intent(mContext, AListActivity.class);
                            intent.putExtra("isCa", false);
                            intent.putExtra("bean", caBean);
                            startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public void onChatFriend(OrderAllBean bean, View view) {
                if (isReceiver) {
                    // Chats with the other party: the order's userid when taking, play_userid when
                    // placing, the same ids onSuccess sends the notice to.
                    XmppUtil.startChat(mContext, bean.getUserid() + "", bean.getHead_url(), bean.getNick_name());
                } else {
                    XmppUtil.startChat(mContext, bean.getPlay_userid() + "", bean.getHead_url(), bean.getNick_name());
                }
            }

            @Override
            public void onChatKefu(OrderAllBean bean, View view) {
                startActivity(new Intent(mContext, CustomServcieActivity.class));
            }

            @Override
            public void onCountDownPay(OrderAllBean bean, View view) {
                // Starts a countdown on the row's TextView only when TimeUtil reports time left
                // from createTime; zero or negative starts nothing. Each timer is kept so
                // stopTimers can cancel it, and timers started for load-more pages stay in the
                // list until the next successful refresh.
                long leftTime = TimeUtil.getTimeMillis(bean.getCreateTime());
                if (leftTime > 0) {
                    TimeCountOrderPay timer = new TimeCountOrderPay((TextView) view, leftTime);
                    timer.start();
                    timers.add(timer);
                }
            }

            @Override
            public void onAllClick(OrderAllBean bean, View view) {
                // Whole-row click: taking side always opens the receiver detail; placing side
                // opens the pay detail while unpaid (pay_state 0), otherwise the sender detail.
                beans=bean;
                if (isReceiver) {
                    //接单端
                    Intent intent = new Intent(mContext, OrderDetailPlayWithReceiverActivity.class);
                    intent.putExtra("bean", bean);
                    startActivity(intent);
                } else {
                    //发单方
                    if (bean.getPay_state() == 0) {
                        Intent intent = new Intent(mContext, CaOrPlayWithGoPayOrderDetailActivity.class);
                        intent.putExtra("bean", bean);
                        intent.putExtra("isCa", false);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, OrderDetailPlayWithSendActivity.class);
                        intent.putExtra("bean", bean);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Adds one tab per TabBean in list order, labelled with its getTech_name text.
     */
    private void tab(List<TabBean> tabs) {
        for (TabBean title : tabs) {
            tabOrderCa.addTab(tabOrderCa.newTab().setText(title.getTech_name()));
        }
    }

    /**
     * Pull-down refreshes and pull-up loads the next page; the closing refresh() call makes the
     * first page load during setup.
     */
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
        refresh();
    }

    /**
     * Reloads page 1 when a PlayWithPayEvent is posted; delivery on the main thread lets it touch
     * the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PaySuccessEvent(PlayWithPayEvent event) {
        refresh();
    }

    /**
     * The flag is the one given to post: 1 is the list query, 2 to 9 the order operations.
     */
    @Override
    protected void onSuccess(int flag, String message) {
        if (flag == 1) {
            // A null result or null data skips the update and leaves the refresh or load-more
            // indicator unfinished.
            RootBean<OrderAllBean> bean = RootBean.fromJson(message, OrderAllBean.class);
            if (bean != null && bean.getData() != null) {
                // Skips the UI work when the refresh layout is no longer bound.
                if (refreshOrderCa != null) {
                    // A refresh cancels the old pay timers before replacing the rows, so
                    // countdowns of replaced rows stop; a load-more appends and keeps them.
                    if (isRrefresh) {
                        stopTimers();
                        adapter.setNewData(bean.getData());
                        // The adapter is told the current side after every data change.
                        adapter.setReceiver(isReceiver);
                        refreshOrderCa.finishRefresh();
                    } else {
                        adapter.addData(bean.getData());
                        adapter.setReceiver(isReceiver);
                        refreshOrderCa.finishLoadMore();
                    }
                }
            }
        }else if(flag==2 | flag==3 | flag==4 | flag==5 | flag==6 |flag==7|flag==8|flag==9){
            // Every operation success hides the dialog, sends chat message type "2" about the
            // order's out_trade_no to the other party, shows a toast and reloads page 1 so the row
            // shows its new state.
            dialog.hide();
            if(isReceiver){
                SendMessageUtil.sendStringMessage(mContext,beans.getNick_name(),beans.getOut_trade_no(),""+beans.getUserid(),"2");
            }else{
                SendMessageUtil.sendStringMessage(mContext,beans.getNick_name(),beans.getOut_trade_no(),""+beans.getPlay_userid(),"2");
            }
            Toaster.showSuccess(mContext,"成功");
            refresh();
        }
    }

    @Override
    protected void onFailure(int flag, String error) {
        // A list failure only closes the indicator; a failed load-more also steps start back one
        // page so the next pull asks for the same page.
        if (flag == 1) {
            if(refreshOrderCa!=null) {
                if (isRrefresh) {
                    refreshOrderCa.finishRefresh();
                } else {
                    start -= 1;
                    refreshOrderCa.finishLoadMore();
                }
            }
        }else if(flag==2 | flag==3 | flag==4 | flag==5 | flag==6 |flag==7|flag==8|flag==9){
            // Operation failures hide the dialog and toast the server error without reloading.
            dialog.hide();
            Toaster.showNormal(mContext,error);
        }
    }

    private void initListener() {
        // Tab position indexes the current side's list to get the exe_state code; e.g. position 2
        // gives code 1, which refresh() then posts as exe_state.
        tabOrderCa.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (isReceiver) {
                    order_status = ca_recever_tabs.get(tab.getPosition()).getSeqid();
                } else {
                    order_status = ca_send_tabs.get(tab.getPosition()).getSeqid();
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
     * Resets paging and requests page 1, ten rows, for the current side (type 2 taking, 1 placing)
     * and the selected exe_state, with flag 1; isRrefresh true tells onSuccess to replace the
     * rows.
     */
    private void refresh() {
        isRrefresh = true;
        start = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getUserBean().getSeqid());
        map.put("type", isReceiver ? "2" : "1");
        map.put("start", "1");
        map.put("limit", "10");
        String url = "http://203.0.113.11/game_inter/order/getMyPlayOrders.do";
        map.put("exe_state", "" + order_status);
        post(url, 1, map);
    }

    /**
     * Requests the next page, ten rows, with the same filters; start is incremented before the
     * request and rolled back by onFailure.
     */
    private void load() {
        isRrefresh = false;
        start += 1;
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getUserBean().getSeqid());
        map.put("start", "" + start);
        map.put("limit", "10");
        map.put("type", isReceiver ? "2" : "1");
        String url = "http://203.0.113.11/game_inter/order/getMyPlayOrders.do";
        map.put("exe_state", "" +  order_status);
        post(url, 1, map);
    }

    //发单方取消订单
    private void chexiao(int order_id) {
        // Placing-side operations post to the invoice-state endpoint with operate_type 1 (cancel,
        // flag 2), 2 (enter service, flag 3), 3 (finish, flag 4) or 4 (refund, flag 9); each shows
        // the dialog once the request is posted.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getUserBean().getSeqid());
        map.put("order_id", "" + order_id);
        map.put("operate_type", "1");
        post("http://203.0.113.11/game_inter/order/operatePlayInvoiceState.do", 2, map);
        dialog.show();
    }

    //进入陪伴服务
    private void service_entry(int order_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getUserBean().getSeqid());
        map.put("order_id", "" + order_id);
        map.put("operate_type", "2");
        post("http://203.0.113.11/game_inter/order/operatePlayInvoiceState.do", 3, map);
        dialog.show();
    }

    //完成陪伴服务
    private void service_finish(int order_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getUserBean().getSeqid());
        map.put("order_id", "" + order_id);
        map.put("operate_type", "3");
        post("http://203.0.113.11/game_inter/order/operatePlayInvoiceState.do", 4, map);
        dialog.show();
    }

    //发单方申请退款
    private void shen_back_send(int order_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getUserBean().getSeqid());
        map.put("order_id", "" + order_id);
        map.put("operate_type", "4");
        // Flag 9 instead of the next number because 5 to 8 belong to the taking-side operations;
        // onSuccess and onFailure handle it like the others.
        post("http://203.0.113.11/game_inter/order/operatePlayInvoiceState.do", 9, map);
        dialog.show();
    }

    //接单端拒绝
    private void chexiao_rec(int order_id) {
        // Taking-side operations post to the receipt-state endpoint with operate_type 1 (reject,
        // flag 5), 4 (accept, flag 6), 5 (agree, flag 7) or 6 (appeal, flag 8).
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getUserBean().getSeqid());
        map.put("order_id", "" + order_id);
        map.put("operate_type", "1");
        post("http://203.0.113.11/game_inter/order/operatePlayReceiptState.do", 5, map);
        dialog.show();
    }

    //进入接单
    private void entry_rec(int order_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getUserBean().getSeqid());
        map.put("order_id", "" + order_id);
        map.put("operate_type", "4");
        post("http://203.0.113.11/game_inter/order/operatePlayReceiptState.do", 6, map);
        dialog.show();
    }

    //同意接单
    private void entry_back(int order_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getUserBean().getSeqid());
        map.put("order_id", "" + order_id);
        map.put("operate_type", "5");
        post("http://203.0.113.11/game_inter/order/operatePlayReceiptState.do", 7, map);
        dialog.show();
    }

    //接单端申诉
    private void shensu(int order_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getUserBean().getSeqid());
        map.put("order_id", "" + order_id);
        map.put("operate_type", "6");
        post("http://203.0.113.11/game_inter/order/operatePlayReceiptState.do", 8, map);
        dialog.show();
    }


    /**
     * Switching side recolours the labels, rebuilds the tabs for that side, resets the filter to
     * all (5) and reloads page 1.
     */
    @OnClick({R.id.tv_order_play_with_send, R.id.tv_order_play_with_receiver})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_order_play_with_send:
                isReceiver = false;
                switchSendOrReceiver();
                switchTabLayout();
                order_status = 5;
                refresh();
                break;
            case R.id.tv_order_play_with_receiver:
                isReceiver = true;
                switchSendOrReceiver();
                switchTabLayout();
                order_status = 5;
                refresh();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Matches the registration in init so no events reach the destroyed view.
        EventBus.getDefault().unregister(this);//注销
        super.onDestroyView();
        // Cancels the remaining pay countdowns so they stop updating rows of the destroyed view.
        stopTimers();
    }

    /**
     * Cancels every kept timer and empties the list; called on each successful refresh and in
     * onDestroyView.
     */
    private void stopTimers() {
        for (TimeCountOrderPay timer : timers) {
            timer.cancel();
        }
        timers.clear();
    }

}
