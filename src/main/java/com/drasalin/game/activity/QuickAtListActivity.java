/*
 * Screen for placing a quick order. The user picks a game, gender, price and unit, optional skill
 * level, labels and coupon, then an order count, and the order is submitted. Picking a game
 * arrives as a sticky TabBean event; it resets every choice and asks the server for that game's
 * skill levels. Each server request is posted with a flag from 1 to 5, and onSuccess and onFailure
 * branch on that same flag. The unit request (4) chains into the price request (3) before the
 * price pop opens, and a successful order (5) opens the payment screen and closes this one.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasalin.game.R;
import com.drasalin.game.adapter.PopQuickGenderAdapter;
import com.drasalin.game.adapter.PopQuickLabelAdapter;
import com.drasalin.game.adapter.PopQuickLevelAdapter;
import com.drasalin.game.adapter.QuickPriceAdapter;
import com.drasalin.game.adapter.QuickUnitAdapter;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.AtListBean;
import com.drasalin.game.bean.CouponBean;
import com.drasalin.game.bean.PriceBean;
import com.drasalin.game.bean.QuickGenderBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.SkillLabelBean;
import com.drasalin.game.bean.SkillLevelBean;
import com.drasalin.game.bean.TabBean;
import com.drasalin.game.bean.UnitBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.BigDecimalUtil;
import com.drasalin.game.utils.PriceUtil;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.view.BaseItemDecoration;
import com.drasalin.game.view.LoadDialog;
import com.drasalin.game.view.MyPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuickAtListActivity extends BaseActivity {

    @BindView(R.id.iv_quick_at_list_back_ic)
    ImageView ivQuickAtListBackIc;
    @BindView(R.id.rl_quick_at_list_back_parent)
    RelativeLayout rlQuickAtListBackParent;
    @BindView(R.id.tv_quick_at_list_game)
    TextView tvQuickAtListGame;
    @BindView(R.id.rl_quick_at_list_game)
    RelativeLayout rlQuickAtListGame;
    @BindView(R.id.tv_quick_at_list_gender)
    TextView tvQuickAtListGender;
    @BindView(R.id.rl_quick_at_list_gender)
    RelativeLayout rlQuickAtListGender;
    @BindView(R.id.tv_quick_at_list_unit)
    TextView tvQuickAtListUnit;
    @BindView(R.id.rl_quick_at_list_unit)
    RelativeLayout rlQuickAtListUnit;
    @BindView(R.id.tv_quick_at_list_order_count)
    TextView tvQuickAtListOrderCount;
    @BindView(R.id.rl_quick_at_list_order_count)
    RelativeLayout rlQuickAtListOrderCount;
    @BindView(R.id.tv_quick_at_list_put)
    TextView tvQuickAtListPut;
    @BindView(R.id.rl_quick_at_list_coupon)
    RelativeLayout rlQuickAtListCoupon;
    @BindView(R.id.tv_quick_at_list_coupon)
    TextView tvQuickAtListCoupon;
    @BindView(R.id.rl_quick_at_list_level)
    RelativeLayout rlQuickAtListLevel;
    @BindView(R.id.rl_quick_at_list_label)
    RelativeLayout rlQuickAtListLabel;
    @BindView(R.id.rl_quick_atlist_sub)
    RelativeLayout tvQuickAtListSub;
    @BindView(R.id.rl_quick_atlist_add)
    RelativeLayout tvQuickAtListAdd;
    @BindView(R.id.tv_quick_at_list_level)
    TextView tvQuickAtListLevel;
    @BindView(R.id.tv_quick_at_list_label)
    TextView tvQuickAtListLabel;
    /**
     * Chosen game's seqid; -1 means no game is picked yet, and most buttons refuse to act until it
     * changes.
     */
    private int tech_id = -1;
    private int tech_type;
    /**
     * Copied from the selected TabBean and sent as the only parameter of the unit request.
     */
    private int unit_type;
    /**
     * Title of the unit item tapped in the price pop; empty means none is chosen, which blocks
     * both the pop's close button and submission.
     */
    private String unit = "";
    /**
     * Price of the tapped price item; 0 acts as "not chosen" in checkCanPut, the price pop and the
     * submit branch.
     */
    private double fee;
    private boolean isUnLine;
    /**
     * -1 until an item in the gender pop is tapped; the pop lists ids 0, 1 and 2, so 0 is a real
     * choice, not "none".
     */
    private int gender_id = -1;
    /**
     * Starts at 1 and is reset to 1 on each game change. The minus button never takes it below 1,
     * and the plus button has no upper limit.
     */
    private int order_count = 1;
    /**
     * Set only by the skill level response: true when the game returned at least one level. When
     * false, a missing techlevel no longer blocks submission.
     */
    private boolean canHasTechLevel;
    private int techlevel = -1;
    /**
     * Coupon id from the coupon event; -1 means no coupon, and then coupons_id is left out of the
     * order request.
     */
    private int coupon_id = -1;
    /**
     * Comma-joined seqids of the selected labels, such as "3,7". It is null after a game change
     * and "" when every label is deselected.
     */
    private String skills_label;
    /**
     * Use threshold of the chosen coupon. The minus button drops the coupon once order_count * fee
     * falls below it.
     */
    private double coupon_use_fee;
    private String tech_level_name = "";
    private String gender_name = "";
    private QuickPriceAdapter priceAdapter;
    private QuickUnitAdapter unitAdapter;
    private PopQuickLabelAdapter popSkillLabelAdapter;
    private MyPop skillLabelPop;
    private MyPop priceUnitPop;
    private MyPop genderPop;
    private MyPop skillLevelPop;
    private PopQuickLevelAdapter popQuickLevelAdapter;
    private LoadDialog dialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_quick_at_list;
    }

    /**
     * Registration is guarded because register throws if this subscriber is already registered.
     * Registering also delivers any pending sticky TabBean at once, so the game may be filled
     * before the pops below are built.
     */
    @Override
    protected void init() {
        StatusBarUtils.purple(this);
        dialog = new LoadDialog(mContext);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initPopSkillLabelPop();
        initPopSkillLevelPop();
        initPriceUnitPop();
        initPopGenderPop();
    }

    //初始化性别pop
    private void initPopGenderPop() {
        // Tapping outside closes this pop. Tapping an item writes gender_id and gender_name
        // straight away, but the on-screen text changes only through the confirm button.
        genderPop = new MyPop.Builder(mContext)
                .setClickOtherClose(true)
                .setContentLayout(R.layout.pop_quick_atlist_label)
                .setIsMatchParent(true)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {

                        PopQuickGenderAdapter popQuickGenderAdapter = new PopQuickGenderAdapter();

                        RecyclerView rv_pop_quick_lebal = (RecyclerView) view.findViewById(R.id.rv_pop_quick_lebal);
                        rv_pop_quick_lebal.setLayoutManager(new LinearLayoutManager(mContext));
                        rv_pop_quick_lebal.setAdapter(popQuickGenderAdapter);

                        popQuickGenderAdapter.setOnItemClickListener(new PopQuickGenderAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(QuickGenderBean bean) {
                                gender_id = bean.getId();
                                gender_name = bean.getName();
                            }
                        });

                        view.findViewById(R.id.tv_pop_quick_label_entry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // -1 means no row has been tapped since the last game change, so
                                // the pop stays open and shows a toast.
                                if (gender_id == -1) {
                                    Toaster.showNormal(mContext, "请先选择性别");
                                } else {
                                    tvQuickAtListGender.setText(gender_name);
                                    checkCanPut();
                                    genderPop.dismiss();
                                }
                            }
                        });

                        // Fixed list; no server call is made for genders.
                        List<QuickGenderBean> genderBeanList = new ArrayList<>();
                        genderBeanList.add(new QuickGenderBean(0, "全部"));
                        genderBeanList.add(new QuickGenderBean(1, "女"));
                        genderBeanList.add(new QuickGenderBean(2, "男"));

                        popQuickGenderAdapter.setNewData(genderBeanList);

                    }

                    @Override
                    public void ondismissed() {

                    }
                })
                .build();
    }

    private void initPriceUnitPop() {
        // Unlike the other pops, tapping outside does not close this one. Its close button is the
        // only way out, and it requires both a unit and a price to be chosen.
        priceUnitPop = new MyPop.Builder(mContext)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setClickOtherClose(false)
                .setContentLayout(R.layout.pop_quick_price_unit)
                .setIsMatchParent(true)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {

                        RecyclerView unitRecyclerview = (RecyclerView) view.findViewById(R.id.rv_pop_quick_price_unit_unit);
                        RecyclerView priceRecyclerview = (RecyclerView) view.findViewById(R.id.rv_pop_quick_price_unit_price);
                        unitRecyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                        priceRecyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                        // Both lists get the same spacing; the arguments follow
                        // BaseItemDecoration's own signature.
                        priceRecyclerview.addItemDecoration(new BaseItemDecoration(mContext, 750, 16, 36, 0, 36, 0));
                        unitRecyclerview.addItemDecoration(new BaseItemDecoration(mContext, 750, 16, 36, 0, 36, 0));
                        unitAdapter = new QuickUnitAdapter();
                        priceAdapter = new QuickPriceAdapter();
                        unitRecyclerview.setAdapter(unitAdapter);
                        priceRecyclerview.setAdapter(priceAdapter);

                        view.findViewById(R.id.tv_pop_quick_price_unit_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Checks the unit first, then the price. With fee 20 and unit
                                // "小时", the label reads "20.0/小时", because fee is a double and
                                // concatenation prints the decimal.
                                if (!TextUtils.isEmpty(unit)) {
                                    if (fee != 0) {
                                        tvQuickAtListUnit.setText(fee + "/" + unit);
                                        checkCanPut();
                                        priceUnitPop.dismiss();
                                    } else {
                                        Toaster.showNormal(mContext, "请先选择价格");
                                    }
                                } else {
                                    Toaster.showNormal(mContext, "请先选择类型");
                                }
                            }
                        });
                        // Item taps only store the value; nothing is shown until the close button
                        // validates the pair.
                        unitAdapter.setOnItemClickListener(new QuickUnitAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(UnitBean bean) {
                                unit = bean.getTitle();
                            }
                        });
                        priceAdapter.setOnItemClickListener(new QuickPriceAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(PriceBean bean) {
                                fee = bean.getPrice();
                            }
                        });

                    }

                    @Override
                    public void ondismissed() {

                    }
                })
                .build();
    }

    private void initPopSkillLevelPop() {
        // Its adapter data comes from the skill level response (flag 2), which is requested on
        // every game change, not when this pop opens.
        skillLevelPop = new MyPop.Builder(mContext)
                .setClickOtherClose(true)
                .setContentLayout(R.layout.pop_quick_atlist_label)
                .setIsMatchParent(true)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {

                        popQuickLevelAdapter = new PopQuickLevelAdapter();

                        RecyclerView rv_pop_quick_lebal = (RecyclerView) view.findViewById(R.id.rv_pop_quick_lebal);
                        rv_pop_quick_lebal.setLayoutManager(new LinearLayoutManager(mContext));
                        rv_pop_quick_lebal.setAdapter(popQuickLevelAdapter);

                        popQuickLevelAdapter.setOnItemClickListener(new PopQuickLevelAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(SkillLevelBean bean) {
                                techlevel = bean.getSeqid();
                                tech_level_name = bean.getTech_level();
                            }
                        });

                        view.findViewById(R.id.tv_pop_quick_label_entry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // When the game has no levels, the button just closes the pop.
                                // When it has levels but none is picked, the toast shows and the
                                // pop still closes.
                                if (canHasTechLevel) {
                                    if (techlevel == -1) {
                                        Toaster.showNormal(mContext, "请先选择技能水平");
                                    } else {
                                        tvQuickAtListLevel.setText(tech_level_name);
                                        checkCanPut();
                                    }
                                }
                                skillLevelPop.dismiss();
                            }
                        });

                    }

                    @Override
                    public void ondismissed() {

                    }
                })
                .build();
    }

    /**
     * Labels are multi-select in a three-column grid. Every selection change rebuilds skills_label
     * and the displayed names from the whole list the adapter passes back.
     */
    private void initPopSkillLabelPop() {
        skillLabelPop = new MyPop.Builder(mContext)
                .setClickOtherClose(true)
                .setContentLayout(R.layout.pop_quick_atlist_label)
                .setIsMatchParent(true)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {

                        popSkillLabelAdapter = new PopQuickLabelAdapter();

                        RecyclerView rv_pop_quick_lebal = (RecyclerView) view.findViewById(R.id.rv_pop_quick_lebal);
                        rv_pop_quick_lebal.setLayoutManager(new GridLayoutManager(mContext, 3));
                        rv_pop_quick_lebal.addItemDecoration(new BaseItemDecoration(mContext, 25));
                        rv_pop_quick_lebal.setAdapter(popSkillLabelAdapter);

                        popSkillLabelAdapter.setOnItemClickListener(new PopQuickLabelAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(List<SkillLabelBean> beans) {

                                StringBuilder builderid = new StringBuilder();
                                StringBuilder builderName = new StringBuilder();

                                // Only beans flagged as selected count. For seqids 3 and 7 the
                                // loop builds "3,7," and the names with a trailing space.
                                for (SkillLabelBean bean : beans) {
                                    if (bean.isSelected()) {
                                        builderid.append(String.valueOf(bean.getSeqid()));
                                        builderid.append(",");

                                        builderName.append(bean.getLable_name());
                                        builderName.append(" ");
                                    }
                                }
                                // Cuts off the trailing comma, so "3,7," becomes "3,7". When
                                // nothing is selected the builder is empty and the field becomes
                                // "", avoiding substring on a -1 index.
                                skills_label = builderid.toString().length() > 0 ? builderid.substring(0, builderid.toString().lastIndexOf(",")) : "";
                                // The names keep their trailing space; setText takes the
                                // StringBuilder directly as a CharSequence.
                                tvQuickAtListLabel.setText(builderName);

                            }
                        });

                        view.findViewById(R.id.tv_pop_quick_label_entry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                skillLabelPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                })
                .build();
    }

    /**
     * Every branch hides the loading dialog first. Branches 1, 3 and 4 act only when the list is
     * non-empty, so an empty list just leaves the related pop closed.
     */
    @Override
    protected void onSuccess(int flag, String message) {
        if (flag == 1) {
            dialog.hide();
            RootBean<SkillLabelBean> bean = RootBean.fromJson(message, SkillLabelBean.class);
            if (bean.getData().size() > 0) {
                popSkillLabelAdapter.setNewData(bean.getData());
                skillLabelPop.show(rlQuickAtListBackParent);
            }

        } else if (flag == 2) {
            dialog.hide();
            RootBean<SkillLevelBean> bean = RootBean.fromJson(message, SkillLevelBean.class);
            // An empty level list hides the level row and drops the level requirement from
            // checkCanPut and submission; a non-empty list shows the row and makes a level
            // mandatory.
            if (bean.getData().size() == 0) {
                canHasTechLevel = false;
                rlQuickAtListLevel.setVisibility(View.GONE);
            } else {
                canHasTechLevel = true;
                rlQuickAtListLevel.setVisibility(View.VISIBLE);
                popQuickLevelAdapter.setNewData(bean.getData());
            }

        } else if (flag == 3) {
            dialog.hide();
            RootBean<PriceBean> bean = RootBean.fromJson(message, PriceBean.class);

            if (bean.getData().size() > 0) {
                priceAdapter.setNewData(bean.getData());
                priceUnitPop.show(rlQuickAtListBackParent);
            }

        } else if (flag == 4) {
            dialog.hide();
            RootBean<UnitBean> bean = RootBean.fromJson(message, UnitBean.class);
            // The unit list is loaded first and then triggers the price request. The price pop is
            // shown only from the flag 3 branch, once both lists are filled.
            if (bean.getData().size() > 0) {
                unitAdapter.setNewData(bean.getData());
                getPublishFeeInfos();
            }
        } else if (flag == 5) {
            dialog.hide();
            Toaster.showSuccess(mContext, "下单成功");
            RootBean<AtListBean> bean = RootBean.fromJson(message, AtListBean.class);
            // Only the first element of the returned list is used to build the payment screen's
            // extras. The success toast is shown before this check, even if data turns out to be
            // null.
            if (bean != null && bean.getData() != null) {
                Intent intent = new Intent(mContext, PlayWithOrderPayActivity.class);
                intent.putExtra("isCa", isUnLine);
                intent.putExtra("jump_to", true);
                intent.putExtra("head_url", DaoManager.getInstance().getUserBean().getHead_url());
                intent.putExtra("seqid", DaoManager.getInstance().getUserBean().getSeqid());
                intent.putExtra("nick_name", DaoManager.getInstance().getUserBean().getNick_name());
                intent.putExtra("out_trade_no", "" + bean.getData().get(0).getOut_trade_no());
                // Summary text for the payment screen: the unit fee formatted by PriceUtil.change
                // plus "币/", then the unit, "*" and play count, then the coupon fee.
                intent.putExtra("detail", PriceUtil.change("" + bean.getData().get(0).getUnit_fee()) + "币/" +
                        bean.getData().get(0).getUnit() + "*" +
                        bean.getData().get(0).getPlay_count() + "  优惠" + bean.getData().get(0).getCoupons_fee());
                //订单价格为实际支付金额
                intent.putExtra("fee", BigDecimalUtil.sub(bean.getData().get(0).getTotal_fee(), bean.getData().get(0).getCoupons_fee()));
                startActivity(intent);
                // This screen closes after handing off, so going back from payment does not return
                // to the filled form.
                finish();
            }
        }
    }

    @Override
    protected void onFailure(int flag, String error) {
        // Failures of the five known requests toast the error and hide the dialog; any other flag
        // is ignored.
        if (flag == 1 || flag == 2 || flag == 3 || flag == 4 || flag == 5) {
            Toaster.showNormal(mContext, error);
            dialog.hide();
        }
    }

    /**
     * Sticky, so the game selected before this screen was created is delivered on registration,
     * and later selections from SelectGameActivity arrive here too. Every choice that depends on
     * the game is cleared.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiverGameCategray(TabBean bean) {
        isUnLine = bean.isYK();
        tech_id = bean.getSeqid();
        // The suffix is chosen from the same flag stored in isUnLine; that flag later sets the
        // order's type to 1 or 0.
        tvQuickAtListGame.setText(bean.getTech_name() + (bean.isYK() ? "-线下" : "-线上"));
        gender_id = -1;
        unit = "";
        fee = 0;
        coupon_id = -1;
        techlevel = -1;
        coupon_use_fee = 0;
        skills_label = null;
        order_count = 1;
        tvQuickAtListOrderCount.setText(order_count + "");
        unit_type = bean.getUnit_type();
        tvQuickAtListGender.setHint("选择性别");
        tvQuickAtListGender.setText("");
        tvQuickAtListUnit.setHint("选择价格");
        tvQuickAtListUnit.setText("");
        tvQuickAtListCoupon.setHint("选择优惠券");
        tvQuickAtListCoupon.setText("");
        tvQuickAtListLevel.setHint("选择技能水平");
        tvQuickAtListLevel.setText("");
        tvQuickAtListLabel.setHint("选择标签");
        tvQuickAtListLabel.setText("");
        // canHasTechLevel is not reset here; the level response sets it. The checkCanPut call
        // below already sees gender_id and fee cleared, so the submit button goes back to its
        // default look.
        gameTechleve();
        checkCanPut();
    }

    /**
     * Only restyles the submit button and never blocks a click, because the submit case repeats
     * the same checks itself. The level term fails only when levels exist and none is picked:
     * canHasTechLevel false with techlevel -1 still passes.
     */
    private void checkCanPut() {
        if (gender_id != -1 && tech_id != -1
                && !TextUtils.isEmpty(unit)
                && fee != 0 && !(canHasTechLevel && techlevel == -1)) {
            tvQuickAtListPut.setBackgroundResource(R.drawable.bg_quick_atlist_put_select);
            tvQuickAtListPut.setTextColor(Color.parseColor("#ffffff"));
        } else {
            tvQuickAtListPut.setBackgroundResource(R.drawable.bg_quick_atlist_put_default);
            tvQuickAtListPut.setTextColor(Color.parseColor("#9A9A9A"));
        }
    }

    /**
     * The required fields are checked by the submit branch before this runs. coupons_id and
     * t_level are added only when set, while skills_label is always put, even when null or "".
     */
    private void quickOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("tech_id", tech_id);
        map.put("sex", gender_id);
        map.put("unit_fee", fee);
        map.put("play_count", order_count);
        map.put("unit", unit);
        map.put("type", isUnLine ? 1 : 0);
        map.put("skills_label", skills_label);
        if (coupon_id != -1) {
            map.put("coupons_id", coupon_id);
        }
        if (canHasTechLevel&&techlevel!=-1) {
            map.put("t_level", techlevel);
        }
        // Flag 5 sends the response to the branch that opens the payment screen.
        post("http://203.0.113.10/game_inter/order/quickOrder.do", 5, map);
        dialog.show();
    }

    private void getUnit() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("unit_type", unit_type);
        post("http://203.0.113.10/game_inter/base/getUnit.do", 4, map);
        dialog.show();
    }

    /**
     * Called only after a non-empty unit response, so the price pop opens with both lists loaded.
     */
    private void getPublishFeeInfos() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("skillid", tech_id);
        map.put("type", isUnLine ? "1" : "0");
        post("http://203.0.113.10/game_inter/user/getPublishFeeInfos.do", 3, map);
        dialog.show();
    }

    private void gameTechleve() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("tech_id", tech_id);
        post("http://203.0.113.10/game_inter/base/gameTechlevel.do", 2, map);
        dialog.show();
    }

    private void getBGLablesByTechid() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("tech_id", tech_id);
        post("http://203.0.113.10/game_inter/base/getBGLablesByTechid.do", 1, map);
        dialog.show();
    }

    /**
     * One handler for every clickable row. Most cases need a game first (tech_id != -1) and show a
     * toast otherwise. The gender row and the back row have no such check.
     */
    @OnClick({R.id.rl_quick_at_list_back_parent, R.id.rl_quick_at_list_game, R.id.rl_quick_at_list_gender, R.id.rl_quick_at_list_unit, R.id.rl_quick_atlist_sub, R.id.rl_quick_atlist_add, R.id.rl_quick_at_list_coupon, R.id.rl_quick_at_list_level, R.id.rl_quick_at_list_label, R.id.tv_quick_at_list_put})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_quick_at_list_back_parent:
                finish();
                break;
            case R.id.rl_quick_at_list_game:
                Intent intent = new Intent(mContext, SelectGameActivity.class);
                intent.putExtra("need_check_idcard", false);
                startActivity(intent);
                break;
            case R.id.rl_quick_at_list_gender:
                genderPop.show(rlQuickAtListBackParent);
                break;
            case R.id.rl_quick_at_list_unit:
                // Starts the chain unit (4), then price (3), then show the pop; the pop is not
                // shown directly here.
                if (tech_id != -1) {
                    getUnit();
                } else {
                    Toaster.showNormal(mContext, "请先选择游戏类型");
                }
                break;
            case R.id.rl_quick_atlist_sub:
                if (order_count > 1) {
                    order_count--;
                    tvQuickAtListOrderCount.setText(order_count + "");

                    // Drops a coupon the smaller total no longer qualifies for. With fee 20, count
                    // going from 3 to 2 and coupon_use_fee 50, 2 * 20 = 40 < 50 clears it. The
                    // plus button needs no such check, since the total only grows.
                    if (order_count * fee < coupon_use_fee) {
                        coupon_id = -1;
                        coupon_use_fee = 0;
                        tvQuickAtListCoupon.setHint("请选择优惠券");
                        tvQuickAtListCoupon.setText("");
                    }

                }
                break;
            case R.id.rl_quick_atlist_add:
                order_count++;
                tvQuickAtListOrderCount.setText(order_count + "");
                break;
            case R.id.rl_quick_at_list_coupon:
                if (tech_id != -1) {
                    Intent intent_coupon = new Intent(mContext, CouponActivity.class);
                    intent_coupon.putExtra("isEdit", true);
                    // The current total, fee * order_count, is passed so CouponActivity can offer
                    // coupons against it. The chosen coupon comes back through the coupon
                    // subscriber below.
                    intent_coupon.putExtra("price", fee * order_count);
                    startActivity(intent_coupon);
                } else {
                    Toaster.showNormal(mContext, "请先选择游戏类型");
                }
                break;
            case R.id.rl_quick_at_list_level:
                if (tech_id != -1) {
                    // The pop's list was already filled by the level response that followed the
                    // game change.
                    skillLevelPop.show(rlQuickAtListBackParent);
                } else {
                    Toaster.showNormal(mContext, "请先选择游戏类型");
                }
                break;
            case R.id.rl_quick_at_list_label:
                if (tech_id != -1) {
                    getBGLablesByTechid();
                } else {
                    Toaster.showNormal(mContext, "请先选择游戏类型");
                }
                break;
            case R.id.tv_quick_at_list_put:
                // The checks run in the same order as checkCanPut's conditions, and each failing
                // one shows its own toast. The level check applies only when the game returned
                // levels.
                if (tech_id != -1) {
                    if (gender_id != -1) {
                        if (!TextUtils.isEmpty(unit) && fee != 0) {
                            if (canHasTechLevel) {
                                if (techlevel != -1) {
                                    quickOrder();
                                } else {
                                    Toaster.showNormal(mContext, "请先选择技能水平");
                                }
                            } else {
                                quickOrder();
                            }
                        } else {
                            Toaster.showNormal(mContext, "请先选择价格和对应类型");
                        }
                    } else {
                        Toaster.showNormal(mContext, "请先选择性别");
                    }
                } else {
                    Toaster.showNormal(mContext, "请先选择游戏类型");
                }
                break;
        }
    }

    /**
     * Not sticky, so only coupons chosen while this screen is registered arrive. An id of -1
     * clears the display, and coupon_id is then -1 again, so no coupon is sent with the order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void coupon(CouponBean bean) {
        //下单时带入该订单的优惠券ID
        coupon_id = bean.getCoupons_id();
        coupon_use_fee = bean.getUse_fee();
        //显示优惠劵
        if (bean != null) {
            if (bean.getCoupons_id() == -1) {
                tvQuickAtListCoupon.setHint("请选择优惠券");
                tvQuickAtListCoupon.setText("");
            } else {
                // The displayed amount comes from getFee, while the threshold stored above comes
                // from getUse_fee.
                tvQuickAtListCoupon.setText("已选择优惠券" + PriceUtil.change(bean.getFee() + "") + "币");
            }
        }
    }

    /**
     * Each pop is dismissed if showing, then released and cleared. Unregistering comes last so no
     * event reaches this screen after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        if (skillLabelPop != null) {
            if (skillLabelPop.isShowing()) {
                skillLabelPop.dismiss();
            }
            skillLabelPop.release();
            skillLabelPop = null;
        }

        if (skillLevelPop != null) {
            if (skillLevelPop.isShowing()) {
                skillLevelPop.dismiss();
            }
            skillLevelPop.release();
            skillLevelPop = null;
        }

        if (priceUnitPop != null) {
            if (priceUnitPop.isShowing()) {
                priceUnitPop.dismiss();
            }
            priceUnitPop.release();
            priceUnitPop = null;
        }

        if (genderPop != null) {
            if (genderPop.isShowing()) {
                genderPop.dismiss();
            }
            genderPop.release();
            genderPop = null;
        }

        EventBus.getDefault().unregister(this);
    }
}
