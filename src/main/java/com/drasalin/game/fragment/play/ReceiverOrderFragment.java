/*
 * Shows a paged list of play-for-hire orders for the game picked in a tab, narrowed by a
 * three-level area, server and type picker, a sort choice and a price range, each held in its own
 * popup. On start it requests the game list (flag 1). That reply builds the tabs, feeds the first
 * game's areas into the picker and sends the first order query. Every filter change writes one of
 * the shared fields yx_name, yx_area, yx_server, yx_type, order_by, upper or lower and calls
 * refresh, which rebuilds the query from those fields and asks for page one (flag 2), while
 * pull-up calls load for the next page (flag 3). onSuccess and onFailure route each reply by its
 * flag, replacing or appending rows and stopping the refresh layout's spinner.
 */
package com.drasalin.game.fragment.play;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.drasalin.game.R;
import com.drasalin.game.activity.PlayForOrderDetailActivity;
import com.drasalin.game.adapter.PlayForOrderAdapter;
import com.drasalin.game.adapter.ScreenAllAdapter;
import com.drasalin.game.adapter.ScreenDefaultAdapter;
import com.drasalin.game.adapter.ScreenOneAdapter;
import com.drasalin.game.adapter.ScreenTwoAdapter;
import com.drasalin.game.base.BaseFragment;
import com.drasalin.game.bean.GameBean;
import com.drasalin.game.bean.GameOneBean;
import com.drasalin.game.bean.GameThreeBean;
import com.drasalin.game.bean.GameTwoBean;
import com.drasalin.game.bean.PlayForOrderBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.ScreenDefaultBean;
import com.drasalin.game.utils.AppVersionUtils;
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

public class ReceiverOrderFragment extends BaseFragment {


    Unbinder unbinder;
    @BindView(R.id.tab_receiver_order)
    TabLayout tabReceiverOrder;
    @BindView(R.id.refresh_receiver_order)
    SmartRefreshLayout refreshReceiverOrder;
    @BindView(R.id.iv_receiver_order_all)
    ImageView ivReceiverOrderAll;
    @BindView(R.id.tv_receiver_order_all)
    TextView tvReceiverOrderAll;
    @BindView(R.id.ll_receiver_order_all)
    LinearLayout llReceiverOrderAll;
    @BindView(R.id.iv_receiver_order_list)
    ImageView ivReceiverOrderList;
    @BindView(R.id.tv_receiver_order_default_list)
    TextView tvReceiverOrderDefaultList;
    @BindView(R.id.ll_receiver_order_default_list)
    LinearLayout llReceiverOrderDefaultList;
    @BindView(R.id.iv_receiver_order_shai)
    ImageView ivReceiverOrderShai;
    @BindView(R.id.tv_receiver_order_shai)
    TextView tvReceiverOrderShai;
    @BindView(R.id.ll_receiver_order_shai)
    LinearLayout llReceiverOrderShai;
    @BindView(R.id.rv_receiver_order)
    RecyclerView rvReceiverOrder;
    private String[] tabs = {"王者荣耀", "英雄联盟", "绝地求生"};
    private PlayForOrderAdapter adapter;
    /**
     * Rows backing the order adapter; a flag 2 reply replaces them and a current flag 3 reply
     * appends to them.
     */
    private List<PlayForOrderBean> list = new ArrayList<>();
    /**
     * Popups for the area/server/type picker, the sort list and the price range; each builds its
     * content views through its onInitView callback.
     */
    private MyPop screenPop;
    private MyPop defaultPop;
    private MyPop pricePop;
    private ScreenAllAdapter allAdapter;
    private ScreenOneAdapter oneAdapter;
    private ScreenTwoAdapter twoAdapter;
    private RecyclerView rv_pop_screen_all;
    private RecyclerView rv_pop_screen_one;
    private RecyclerView rv_pop_screen_two;
    /**
     * Picker levels: areas of the selected game, servers of the chosen area, and types of the
     * chosen server. allList is reassigned whenever a game is selected.
     */
    private List<GameOneBean> allList = new ArrayList<>();
    private List<GameTwoBean> oneList = new ArrayList<>();
    private List<GameThreeBean> twoList = new ArrayList<>();
    private ScreenDefaultAdapter defaultAdapter;
    private EditText et_pop_price_min;
    private EditText et_pop_price_max;
    private TextView tv_pop_price_rechange;
    private TextView tv_pop_price_finish;
    /**
     * Sort options built in initData; the sort popup's adapter wraps this list.
     */
    private List<ScreenDefaultBean> defaultList = new ArrayList<>();
    private RecyclerView rv_pop_default;
    /**
     * Games from the flag 1 reply; a tab's position indexes straight into this list.
     */
    private List<GameBean> gameList = new ArrayList<>();
    /**
     * Filter ids where -1 means not chosen. refresh and load then leave that key out of the query.
     * yx_name is the exception and is sent even when it is -1.
     */
    private int yx_name = -1;
    private int yx_area = -1;
    private int yx_server = -1;
    private int yx_type = -1;
    /**
     * Sort id taken from defaultList (1 to 4); only values above zero are sent.
     */
    private int order_by = -1;
    /**
     * Price bounds from the price popup. They are sent together, and only when upper > 0 and lower
     * >= 0, so a range of 0-50 is sent while 10-0 is not.
     */
    private int upper = -1;
    private int lower = -1;
    /**
     * Current page number, starting at 1. refresh resets it, load raises it before sending, and a
     * load that brings nothing back lowers it again so the same page is requested next time.
     */
    private int start = 1;
    /**
     * Names of the chosen area, server and type, joined with dashes for the picker's header label.
     */
    private String areaName = "";
    private String serverName = "";
    private String typeName = "";
    /**
     * True after refresh and false after load. A flag 3 reply that arrives while this is true
     * comes from a load overtaken by a newer refresh.
     */
    private boolean isRefresh;
    private LoadDialog dialog;
    private View emptyView;

