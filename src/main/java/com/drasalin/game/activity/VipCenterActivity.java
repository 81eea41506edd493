/*
 * Runs the membership center: it shows the user's membership state, the plans for sale in a
 * three-column grid with a header and footer, and the list of privileges, and it starts payment
 * for the chosen plan. Replies are told apart by the request flag passed to post. Each onResume
 * sends the role check (flag 5). Its reply sets the header and footer for the member, not-opened
 * or expired state and then asks for plans (1) and privileges (4). Each plan gets the role level
 * so the footer button can choose between a new purchase (2) and a renewal (3). Either of these
 * replies opens the payment screen with the order number, the fee and a text built from the plan's
 * day count.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasalin.game.R;
import com.drasalin.game.adapter.VipCenterAdapter;
import com.drasalin.game.adapter.VipPrivilegeAdapter;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.VipCenterBean;
import com.drasalin.game.bean.VipOrderBean;
import com.drasalin.game.bean.VipPrivilegeBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.view.BaseItemDecoration;
import com.drasalin.game.view.NoneScrollGridLayoutManager;

import java.util.HashMap;
import java.util.Map;

public class VipCenterActivity extends BaseActivity {

    @BindView(R.id.rl_vip_center_back)
    RelativeLayout rlVipCenterBack;
    @BindView(R.id.tv_vip_center_detail)
    TextView tvVipCenterDetail;
    @BindView(R.id.rv_vip_center)
    RecyclerView rvVipCenter;
    @BindView(R.id.rl_vip_center_parent)
    RelativeLayout rlVipCenterParent;
    private CardView cardview_header_vip_center_grab;
    private TextView tv_header_vip_center_go_grop;
    private VipCenterAdapter centerAdapter;
    /**
     * Plan the footer button pays for: set to the first plan when plans load and replaced by any
     * plan the user taps; while null the button does nothing.
     */
    private VipCenterBean vipCenterBean;
    private TextView tv_footer_vip_center_go_pay;
    /**
     * Role level from the latest role check, handled in onSuccess as 1 member, 0 not opened and
     * anything else expired; 0 before the first reply.
     */
    private int role_lv;
    private VipPrivilegeAdapter privilegeAdapter;
    RecyclerView rvVipPrivilege;
    TextView tvVipAgreement;
    private TextView tv_current_account_name;
    private TextView tv_current_account_vip_state;

    @Override
    protected int getLayout() {
        return R.layout.activity_vip_center;
    }

    /**
     * Only the list setup runs here. The requests start from onResume, so the role, plans and
     * privileges are read again each time the screen comes back to the front.
     */
    @Override
    protected void init() {
        StatusBarUtils.red(this);

        ininRecyclerView();

    }

    private void ininRecyclerView() {
        rvVipCenter.setLayoutManager(new GridLayoutManager(mContext, 3));
        centerAdapter = new VipCenterAdapter();
        rvVipCenter.addItemDecoration(new BaseItemDecoration(mContext, 750, 15, 15, 10, 15, 10, 1, 1));
        rvVipCenter.setAdapter(centerAdapter);
        // A tap only records the chosen plan; payment starts from the footer button.
        centerAdapter.setOnItemClickListener(new VipCenterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, VipCenterBean bean) {
                vipCenterBean = bean;
            }
        });
        // A spare LinearLayout is passed as root with attachToRoot false, so the layout's own
        // layout_ attributes become LayoutParams instead of being dropped, while nothing is
        // attached to it.
        View head = LayoutInflater.from(mContext).inflate(R.layout.header_vip_center, new LinearLayout(mContext), false);
        View foot = LayoutInflater.from(mContext).inflate(R.layout.footer_vip_center, new LinearLayout(mContext), false);
        centerAdapter.addHeaderView(head);
        centerAdapter.addFooterView(foot);
        // Views inside the header and footer are not bound by ButterKnife, so they are looked up
        // here once both are inflated.
        rvVipPrivilege = foot.findViewById(R.id.rv_vip_privilege);
        tvVipAgreement = foot.findViewById(R.id.tv_vip_agreement);
        tv_footer_vip_center_go_pay = foot.findViewById(R.id.tv_footer_vip_center_go_pay);
        tv_header_vip_center_go_grop = head.findViewById(R.id.tv_header_vip_center_go_grop);
        tv_current_account_name = head.findViewById(R.id.tv_current_account_name);
        tv_current_account_vip_state = head.findViewById(R.id.tv_current_account_vip_state);
        // The nickname comes from the locally stored user record; an empty or null name shows the
        // fixed fallback text instead.
        if (!TextUtils.isEmpty(DaoManager.getInstance().getUserBean().getNick_name())) {
            tv_current_account_name.setText(DaoManager.getInstance().getUserBean().getNick_name());
        } else {
            tv_current_account_name.setText("未登录");
        }

        // The listener is attached once here. Whether it fires is decided later by the role reply,
        // whose setClickable(false) switches it off for users who are not members.
        tv_header_vip_center_go_grop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, GrabOrderActivity.class));
            }
        });

        tvVipAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VipAgreementActivity.class);
                intent.putExtra("url", "http://203.0.113.10/game_inter/h5/memberCenter.html");
                startActivity(intent);
            }
        });
        tv_footer_vip_center_go_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vipCenterBean != null) {
                    // Levels 0 and 2 start a new purchase; any other level (1 is a member) renews.
                    // The level was copied onto each plan from the role check when the plans
                    // loaded.
                    if (vipCenterBean.getRole_lv() == 0 || vipCenterBean.getRole_lv() == 2) {
                        createRechargeMember(vipCenterBean.getSeqid());//充值
                    } else {
                        createRenewMember(vipCenterBean.getSeqid());//续费
                    }
                }
            }
        });

        NoneScrollGridLayoutManager nlm = new NoneScrollGridLayoutManager(mContext, 3);
        privilegeAdapter = new VipPrivilegeAdapter();
        rvVipPrivilege.addItemDecoration(new BaseItemDecoration(mContext, 750, 0, 0, 30, 0, 30));
        rvVipPrivilege.setLayoutManager(nlm);
        rvVipPrivilege.setAdapter(privilegeAdapter);
    }


    /**
     * Each branch reads data as a list and acts only when it has at least one element; the first
     * element is the one used.
     */
    @Override
    protected void onSuccess(int flag, String message) {
        if (flag == 1) {
            RootBean<VipCenterBean> bean = RootBean.fromJson(message, VipCenterBean.class);
            if (bean.getData().size() > 0) {
                for (int i = 0; i < bean.getData().size(); i++) {
                    // Copies the current role level onto every plan, so the footer button can
                    // choose between purchase and renewal without reading the activity field.
                    bean.getData().get(i).setRole_lv(role_lv);
                }
                // The first plan is preselected, so the footer button works before any tap.
                vipCenterBean = bean.getData().get(0);
                centerAdapter.setNewData(bean.getData());
            }
        } else if (flag == 2) {
            RootBean<VipOrderBean> bean = RootBean.fromJson(message, VipOrderBean.class);
            if (bean.getData().size() > 0) {
                Intent intent = new Intent(mContext, VipPayActivity.class);
                intent.putExtra("out_trade_no", bean.getData().get(0).getOrder_no());
                intent.putExtra("head_url", DaoManager.getInstance().getUserBean().getHead_url());
                intent.putExtra("nick_name", DaoManager.getInstance().getUserBean().getNick_name());
                intent.putExtra("fee", bean.getData().get(0).getDues_fee());
                // The detail text joins the fixed prefix, the plan's day count and the fixed
                // suffix; a 30-day plan gives 充值30天会员.
                intent.putExtra("detail", "充值" + vipCenterBean.getDay_count() + "天会员");
                startActivity(intent);
            }
        } else if (flag == 3) {
            RootBean<VipOrderBean> bean = RootBean.fromJson(message, VipOrderBean.class);
            if (bean.getData().size() > 0) {
                Intent intent = new Intent(mContext, VipPayActivity.class);
                intent.putExtra("out_trade_no", bean.getData().get(0).getOrder_no());
                intent.putExtra("head_url", DaoManager.getInstance().getUserBean().getHead_url());
                intent.putExtra("nick_name", DaoManager.getInstance().getUserBean().getNick_name());
                intent.putExtra("fee", bean.getData().get(0).getDues_fee());
                intent.putExtra("detail", "续费" + vipCenterBean.getDay_count() + "天会员");
                startActivity(intent);
                // Unlike a new purchase, a renewal also closes this screen after opening the
                // payment screen.
                finish();
            }
        } else if (flag == 4) {
            RootBean<VipPrivilegeBean> bean = RootBean.fromJson(message, VipPrivilegeBean.class);
            if (bean.getData().size() > 0) {
                privilegeAdapter.setNewData(bean.getData());
            }
        } else if (flag == 5) {
            // The payload is a list of integers whose first element is the role level; it is also
            // written back to the stored user record as a string.
            RootBean<Integer> bean = RootBean.fromJson(message, Integer.class);
            if (bean.getData().size() > 0) {
                DaoManager.getInstance().getUserBean().setRole_lv(String.valueOf(bean.getData().get(0)));
                role_lv = bean.getData().get(0);
                if (role_lv == 1) {//会员
                    tv_footer_vip_center_go_pay.setText("立即续费");
                    tv_header_vip_center_go_grop.setClickable(true);
                    tv_header_vip_center_go_grop.setTextColor(Color.parseColor("#ED6C9E"));
                    // The expiry date is read from the stored user record, not from this reply.
                    tv_current_account_vip_state.setText("到期：" + DaoManager.getInstance().getUserBean().getRole_overtime());
                    tv_header_vip_center_go_grop.setBackgroundResource(R.drawable.bg_vip_center_go_grob_select);
                } else if (role_lv == 0) {//未开通
                    tv_footer_vip_center_go_pay.setText("去开通");
                    tv_header_vip_center_go_grop.setClickable(false);
                    tv_header_vip_center_go_grop.setBackgroundResource(R.drawable.bg_vip_center_go_grob_default);
                    tv_header_vip_center_go_grop.setTextColor(Color.parseColor("#CCCCCC"));
                    tv_current_account_vip_state.setText("未开通");
                } else {//过期
                    tv_header_vip_center_go_grop.setClickable(false);
                    tv_footer_vip_center_go_pay.setText("去开通");
                    tv_header_vip_center_go_grop.setTextColor(Color.parseColor("#CCCCCC"));
                    tv_header_vip_center_go_grop.setBackgroundResource(R.drawable.bg_vip_center_go_grob_default);
                    tv_current_account_vip_state.setText("已过期");
                }
                // Plans are requested only after role_lv is set, so the flag 1 reply copies the
                // fresh level onto every plan.
                getMemberDuesConfigs();
                getMemberPrivilegeList();
            }
        }
    }


    @Override
    protected void onFailure(int flag, String error) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the membership state and the plans shown follow
        // any payment made in between.
        checkUserRole();
    }

    @OnClick({R.id.rl_vip_center_back, R.id.tv_vip_center_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_vip_center_back:
                finish();
                break;
            case R.id.tv_vip_center_detail:
                startActivity(new Intent(mContext,VipBuyDetailActivity.class));
                break;
        }
    }


    /**
     * Plans and privileges are requested without a user id; only the role check and order creation
     * send one.
     */
    private void getMemberDuesConfigs() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        post("http://203.0.113.10/game_inter/user/getMemberDuesConfigs.do", 1, map);
    }

    /**
     * dues_id is the seqid of the chosen plan; the reply arrives under flag 2.
     */
    private void createRechargeMember(int dues_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("dues_id", dues_id);
        post("http://203.0.113.10/game_inter/user/createRechargeMember.do", 2, map);
    }

    /**
     * Same request body as createRechargeMember but sent to the renewal endpoint, with its reply
     * under flag 3.
     */
    private void createRenewMember(int dues_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("dues_id", dues_id);
        post("http://203.0.113.10/game_inter/user/createRenewMember.do", 3, map);
    }

    private void getMemberPrivilegeList() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        post("http://203.0.113.10/game_inter/userSearch/getMemberPrivilegeList.do", 4, map);
    }

    private void checkUserRole() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        post("http://203.0.113.10/game_inter/userSearch/checkUserRole.do", 5, map);
    }
}
