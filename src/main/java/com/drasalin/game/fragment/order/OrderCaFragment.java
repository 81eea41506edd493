/*
 * Shows the signed-in user's orders of this kind as a paged, pull-to-refresh list. The list
 * switches between orders the user placed (send side) and orders the user took (receiver side),
 * each filtered by a status tab. refresh and load post page requests with flag 1, and the row
 * buttons post state changes with flags 2 to 9. The replies return through onSuccess and
 * onFailure, keyed by that flag. The state shared between the click handlers and those callbacks
 * is isReceiver, order_status, start, isRrefresh and beans, the row last clicked.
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
import com.drasalin.game.activity.OrderDetailCaReceiverActivity;
import com.drasalin.game.activity.OrderDetailCaSendActivity;
import com.drasalin.game.adapter.OrderCaAdapter;
import com.drasalin.game.base.BaseFragment;
import com.drasalin.game.bean.CaAndAccompanyBean;
import com.drasalin.game.bean.OrderAllBean;
import com.drasalin.game.bean.PlayWithPayEvent;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.TabBean;
import com.drasalin.game.bean.TechLevelBean;
import com.drasalin.game.bean.TechRegionalBean;
import com.drasalin.game.bean.TechnologyBean;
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

public class OrderCaFragment extends BaseFragment {
    /**
     * Prefix of every request path this fragment posts.
     */
    private static final String BASE_URL = "http://203.0.113.10/game_inter/";

    @BindView(R.id.tab_order_ca)
    TabLayout tabOrderCa;
    @BindView(R.id.tv_order_ca_send)
    TextView tvOrderCaSend;
    @BindView(R.id.tv_order_ca_receiver)
    TextView tvOrderCaReceiver;
    @BindView(R.id.rv_order_ca)
    RecyclerView rvOrderCa;
    @BindView(R.id.refresh_order_ca)
    SmartRefreshLayout refreshOrderCa;

    /**
     * Inflated once in init and handed to the adapter in initRv as its empty view.
     */
    private View emptyView;

    /**
     * Each entry pairs a status code with a label; list index equals tab position, and the entry's
     * seqid is what gets sent as exe_state.
     */
    private List<TabBean> ca_send_tabs = new ArrayList<>();
    private List<TabBean> ca_recever_tabs = new ArrayList<>();

    /**
     * false selects the send side, true the receiver side; it picks the tab list, the request
     * "type" (1 or 2), and whose userid is used for chat and order messages.
     */
    private boolean isReceiver;
    /**
     * 5 is the code of the first tab in both lists; switching sides resets it to 5.
     */
    private int order_status = 5;
    /**
     * One-based page number. refresh sets it to 1, load increments it before posting, and a failed
     * load decrements it so the same page is asked again: with pages 1 and 2 loaded, load asks 3
     * and a failure leaves start at 2.
     */
    private long start = 1;
    /**
     * Only the initial backing list given to the adapter; later pages reach the adapter through
     * setNewData and addData.
     */
    private List<OrderAllBean> list = new ArrayList<>();
    // The pay countdowns of the rows shown; a new first page or the end of the view stops them.
    private List<TimeCountOrderPay> timers = new ArrayList<>();
    private OrderCaAdapter adapter;
    /**
     * Set by refresh (true) and load (false), read by both callbacks for flag 1 to choose replace
     * or append and which finish call to make.
     */
    private boolean isRrefresh;
    private MyPop cancelPop;
    /**
     * Shown right after each state-change post, hidden in either callback for flags 2 to 9.
     */
    private LoadDialog dialog;
    /**
     * Set by the two button handlers and the row click, then read by the cancel popup and by
     * onSuccess to address the order message; the chat and countdown callbacks leave it unchanged.
     */
    private OrderAllBean beans;

    @Override
    protected int getLayout() {
        return R.layout.fragment_order_ca;
    }

    @Override
    protected void init() {
        // EventBus throws if the same subscriber registers twice, so a second run of init on this
        // instance must skip it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        dialog = new LoadDialog(mContext);
        // The throwaway parent lets the layout's root params resolve without attaching the view
        // anywhere.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_order, new LinearLayout(mContext), false);
        initData();
        initPop();
        // Tabs are added before initListener sets the tab listener, so building the first tab set
        // does not itself request data; initRefresh's final refresh does.
        switchSendOrReceiver();
        switchTabLayout();
        initListener();
        initRv();
        initRefresh();
    }

    /**
     * 取消订单
     */
    private void initPop() {
        // Built once and reused; it is shown from onBt1Click for a paid, not yet taken send-side
        // order.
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
                                // beans was set by onBt1Click just before the popup was shown, so
                                // this cancels that row's order with flag 2.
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
        // Clearing first keeps a repeated init from duplicating tabs.
        ca_send_tabs.clear();
        ca_recever_tabs.clear();
        ca_send_tabs.add(new TabBean(5, "全部"));
        ca_send_tabs.add(new TabBean(0, "待接单"));
        ca_send_tabs.add(new TabBean(1, "待服务"));
        ca_send_tabs.add(new TabBean(2, "服务中"));
        ca_send_tabs.add(new TabBean(3, "服务完成"));
        ca_send_tabs.add(new TabBean(4, "订单取消"));

        // Same codes at the same positions as the send list; only the label at position 2 differs.
        ca_recever_tabs.add(new TabBean(5, "全部"));
        ca_recever_tabs.add(new TabBean(0, "待接单"));
        ca_recever_tabs.add(new TabBean(1, "接单中"));
        ca_recever_tabs.add(new TabBean(2, "服务中"));
        ca_recever_tabs.add(new TabBean(3, "服务完成"));
        ca_recever_tabs.add(new TabBean(4, "订单取消"));
    }

    private void switchSendOrReceiver() {
        // The active side's label gets the highlight colour and the other gets the grey one.
        if (isReceiver) {
            tvOrderCaSend.setTextColor(Color.parseColor("#656565"));
            tvOrderCaReceiver.setTextColor(Color.parseColor("#4FACFE"));
        } else {
            tvOrderCaSend.setTextColor(Color.parseColor("#4FACFE"));
            tvOrderCaReceiver.setTextColor(Color.parseColor("#656565"));
        }
    }

    private void switchTabLayout() {
        // Removing and re-adding tabs after the listener exists makes the TabLayout select the new
        // first tab, which fires onTabSelected against the new side's list.
        tabOrderCa.removeAllTabs();
        if (isReceiver) {
            tab(ca_recever_tabs);
        } else {
            tab(ca_send_tabs);
        }
    }

    private void initRv() {
        adapter = new OrderCaAdapter(list);
        rvOrderCa.setLayoutManager(new LinearLayoutManager(mContext));
        rvOrderCa.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, 16));
        rvOrderCa.setAdapter(adapter);
        // Pauses Glide image requests while the list is dragged or flinging and resumes them when
        // it stops; the getContext check covers callbacks arriving after the fragment is detached.
        rvOrderCa.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //当屏幕停止滚动，加载图片
                        try {
                            if (getContext() != null) {
                                Glide.with(getContext()).resumeRequests();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //当屏幕滚动且用户使用的触碰或手指还在屏幕上，停止加载图片
                        try {
                            if (getContext() != null) {
                                Glide.with(getContext()).pauseRequests();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        //由于用户的操作，屏幕产生惯性滑动时，停止加载图片
                        try {
                            if (getContext() != null) {
                                Glide.with(getContext()).pauseRequests();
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
        adapter.setEmptyView(true, emptyView);
        adapter.setOnOrderCaClickListener(new OrderCaAdapter.OrderCaClickListener() {
            @Override
            public void onBt1Click(OrderAllBean bean, View view) {
                beans = bean;
                if (isReceiver) {
                    if (bean.getPay_state() == 1) {
                        if (bean.getReverse_exe_state() == 0) {
                            entry_rec(bean.getSeqid());
                        } else if (bean.getReverse_exe_state() == 5) {
                            shensu(bean.getSeqid());
                        }
                    }
                } else {
                    if (bean.getPay_state() == 0) {
                        Intent intent = new Intent(mContext, CaOrPlayWithGoPayOrderDetailActivity.class);
                        intent.putExtra("bean", bean);
                        intent.putExtra("isCa", true);
                        startActivity(intent);
                    } else {
                        if (bean.getExe_state() == 0) {
                            cancelPop.show(refreshOrderCa);
                        } else if (bean.getExe_state() == 1) {
                            shen_back_send(bean.getSeqid());
                        } else if (bean.getExe_state() == 2) {
                            service_finish(bean.getSeqid());
                        } else if (bean.getExe_state() == 3) {
                            //评论
                            if (bean.getIs_comments() == 0) {
                                Intent intent = new Intent(mContext, GoCommentActivity.class);
                                intent.putExtra("teach_id", bean.getYka_id());
                                intent.putExtra("head_url", bean.getHead_url());
                                intent.putExtra("nick_name", bean.getNick_name());
                                intent.putExtra("out_trade_no", bean.getOut_trade_no());
                                intent.putExtra("age", bean.getAge());
                                intent.putExtra("gender", bean.getGender());
                                intent.putExtra("user_id", bean.getYka_userid());
                                intent.putExtra("type", 3);
                                startActivity(intent);
                            } else {
                                // Rebuilds the bookable skill from the order row; seqid takes the
                                // order's yka_id, and orderedSkill then adds the owner and the
                                // nested game, level and region beans before AListActivity is
                                // opened.
                                CaAndAccompanyBean caBean = new CaAndAccompanyBean();
                                caBean.setFee(bean.getUnit_fee());
                                caBean.setAge(bean.getAge());
                                caBean.setGender(bean.getGender());
                                caBean.setHead_url(bean.getHead_url());
                                caBean.setNick_name(bean.getNick_name());
                                caBean.setUnit(bean.getUnit());
                                caBean.setTech_name(bean.getTech_name());
                                caBean.setSeqid(bean.getYka_id());
                                orderedSkill(caBean, bean, bean.getYka_userid());
                                Intent intent = new Intent(mContext, AListActivity.class);
                                intent.putExtra("isCa", true);
                                intent.putExtra("bean", caBean);
                                startActivity(intent);
                            }
                        }
                    }
                }
            }

            @Override
            public void onBt2Click(OrderAllBean bean, View view) {
                beans = bean;
                if (isReceiver) {
                    if (bean.getPay_state() == 1) {
                        if (bean.getReverse_exe_state() == 5) {
                            entry_back(bean.getSeqid());
                        } else if (bean.getReverse_exe_state() == 0) {
                            //取消
                            chexiao_rec(bean.getSeqid());
                        }
                    }
                } else {
                    if (bean.getPay_state() != 0) {
                        if (bean.getExe_state() == 1) {
                            service_entry(bean.getSeqid());
                        } else if (bean.getExe_state() == 3) {
                            CaAndAccompanyBean caBean = new CaAndAccompanyBean();
                            caBean.setFee(bean.getUnit_fee());
                            caBean.setAge(bean.getAge());
                            caBean.setGender(bean.getGender());
                            caBean.setHead_url(bean.getHead_url());
                            caBean.setNick_name(bean.getNick_name());
                            caBean.setUnit(bean.getUnit());
                            caBean.setTech_name(bean.getTech_name());
                            caBean.setSeqid(bean.getYka_id());
                            orderedSkill(caBean, bean, bean.getYka_userid());
                            Intent intent = new Intent(mContext, AListActivity.class);
                            intent.putExtra("isCa", true);
                            intent.putExtra("bean", caBean);
                            startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public void onChatFriend(OrderAllBean bean, View view) {
                if (isReceiver) {
                    XmppUtil.startChat(mContext, bean.getUserid() + "", bean.getHead_url(), bean.getNick_name());
                } else {
                    XmppUtil.startChat(mContext, bean.getYka_userid() + "", bean.getHead_url(), bean.getNick_name());
                }
            }

            @Override
            public void onChatKefu(OrderAllBean bean, View view) {
                startActivity(new Intent(mContext, CustomServcieActivity.class));
            }

            @Override
            public void onCountDownPay(OrderAllBean bean, View view) {
                long leftTime = TimeUtil.getTimeMillis(bean.getCreateTime());
                if (leftTime > 0) {
                    TimeCountOrderPay timer = new TimeCountOrderPay((TextView) view, leftTime);
                    timer.start();
                    timers.add(timer);
                }
            }

            @Override
            public void onAllClick(OrderAllBean bean, View view) {
                beans = bean;
                if (isReceiver) {
                    Intent intent = new Intent(mContext, OrderDetailCaReceiverActivity.class);
                    intent.putExtra("bean", bean);
                    startActivity(intent);
                } else {
                    if (bean.getPay_state() == 0) {
                        Intent intent = new Intent(mContext, CaOrPlayWithGoPayOrderDetailActivity.class);
                        intent.putExtra("bean", bean);
                        intent.putExtra("isCa", true);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, OrderDetailCaSendActivity.class);
                        intent.putExtra("bean", bean);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void tab(List<TabBean> tabs) {
        // Tabs are added in list order, so a tab's position indexes back into the same list in
        // onTabSelected.
        for (TabBean title : tabs) {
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

        // Loads the first page once the listeners are in place.
        refresh();
    }

    @Override
    protected void onSuccess(int flag, String message) {
        // Flag 1 is a page reply. If parsing gives no bean or no data, neither branch runs.
        if (flag == 1) {
            RootBean<OrderAllBean> bean = RootBean.fromJson(message, OrderAllBean.class);
            if (bean != null && bean.getData() != null) {
                if (isRrefresh) {
                    // A new first page replaces every row, so the countdowns bound to the old rows
                    // are cancelled first.
                    stopTimers();
                    if (adapter != null) {
                        adapter.setNewData(bean.getData());
                        // Passed on each reply so the adapter renders rows for the side that was
                        // active when the request was made.
                        adapter.setReceiver(isReceiver);
                    }
                    if (refreshOrderCa != null) {
                        refreshOrderCa.finishRefresh();
                    }
                } else {
                    if (adapter != null) {
                        adapter.addData(bean.getData());
                        adapter.setReceiver(isReceiver);
                    }
                    if (refreshOrderCa != null) {
                        refreshOrderCa.finishLoadMore();
                    }
                }
            }
        } else if (flag == 2 | flag == 3 | flag == 4 | flag == 5 | flag == 6 | flag == 7 | flag == 8
                | flag == 9) {
            dialog.hide();
            if (isReceiver) {
                // Uses the row saved in beans, so it describes whichever row was clicked last.
                SendMessageUtil.sendStringMessage(mContext, beans.getNick_name(), beans.getOut_trade_no(), beans.getUserid() + "", "3");
            } else {
                SendMessageUtil.sendStringMessage(mContext, beans.getNick_name(), beans.getOut_trade_no(), beans.getYka_userid() + "", "3");
            }
            Toaster.showSuccess(mContext, "成功");
            refresh();
        }
    }

    @Override
    protected void onFailure(int flag, String error) {
        if (flag == 1) {
            // A failed first page only ends the refresh animation and keeps the rows already
            // shown.
            if (isRrefresh) {
                if (refreshOrderCa != null) {
                    refreshOrderCa.finishRefresh();
                }
                refreshOrderCa.finishRefresh();
            } else {
                // Undoes load's increment so the next load-more asks for the same page again.
                start--;
                if (refreshOrderCa != null) {
                    refreshOrderCa.finishLoadMore();
                }
            }
        } else if (flag == 2 | flag == 3 | flag == 4 | flag == 5 | flag == 6 | flag == 7 | flag == 8
                | flag == 9) {
            // Shows the error text from the request to the user as given.
            dialog.hide();
            Toaster.showNormal(mContext, error);
        }
    }

    private void initListener() {
        tabOrderCa.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (isReceiver) {
                    // Maps the selected position to the status code of the active side's list,
                    // then reloads from page 1.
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
     * Delivered on the main thread; a pay event reloads page 1 so the paid order's new state
     * appears.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PaySuccessEvent(PlayWithPayEvent event) {
        refresh();
    }

    private void refresh() {
        // Page size is fixed at 10, and "type" is 2 for the receiver side and 1 for the send side.
        isRrefresh = true;
        start = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getUserBean().getSeqid());
        map.put("type", isReceiver ? "2" : "1");

        map.put("start", "1");
        map.put("limit", 10 + "");

        String url = BASE_URL + "order/getMyYkaOrders.do";

        map.put("exe_state", "" + order_status);
        post(url, 1, map);
    }

    private void load() {
        isRrefresh = false;
        // Increments before posting: with start at 1, the first load-more asks for page 2.
        start++;
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getUserBean().getSeqid());

        map.put("start", "" + start);
        map.put("limit", 10 + "");
        map.put("type", isReceiver ? "2" : "1");
        String url = BASE_URL + "order/getMyYkaOrders.do";

        map.put("exe_state", "" + order_status);
        post(url, 1, map);
    }

    /**
     * Send-side actions post to operateYkaInvoiceState with operate_type 1 to 4 (cancel, service
     * entry, service finish, shen_back_send) under flags 2, 3, 4 and 9.
     */
    private void chexiao(int order_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getUserBean().getSeqid());
        map.put("order_id", order_id + "");
        map.put("operate_type", "1");
        post(BASE_URL + "order/operateYkaInvoiceState.do", 2, map);
        // Shown after posting; it is hidden by onSuccess or onFailure for this flag.
        dialog.show();
    }

    /**
     * Send side, exe_state 1, button 2: operate_type 2 under flag 3.
     */
    private void service_entry(int order_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getUserBean().getSeqid());
        map.put("order_id", order_id + "");
        map.put("operate_type", "2");
        post(BASE_URL + "order/operateYkaInvoiceState.do", 3, map);
        dialog.show();
    }

    /**
     * Send side, exe_state 2, button 1: operate_type 3 under flag 4.
     */
    private void service_finish(int order_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getUserBean().getSeqid());
        map.put("order_id", order_id + "");
        map.put("operate_type", "3");
        post(BASE_URL + "order/operateYkaInvoiceState.do", 4, map);
        dialog.show();
    }

    /**
     * Send side, exe_state 1, button 1: operate_type 4 under flag 9.
     */
    private void shen_back_send(int order_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getUserBean().getSeqid());
        map.put("order_id", order_id + "");
        map.put("operate_type", "4");
        post(BASE_URL + "order/operateYkaInvoiceState.do", 9, map);
        dialog.show();
    }

    /**
     * 接单人-取消
     */
    private void chexiao_rec(int order_id) {
        // Receiver actions post to operateYkaReceiptState with operate_type 1, 4, 5 or 6 under
        // flags 5, 6, 7 and 8; this is the one for reverse_exe_state 0, button 2.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getUserBean().getSeqid());
        map.put("order_id", order_id + "");
        map.put("operate_type", "1");
        post(BASE_URL + "order/operateYkaReceiptState.do", 5, map);
        dialog.show();
    }

    /**
     * Receiver, reverse_exe_state 0, button 1: operate_type 4 under flag 6.
     */
    private void entry_rec(int order_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getUserBean().getSeqid());
        map.put("order_id", order_id + "");
        map.put("operate_type", "4");
        post(BASE_URL + "order/operateYkaReceiptState.do", 6, map);
        dialog.show();
    }

    /**
     * Receiver, reverse_exe_state 5, button 2: operate_type 5 under flag 7.
     */
    private void entry_back(int order_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getUserBean().getSeqid());
        map.put("order_id", order_id + "");
        map.put("operate_type", "5");
        post(BASE_URL + "order/operateYkaReceiptState.do", 7, map);
        dialog.show();
    }

    /**
     * Receiver, reverse_exe_state 5, button 1: operate_type 6 under flag 8.
     */
    private void shensu(int order_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getUserBean().getSeqid());
        map.put("order_id", order_id + "");
        map.put("operate_type", "6");
        post(BASE_URL + "order/operateYkaReceiptState.do", 8, map);
        dialog.show();
    }

    @OnClick({R.id.tv_order_ca_send, R.id.tv_order_ca_receiver})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_order_ca_send:
                isReceiver = false;
                switchSendOrReceiver();
                switchTabLayout();
                order_status = 5;
                refresh();
                break;
            case R.id.tv_order_ca_receiver:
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
        // Matches the registration in init, so pay events stop reaching a fragment without a view.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        // Cancels the countdowns so none keeps updating a TextView of the destroyed view.
        stopTimers();
    }

    private void stopTimers() {
        // Cancels each tracked countdown and then empties the list, so a later refresh starts with
        // none.
        for (TimeCountOrderPay timer : timers) {
            timer.cancel();
        }
        timers.clear();
    }

    /** What the order screen reads of the skill ordered again: its owner, game, level and region. */
    static void orderedSkill(CaAndAccompanyBean caBean, OrderAllBean bean, int userid) {
        // Works only on its arguments: it sets the skill owner's userid, then wraps the row's tech
        // name, level and region in new nested beans on caBean.
        caBean.setUserid(userid);
        TechnologyBean technology = new TechnologyBean();
        technology.setTech_name(bean.getTech_name());
        caBean.setTechnology(technology);
        TechLevelBean level = new TechLevelBean();
        level.setTech_level(bean.getTech_level());
        caBean.setTechLevel(level);
        TechRegionalBean regional = new TechRegionalBean();
        regional.setTech_regional(bean.getTech_regional());
        caBean.setTechRegional(regional);
    }
}
