/*
 * Shows the signed-in user's play-with orders as a paged, pull-to-refresh list, in one of two
 * roles: the user who placed the orders or the user who takes them. From each row the user can
 * move that order to its next step. The role flag isReceiver and the tab's status code
 * order_status shape every list request. refresh() and load() post with flag 1, and onSuccess
 * either replaces or appends the adapter data. Row callbacks store the clicked order in beans,
 * then open another screen, post an action, or show a confirm popup whose button posts with flags
 * 2 to 15. Replies come back through onSuccess/onFailure keyed by flag, EventBus events reload the
 * list or switch role, and onDestroyView cancels countdowns and frees every popup.
 */
package com.drasalin.game.fragment.neworder;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.drasalin.game.R;
import com.drasalin.game.activity.AListActivity;
import com.drasalin.game.activity.CaOrPlayWithGoPayOrderDetailActivity;
import com.drasalin.game.activity.CustomServcieActivity;
import com.drasalin.game.activity.GoCommentActivity;
import com.drasalin.game.activity.NewOrderAllActivity;
import com.drasalin.game.activity.OrderDetailPlayWithReceiverActivity;
import com.drasalin.game.activity.OrderDetailPlayWithSendActivity;
import com.drasalin.game.activity.PlayWithOrderPayActivity;
import com.drasalin.game.adapter.OrderPlayWithAdapter;
import com.drasalin.game.base.BaseFragment;
import com.drasalin.game.bean.CaAndAccompanyBean;
import com.drasalin.game.bean.CountDownEvent;
import com.drasalin.game.bean.OrderAllBean;
import com.drasalin.game.bean.OrderEvent;
import com.drasalin.game.bean.PlayWithPayEvent;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.TabBean;
import com.drasalin.game.bean.TechLevelBean;
import com.drasalin.game.bean.TechRegionalBean;
import com.drasalin.game.bean.TechnologyBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.service.QuickAtListService;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.BigDecimalUtil;
import com.drasalin.game.utils.LogUtil;
import com.drasalin.game.utils.PreferencesUtils;
import com.drasalin.game.utils.PriceUtil;
import com.drasalin.game.utils.SendMessageUtil;
import com.drasalin.game.utils.TimeUtil;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.utils.XmppUtil;
import com.drasalin.game.view.BaseItemDecoration;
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

/**
 * Each request below passes a flag to post(url, flag, map), and the onSuccess and onFailure
 * overrides branch on that same flag, so a new request needs a flag that no other request uses.
 */