    @Override
    protected int getLayout() {
        return R.layout.fragment_receiver_order;
    }

    @Override
    protected void init() {
        // emptyView must exist before initRecyclerView hands it to the adapter, and initData fills
        // defaultList before the sort popup wraps it. gameName runs last because its reply feeds
        // the adapters created here.
        dialog = new LoadDialog(mContext);
        // Inflated against a throwaway LinearLayout with attachToRoot false, so the layout's root
        // params are resolved without attaching the view anywhere.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_order, new LinearLayout(mContext), false);
        initData();
        initPop();
        initRecyclerView();
        initListener();
        gameName();
    }

    private void initData() {
        // Cleared first so a repeated init does not duplicate the options. The second constructor
        // argument is the id later sent as order_by.
        defaultList.clear();
        defaultList.add(new ScreenDefaultBean("价格最低", 1));
        defaultList.add(new ScreenDefaultBean("价格最高", 2));
        defaultList.add(new ScreenDefaultBean("时间最少", 3));
        defaultList.add(new ScreenDefaultBean("保证金最少", 4));
    }

    private void initPop() {
        // All three popups close on an outside tap and use the same animation. Their content views
        // are wired in onInitView.
        screenPop = new MyPop.Builder(mContext)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setClickOtherClose(true)
                .setContentLayout(R.layout.pop_screen)
                .setIsMatchParent(false)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        initPopRecyclerView(view);
                    }

