/*
 * Runs an order popup where the user picks one skill from a horizontal list, sets a quantity, can
 * apply a coupon, and then submits. The constructor builds the popup, but its views, adapters and
 * click handlers are only assigned inside the onInitView callback, so setSkills and every handler
 * depend on that callback having run. Several places reset or recompute the shared fields for fee
 * text, count and coupon: the skill click, the stepper buttons, setSkills and the EventBus coupon
 * subscriber. Submitting passes the collected state to an OnCreateOrderClickListener, and
 * onRelease tears down the popup and its EventBus registration.
 */
package com.drasalin.game.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasalin.game.R;
import com.drasalin.game.activity.CouponActivity;
import com.drasalin.game.adapter.PopGameAdapter;
import com.drasalin.game.adapter.PopTypeAdapter;
import com.drasalin.game.adapter.PopUnitAdapter;
import com.drasalin.game.bean.CaAndAccompanyBean;
import com.drasalin.game.bean.CouponBean;
import com.drasalin.game.bean.GameTypeBean;
import com.drasalin.game.bean.GameUnitBean;
import com.drasalin.game.utils.BigDecimalUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PopAtList {

    /**
     * isFree hides the coupon row, disables the stepper and shows a free label. isCa is true when
     * the selected skill's technology s_type equals 1.
     */
    private boolean isFree, isCa;
    /**
     * Order quantity. It starts at 1, and the minus button never takes it below 1.
     */
    private int count = 1;
    private int skill_seqid;
    private Activity context;

    private CaAndAccompanyBean caAndAccompanyBean;

    private TextView tv_pop_atlist_fee, tv_pop_atlist_put;
    private RecyclerView rv_pop_atlist_game, rv_pop_atlist_type, rv_pop_atlist_price_unit;
    private TextView tv_pop_atlist_sub, tv_pop_atlist_count, tv_pop_atlist_add;
    private EditText et_pop_atlist_detail;
    private RelativeLayout rl_pop_atlist_coupon_parent;
    private TextView tv_pop_atlist_coupon_content;

    private MyPop atListPop;
    private PopGameAdapter gameAdapter;
    private PopTypeAdapter typeAdapter;
    private PopUnitAdapter unitAdapter;

    private OnCreateOrderClickListener listener;

    /**
     * unitFee is the selected skill's fee per unit. use_fee is the chosen coupon's threshold, and
     * the coupon is kept only while count * unitFee is strictly greater than it.
     */
    private double unitFee;
    private double use_fee;
    /**
     * -1 means no coupon is chosen. It is reset to -1, together with couponFee and use_fee,
     * whenever the skill changes or the total drops to the threshold.
     */
    private int coupon_id = -1;
    private double couponFee;

    public PopAtList(Activity context) {
        // The isRegistered guard matters because EventBus rejects registering the same subscriber
        // twice. The unregister call in onRelease undoes this registration.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        this.context = context;
        initPop();
    }

    private void initPop() {
        atListPop = new MyPop.Builder(context)
                .setClickOtherClose(true)
                .setIsMatchParent(true)
                .setContentLayout(R.layout.pop_atlist)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        // The fields below are assigned here rather than in the constructor, so
                        // anything that touches them must run after the popup has inflated its
                        // layout.
                        initPopView(view);
                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();
    }

    private void initPopView(final View view) {
        tv_pop_atlist_fee = view.findViewById(R.id.tv_pop_atlist_fee);
        tv_pop_atlist_put = view.findViewById(R.id.tv_pop_atlist_put);
        rv_pop_atlist_game = view.findViewById(R.id.rv_pop_atlist_game);
        rv_pop_atlist_type = view.findViewById(R.id.rv_pop_atlist_type);
        rv_pop_atlist_price_unit = view.findViewById(R.id.rv_pop_atlist_price_unit);
        tv_pop_atlist_sub = view.findViewById(R.id.tv_pop_atlist_sub);
        tv_pop_atlist_count = view.findViewById(R.id.tv_pop_atlist_count);
        tv_pop_atlist_add = view.findViewById(R.id.tv_pop_atlist_add);
        et_pop_atlist_detail = view.findViewById(R.id.et_pop_atlist_detail);
        rl_pop_atlist_coupon_parent = view.findViewById(R.id.rl_pop_atlist_coupon_parent);
        tv_pop_atlist_coupon_content = view.findViewById(R.id.tv_pop_atlist_coupon_content);

        LinearLayoutManager linearLayoutManager_game = new LinearLayoutManager(context);
        linearLayoutManager_game.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_pop_atlist_game.setLayoutManager(linearLayoutManager_game);
        rv_pop_atlist_game.addItemDecoration(new BaseItemDecoration(context, 750, 31, 31, 0, 31, 0));
        LinearLayoutManager linearLayoutManager_type = new LinearLayoutManager(context);
        linearLayoutManager_type.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_pop_atlist_type.setLayoutManager(linearLayoutManager_type);
        rv_pop_atlist_type.addItemDecoration(new BaseItemDecoration(context, 750, 31, 31, 0, 31, 0));
        LinearLayoutManager linearLayoutManager_unit = new LinearLayoutManager(context);
        linearLayoutManager_unit.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_pop_atlist_price_unit.setLayoutManager(linearLayoutManager_unit);
        rv_pop_atlist_price_unit.addItemDecoration(new BaseItemDecoration(context, 750, 31, 31, 0, 31, 0));

        gameAdapter = new PopGameAdapter();
        typeAdapter = new PopTypeAdapter();
        unitAdapter = new PopUnitAdapter();
        rv_pop_atlist_game.setAdapter(gameAdapter);
        rv_pop_atlist_type.setAdapter(typeAdapter);
        rv_pop_atlist_price_unit.setAdapter(unitAdapter);

        gameAdapter.setOnItemClickListener(new PopGameAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CaAndAccompanyBean bean) {
                // Selecting a skill replaces the unit and type lists with one entry each and
                // discards any chosen coupon. count is kept, so the fee is recomputed from the
                // current quantity at the new unit price.
                caAndAccompanyBean = bean;
                skill_seqid = bean.getSeqid();
                isCa = bean.getTechnology().getS_type() == 1;
                unitFee = bean.getFee();
                List<GameUnitBean> units = new ArrayList<>();
                units.add(new GameUnitBean(bean.getFee(), bean.getUnit()));
                unitAdapter.setNewData(units);
                List<GameTypeBean> types = new ArrayList<>();
                types.add(new GameTypeBean(bean.getTechnology().getS_type()));
                typeAdapter.setNewData(types);
                coupon_id = -1;
                couponFee = 0.00;
                use_fee = 0.00;
                tv_pop_atlist_coupon_content.setText("请选择优惠券");
                // In free mode the label shows the free text. Otherwise the fee is derived by
                // passing count * unitFee and couponFee to BigDecimalUtil.sub.
                if (isFree)
                    tv_pop_atlist_fee.setText("免费");
                else
                    tv_pop_atlist_fee.setText(BigDecimalUtil.sub(count * unitFee, couponFee) + "币");
            }
        });

        tv_pop_atlist_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Count 1 is the floor. A tap at 1 only switches the minus button to its disabled
                // drawable.
                if (count > 1) {
                    tv_pop_atlist_sub.setBackgroundResource(R.drawable.bg_pop_atlist_sub_click);
                    count--;
                    tv_pop_atlist_count.setText(String.valueOf(count));
                    // The coupon is kept only while the new total still exceeds its threshold.
                    // Example: with use_fee 50 and unitFee 20, going from 3 to 2 gives 40, which
                    // is not above 50, so the coupon is dropped and 40 with no discount is used.
                    if (count * unitFee > use_fee) {
                        tv_pop_atlist_fee.setText(BigDecimalUtil.sub(count * unitFee, couponFee) + "币");
                    } else {
                        couponFee = 0;
                        coupon_id = -1;
                        use_fee = 0;
                        tv_pop_atlist_coupon_content.setText("请选择优惠券");
                        tv_pop_atlist_fee.setText(BigDecimalUtil.sub(count * unitFee, couponFee) + "币");
                    }
                } else {
                    tv_pop_atlist_sub.setBackgroundResource(R.drawable.bg_pop_atlist_sub_disclick);
                }
            }
        });
        tv_pop_atlist_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // count has no upper bound. The same threshold check as the minus button runs.
                // With no coupon use_fee is 0, so any positive total takes the first branch.
                count++;
                tv_pop_atlist_count.setText(String.valueOf(count));
                if (count * unitFee > use_fee) {
                    tv_pop_atlist_fee.setText(BigDecimalUtil.sub(count * unitFee, couponFee) + "币");
                } else {
                    couponFee = 0;
                    coupon_id = -1;
                    use_fee = 0;
                    tv_pop_atlist_coupon_content.setText("请选择优惠券");
                    tv_pop_atlist_fee.setText(BigDecimalUtil.sub(count * unitFee, couponFee) + "币");
                }
            }
        });

        tv_pop_atlist_put.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the current selection even if no skill was clicked; in that case
                // caAndAccompanyBean is the first item from setSkills. The popup closes after this
                // whether or not a listener is set.
                if (listener != null)
                    listener.onCreateOrderClick(caAndAccompanyBean, isFree, isCa, skill_seqid, et_pop_atlist_detail.getText().toString(), count, coupon_id);
                if (atListPop.isShowing())
                    atListPop.dismiss();
            }
        });

        rl_pop_atlist_coupon_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current total count * unitFee as "price" and isEdit as true. The
                // chosen coupon is not read from a result here; it arrives through the coupon()
                // subscriber.
                Intent intent = new Intent(context, CouponActivity.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("price", count * unitFee);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Runs on the main thread because it updates TextViews. It receives any CouponBean posted on
     * the default bus between construction and onRelease.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void coupon(CouponBean bean) {
        couponFee = bean.getFee();
        use_fee = bean.getUse_fee();
        // The fee is recomputed with the new discount at the current count. For example, count 2,
        // unitFee 30 and coupon fee 10 pass 60 and 10 to BigDecimalUtil.sub.
        tv_pop_atlist_fee.setText("" + BigDecimalUtil.sub(count * unitFee, couponFee) + "币");
        coupon_id = bean.getSeqid();
        // A coupon with a zero fee still stores its seqid, but the label shows the no-coupon text.
        if (couponFee != 0)
            tv_pop_atlist_coupon_content.setText("已选择优惠券:" + couponFee + "币");
        else
            tv_pop_atlist_coupon_content.setText("暂未选择优惠券");
    }


    /**
     * Receives the order parameters when the submit button is tapped. coupon_id is -1 when no
     * coupon applies.
     */
    public interface OnCreateOrderClickListener {
        void onCreateOrderClick(CaAndAccompanyBean bean, boolean isFree, boolean isCa, int skill_seqid, String detail, int count, int coupon_id);

    }

    public void setOnCreateOrderClickListener(OnCreateOrderClickListener listener) {
        this.listener = listener;
    }

    /**
     * Resets the popup for a new skill list, using the first entry as the default selection with
     * count 1 and no coupon. An empty list throws at skills.get(0), and initPopView must already
     * have assigned the adapters and views.
     */
    public void setSkills(List<CaAndAccompanyBean> skills, boolean isFree) {
        caAndAccompanyBean = skills.get(0);
        this.isFree = isFree;
        gameAdapter.setNewData(skills);

        unitFee = skills.get(0).getFee();
        coupon_id = -1;
        couponFee = 0;
        use_fee = 0;
        count = 1;
        tv_pop_atlist_fee.setText(BigDecimalUtil.sub(count * unitFee, couponFee) + "币");

        List<GameUnitBean> units = new ArrayList<>();
        units.add(new GameUnitBean(skills.get(0).getFee(), skills.get(0).getUnit()));
        unitAdapter.setNewData(units);

        skill_seqid = skills.get(0).getSeqid();
        isCa = skills.get(0).getTechnology().getS_type() == 1;
        List<GameTypeBean> types = new ArrayList<>();
        types.add(new GameTypeBean(skills.get(0).getTechnology().getS_type()));
        typeAdapter.setNewData(types);
        unitAdapter.setFree(isFree);
        tv_pop_atlist_count.setText(String.valueOf(count));
        // In free mode both stepper buttons get disabled drawables and become non-clickable, and
        // the coupon row is hidden. Otherwise minus starts with its disabled look because count is
        // 1, while plus is enabled.
        if (isFree) {
            rl_pop_atlist_coupon_parent.setVisibility(View.GONE);
            tv_pop_atlist_fee.setText("免费");
            tv_pop_atlist_sub.setBackgroundResource(R.drawable.bg_pop_atlist_sub_disclick);
            tv_pop_atlist_sub.setClickable(false);
            tv_pop_atlist_add.setBackgroundResource(R.drawable.bg_pop_atlist_add_disclick);
            tv_pop_atlist_add.setClickable(false);
        } else {
            tv_pop_atlist_sub.setBackgroundResource(R.drawable.bg_pop_atlist_sub_disclick);
            tv_pop_atlist_sub.setClickable(true);
            tv_pop_atlist_add.setBackgroundResource(R.drawable.bg_pop_atlist_add_click);
            tv_pop_atlist_add.setClickable(true);
            rl_pop_atlist_coupon_parent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Afterwards atListPop is null, so onShow, dismiss and isShowing must not be called again on
     * this instance.
     */
    public void onRelease() {
        if (atListPop != null) {
            if (atListPop.isShowing())
                atListPop.dismiss();
            atListPop.release();
            atListPop = null;
        }
        if (et_pop_atlist_detail != null)
            et_pop_atlist_detail = null;
        // Unregistering stops coupon events from reaching the views of a released popup.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Display is delegated to MyPop, anchored on the given parent view.
     */
    public void onShow(View parent) {
        atListPop.show(parent);
    }

    public void dismiss() {
        atListPop.dismiss();
    }

    public boolean isShowing() {
        return atListPop.isShowing();
    }

}