public class NewOrderPlayWithFragment extends BaseFragment {
    /**
     * ButterKnife binds these views from the layout returned by getLayout. The tabs choose the
     * status filter, the RecyclerView shows the orders, and the refresh layout drives both refresh
     * and load-more.
     */
    @BindView(R.id.tab_order_play_with)
    TabLayout tabOrderCa;
    @BindView(R.id.rv_order_play_with)
    RecyclerView rvOrderCa;
    @BindView(R.id.refresh_order_play_with)
    SmartRefreshLayout refreshOrderCa;
    private OrderPlayWithAdapter adapter;
    /**
     * Tab entries for the placing side. A tab's position in this list equals its position in the
     * TabLayout, and each entry's getSeqid value is sent as the exe_state filter.
     */
    private List<TabBean> ca_send_tabs = new ArrayList<>();
    /**
     * Tab entries for the taking side. They carry the same codes as the placing side and differ
     * only in the label of code 1.
     */
    private List<TabBean> ca_recever_tabs = new ArrayList<>();
    /**
     * Confirm popups, all built once in initPop. Each confirm button acts on beans, so beans must
     * be set before any of these popups is shown.
     */
    private MyPop cancelPop, serviceStartPop, serviceEntryPop, cancelPayPop, cancelReceiveringPop, cancelReceiverOrderPop, receiverOrderPop, editPricePop, tuikuanPop, servicingPop;
    /**
     * Loading dialog. Most action requests show it after posting, and onSuccess or onFailure hides
     * it.
     */
    private LoadDialog dialog;
    /**
     * Current status filter, sent as exe_state. 5 is the code of the first tab in both lists, and
     * send() and receiver() reset the filter to it.
     */
    private int order_status = 5;
    /**
     * isRrefresh tells onSuccess and onFailure whether a flag-1 reply answers refresh(), which
     * replaces the rows, or load(), which appends them.
     */
    private boolean isReceiver, isRrefresh;//false 下单的人 true  接单的人
    /**
     * 1-based page number for the list endpoint. refresh resets it to 1, load increments it, and a
     * failed load steps it back.
     */
    private long start = 1;
    /**
     * Backing list handed to the adapter in initRv. After that, rows change only through
     * setNewData or addData.
     */
    private List<OrderAllBean> list = new ArrayList<>();
    /**
     * Order from the last onBt1Click, onBt2Click or onAllClick. Popup buttons, the action-success
     * path and the rebook check all read it.
     */
    private OrderAllBean beans;
    /**
     * View the adapter shows when it has no rows.
     */
    private View emptyView;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host is cast, so this fragment can only be attached to NewOrderAllActivity. The
        // starting role is read here, before init applies it.
        isReceiver = ((NewOrderAllActivity) activity).getIsReceiver();
    }

    /**
     * Countdown timers started for unpaid rows. They are kept here so the next refresh reply and
     * onDestroyView can cancel them.
     */
    private List<TimeCountOrderPay> tiimecount_list = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.fragment_order_play_with_new;
    }

    @Override
    protected void init() {
        // The guard stops a second init on the same instance from registering again, which
        // EventBus rejects with an exception. onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LogUtil.e("NewOrderPlayWithFragment初始化了");
        dialog = new LoadDialog(mContext);
        // Inflating against a throwaway LinearLayout with attach set to false lets the layout's
        // root parameters resolve without adding the view anywhere.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_order, new LinearLayout(mContext), false);
        // The tab lists and popups are prepared first, because receiver() and send() just below
        // build tabs from those lists.
        initData();
        initPop();
        // Applies the role read in onAttach: rebuilds the tabs, resets the filter to 5 and sends a
        // first list request.
        if (isReceiver) {
            receiver();
        } else {
            send();
        }
        // Builds the tabs again, then sets up the tab listener, list and refresh layout.
        // initRefresh ends with one more refresh().
        switchTabLayout();
        initListener();
        initRv();
        initRefresh();
    }

    /**
     * Builds all ten popups up front. Eight share pop_order and change only the three texts and
     * which button closes and which posts. Each action button calls a request method with
     * beans.getSeqid() and then dismisses.
     */
    private void initPop() {
        //订单未接单
        cancelPop = new MyPop.Builder(mContext)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setContentLayout(R.layout.pop_order)
                .setClickOtherClose(true)
                .setIsShowAnimation(false)
                .setIsMatchParent(true)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        ((TextView) view.findViewById(R.id.tv_pop_order_content)).setText("大神正在准备接单请耐心等待，\n确定撤销订单？");
                        ((TextView) view.findViewById(R.id.tv_pop_order_cancel)).setText("狠心撤销");
                        ((TextView) view.findViewById(R.id.tv_pop_order_entry)).setText("继续等待");
                        // In this popup the entry button only closes, and the cancel button
                        // withdraws the order.
                        view.findViewById(R.id.tv_pop_order_entry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelPop.dismiss();
                            }
                        });
                        view.findViewById(R.id.tv_pop_order_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Posts chexiao with flag 2. On success, onSuccess also clears a
                                // saved payment record when it matches this order.
                                chexiao(beans.getSeqid());
                                cancelPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();
        //支付未完成
        cancelPayPop = new MyPop.Builder(mContext)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setContentLayout(R.layout.pop_order)
                .setClickOtherClose(true)
                .setIsShowAnimation(false)
                .setIsMatchParent(true)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        ((TextView) view.findViewById(R.id.tv_pop_order_content)).setText("支付完就可以和大神一起玩啦，\n确定撤销订单？");
                        ((TextView) view.findViewById(R.id.tv_pop_order_cancel)).setText("狠心撤销");
                        ((TextView) view.findViewById(R.id.tv_pop_order_entry)).setText("再考虑下");
                        // Here too the entry button only closes the popup.
                        view.findViewById(R.id.tv_pop_order_entry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelPayPop.dismiss();
                            }
                        });
                        view.findViewById(R.id.tv_pop_order_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // cancelPlayPay posts with flag 12. On success the counterpart is
                                // sent a message and the list reloads.
                                cancelPlayPay(beans.getSeqid());
                                cancelPayPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();
        //服务开始确认
        serviceStartPop = new MyPop.Builder(mContext)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setContentLayout(R.layout.pop_order)
                .setClickOtherClose(true)
                .setIsShowAnimation(false)
                .setIsMatchParent(true)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        ((TextView) view.findViewById(R.id.tv_pop_order_content)).setText("服务将开始进行，是否确认？");
                        ((TextView) view.findViewById(R.id.tv_pop_order_cancel)).setText("取消");
                        ((TextView) view.findViewById(R.id.tv_pop_order_entry)).setText("确认");
                        // In this popup the buttons are the other way round: cancel closes and
                        // entry confirms.
                        view.findViewById(R.id.tv_pop_order_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                serviceStartPop.dismiss();
                            }
                        });
                        view.findViewById(R.id.tv_pop_order_entry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // service_entry posts operate_type 2 with flag 3.
                                service_entry(beans.getSeqid());
                                serviceStartPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();
        //确认服务完成
        serviceEntryPop = new MyPop.Builder(mContext)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setContentLayout(R.layout.pop_order)
                .setClickOtherClose(true)
                .setIsShowAnimation(false)
                .setIsMatchParent(true)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        ((TextView) view.findViewById(R.id.tv_pop_order_content)).setText("确认完成后\n订单钱款将直接支付给对方");
                        ((TextView) view.findViewById(R.id.tv_pop_order_cancel)).setText("取消");
                        ((TextView) view.findViewById(R.id.tv_pop_order_entry)).setText("确认");
                        view.findViewById(R.id.tv_pop_order_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                serviceEntryPop.dismiss();
                            }
                        });
                        view.findViewById(R.id.tv_pop_order_entry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // service_finish posts operate_type 3 with flag 4, which confirms
                                // completion from the placing side.
                                service_finish(beans.getSeqid());
                                serviceEntryPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();
        //拒绝接单
        cancelReceiverOrderPop = new MyPop.Builder(mContext)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setContentLayout(R.layout.pop_order)
                .setClickOtherClose(true)
                .setIsShowAnimation(false)
                .setIsMatchParent(true)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        ((TextView) view.findViewById(R.id.tv_pop_order_content)).setText("暂时没法接单可以联系客户\n改约时间，确认拒绝客户的订单？");
                        ((TextView) view.findViewById(R.id.tv_pop_order_cancel)).setText("拒绝接单");
                        ((TextView) view.findViewById(R.id.tv_pop_order_entry)).setText("改约时间");
                        // The cancel button here rejects the order through chexiao_rec with flag
                        // 5. The entry button, labelled for changing the time, only closes the
                        // popup.
                        view.findViewById(R.id.tv_pop_order_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                chexiao_rec(beans.getSeqid());
                                cancelReceiverOrderPop.dismiss();
                            }
                        });
                        view.findViewById(R.id.tv_pop_order_entry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelReceiverOrderPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();
        //订单确定接单
        receiverOrderPop = new MyPop.Builder(mContext)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setContentLayout(R.layout.pop_order)
                .setClickOtherClose(true)
                .setIsShowAnimation(false)
                .setIsMatchParent(true)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        ((TextView) view.findViewById(R.id.tv_pop_order_content)).setText("服务将开始进行，是否确认？");
                        ((TextView) view.findViewById(R.id.tv_pop_order_cancel)).setText("取消");
                        ((TextView) view.findViewById(R.id.tv_pop_order_entry)).setText("确认");
                        view.findViewById(R.id.tv_pop_order_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                receiverOrderPop.dismiss();
                            }
                        });
                        // entry_rec posts operate_type 4 with flag 6 on the taker endpoint.
                        view.findViewById(R.id.tv_pop_order_entry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                entry_rec(beans.getSeqid());
                                receiverOrderPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();
        //订单修改价格
        editPricePop = new MyPop.Builder(mContext)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setContentLayout(R.layout.pop_order_edit_price)
                .setClickOtherClose(true)
                .setIsShowAnimation(false)
                .setIsMatchParent(true)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        // The text is read when the button is pressed rather than when the popup
                        // is built, so whatever is typed at that moment is used.
                        EditText edit_pop_order_content = (EditText) view.findViewById(R.id.edit_pop_order_content);
                        view.findViewById(R.id.tv_pop_order_entry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Empty input keeps the popup open and only shows a toast. Any
                                // non-empty text is sent unchanged as the price string, without
                                // parsing.
                                if (!TextUtils.isEmpty(edit_pop_order_content.getText().toString())) {
                                    updateOrderPrice(beans.getSeqid(), edit_pop_order_content.getText().toString());
                                    editPricePop.dismiss();
                                } else {
                                    Toaster.showNormal(mContext, "请先输入价格");
                                }
                            }
                        });
                        view.findViewById(R.id.tv_pop_order_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                editPricePop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();
        //接单中撤销
        cancelReceiveringPop = new MyPop.Builder(mContext)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setContentLayout(R.layout.pop_order)
                .setClickOtherClose(true)
                .setIsShowAnimation(false)
                .setIsMatchParent(true)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        ((TextView) view.findViewById(R.id.tv_pop_order_content)).setText("订单撤销后无法将无法与大神玩啦，\n确定撤销订单？");
                        ((TextView) view.findViewById(R.id.tv_pop_order_cancel)).setText("狠心撤销");
                        ((TextView) view.findViewById(R.id.tv_pop_order_entry)).setText("再考虑下");
                        // The entry button keeps the order and only closes the popup.
                        view.findViewById(R.id.tv_pop_order_entry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelReceiveringPop.dismiss();
                            }
                        });
                        view.findViewById(R.id.tv_pop_order_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // operatePlayOrder_chexiao posts operate_type 4 with flag 14 and
                                // does not show the loading dialog.
                                operatePlayOrder_chexiao(beans.getSeqid());
                                cancelReceiveringPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();
        //退款
        tuikuanPop = new MyPop.Builder(mContext)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setContentLayout(R.layout.pop_order)
                .setClickOtherClose(true)
                .setIsShowAnimation(false)
                .setIsMatchParent(true)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        ((TextView) view.findViewById(R.id.tv_pop_order_content)).setText("确认后\n订单钱款将全部退还给对方");
                        ((TextView) view.findViewById(R.id.tv_pop_order_cancel)).setText("取消");
                        ((TextView) view.findViewById(R.id.tv_pop_order_entry)).setText("确认");
                        view.findViewById(R.id.tv_pop_order_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tuikuanPop.dismiss();
                            }
                        });
                        view.findViewById(R.id.tv_pop_order_entry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // operatePlayOrder_tuikuan posts operate_type 6 with flag 15,
                                // which confirms the refund from the taking side.
                                operatePlayOrder_tuikuan(beans.getSeqid());
                                tuikuanPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();
        //服务中
        servicingPop = new MyPop.Builder(mContext)
                .setClickOtherClose(true)
                .setContentLayout(R.layout.pop_jineng_serving)
                .setIsMatchParent(true)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        // Shown when the rebook check with flag 16 returns a nonzero status. Its
                        // only button closes it.
                        view.findViewById(R.id.tv_pop_jineng_serving_see).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                servicingPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();
    }

    /**
     * Fills both tab lists from scratch. Clearing first keeps a repeated init from doubling the
     * tabs. Each entry pairs a status code, sent as exe_state, with its tab label: 5 is the
     * all-orders tab and 0 to 4 are single states.
     */
    private void initData() {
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
     * Removes the old tabs before adding the new ones, so a role switch replaces the tab row
     * instead of extending it.
     */
    private void switchTabLayout() {
        tabOrderCa.removeAllTabs();
        if (isReceiver) {
            tab(ca_recever_tabs);
        } else {
            tab(ca_send_tabs);
        }
    }

    private void initRv() {
        // The adapter wraps the list field; onSuccess later swaps or extends its data.
        adapter = new OrderPlayWithAdapter(list);
        rvOrderCa.setLayoutManager(new LinearLayoutManager(mContext));
        rvOrderCa.addItemDecoration(new BaseItemDecoration(mContext, 750, 15, 15, 28, 15, 28));
        rvOrderCa.setAdapter(adapter);
        adapter.setEmptyView(true, emptyView);
        // Pauses Glide image loads while the list is dragged (state 1) or settling after a fling
        // (state 2) and resumes them when idle (state 0). These are RecyclerView's scroll-state
        // constants. The context check skips this once the fragment has no context.
        rvOrderCa.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case 0:
                        try {
                            if (getContext() != null) {
                                Glide.with(getContext()).resumeRequests();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        try {
                            if (getContext() != null) {
                                Glide.with(getContext()).pauseRequests();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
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
        // Row callbacks. Each action callback first stores its row in beans, so a later popup
        // confirm or server reply acts on that order.
        adapter.setOnOrderPlayWithClickListener(new OrderPlayWithAdapter.OrderPlayWithClickListener() {
            @Override
            public void onBt1Click(OrderAllBean bean, View v) {
                beans = bean;
                // Taker side, paid order: reverse_exe_state picks the first button's action. 0
                // accepts at once with entry_rec (flag 6), 5 accepts via entry_back (flag 7), and
                // 2 opens the refund popup. An unpaid order whose states are all 0 opens the price
                // editor instead.
                if (isReceiver) {
                    if (bean.getPay_state() == 1) {
                        if (bean.getReverse_exe_state() == 0) {
                            entry_rec(bean.getSeqid());
                        } else if (bean.getReverse_exe_state() == 5) {
                            entry_back(bean.getSeqid());
                        } else if (bean.getReverse_exe_state() == 2) {
                            //接受退款（弹窗）
                            tuikuanPop.show(refreshOrderCa);
                        }
                    } else if (bean.getPay_state() == 0 && bean.getExe_state() == 0 && bean.getReverse_exe_state() == 0) {
                        //改价（弹窗）
                        editPricePop.show(refreshOrderCa);
                    }
                } else {
                    // Placer side, unpaid: the button opens payment only when exe_state and
                    // reverse_exe_state are both 0.
                    if (bean.getPay_state() == 0) {//未付款
                        if (bean.getExe_state() == 0) {
                            if (bean.getReverse_exe_state() == 0) {
                                //去付款
                                Intent intent = new Intent(mContext, PlayWithOrderPayActivity.class);
                                // The "seqid" extra carries the counterpart's play_userid, not the
                                // order id.
                                intent.putExtra("isCa", false);
                                intent.putExtra("seqid", bean.getPlay_userid());
                                // Falls back to the skill's picture and name when the
                                // counterpart's head_url or nick_name is empty.
                                if (TextUtils.isEmpty(bean.getHead_url())) {
                                    intent.putExtra("head_url", bean.getTech_url());
                                } else {
                                    intent.putExtra("head_url", bean.getHead_url());
                                }
                                if (TextUtils.isEmpty(bean.getNick_name())) {
                                    intent.putExtra("nick_name", bean.getTech_name());
                                } else {
                                    intent.putExtra("nick_name", bean.getNick_name());
                                }
                                // Appending "" makes out_trade_no a String extra whatever the
                                // getter returns.
                                intent.putExtra("out_trade_no", bean.getOut_trade_no() + "");
                                // Builds a display line of the form
                                // <PriceUtil.change(unit_fee)>币/<unit>*<play_count>. For example,
                                // with unit "hour" and count 2 the line ends in 币/hour*2.
                                intent.putExtra("detail", PriceUtil.change(bean.getUnit_fee() + "") + "币/" + bean.getUnit() + "*" + bean.getPlay_count());
                                // The fee extra is whatever BigDecimalUtil.sub returns for
                                // total_fee and coupons_fee.
                                intent.putExtra("fee", BigDecimalUtil.sub(bean.getTotal_fee(), bean.getCoupons_fee()));
                                startActivity(intent);
                            }
                        }
                    } else {//已支付
                        // Placer side, paid: exe_state picks the action. 0 shows the withdraw
                        // popup, 1 shows the withdraw-while-accepting popup, 2 asks to confirm
                        // completion, and 3 goes to comment or rebook depending on is_comments.
                        if (bean.getExe_state() == 0) {
                            //撤销
                            cancelPop.show(refreshOrderCa);
                        } else if (bean.getExe_state() == 1) {
                            //撤销
                            cancelReceiveringPop.show(refreshOrderCa);
                        } else if (bean.getExe_state() == 2) {
                            serviceEntryPop.show(refreshOrderCa);
                        } else if (bean.getExe_state() == 3) {
                            if (bean.getIs_comments() == 0) {
                                //评论去
                                Intent intent = new Intent(mContext, GoCommentActivity.class);
                                // The order's play_id goes under teach_id and its tech_id under
                                // tech_id, and type is fixed at 2.
                                intent.putExtra("teach_id", bean.getPlay_id());
                                intent.putExtra("tech_id", bean.getTech_id());
                                intent.putExtra("head_url", bean.getHead_url());
                                intent.putExtra("nick_name", bean.getNick_name());
                                intent.putExtra("out_trade_no", bean.getOut_trade_no());
                                intent.putExtra("age", bean.getAge());
                                intent.putExtra("gender", bean.getGender());
                                intent.putExtra("user_id", bean.getPlay_userid());
                                intent.putExtra("type", 2);
                                startActivity(intent);
                            } else {
                                //再召唤一次大神
                                String seqid;
                                // Inside this placer-side branch isReceiver is false, so the id
                                // queried is play_userid.
                                if (isReceiver) {
                                    seqid = bean.getUserid() + "";
                                } else {
                                    seqid = bean.getPlay_userid() + "";
                                }
                                // Sends flag 16 to ask whether the counterpart can take a new
                                // order. onSuccess then opens the new-order screen or the busy
                                // popup.
                                getUserOrderStatus(seqid);
                            }
                        }
                    }
                }
            }

            @Override
            public void onBt2Click(OrderAllBean bean, View v) {
                beans = bean;
                // Taker side, paid: reverse_exe_state 5 posts an appeal directly (flag 8), and 0
                // opens the reject popup. Unpaid orders do nothing on this button.
                if (isReceiver) {
                    if (bean.getPay_state() == 1) {
                        if (bean.getReverse_exe_state() == 5) {
                            //申诉
                            shensu(bean.getSeqid());
                        } else if (bean.getReverse_exe_state() == 0) {
                            cancelReceiverOrderPop.show(refreshOrderCa);
                        }
                    }
                } else {
                    // Placer side: an unpaid order with both states 0 offers cancelling it. A paid
                    // order with exe_state 1 asks to confirm the service start, and with 3 starts
                    // the rebook check.
                    if (bean.getPay_state() == 0) {
                        if (bean.getExe_state() == 0 && bean.getReverse_exe_state() == 0) {
                            //取消付款
                            cancelPayPop.show(refreshOrderCa);
                        }
                    } else {
                        if (bean.getExe_state() == 1) {
                            serviceStartPop.show(refreshOrderCa);
                        } else if (bean.getExe_state() == 3) {
                            //再召唤一次大神
                            String seqid;
                            // As in onBt1Click, isReceiver is false here, so play_userid is used.
                            if (isReceiver) {
                                seqid = bean.getUserid() + "";
                            } else {
                                seqid = bean.getPlay_userid() + "";
                            }
                            getUserOrderStatus(seqid);
                        }
                    }
                }
            }

            @Override
            public void onAllClick(OrderAllBean bean, View v) {
                beans = bean;
                // For both roles, an unpaid order opens the shared pay-detail screen with the role
                // flag. A paid order opens that role's own detail screen with only the bean.
                if (isReceiver) {
                    if (bean.getPay_state() == 0) {//未付款
                        Intent intent = new Intent(mContext, CaOrPlayWithGoPayOrderDetailActivity.class);
                        // The whole OrderAllBean travels as an extra, so it must stay serializable
                        // or parcelable for this putExtra call to compile.
                        intent.putExtra("bean", bean);
                        intent.putExtra("isCa", false);
                        intent.putExtra("isReceiver", isReceiver);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, OrderDetailPlayWithReceiverActivity.class);
                        intent.putExtra("bean", bean);
                        startActivity(intent);
                    }
                } else {
                    if (bean.getPay_state() == 0) {//未付款
                        Intent intent = new Intent(mContext, CaOrPlayWithGoPayOrderDetailActivity.class);
                        intent.putExtra("bean", bean);
                        intent.putExtra("isCa", false);
                        intent.putExtra("isReceiver", isReceiver);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, OrderDetailPlayWithSendActivity.class);
                        intent.putExtra("bean", bean);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onChatFriend(OrderAllBean bean, View v) {
                // Opens a chat with the other party: the placer (userid) for a taker and the taker
                // (play_userid) for a placer. beans is left unchanged.
                if (isReceiver) {
                    XmppUtil.startChat(mContext, bean.getUserid() + "", bean.getHead_url(), bean.getNick_name());
                } else {
                    XmppUtil.startChat(mContext, bean.getPlay_userid() + "", bean.getHead_url(), bean.getNick_name());
                }
            }

            @Override
            public void onChatKefu(OrderAllBean bean, View v) {
                // Opens customer service; the row's data is not used.
                startActivity(new Intent(mContext, CustomServcieActivity.class));
            }

            @Override
            public void onCountDownPay(OrderAllBean item, View view) {
                // TimeUtil.getTimeMillis turns createTime into the remaining pay time. A timer
                // starts only when some time is left, and it is tracked so the next refresh reply
                // or onDestroyView can cancel it.
                long leftTime = TimeUtil.getTimeMillis(item.getCreateTime());
                if (leftTime > 0) {
                    TimeCountOrderPay timeCountOrderPay = new TimeCountOrderPay(((TextView) view), leftTime);
                    timeCountOrderPay.start();
                    tiimecount_list.add(timeCountOrderPay);
                }
            }
        });
    }

    private void tab(List<TabBean> tabs) {
        for (TabBean title : tabs) {
            // The label comes from getTech_name. Tab order follows list order, which onTabSelected
            // relies on to map a position back to its status code.
            tabOrderCa.addTab(tabOrderCa.newTab().setText(title.getTech_name()));
        }
    }

    private void initRefresh() {
        // Sets the header's primary and accent colours from resources.
        refreshOrderCa.setPrimaryColorsId(R.color.refresh_bg_color, R.color.title_bg_color_red);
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
        // Initial page load, once the refresh and load-more listeners are in place.
        refresh();
    }

    /**
     * MAIN mode delivers the event on the UI thread. A payment event only reloads page 1 under the
     * current role and filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PaySuccessEvent(PlayWithPayEvent event) {
        refresh();
    }

    /**
     * A countdown event does the same page-1 reload as a payment event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PaySuccessEvent(CountDownEvent event) {
        refresh();
    }

    /**
     * Applies a role switch from an OrderEvent: isSend true selects the placer view, otherwise the
     * taker view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reciever(OrderEvent event) {
        if (event.isSend()) {
            send();
        } else {
            receiver();
        }
    }

    /**
     * Switches to the placer role: sets the flag, rebuilds the tabs for that role, resets the
     * filter to the all-orders code 5 and reloads page 1.
     */
    private void send() {
        isReceiver = false;
        switchTabLayout();
        order_status = 5;
        refresh();
    }

    /**
     * Same steps as send(), for the taker role.
     */
    private void receiver() {
        isReceiver = true;
        switchTabLayout();
        order_status = 5;
        refresh();
    }

    @Override
    protected void onSuccess(int flag, String message) {
        if (flag == 1) {
            // List reply, parsed as a RootBean of OrderAllBean rows. Nothing is applied if the
            // refresh layout has already been unbound.
            RootBean<OrderAllBean> bean = RootBean.fromJson(message, OrderAllBean.class);
            if (refreshOrderCa != null) {
                if (isRrefresh) {
                    // On a refresh, the old rows' countdowns are cancelled and forgotten before
                    // their data is replaced, so timers from the previous rows stop running.
                    if (tiimecount_list.size() > 0) {
                        for (int i = 0; i < tiimecount_list.size(); i++) {
                            TimeCountOrderPay timeCountOrderPay = tiimecount_list.get(i);
                            timeCountOrderPay.cancel();
                        }
                        tiimecount_list.clear();
                    }
                    if (adapter != null) {
                        adapter.setNewData(bean.getData());
                        // The role is set after the data each time, so the adapter's role matches
                        // the request that produced these rows.
                        adapter.setReceiver(isReceiver);
                    }
                    if (refreshOrderCa != null) {
                        refreshOrderCa.finishRefresh();
                    }
                } else {
                    // An empty page appends nothing; the load-more spinner is still finished
                    // below.
                    if (bean.getData().size() > 0) {
                        if (adapter != null) {
                            adapter.addData(bean.getData());
                            adapter.setReceiver(isReceiver);
                        }
                    }
                    if (refreshOrderCa != null) {
                        refreshOrderCa.finishLoadMore();
                    }
                }
            }
        } else if (flag == 2) {
            // Withdraw success. If this order's out_trade_no is the one saved in preferences and
            // its saved time is under 8 minutes old (8*60*1000 = 480000 ms), the saved pair is
            // blanked and QuickAtListService is stopped. A time saved 100000 ms ago gives 380000 >
            // 0 and is cleared; one saved 500000 ms ago gives -20000 and is left.
            dialog.hide();
            if (beans.getOut_trade_no().equals(PreferencesUtils.getSharePreStr(mContext, "out_trade_no"))) {
                String time = PreferencesUtils.getSharePreStr(mContext, "time");
                if (!TextUtils.isEmpty(time)) {
                    // Long.parseLong needs the saved time to be a millisecond timestamp string;
                    // the empty check above skips blanked values.
                    if ((8 * 60 * 1000 - (System.currentTimeMillis() - Long.parseLong(time))) > 0) {
                        PreferencesUtils.putSharePre(mContext, "out_trade_no", "");
                        PreferencesUtils.putSharePre(mContext, "time", "");
                        QuickAtListService.stop(mContext);
                    }
                }
            }
            Toaster.showSuccess(mContext, "成功");
            refresh();
        } else if (flag == 3 | flag == 4 | flag == 5 | flag == 6 | flag == 7 | flag == 8 | flag == 9 | flag == 11 | flag == 12 | flag == 13 | flag == 14 | flag == 15) {
            dialog.hide();
            if (isReceiver) {
                SendMessageUtil.sendStringMessage(mContext, beans.getNick_name(), beans.getOut_trade_no(), beans.getUserid() + "", "2");
            } else {
                SendMessageUtil.sendStringMessage(mContext, beans.getNick_name(), beans.getOut_trade_no(), beans.getPlay_userid() + "", "2");
            }
            Toaster.showSuccess(mContext, "成功");
            refresh();
        } else if (flag == 16) {
            // Rebook check: the first element of the returned data is the counterpart's status. 0
            // opens the new-order screen, anything else shows the busy popup. This local
            // order_status shadows the field, so the tab filter is unchanged.
            RootBean<Integer> bean = RootBean.fromJson(message, Integer.class);
            if (bean.getData() != null) {
                int order_status = bean.getData().get(0);
                if (order_status == 0) {
                    // Rebuilds the profile the new-order screen expects from the old order: price
                    // from unit_fee, the skill, level and region each wrapped in its own bean, and
                    // seqid taken from the order's play_id.
                    CaAndAccompanyBean bean1 = new CaAndAccompanyBean();
                    int seqid;
                    if (isReceiver) {
                        seqid = beans.getUserid();
                    } else {
                        seqid = beans.getPlay_userid();
                    }
                    // Uses the same role-based counterpart id as the query that led here.
                    bean1.setUserid(seqid);
                    bean1.setFee(beans.getUnit_fee());
                    bean1.setAge(beans.getAge());
                    bean1.setGender(beans.getGender());
                    bean1.setHead_url(beans.getHead_url());
                    bean1.setNick_name(beans.getNick_name());
                    bean1.setUnit(beans.getUnit());
                    TechnologyBean technologyBean = new TechnologyBean();
                    technologyBean.setTech_name(beans.getTech_name());
                    bean1.setTechnology(technologyBean);
                    bean1.setTech_name(beans.getTech_name());
                    bean1.setSeqid(beans.getPlay_id());
                    TechLevelBean techLevelBean = new TechLevelBean();
                    techLevelBean.setTech_level(beans.getTech_level());
                    bean1.setTechLevel(techLevelBean);
                    TechRegionalBean techRegionalBean = new TechRegionalBean();
                    techRegionalBean.setTech_regional(beans.getTech_regional());
                    bean1.setTechRegional(techRegionalBean);
                    Intent intent = new Intent(mContext, AListActivity.class);
                    intent.putExtra("isCa", false);
                    intent.putExtra("bean", bean1);
                    startActivity(intent);
                } else {
                    servicingPop.show(refreshOrderCa);
                }
            }
        }
    }

    @Override
    protected void onFailure(int flag, String error) {
        // A failed list request only stops the spinner. For load-more the page counter also steps
        // back, so the next pull asks for the same page again.
        if (flag == 1) {
            if (refreshOrderCa != null) {
                if (isRrefresh) {
                    refreshOrderCa.finishRefresh();
                } else {
                    // For example, load() moved start from 2 to 3; a failure returns it to 2, and
                    // the next load() requests page 3 again.
                    start--;
                    refreshOrderCa.finishLoadMore();
                }
            }
        } else if (flag == 2 | flag == 3 | flag == 4 | flag == 5 | flag == 6 | flag == 7 | flag == 8 | flag == 9 | flag == 11 | flag == 12 | flag == 13 | flag == 14 | flag == 15) {
            // For each action flag, hides the loading dialog and shows the error text from the
            // reply.
            dialog.hide();
            Toaster.showNormal(mContext, error);
        }
    }

    private void initListener() {
        // Maps the tapped tab's position into the current role's list to get the exe_state filter,
        // then reloads page 1. For example, the third tab in either role gives code 1.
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
     * First-page request: marks the reply as a replace, resets the page counter, and posts with
     * flag 1 the user id, role type (2 taker, 1 placer), page 1 of 10 rows and the status filter.
     */
    private void refresh() {
        isRrefresh = true;
        start = 1;
        String url = "http://203.0.113.1/game_inter/order/getMyPlayOrdersThree.do";
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("type", isReceiver ? "2" : "1");
        map.put("start", "1");
        map.put("limit", "10");
        map.put("exe_state", order_status + "");
        post(url, 1, map);
    }

    /**
     * Next-page request with the same fields as refresh() and the incremented page. Clearing
     * isRrefresh makes onSuccess append the reply.
     */
    private void load() {
        isRrefresh = false;
        start++;
        String url = "http://203.0.113.1/game_inter/order/getMyPlayOrdersThree.do";
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("start", start + "");
        map.put("limit", "10");
        map.put("type", isReceiver ? "2" : "1");
        map.put("exe_state", order_status + "");
        post(url, 1, map);
    }

    //订单列表中撤销
    private void chexiao(int order_id) {
        // Placer-side state change on the invoice-state endpoint: operate_type 1 with flag 2. The
        // loading dialog shows after posting and is hidden by the reply.
        String url = "http://203.0.113.1/game_inter/order/operatePlayInvoiceState.do";
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("order_id", "" + order_id);
        map.put("operate_type", "1");
        post(url, 2, map);
        dialog.show();
    }

    //服务开始
    private void service_entry(int order_id) {
        // Same endpoint and fields as chexiao, with operate_type 2 and flag 3.
        String url = "http://203.0.113.1/game_inter/order/operatePlayInvoiceState.do";
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("order_id", "" + order_id);
        map.put("operate_type", "2");
        post(url, 3, map);
        dialog.show();
    }

    //订单完成
    private void service_finish(int order_id) {
        // Same endpoint, with operate_type 3 and flag 4.
        String url = "http://203.0.113.1/game_inter/order/operatePlayInvoiceState.do";
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("order_id", "" + order_id);
        map.put("operate_type", "3");
        post(url, 4, map);
        dialog.show();
    }

    /**
     * Same endpoint, with operate_type 4 and flag 9; its reply goes through the shared
     * action-success path.
     */
    private void shen_back_send(int order_id) {
        String url = "http://203.0.113.1/game_inter/order/operatePlayInvoiceState.do";
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("order_id", "" + order_id);
        map.put("operate_type", "4");
        post(url, 9, map);
        dialog.show();
    }

    //---------------------------------------------------------------------------------
    //玩啦订单订单取消  大神操作
    private void chexiao_rec(int order_id) {
        // Taker-side state changes use the receipt-state endpoint; this one sends operate_type 1
        // with flag 5.
        String url = "http://203.0.113.1/game_inter/order/operatePlayReceiptState.do";
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("order_id", "" + order_id);
        map.put("operate_type", "1");
        post(url, 5, map);
        dialog.show();
    }

    //接单
    private void entry_rec(int order_id) {
        // Receipt-state endpoint, with operate_type 4 and flag 6.
        String url = "http://203.0.113.1/game_inter/order/operatePlayReceiptState.do";
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("order_id", "" + order_id);
        map.put("operate_type", "4");
        post(url, 6, map);
        dialog.show();
    }

    //接受退款
    private void entry_back(int order_id) {
        // Receipt-state endpoint, with operate_type 5 and flag 7.
        String url = "http://203.0.113.1/game_inter/order/operatePlayReceiptState.do";
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("order_id", "" + order_id);
        map.put("operate_type", "5");
        post(url, 7, map);
        dialog.show();
    }

    //申诉
    private void shensu(int order_id) {
        // Receipt-state endpoint, with operate_type 6 and flag 8.
        String url = "http://203.0.113.1/game_inter/order/operatePlayReceiptState.do";
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("order_id", "" + order_id);
        map.put("operate_type", "6");
        post(url, 8, map);
        dialog.show();
    }

    /**
     * Sends only the order id to its own cancel endpoint, with flag 11.
     */
    private void cancelYkPay(int order_id) {
        String url = "http://203.0.113.1/game_inter/order/cancelYkaOrderState.do";
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("order_id", "" + order_id);
        post(url, 11, map);
        dialog.show();
    }

    //取消玩啦订单
    private void cancelPlayPay(int order_id) {
        // Cancels an unpaid order with flag 12; no operate_type is sent.
        String url = "http://203.0.113.1/game_inter/order/cancelPlayOrderState.do";
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("order_id", "" + order_id);
        post(url, 12, map);
        dialog.show();
    }

    //修改原始价格
    private void updateOrderPrice(int order_id, String price) {
        // Here the order id goes under seqid, type is fixed at 0, and price is the raw text typed
        // in editPricePop; flag 13.
        String url = "http://203.0.113.1/game_inter/order/updateOrderPrice.do";
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("seqid", "" + order_id);
        map.put("type", "0");
        map.put("price", price);
        post(url, 13, map);
        dialog.show();
    }

    //订单撤销-接单中
    private void operatePlayOrder_chexiao(int order_id) {
        // operatePlayOrder endpoint with operate_type 4 and flag 14. Unlike most actions, it posts
        // without showing the loading dialog.
        String url = "http://203.0.113.1/game_inter/order/operatePlayOrder.do";
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("order_id", "" + order_id);
        map.put("operate_type", "4");
        post(url, 14, map);
    }

    //确认退款
    private void operatePlayOrder_tuikuan(int order_id) {
        // Same endpoint with operate_type 6 and flag 15, also posted without the dialog.
        String url = "http://203.0.113.1/game_inter/order/operatePlayOrder.do";
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("order_id", "" + order_id);
        map.put("operate_type", "6");
        post(url, 15, map);
    }

    //订单再召唤一次大神查询
    private void getUserOrderStatus(String seqid) {
        // Here userid is the counterpart id passed in, not the signed-in user's id; flag 16.
        String url = "http://203.0.113.1/game_inter/user/getUserOrderStatus.do";
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", seqid);
        post(url, 16, map);
    }

    @Override
    public void onDestroyView() {
        // Unregistering first means no event can reach a fragment whose views are going away. init
        // registers again if the view is rebuilt.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        // Stops every pay countdown still running for the old rows.
        if (tiimecount_list.size() > 0) {
            for (TimeCountOrderPay timeCountOrderPay : tiimecount_list) {
                timeCountOrderPay.cancel();
            }
            tiimecount_list.clear();
        }
        // The dialog and each popup are closed if showing, released and set to null; initPop
        // builds new popups on a later init.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (cancelPop != null) {
            if (cancelPop.isShowing()) {
                cancelPop.dismiss();
            }
            cancelPop.release();
            cancelPop = null;
        }
        if (serviceStartPop != null) {
            if (serviceStartPop.isShowing()) {
                serviceStartPop.dismiss();
            }
            serviceStartPop.release();
            serviceStartPop = null;
        }
        if (serviceEntryPop != null) {
            if (serviceEntryPop.isShowing()) {
                serviceEntryPop.dismiss();
            }
            serviceEntryPop.release();
            serviceEntryPop = null;
        }
        if (cancelPayPop != null) {
            if (cancelPayPop.isShowing()) {
                cancelPayPop.dismiss();
            }
            cancelPayPop.release();
            cancelPayPop = null;
        }
        if (cancelReceiveringPop != null) {
            if (cancelReceiveringPop.isShowing()) {
                cancelReceiveringPop.dismiss();
            }
            cancelReceiveringPop.release();
            cancelReceiveringPop = null;
        }
        if (cancelReceiverOrderPop != null) {
            if (cancelReceiverOrderPop.isShowing()) {
                cancelReceiverOrderPop.dismiss();
            }
            cancelReceiverOrderPop.release();
            cancelReceiverOrderPop = null;
        }
        if (receiverOrderPop != null) {
            if (receiverOrderPop.isShowing()) {
                receiverOrderPop.dismiss();
            }
            receiverOrderPop.release();
            receiverOrderPop = null;
        }
        if (editPricePop != null) {
            if (editPricePop.isShowing()) {
                editPricePop.dismiss();
            }
            editPricePop.release();
            editPricePop = null;
        }
        if (tuikuanPop != null) {
            if (tuikuanPop.isShowing()) {
                tuikuanPop.dismiss();
            }
            tuikuanPop.release();
            tuikuanPop = null;
        }
        if (servicingPop != null) {
            if (servicingPop.isShowing()) {
                servicingPop.dismiss();
            }
            servicingPop.release();
            servicingPop = null;
        }
    }
}
