/*
 * Lists the signed-in user's orders in a tabbed, paged RecyclerView and turns each row's buttons
 * into popups, server requests or new screens. The role flag isReceiver comes from the host
 * activity and can later be flipped by an OrderEvent. That flag picks the tab set, the type value
 * sent to the server, and which id on a row counts as the other party. Every request goes through
 * post with an int flag, and onSuccess and onFailure branch on that flag. A row click stores the
 * tapped order in beans before anything else happens, and the popup buttons and the action
 * responses read that stored order back.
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
import com.drasalin.game.activity.OrderDetailCaReceiverActivity;
import com.drasalin.game.activity.OrderDetailCaSendActivity;
import com.drasalin.game.activity.PlayWithOrderPayActivity;
import com.drasalin.game.adapter.OrderCaAdapter;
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

/*
 * 陪陪订单
 * */
public class NewOrderCaFragment extends BaseFragment {
    @BindView(R.id.tab_order_ca)
    TabLayout tabOrderCa;
    @BindView(R.id.rv_order_ca)
    RecyclerView rvOrderCa;
    @BindView(R.id.refresh_order_ca)
    SmartRefreshLayout refreshOrderCa;
    /**
     * Inflated once in init and handed to the adapter as its empty view, so one instance is reused
     * for every empty result.
     */
    private View emptyView;
    /**
     * Tab lists indexed by tab position. Each TabBean pairs the status code sent as exe_state with
     * its label, and the label is read through getTech_name in tab(). initData fills both lists.
     */
    private List<TabBean> ca_send_tabs = new ArrayList<>();
    private List<TabBean> ca_recever_tabs = new ArrayList<>();
    private OrderCaAdapter adapter;
    /**
     * Status filter sent as exe_state on every list request. The tab listener sets it from the
     * selected TabBean, and switchSend and switchReceiver reset it to 5, the first tab's code.
     */
    private int order_status = 5;  //全部
    /**
     * One-based page number. refresh sets it to 1 and load increments it before requesting. If a
     * page fails, onFailure steps it back: after a refresh start is 1, a load makes it 2, and a
     * failed page 2 returns it to 1, so the next load asks for page 2 again.
     */
    private long start = 1;
    /**
     * Role flag. It decides the tab list, the request type ("2" when true, "1" when false) and
     * whether userid or yka_userid names the other party in chats, messages and status lookups.
     */
    private boolean isReceiver;
    /**
     * Shown after most action requests and hidden in onSuccess and onFailure. onDestroyView
     * dismisses it and sets it to null, which is why onFailure checks it for null before hiding
     * it.
     */
    private LoadDialog dialog;
    /**
     * Confirmation popups, each built once in initPop. Their action buttons act on beans, so a row
     * click must set beans before the popup is shown.
     */
    private MyPop cancelPop;
    private MyPop cancelPayPop;//取消待付款的
    private MyPop cancelReceiveringPop;//取消接单中的订单
    private MyPop serviceStartPop;//服务弹框
    private MyPop serviceEntryPop;//服务弹框
    private MyPop cancelReceiverOrderPop;//拒绝接单
    private MyPop receiverOrderPop;//接单
    private MyPop editPricePop;//编辑价格
    private MyPop tuikuanPop;//退款
    private MyPop servicingPop;//服务中

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast means this fragment only works inside a NewOrderAllActivity; any other host
        // throws ClassCastException here. The role read here is the starting value before any
        // OrderEvent arrives.
        isReceiver = ((NewOrderAllActivity) activity).getIsReceiver();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_order_ca_new;
    }

    /**
     * The setup order matters. initData must fill the tab lists before switchSend or
     * switchReceiver builds tabs from them. initListener runs after the tabs exist, so building
     * them during init does not reach the tab listener.
     */
    @Override
    protected void init() {
        // EventBus throws if the same subscriber registers twice. The guard lets init run again
        // without failing, and onDestroyView undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LogUtil.e("NewOrderCaFragment初始化了");
        dialog = new LoadDialog(mContext);
        // Inflating against a throwaway LinearLayout with attachToRoot false applies the layout's
        // own parameters without adding the view to any parent.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_order, new LinearLayout(mContext), false);
        initData();
        initPop();
        // Either switch method sets the role, builds the tabs and sends the first list request.
        // The adapter does not exist yet at this point, which is why onSuccess checks adapter for
        // null.
        if (isReceiver) {
            switchReceiver();
        } else {
            switchSend();
        }
        // Rebuilds the tabs a second time. removeAllTabs at the start of switchTabLayout keeps the
        // count at six rather than twelve.
        switchTabLayout();

        initListener();
        initRv();
        // initRefresh also ends with refresh, so init sends the list request twice, once from the
        // role switch and once here.
        initRefresh();
    }

    /**
     * Eight of the ten popups reuse pop_order and only change its texts and listeners;
     * editPricePop and servicingPop use their own layouts. In the cancel-style popups the action
     * sits on tv_pop_order_cancel and tv_pop_order_entry only closes. In the confirm-style popups
     * it is the other way round.
     */
    private void initPop() {
        //取消订单的弹框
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
                        view.findViewById(R.id.tv_pop_order_entry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelPop.dismiss();
                            }
                        });
                        view.findViewById(R.id.tv_pop_order_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // beans is read when the button is pressed, not when the popup was
                                // built, so it is the order whose row opened this popup. chexiao
                                // posts with flag 2, the only response that also clears the stored
                                // out_trade_no preference.
                                chexiao(beans.getSeqid());

                                cancelPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();
        //取消待付款弹框的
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
                        view.findViewById(R.id.tv_pop_order_entry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelPayPop.dismiss();
                            }
                        });
                        view.findViewById(R.id.tv_pop_order_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // cancelYkPay posts with flag 11. It is reached only for unpaid
                                // orders whose exe_state and reverse_exe_state are both 0.
                                cancelYkPay(beans.getSeqid());

                                cancelPayPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();

        //取消接单中的弹框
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
                        view.findViewById(R.id.tv_pop_order_entry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelReceiveringPop.dismiss();
                            }
                        });
                        view.findViewById(R.id.tv_pop_order_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // operatePlayOrder_chexiao posts with flag 14 and, unlike most
                                // action methods, does not show the loading dialog.
                                operatePlayOrder_chexiao(beans.getSeqid());

                                cancelReceiveringPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();

        //开始服务的弹框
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
                        view.findViewById(R.id.tv_pop_order_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                serviceStartPop.dismiss();
                            }
                        });
                        view.findViewById(R.id.tv_pop_order_entry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // service_entry posts with flag 3. onSuccess then messages the
                                // other party and reloads page 1.
                                service_entry(beans.getSeqid());

                                serviceStartPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();

        //服务中点完成的弹框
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
                                // service_finish posts with flag 4, the request sent when the user
                                // confirms the service is finished.
                                service_finish(beans.getSeqid());

                                serviceEntryPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();

        //拒绝接单的弹框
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
                        // In this popup the cancel-labelled button performs the refusal through
                        // chexiao_rec, which posts with flag 5.
                        view.findViewById(R.id.tv_pop_order_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //弹框 拒绝接单
                                chexiao_rec(beans.getSeqid());

                                cancelReceiverOrderPop.dismiss();
                            }
                        });
                        // The other button of the refusal popup only closes it; no request is
                        // sent.
                        view.findViewById(R.id.tv_pop_order_entry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //弹框 改约时间
                                cancelReceiverOrderPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();

        //接单的弹框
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
                                //取消
                                receiverOrderPop.dismiss();
                            }
                        });
                        // The confirm button accepts the order through entry_rec, which posts with
                        // flag 6.
                        view.findViewById(R.id.tv_pop_order_entry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //接单
                                entry_rec(beans.getSeqid());

                                receiverOrderPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();

        //编辑价格的弹框
        editPricePop = new MyPop.Builder(mContext)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setContentLayout(R.layout.pop_order_edit_price)
                .setClickOtherClose(true)
                .setIsShowAnimation(false)
                .setIsMatchParent(true)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        // Final so the click listener below can read the text when the confirm
                        // button is pressed.
                        final EditText edit_pop_order_content = (EditText) view.findViewById(R.id.edit_pop_order_content);
                        view.findViewById(R.id.tv_pop_order_entry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //确认
                                if (!TextUtils.isEmpty(edit_pop_order_content.getText().toString())) {
                                    // Sends the row's tech_id and the typed text unchanged with
                                    // flag 13. The popup closes only after a request was sent; an
                                    // empty field shows a toast and leaves the popup open.
                                    updateOrderPrice(beans.getTech_id(), edit_pop_order_content.getText().toString());

                                    editPricePop.dismiss();
                                } else {
                                    Toaster.showNormal(mContext, "请先输入价格");
                                }
                            }
                        });
                        view.findViewById(R.id.tv_pop_order_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //取消
                                editPricePop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();

        //退款的弹框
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
                                // operatePlayOrder_tuikuan posts with flag 15 and, like the flag
                                // 14 request, does not show the loading dialog.
                                operatePlayOrder_tuikuan(beans.getSeqid());

                                tuikuanPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();

        // Shown by onSuccess when the flag 16 status lookup returns a non-zero status. Its only
        // button closes it.
        servicingPop = new MyPop.Builder(mContext)
                .setClickOtherClose(true)
                .setContentLayout(R.layout.pop_jineng_serving)
                .setIsMatchParent(true)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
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
     * Both lists hold the same codes in the same order, so a tab position maps to the same
     * exe_state in either role. Only the label at position 2 (code 1) differs.
     */
    private void initData() {
        // Clearing first keeps repeated calls from appending a second set of tabs.
        ca_send_tabs.clear();
        ca_recever_tabs.clear();
        //陪陪的标题
        ca_send_tabs.add(new TabBean(5, "全部"));
        ca_send_tabs.add(new TabBean(0, "待接单"));
        ca_send_tabs.add(new TabBean(1, "待服务"));
        ca_send_tabs.add(new TabBean(2, "服务中"));
        ca_send_tabs.add(new TabBean(3, "服务完成"));
        ca_send_tabs.add(new TabBean(4, "订单取消"));
        //陪玩的标题
        ca_recever_tabs.add(new TabBean(5, "全部"));
        ca_recever_tabs.add(new TabBean(0, "待接单"));
        ca_recever_tabs.add(new TabBean(1, "接单中"));
        ca_recever_tabs.add(new TabBean(2, "服务中"));
        ca_recever_tabs.add(new TabBean(3, "服务完成"));
        ca_recever_tabs.add(new TabBean(4, "订单取消"));
    }

    private void switchTabLayout() {
        // Removing the old tabs first lets the same TabLayout be rebuilt whenever an OrderEvent
        // changes the role.
        tabOrderCa.removeAllTabs();
        if (isReceiver) {
            tab(ca_recever_tabs);
        } else {
            tab(ca_send_tabs);
        }
    }

    private void initRv() {
        // The adapter starts on the list field. Later pages reach it through setNewData and
        // addData in onSuccess.
        adapter = new OrderCaAdapter(list);
        rvOrderCa.setLayoutManager(new LinearLayoutManager(mContext));
        rvOrderCa.addItemDecoration(new BaseItemDecoration(mContext, 750, 15, 15, 28, 15, 28));
        rvOrderCa.setAdapter(adapter);
        // Pauses Glide while the list is dragged or flinging and resumes it once scrolling stops,
        // so image loads wait until the list is still.
        rvOrderCa.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // 当屏幕停止滚动，加载图片
                        try {
                            // The listener can fire while the fragment is detached, when
                            // getContext is null. The try block keeps any exception from
                            // Glide.with out of the scroll callback.
                            if (getContext() != null) {
                                Glide.with(getContext()).resumeRequests();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // 当屏幕滚动且用户使用的触碰或手指还在屏幕上，停止加载图片
                        try {
                            if (getContext() != null) {
                                Glide.with(getContext()).pauseRequests();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // 由于用户的操作，屏幕产生惯性滑动，停止加载图片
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
        // Registered before any data arrives, so the first empty result already shows the inflated
        // empty layout.
        adapter.setEmptyView(true, emptyView);
        // Four of the six callbacks store the row in beans first. The other two, onChatFriend and
        // onChatKefu, only open a chat, and onCountDownPay does not touch beans either.
        adapter.setOnOrderCaClickListener(new OrderCaAdapter.OrderCaClickListener() {
            @Override
            public void onBt1Click(OrderAllBean bean, View view) {

                // Saved before any popup is shown, because the popup buttons and the flag 2 to 16
                // responses read beans rather than the row.
                beans = bean;
                if (isReceiver) {
                    // For paid orders on the receiving side, reverse_exe_state picks the action: 0
                    // shows the accept popup, 5 sends shensu at once without confirmation, and 2
                    // shows the refund popup. Any other value does nothing.
                    if (bean.getPay_state() == 1) {
                        if (bean.getReverse_exe_state() == 0) {
                            //确认接单
                            receiverOrderPop.show(refreshOrderCa);
                        } else if (bean.getReverse_exe_state() == 5) {
                            //申诉
                            shensu(bean.getSeqid());
                        } else if (bean.getReverse_exe_state() == 2) {
                            //接单退款
                            tuikuanPop.show(refreshOrderCa);
                        }
                    } else if (bean.getPay_state() == 0) {
                        // An unpaid order still at exe_state 0 and reverse_exe_state 0 lets the
                        // receiver change the price through editPricePop.
                        if (bean.getExe_state() == 0&&bean.getReverse_exe_state()==0) {
                            //改价的弹框 陪玩单
                            editPricePop.show(refreshOrderCa);
                        }

                    }
                } else {
                    // On the sending side an unpaid order opens the payment screen, again only
                    // when both state fields are 0.
                    if (bean.getPay_state() == 0) {
                        //立即付款
                        if (bean.getExe_state() == 0&&bean.getReverse_exe_state()==0) {
                            Intent intent = new Intent(mContext, PlayWithOrderPayActivity.class);
                            intent.putExtra("isCa", true);
                            // The "seqid" extra carries the other party's yka_userid, not the
                            // order's own seqid.
                            intent.putExtra("seqid", bean.getYka_userid());
                            // When the row has no head_url or nick_name, the technology's url and
                            // name are sent instead.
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
                            intent.putExtra("out_trade_no", "" + bean.getOut_trade_no());
                            // The detail line is built as the PriceUtil.change result of unit_fee,
                            // then "币/", the unit, "*" and play_count.
                            intent.putExtra("detail", PriceUtil.change("" + bean.getUnit_fee()) + "币/" + bean.getUnit()
                                    + "*" + bean.getPlay_count());
                            // The amount to pay is total_fee with coupons_fee taken off by
                            // BigDecimalUtil.sub.
                            intent.putExtra("fee", BigDecimalUtil.sub(bean.getTotal_fee(),bean.getCoupons_fee()));
                            startActivity(intent);
                        }
                    } else {
                        // For paid orders, exe_state picks the action: 0 cancel popup, 1 withdraw
                        // popup, 2 finish-confirmation popup, 3 comment or status lookup. Any
                        // other value does nothing.
                        if (bean.getExe_state() == 0) {
                            //弹框 取消订单
                            cancelPop.show(refreshOrderCa);
                        } else if (bean.getExe_state() == 1) {
                            //弹框 撤销接单中的订单
                            cancelReceiveringPop.show(refreshOrderCa);
                        } else if (bean.getExe_state() == 2) {
                            //弹框 确认完成
                            serviceEntryPop.show(refreshOrderCa);
                        } else if (bean.getExe_state() == 3) {
                            // The comment screen opens only while is_comments is 0. Once a comment
                            // exists, the same button queries the other party's order status
                            // instead.
                            if (bean.getIs_comments() == 0) {
                                Intent intent = new Intent(mContext, GoCommentActivity.class);
                                intent.putExtra("teach_id", bean.getYka_id());
                                intent.putExtra("tech_id", bean.getTech_id());
                                intent.putExtra("head_url", bean.getHead_url());
                                intent.putExtra("nick_name", bean.getNick_name());
                                intent.putExtra("out_trade_no", bean.getOut_trade_no());
                                intent.putExtra("age", bean.getAge());
                                intent.putExtra("gender", bean.getGender());
                                intent.putExtra("user_id", bean.getYka_userid());
                                intent.putExtra("type", 3);
                                startActivity(intent);
                            } else {
                                String seqid;
                                // This branch runs only when isReceiver is false, so the id
                                // queried is yka_userid.
                                if (isReceiver) {
                                    seqid = bean.getUserid()+"";
                                } else {
                                    seqid = bean.getYka_userid()+"";
                                }
                                // The reply comes back as flag 16, which either opens
                                // AListActivity with this order's data or shows servicingPop.
                                getUserOrderStatus(seqid);
                            }
                        }
                    }
                }

            }

            // On the receiving side the second button acts only on paid orders: 5 withdraws the
            // appeal at once and 0 shows the refusal popup. The sending side handles
            // cancel-before-pay, start of service and a status lookup.
            @Override
            public void onBt2Click(OrderAllBean bean, View view) {

                beans = bean;
                if (isReceiver) {
                    if (bean.getPay_state() == 1) {
                        if (bean.getReverse_exe_state() == 5) {
                            //撤销申述
                            entry_back(bean.getSeqid());
                        } else if (bean.getReverse_exe_state() == 0) {
                            //拒绝接单
                            cancelReceiverOrderPop.show(refreshOrderCa);
                        }
                    }

                } else {
                    if (bean.getPay_state() == 0) {
                        //撤销订单 弹框
                        if (bean.getExe_state() == 0&&bean.getReverse_exe_state()==0) {
                            cancelPayPop.show(refreshOrderCa);
                        }
                    } else {
                        // exe_state 1 asks before starting the service. exe_state 3 asks the
                        // server about the other party, the same lookup onBt1Click makes once a
                        // comment exists.
                        if (bean.getExe_state() == 1) {
                            //开始服务 弹框
                            serviceStartPop.show(refreshOrderCa);
                        } else if (bean.getExe_state() == 3) {
                            //查询对方订单状态
                            String seqid;
                            if (isReceiver) {
                                seqid = bean.getUserid()+"";
                            } else {
                                seqid = bean.getYka_userid()+"";
                            }
                            getUserOrderStatus(seqid);
                        }
                    }
                }
            }

            // A tap on the row itself: unpaid orders in either role open the pay-detail screen
            // with isCa and the role, and paid ones open the detail screen for the current role.
            @Override
            public void onAllClick(OrderAllBean bean, View view) {

                beans = bean;
                if (isReceiver) {
                    if (bean.getPay_state() == 0) {
                        Intent intent = new Intent(mContext, CaOrPlayWithGoPayOrderDetailActivity.class);
                        intent.putExtra("bean", bean);
                        intent.putExtra("isCa", true);
                        intent.putExtra("isReceiver", isReceiver);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, OrderDetailCaReceiverActivity.class);
                        intent.putExtra("bean", bean);
                        startActivity(intent);
                    }
                } else {
                    if (bean.getPay_state() == 0) {
                        Intent intent = new Intent(mContext, CaOrPlayWithGoPayOrderDetailActivity.class);
                        intent.putExtra("bean", bean);
                        intent.putExtra("isCa", true);
                        intent.putExtra("isReceiver", isReceiver);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, OrderDetailCaSendActivity.class);
                        intent.putExtra("bean", bean);
                        startActivity(intent);
                    }
                }
            }

            // Chat opens with the other party's id, userid for the receiver and yka_userid for the
            // sender. The avatar and name come from the same row fields in both cases.
            @Override
            public void onChatFriend(OrderAllBean bean, View view) {

                if (isReceiver) {
                    XmppUtil.startChat(mContext, bean.getUserid()+"",bean.getHead_url(), bean.getNick_name());
                } else {
                    XmppUtil.startChat(mContext, bean.getYka_userid()+"",bean.getHead_url(), bean.getNick_name());
                }
            }

            @Override
            public void onChatKefu(OrderAllBean bean, View view) {
                // The service-chat button opens the same screen for every row; the row is not
                // used.
                startActivity(new Intent(mContext, CustomServcieActivity.class));
            }

            @Override
            public void onCountDownPay(OrderAllBean bean, View view) {

                // Remaining payment time derived from the order's creation time. Zero or less
                // means the payment window has passed, and no countdown is started.
                long leftTime = TimeUtil.getTimeMillis(bean.getCreateTime());
                if (leftTime > 0) {
                    // The cast requires the adapter to pass a TextView here.
                    TimeCountOrderPay timeCountOrderPay = new TimeCountOrderPay((TextView) view, leftTime);
                    timeCountOrderPay.start();
                    // Timers are tracked so that onSuccess can cancel them when a refresh replaces
                    // the rows, and onDestroyView can cancel them when the view goes away.
                    tiimecount_list.add(timeCountOrderPay);
                }
            }
        });
    }

    /**
     * Tabs are added in list order, which lets the tab listener map a tab's position straight back
     * to its TabBean.
     */
    private void tab(List<TabBean> tabs) {
        for (TabBean title : tabs) {
            tabOrderCa.addTab(tabOrderCa.newTab().setText(title.getTech_name()));
        }
    }

    /**
     * A pull-down runs refresh and a pull-up runs load. Both report back through flag 1, where
     * isRrefresh tells onSuccess whether to replace or append rows.
     */
    private void initRefresh() {
        refreshOrderCa.setPrimaryColorsId(R.color.refresh_bg_color, R.color.title_bg_color_red);//设置主题颜色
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
     * Flag 1 is the order list. Flag 2 is a cancel before acceptance. Flags 3 to 9, 11 and 13 to
     * 15 are the other order actions, and flag 16 is the other party's status. Flags 10 and 12
     * have no branch.
     */
    @Override
    protected void onSuccess(int flag, String message) {
        if (flag == 1) {
            // One parse serves both cases; isRrefresh, set by the last refresh or load call,
            // decides whether the rows are replaced or appended.
            RootBean<OrderAllBean> bean = RootBean.fromJson(message, OrderAllBean.class);
            if (isRrefresh) {
                // Countdowns are bound to row views that are about to be replaced, so they are
                // cancelled and forgotten before the new rows arrive.
                if (tiimecount_list.size() > 0) {
                    for (int i = 0; i < tiimecount_list.size(); i++) {
                        TimeCountOrderPay timeCountOrderPay = tiimecount_list.get(i);
                        timeCountOrderPay.cancel();
                    }
                    tiimecount_list.clear();
                }
                if (adapter != null) {
                    adapter.setNewData(bean.getData());
                    // The role is passed after the data so the adapter lays out buttons for the
                    // current side; this matters after an OrderEvent switched roles.
                    adapter.setReceiver(isReceiver);
                }
                if (refreshOrderCa != null) {
                    refreshOrderCa.finishRefresh();
                }
            } else {
                // An empty page appends nothing but still ends the load-more animation.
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
        } else if (flag == 2) {
            //取消订单返回
            dialog.hide();
            // Clears the stored out_trade_no and time and stops QuickAtListService only when the
            // cancelled order is the one stored and the stored time is recent. t is 60 * 8000 =
            // 480000 minus the elapsed milliseconds. With a stored time 100000 ms ago, t = 380000
            // and the values are cleared; with 500000 ms, t is negative and nothing changes.
            if (beans.getOut_trade_no().equals(PreferencesUtils.getSharePreStr(mContext, "out_trade_no"))) {
                String time = PreferencesUtils.getSharePreStr(mContext, "time");
                if (!TextUtils.isEmpty(time)) {
                    long currentTime = System.currentTimeMillis();
                    // The stored time must be a number string; any other non-empty value makes
                    // Long.parseLong throw.
                    long subTime = currentTime - Long.parseLong(time);
                    long t = 60 * 8000 - subTime;
                    if (t > 0) {
                        PreferencesUtils.putSharePre(mContext, "out_trade_no", "");
                        PreferencesUtils.putSharePre(mContext, "time", "");
                        QuickAtListService.stop(mContext);
                    }
                }
            }
            // The success toast and the page-1 reload happen whether or not the preference values
            // matched.
            Toaster.showSuccess(mContext, "成功");
            refresh();
        } else if (flag == 3 | flag == 4 | flag == 5 | flag == 6 | flag == 7 | flag == 8 |
                flag == 9 | flag == 11 | flag == 14 | flag == 13 |flag==15) {
            // The | operator on booleans evaluates every comparison but gives the same result as
            // ||. Flag 2 has its own branch above, so cancels before acceptance send no chat
            // message.
            dialog.hide();
            if (isReceiver) {
                // Tells the other party about the change: userid is the other party when
                // receiving, yka_userid when sending. The order number and the value "3" go with
                // the message.
                SendMessageUtil.sendStringMessage(mContext, beans.getNick_name(),beans.getOut_trade_no(),""+beans.getUserid(),"3");
            } else {
                SendMessageUtil.sendStringMessage(mContext, beans.getNick_name(),beans.getOut_trade_no(),""+beans.getYka_userid(),"3");
            }
            Toaster.showSuccess(mContext, "成功");
            refresh();
        }else if (flag==16){
            // The reply is a list of integers, and the code expects at least one element whenever
            // data is present.
            RootBean<Integer> bean=RootBean.fromJson(message,Integer.class);
            if (bean.getData()!=null){
                // This local variable shadows the order_status field, so the status lookup never
                // changes the tab filter.
                int order_status=bean.getData().get(0);
                if (order_status==0){
                    // Status 0 means the other party can take an order. This code rebuilds a
                    // CaAndAccompanyBean from the stored order so AListActivity can open with the
                    // same person, fee, unit, technology, level and region.
                    CaAndAccompanyBean bean1=new CaAndAccompanyBean();
                    bean1.setFee(beans.getUnit_fee());
                    int seqid;
                    // The other party's id: userid when this user receives orders, yka_userid when
                    // this user places them.
                    if (isReceiver){
                        seqid=beans.getUserid();
                    }else {
                        seqid=beans.getYka_userid();
                    }
                    bean1.setUserid(seqid);
                    bean1.setAge(beans.getAge());
                    bean1.setGender(beans.getGender());
                    bean1.setHead_url(beans.getHead_url());
                    bean1.setNick_name(beans.getNick_name());
                    bean1.setUnit(beans.getUnit());
                    TechnologyBean technologyBean=new TechnologyBean();
                    technologyBean.setTech_name(beans.getTech_name());
                    bean1.setTechnology(technologyBean);
                    // The bean's seqid is the order's yka_id, not the order seqid used by the
                    // action requests.
                    bean1.setSeqid(beans.getYka_id());

                    TechLevelBean techLevelBean=new TechLevelBean();
                    techLevelBean.setTech_level(beans.getTech_level());
                    bean1.setTechLevel(techLevelBean);

                    TechRegionalBean techRegionalBean=new TechRegionalBean();
                    techRegionalBean.setTech_regional(beans.getTech_regional());
                    bean1.setTechRegional(techRegionalBean);

                    Intent intent = new Intent(mContext, AListActivity.class);
                    intent.putExtra("isCa",true);
                    intent.putExtra("bean", bean1);
                    startActivity(intent);
                }else {
                // Any non-zero status shows servicingPop instead of opening a new order.
                servicingPop.show(refreshOrderCa);
                }

            }
        }
    }

    @Override
    protected void onFailure(int flag, String error) {
        // Only a list failure changes paging: a failed refresh ends the refresh animation, and a
        // failed load undoes the page increment.
        if (flag == 1) {
            if (refreshOrderCa != null) {
                if (isRrefresh) {
                    if (refreshOrderCa != null) {
                        refreshOrderCa.finishRefresh();
                    }
                    refreshOrderCa.finishRefresh();
                } else {
                    // Steps back the increment made in load, so the next pull-up asks for the same
                    // page again.
                    start--;
                    if (refreshOrderCa != null) {
                        refreshOrderCa.finishLoadMore();
                    }
                }
            }
        } else if (flag == 2 | flag == 3 | flag == 4 | flag == 5 | flag == 6 | flag == 7 | flag == 8 |
                flag == 9 | flag == 11 | flag == 13 | flag == 14 | flag == 15) {
            // Flags 2 to 15 except 10 and 12 hide the dialog and show the server's error text.
            // Both steps are skipped once onDestroyView has cleared dialog, and flag 16 failures
            // show nothing.
            if (dialog != null) {
                dialog.hide();
                Toaster.showNormal(mContext, error);
            }
        }
    }

    /**
     * 监听
     */
    private void initListener() {
        tabOrderCa.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (isReceiver) {
                    // The position indexes the current role's list. Both lists hold the same
                    // codes, so the same position gives the same exe_state in either role.
                    order_status = ca_recever_tabs.get(tab.getPosition()).getSeqid();
                } else {
                    order_status = ca_send_tabs.get(tab.getPosition()).getSeqid();
                }
                // Each tab change reloads page 1 with the new filter.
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
     * After a payment event the list is reloaded from page 1, so a paid order moves out of the
     * unpaid state on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PaySuccessEvent(PlayWithPayEvent event) {
        refresh();
    }

    /**
     * A CountDownEvent triggers the same page-1 reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PaySuccessEvent(CountDownEvent event) {
        refresh();
    }

    //切换
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reciever(OrderEvent event) {
        // isSend true switches to the sending role and false to the receiving role. Either way the
        // tabs are rebuilt and the filter goes back to 5.
        if (event.isSend()) {
            switchSend();
        } else {
            switchReceiver();
        }
    }

    private void switchSend() {
        // The role is set first because switchTabLayout and refresh both read isReceiver.
        isReceiver = false;
        switchTabLayout();
        order_status = 5;
        refresh();
    }

    private void switchReceiver() {
        isReceiver = true;
        switchTabLayout();
        order_status = 5;
        refresh();
    }


    //刷新
    private void refresh() {
        // isRrefresh is set before the request so the flag 1 response replaces the rows instead of
        // appending them.
        isRrefresh = true;
        start = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        // Every request takes the signed-in user's seqid from DaoManager, so it needs a stored
        // user bean.
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("type", isReceiver ? "2" : "1");  //1 为陪陪订单 2为陪玩订单
        // Sent as the literal "1", which equals start after the reset above. Pages hold 10 orders.
        map.put("start", "1");
        map.put("limit", "10");
        String url = "http://203.0.113.10/game_inter/order/getMyYkaOrdersThree.do";
        map.put("exe_state", order_status + "");
        // Flag 1 routes the reply to the list branches of onSuccess and onFailure.
        post(url, 1, map);
    }

    private boolean isRrefresh;

    //加载更多
    private void load() {
        // isRrefresh is cleared so the flag 1 reply is appended, and start is increased before it
        // is sent.
        isRrefresh = false;
        start++;
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("start", start + "");
        map.put("limit", "10");
        map.put("type", isReceiver ? "2" : "1");
        String url = "http://203.0.113.10/game_inter/order/getMyYkaOrdersThree.do";
        map.put("exe_state", order_status + "");
        post(url, 1, map);
    }

    /**
     * Sends operate_type 1 to the same endpoint that service_entry, service_finish and
     * shen_back_send use. Flag 2 routes the reply to the branch that can also stop
     * QuickAtListService.
     */
    private void chexiao(int order_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("order_id", order_id + "");
        map.put("operate_type", "1");
        post("http://203.0.113.10/game_inter/order/operateYkaInvoiceState.do", 2, map);
        dialog.show();
    }

    //开始服务
    private void service_entry(int order_id) {
        // The same order endpoint as chexiao with operate_type 2. The reply comes back as flag 3.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("order_id", order_id + "");
        map.put("operate_type", "2");
        post("http://203.0.113.10/game_inter/order/operateYkaInvoiceState.do", 3, map);
        dialog.show();
    }

    //服务完成或者结束订单
    private void service_finish(int order_id) {
        // The same order endpoint with operate_type 3, the request behind the finish confirmation.
        // The reply comes back as flag 4.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("order_id", order_id + "");
        map.put("operate_type", "3");
        post("http://203.0.113.10/game_inter/order/operateYkaInvoiceState.do", 4, map);
        dialog.show();
    }

    //撤销申述
    private void shen_back_send(int order_id) {
        // The same order endpoint with operate_type 4. The reply comes back as flag 9.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("order_id", order_id + "");
        map.put("operate_type", "4");
        post("http://203.0.113.10/game_inter/order/operateYkaInvoiceState.do", 9, map);
        dialog.show();
    }

    //拒绝接单
    private void chexiao_rec(int order_id) {
        // The receiving-side endpoint, shared with entry_rec, entry_back and shensu, with
        // operate_type 1. The reply comes back as flag 5.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("order_id", order_id + "");
        map.put("operate_type", "1");
        post("http://203.0.113.10/game_inter/order/operateYkaReceiptState.do", 5, map);
        dialog.show();
    }

    //确认接单
    private void entry_rec(int order_id) {
        // The receiving-side endpoint with operate_type 4, sent when the receiver accepts. The
        // reply comes back as flag 6.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("order_id", order_id + "");
        map.put("operate_type", "4");
        post("http://203.0.113.10/game_inter/order/operateYkaReceiptState.do", 6, map);
        dialog.show();
    }

    //撤销申述
    private void entry_back(int order_id) {
        // The receiving-side endpoint with operate_type 5, sent straight from onBt2Click without a
        // popup. The reply comes back as flag 7.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("order_id", order_id + "");
        map.put("operate_type", "5");
        post("http://203.0.113.10/game_inter/order/operateYkaReceiptState.do", 7, map);
        dialog.show();
    }

    //申述
    private void shensu(int order_id) {
        // The receiving-side endpoint with operate_type 6, sent straight from onBt1Click without a
        // popup. The reply comes back as flag 8.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("order_id", order_id + "");
        map.put("operate_type", "6");
        post("http://203.0.113.10/game_inter/order/operateYkaReceiptState.do", 8, map);
        dialog.show();
    }

    //取消待付款状态的接口
    private void cancelYkPay(int order_id) {
        // Sends only the order id, with no operate_type. The reply comes back as flag 11.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("order_id", order_id + "");
        post("http://203.0.113.10/game_inter/order/cancelYkaOrderState.do", 11, map);
        dialog.show();
    }

    //修改价格
    private void updateOrderPrice(int tech_id, String price) {
        // The row's tech_id goes out as "seqid" with type 1, and the price goes out as the text
        // typed in editPricePop. The reply comes back as flag 13.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("seqid", tech_id + "");
        map.put("type", "1");
        map.put("price", price);
        post("http://203.0.113.10/game_inter/order/updateOrderPrice.do", 13, map);
        dialog.show();
    }

    //接单中点击撤销
    private void operatePlayOrder_chexiao(int order_id) {
        // operate_type 4 on a third endpoint, shared with operatePlayOrder_tuikuan. The reply
        // comes back as flag 14.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("order_id", order_id + "");
        map.put("operate_type", "4");
        post("http://203.0.113.10/game_inter/order/operateYkaOrder.do", 14, map);
    }

    //退款
    private void operatePlayOrder_tuikuan(int order_id) {
        // The same endpoint as operatePlayOrder_chexiao with operate_type 6. The reply comes back
        // as flag 15.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("order_id", order_id + "");
        map.put("operate_type", "6");
        post("http://203.0.113.10/game_inter/order/operateYkaOrder.do", 15, map);
    }

    /**
     * Unlike the other requests, userid here is the other party's id passed in by the caller, not
     * the signed-in user's seqid. The reply comes back as flag 16.
     */
    private void getUserOrderStatus(String userid) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", userid);
        post("http://203.0.113.10/game_inter/user/getUserOrderStatus.do", 16, map);
    }


    /**
     * Initial backing list handed to OrderCaAdapter in initRv.
     */
    private List<OrderAllBean> list = new ArrayList<>();
    /**
     * Running payment countdowns started by onCountDownPay, cancelled and cleared on each refresh
     * reply and in onDestroyView.
     */
    private List<TimeCountOrderPay> tiimecount_list = new ArrayList<>();
    /**
     * The order from the last row tap. It is null until the first tap, and the popups and the flag
     * 2 to 16 responses read it.
     */
    private OrderAllBean beans;

    @Override
    public void onDestroyView() {
        // EventBus is unregistered first, so no refresh event reaches the fragment while its views
        // are being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        // Cancelling the countdowns keeps them from running on views that no longer exist.
        if (tiimecount_list.size() > 0) {
            for (TimeCountOrderPay timeCountOrderPay : tiimecount_list) {
                timeCountOrderPay.cancel();
            }
            tiimecount_list.clear();
        }
        // The dialog is dismissed and set to null. onFailure checks for that null, and the action
        // methods call dialog.show without a check.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // Each popup is dismissed if showing, then released and set to null. The same three steps
        // repeat for all ten popups.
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