                    @Override
                    public void ondismissed() {

                    }
                })
                .build();
        defaultPop = new MyPop.Builder(mContext)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setClickOtherClose(true)
                .setContentLayout(R.layout.pop_default)
                .setIsMatchParent(false)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        initDefaultRecyclerView(view);
                    }

                    @Override
                    public void ondismissed() {

                    }
                })
                .build();
        pricePop = new MyPop.Builder(mContext)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setClickOtherClose(true)
                .setContentLayout(R.layout.pop_price)
                .setIsMatchParent(false)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        initPricePopView(view);
                    }

                    @Override
                    public void ondismissed() {

                    }
                })
                .build();
    }

    private void initPricePopView(View view) {
        et_pop_price_min = view.findViewById(R.id.et_pop_price_min);
        et_pop_price_max = view.findViewById(R.id.et_pop_price_max);
        tv_pop_price_rechange = view.findViewById(R.id.tv_pop_price_rechange);
        // Reset only clears both fields. The active upper and lower and the current query stay
        // until finish is pressed.
        tv_pop_price_rechange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_pop_price_min.setText("");
                et_pop_price_max.setText("");
            }
        });
        tv_pop_price_finish = view.findViewById(R.id.tv_pop_price_finish);
        tv_pop_price_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both bounds are required, and an empty field only shows a toast.
                if (TextUtils.isEmpty(et_pop_price_max.getText().toString()) || TextUtils.isEmpty(et_pop_price_min.getText().toString())) {
                    Toaster.showNormal(mContext, "请先填写价格区间");
                } else {
                    int newUpper;
                    int newLower;
                    // Both values are parsed before either field is assigned, so input such as
                    // "12a" leaves the previous range and query untouched.
                    try {
                        newUpper = Integer.parseInt(et_pop_price_max.getText().toString());
                        newLower = Integer.parseInt(et_pop_price_min.getText().toString());
                    } catch (NumberFormatException e) {
                        Toaster.showNormal(mContext, "请填写正确的价格区间");
                        return;
                    }
                    upper = newUpper;
                    lower = newLower;
                    // The query is sent first, then the header shows the range: min 10 and max 50
                    // read as 10-50 followed by the unit.
                    refresh();
                    tvReceiverOrderShai.setText(lower + "-" + upper + "元");
                    ivReceiverOrderShai.setImageResource(R.drawable.icon_shai_bg);
                    tvReceiverOrderShai.setTextColor(Color.parseColor("#04BEFE"));
                    pricePop.dismiss();
                }
            }
        });
    }

    private void initDefaultRecyclerView(View view) {
        defaultAdapter = new ScreenDefaultAdapter(defaultList);
        rv_pop_default = view.findViewById(R.id.rv_pop_default);
        rv_pop_default.setLayoutManager(new LinearLayoutManager(mContext));
        rv_pop_default.setAdapter(defaultAdapter);
        defaultAdapter.setOnScreenDefaultClickListener(new ScreenDefaultAdapter.ScreenDefaultClickListener() {
            @Override
            public void onScreenAllClick(ScreenDefaultBean bean) {
                // The chosen option's id becomes order_by, so the third entry sets 3. The query is
                // then re-run from page one.
                order_by = bean.getId();
                refresh();
                tvReceiverOrderDefaultList.setText(bean.getName());
                ivReceiverOrderList.setImageResource(R.drawable.icon_shai_bg);
                tvReceiverOrderDefaultList.setTextColor(Color.parseColor("#04BEFE"));
                defaultPop.dismiss();
            }
        });
    }

    private void initPopRecyclerView(View view) {
        rv_pop_screen_all = view.findViewById(R.id.rv_pop_screen_all);
        rv_pop_screen_one = view.findViewById(R.id.rv_pop_screen_one);
        rv_pop_screen_two = view.findViewById(R.id.rv_pop_screen_two);
        // The adapters wrap the current lists. Later, a selected game or a chosen area or server
        // pushes a new list through setNewData.
        allAdapter = new ScreenAllAdapter(allList);
        oneAdapter = new ScreenOneAdapter(oneList);
        twoAdapter = new ScreenTwoAdapter(twoList);
        //全部
        rv_pop_screen_all.setLayoutManager(new LinearLayoutManager(mContext));
        rv_pop_screen_one.setLayoutManager(new LinearLayoutManager(mContext));
        rv_pop_screen_two.setLayoutManager(new LinearLayoutManager(mContext));
        rv_pop_screen_all.setAdapter(allAdapter);
        rv_pop_screen_one.setAdapter(oneAdapter);
        rv_pop_screen_two.setAdapter(twoAdapter);
        allAdapter.setOnScreenAllClickListener(new ScreenAllAdapter.ScreenAllClickListener() {
            @Override
            public void onScreenAllClick(GameOneBean bean) {
                // Choosing an area clears the server and type filters, loads that area's servers
                // into the second column and closes the popup when the area has none. The header
                // then reads, for example, "A--" until deeper levels are chosen.
                areaName = bean.getSname();
                serverName = "";
                typeName = "";
                oneAdapter.setNewData(bean.getGameServerList());
                yx_area = bean.getSeqid();
                yx_server = -1;
                yx_type = -1;
                if (bean.getGameServerList() == null || bean.getGameServerList().size() == 0) {
                    screenPop.dismiss();
                }
                tvReceiverOrderAll.setText(areaName + "-" + serverName + "-" + typeName);
                //设置标题栏的颜色
                tvReceiverOrderAll.setTextColor(Color.parseColor("#04BEFE"));
                ivReceiverOrderAll.setImageResource(R.drawable.icon_shai_bg);
                refresh();
            }
        });

        oneAdapter.setOnScreenAllClickListener(new ScreenOneAdapter.ScreenAllClickListener() {
            @Override
            public void onScreenAllClick(GameTwoBean bean) {
                // Choosing a server clears only the type level and fills the third column with its
                // types. The popup closes when the server has none, and the header becomes e.g.
                // "A-B-".
                serverName = bean.getSname();
                typeName = "";
                twoAdapter.setNewData(bean.getGameServerList());
                yx_server = bean.getSeqid();
                yx_type = -1;
                refresh();
                tvReceiverOrderAll.setText(areaName + "-" + serverName + "-" + typeName);
                ivReceiverOrderAll.setImageResource(R.drawable.icon_shai_bg);
                tvReceiverOrderAll.setTextColor(Color.parseColor("#04BEFE"));
                if (bean.getGameServerList() == null || bean.getGameServerList().size() == 0) {
                    screenPop.dismiss();
                }
            }
        });
        twoAdapter.setOnScreenAllClickListener(new ScreenTwoAdapter.ScreenAllClickListener() {
            @Override
            public void onScreenAllClick(GameThreeBean bean) {
                // Type is the deepest level, so the popup closes after every type choice.
                typeName = bean.getSname();
                yx_type = bean.getSeqid();
                tvReceiverOrderAll.setText(areaName + "-" + serverName + "-" + typeName);
                ivReceiverOrderAll.setImageResource(R.drawable.icon_shai_bg);
                tvReceiverOrderAll.setTextColor(Color.parseColor("#04BEFE"));
                refresh();
                screenPop.dismiss();
            }
        });
    }

    private void initRecyclerView() {
        adapter = new PlayForOrderAdapter(list);
        adapter.setEmptyView(true, emptyView);
        adapter.setOnOrderClickListener(new PlayForOrderAdapter.OrderClickListener() {
            @Override
            public void onOrderClick(PlayForOrderBean bean, View view) {
                // Opens the detail screen for the tapped order, passing its seqid under the
                // "seqid" extra.
                Intent intent = new Intent(mContext, PlayForOrderDetailActivity.class);
                intent.putExtra("seqid", bean.getSeqid());
                startActivity(intent);
            }
        });
        rvReceiverOrder.setLayoutManager(new LinearLayoutManager(mContext));
        rvReceiverOrder.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, 1));
        rvReceiverOrder.setAdapter(adapter);
        // Pauses image loading while the list is dragged or flinging and resumes it once scrolling
        // stops. getContext returns null once the fragment is detached, and any Glide exception is
        // printed rather than thrown.
        rvReceiverOrder.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:// 手指拖动
                        try {
                            if (getContext() != null)
                                Glide.with(getContext()).pauseRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:// 停止滚动
                        try {
                            if (getContext() != null)
                                Glide.with(getContext()).resumeRequests();//重新加载图片
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:// 惯性滚动
                        try {
                            if (getContext() != null)
                                Glide.with(getContext()).pauseRequests();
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
    }

    private void initTab() {
        // Tabs are added before the listener is set, so TabLayout's automatic selection of the
        // first added tab fires no callback. The flag 1 branch of onSuccess therefore loads the
        // first game itself.
        for (GameBean tab : gameList) {
            tabReceiverOrder.addTab(tabReceiverOrder.newTab().setText(tab.getSname()));
        }
        tabReceiverOrder.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a game swaps the area column to that game's areas and clears the area,
                // server and type filters and labels, so the query covers the whole game. Sort and
                // price filters are kept.
                allList = gameList.get(tab.getPosition()).getGameServerList();
                allAdapter.setNewData(allList);
                yx_name = gameList.get(tab.getPosition()).getSeqid();
                yx_area = -1;
                yx_server = -1;
                yx_type = -1;
                areaName = "";
                serverName = "";
                typeName = "";
                // Restores the header's neutral text, colour and drop-down icon, since no area is
                // chosen yet.
                tvReceiverOrderAll.setText("全部游戏");
                tvReceiverOrderAll.setTextColor(Color.parseColor("#333333"));
                ivReceiverOrderAll.setImageResource(R.drawable.icon_xiala);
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

    private void initListener() {
        // Pull-down re-queries from page one, and pull-up asks for the next page under the same
        // filters.
        refreshReceiverOrder.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        refreshReceiverOrder.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                load();
            }
        });
    }

    private void gameName() {
        // The "head" entry carries the app's version map and is sent with every request here.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        post("http://203.0.113.1/game_inter/base/gameName.do", 1, map);
    }

    private void refresh() {
        // Setting isRefresh makes any load reply still in flight count as stale. Resetting start
        // to 1 makes the next load ask for page 2.
        isRefresh = true;
        start = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        // Only filters that have been set are added; values are turned into strings by
        // concatenation.
        map.put("yx_name", yx_name + "");
        if (yx_area >= 0) {
            map.put("yx_area", yx_area + "");
        }
        if (yx_server >= 0) {
            map.put("yx_server", yx_server + "");
        }
        if (yx_type >= 0) {
            map.put("yx_type", yx_type + "");
        }
        if (order_by > 0) {
            map.put("order_by", order_by + "");
        }
        if (upper > 0 && lower >= 0) {
            map.put("upper", upper + "");
            map.put("lower", lower + "");
        }
        // Pages hold 10 rows, and a refresh always asks for page 1, matching the reset of start.
        map.put("limit", "10");
        map.put("start", "1");
        post("http://203.0.113.1/game_inter/user/helpPlayOrderList.do", 2, map);
    }

    private void load() {
        // start is raised before sending, e.g. from 2 to 3 when two pages are shown. onSuccess and
        // onFailure lower it again when that page does not arrive.
        isRefresh = false;
        start++;
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("yx_name", yx_name + "");
        if (yx_area >= 0) {
            map.put("yx_area", yx_area + "");
        }
        if (yx_server >= 0) {
            map.put("yx_server", yx_server + "");
        }
        if (yx_type >= 0) {
            map.put("yx_type", yx_type + "");
        }
        if (order_by > 0) {
            map.put("order_by", order_by + "");
        }
        if (upper > 0 && lower >= 0) {
            map.put("upper", upper + "");
            map.put("lower", lower + "");
        }
        map.put("limit", "10");
        map.put("start", start + "");
        post("http://203.0.113.1/game_inter/user/helpPlayOrderList.do", 3, map);
    }

    @Override
    protected void onSuccess(int flag, String message) {
        // Flag 1 is the game-name request from gameName, flag 2 is the order list from refresh
        // and flag 3 is the next page from load.
        if (flag == 1) {
            // A reply without data returns early, leaving no tabs and no order query.
            RootBean<GameBean> bean = RootBean.fromJson(message, GameBean.class);
            if (bean == null || bean.getData() == null) {
                return;
            }
            gameList = bean.getData();
            initTab();
            // The first game is loaded by hand because adding the tabs fired no selection
            // callback, and refresh then sends its yx_name.
            allList = gameList.get(0).getGameServerList();
            allAdapter.setNewData(allList);
            yx_name = gameList.get(0).getSeqid();
            refresh();
        } else if (flag == 2 || flag == 3) {
            // flag 2 and flag 3 replies share this parsing and differ only in whether rows replace
            // or extend the list.
            RootBean<PlayForOrderBean> bean = RootBean.fromJson(message, PlayForOrderBean.class);
            // A load response that arrives after a newer refresh belongs to the old filters.
            boolean stale = flag == 3 && isRefresh;
            if (bean == null || bean.getData() == null) {
                // For a current load, a missing page lowers start so the same page is retried. A
                // stale load leaves start alone because refresh already reset it. In every case
                // the matching spinner is stopped.
                if (flag == 3 && !stale) {
                    start--;
                }
                if (refreshReceiverOrder != null) {
                    if (flag == 2) {
                        refreshReceiverOrder.finishRefresh();
                    } else {
                        refreshReceiverOrder.finishLoadMore();
                    }
                }
                return;
            }
            // When the refresh layout is null, nothing is updated, including the adapter.
            if (refreshReceiverOrder != null) {
                if (flag == 2) {
                    // A refresh reply replaces all rows whatever isRefresh holds.
                    adapter.setNewData(bean.getData());
                    refreshReceiverOrder.finishRefresh();
                } else {
                    if (!stale) {
                        // An empty page undoes the increment, e.g. start falls from 3 back to 2,
                        // so the next pull asks for page 3 again. Stale pages are dropped but
                        // still end the load spinner.
                        if (bean.getData().isEmpty()) {
                            start--;
                        }
                        adapter.addData(bean.getData());
                    }
                    refreshReceiverOrder.finishLoadMore();
                }
            }
        }
    }

    @Override
    protected void onFailure(int flag, String error) {
        // Only order-list requests (flags 2 and 3) drive the refresh layout. A failed game-name
        // request (flag 1) changes nothing here.
        if (flag == 2 || flag == 3) {
            // Only a load that is still current gives back its page number. A failed stale load
            // leaves start at the value refresh set.
            if (flag == 3 && !isRefresh) {
                start--;
            }
            if (refreshReceiverOrder != null) {
                if (flag == 2) {
                    refreshReceiverOrder.finishRefresh();
                } else {
                    refreshReceiverOrder.finishLoadMore();
                }
            }
        }
    }

    @OnClick({R.id.ll_receiver_order_all, R.id.ll_receiver_order_default_list, R.id.ll_receiver_order_shai})
    public void onViewClicked(View view) {
        // All three popups drop down from the same anchor, the area picker's header text.
        switch (view.getId()) {
            case R.id.ll_receiver_order_all:
                screenPop.show(tvReceiverOrderAll);
                break;
            case R.id.ll_receiver_order_default_list:
                defaultPop.show(tvReceiverOrderAll);
                break;
            case R.id.ll_receiver_order_shai:
                pricePop.show(tvReceiverOrderAll);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Dismisses the loading dialog before the base class tears down the view.
        if (dialog != null) dialog.dismiss();
        super.onDestroyView();
    }
}
