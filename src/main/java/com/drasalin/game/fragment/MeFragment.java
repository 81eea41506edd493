/*
 * Shows the user's profile screen: avatar, nickname, id, signature, a four-cell grid of status and
 * counts, and a list of navigation rows. Each tap goes either to a detail activity or, when the
 * stored user's seqid is "0", to LoginActivity. Data comes from the user stored in DaoManager and
 * from six server calls made with post, each tagged by a number that onSuccess and onFailure
 * switch on to update the views and the stored user. The role check (9) sets the vip field, and
 * only after handling it is the status query (8) sent, because that query's reply reads vip.
 * EventBus events rerun the same calls, so init registers the fragment and onDestroyView
 * unregisters it.
 */
package com.drasalin.game.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drasalin.game.R;
import com.drasalin.game.activity.CouponActivity;
import com.drasalin.game.activity.FansActivity;
import com.drasalin.game.activity.LoginActivity;
import com.drasalin.game.activity.OrderCenterActivity;
import com.drasalin.game.activity.PersonalHomepageActivity;
import com.drasalin.game.activity.PictureActivity;
import com.drasalin.game.activity.QianBaoWebViewActivity;
import com.drasalin.game.activity.SettingActivity;
import com.drasalin.game.activity.SkillListActivity;
import com.drasalin.game.activity.VipCenterActivity;
import com.drasalin.game.activity.VisitorsRecordActivity;
import com.drasalin.game.activity.WatchActivity;
import com.drasalin.game.adapter.MeInfoAdapter;
import com.drasalin.game.adapter.MeJumpAdapter;
import com.drasalin.game.base.BaseFragment;
import com.drasalin.game.bean.MeBean;
import com.drasalin.game.bean.MeJumpBean;
import com.drasalin.game.bean.OnLineEvent;
import com.drasalin.game.bean.OrderNotReadCountBean;
import com.drasalin.game.bean.OrderReadEvent;
import com.drasalin.game.bean.PersonalPageShowCountBean;
import com.drasalin.game.bean.PhotosBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.UserBean;
import com.drasalin.game.bean.UserInforEvent;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.ClipboardManagerUtil;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.view.MyPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment whose view fields are bound by Butter Knife from fragment_me; it relies on the
 * inherited mContext, init and post/onSuccess/onFailure cycle.
 */
public class MeFragment extends BaseFragment {
    @BindView(R.id.iv_me_headphoto)
    ImageView ivMeHeadphoto;
    @BindView(R.id.tv_me_nick_name)
    TextView tvMeNickName;
    @BindView(R.id.tv_me_inproduct)
    TextView tvMeInproduct;
    @BindView(R.id.rv_me_info)
    RecyclerView rvMeInfo;
    @BindView(R.id.rv_me_jump)
    RecyclerView rvMeJump;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.iv_copy_id)
    ImageView ivCopyId;
    @BindView(R.id.ll_user_id)
    LinearLayout llUserId;
    @BindView(R.id.iv_me_vip)
    ImageView ivMeVip;
    @BindView(R.id.v_me_bg)
    View vMeBg;
    @BindView(R.id.ll_me_head_info)
    LinearLayout llMeHeadInfo;
    /**
     * Backing list for the four-cell grid; the titles added in initMeInfo are the keys the click
     * switch matches, so a label change must be made in both places.
     */
    private List<MeBean> meBeanList = new ArrayList<>();
    private MeInfoAdapter meInfoAdapter;
    private MeJumpAdapter meJumpAdapter;
    /**
     * Backing list for the navigation rows; each row's content string is also the case label in
     * the click switch, so renaming a row needs the same change there.
     */
    private List<MeJumpBean> meJumpBeanList = new ArrayList<>();
    private UserBean bean;
    /**
     * Popup for choosing online or hidden state; built in initPop and shown only to users whose
     * stored role_lv is "1".
     */
    private MyPop onLinePop;
    /**
     * Role value from the last checkUserRole reply (flag 9), 0 until that reply arrives; 1 unlocks
     * the visitor list and shows the VIP badge, while 0 and 2 make the status cell read "---".
     */
    private int vip;

    @Override
    public void onDestroyView() {
        // Undoes the register call in init; without it the fragment would keep receiving events
        // after its views are gone.
        EventBus.getDefault().unregister(this);
        if (bean != null) {
            bean = null;
        }
        if (meBeanList != null) {
            meBeanList.clear();
        }
        if (meJumpBeanList != null) {
            meJumpBeanList.clear();
        }
        if (meInfoAdapter != null) {
            meInfoAdapter.release();
            meInfoAdapter = null;
        }
        if (meJumpAdapter != null) {
            meJumpAdapter.release();
            meJumpAdapter = null;
        }
        // Popups still on screen are dismissed before release so none stays visible once the view
        // is torn down.
        if (onLinePop != null) {
            if (onLinePop.isShowing()) {
                onLinePop.dismiss();
            }
            onLinePop.release();
            onLinePop = null;
        }
        if (needVipPop != null) {
            if (needVipPop.isShowing()) {
                needVipPop.dismiss();
            }
            needVipPop.release();
            needVipPop = null;
        }
        if (needVipForOnLinePop != null) {
            if (needVipForOnLinePop.isShowing()) {
                needVipForOnLinePop.dismiss();
            }
            needVipForOnLinePop.release();
            needVipForOnLinePop = null;
        }
        super.onDestroyView();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_me;
    }

    @Override
    protected void init() {
        // Paired with the unregister in onDestroyView; while registered, the @Subscribe methods
        // below rerun the server calls.
        EventBus.getDefault().register(this);
        StatusBarUtils.red(mContext);
        // initMeJump must run before initData, because refreshUserInfo, called directly for a
        // signed-out user, writes the unread count into meJumpAdapter.
        initMeJump();
        initMeInfo();
        initPop();
        initData();
        initCopyId();
    }

    private void initCopyId() {
        // Copies the text tvUserId currently shows, so a signed-out user copies the placeholder
        // text rather than an id.
        tvUserId.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Toaster.showSuccess(mContext, "复制成功");
                ClipboardManagerUtil.putTextIntoClip(mContext, tvUserId.getText().toString());
                // Returning true consumes the long press so no ordinary click follows it.
                return true;
            }
        });
    }

    /**
     * A signed-in user (seqid other than "0") gets a fresh login, unread order counts and a role
     * check, whose replies repaint the header; a signed-out user is painted straight from the
     * stored user. Page counts are requested in both cases.
     */
    private void initData() {
        //已登陆用户
        if (!DaoManager.getInstance().getUserBean().getSeqid().equals("0")) {
            phoneLogin();
            getIsOrderCount();
            checkUserRole();
        } else {
            refreshUserInfo();
        }
        personalPageShowCount();
    }

    private void initMeInfo() {
        meInfoAdapter = new MeInfoAdapter();
        // Four columns put the four cells in a single row.
        rvMeInfo.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvMeInfo.setAdapter(meInfoAdapter);
        meBeanList.clear();
        meBeanList.add(new MeBean("状态", "---"));
        meBeanList.add(new MeBean("关注", "0"));
        meBeanList.add(new MeBean("粉丝", "0"));
        meBeanList.add(new MeBean("访客", "0"));
        meInfoAdapter.setNewData(meBeanList);
        meInfoAdapter.setOnItemClickListener(new MeInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MeBean bean) {
                // Any cell tap by a signed-out user opens LoginActivity with position 3, the same
                // extra every login redirect in this fragment uses.
                if (DaoManager.getInstance().getUserBean().getSeqid().equals("0")) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("position", 3);
                    startActivity(intent);
                } else {
                    // Cells are told apart by their title text, not by position.
                    switch (bean.getTitle()) {

                        case "状态":
                            // Only role_lv "1" may change online state; anyone else gets the popup
                            // that leads to the VIP center.
                            if (DaoManager.getInstance().getUserBean().getRole_lv().equals("1")) {
                                onLinePop.show(rvMeInfo);
                            } else {
                                needVipForOnLinePop.show(rvMeInfo);
                            }
                            break;
                        case "关注":
                            Intent intent_watch = new Intent(mContext, WatchActivity.class);
                            // seqid is stored as a string but passed as an int extra;
                            // Integer.parseInt throws NumberFormatException if it is not a decimal
                            // integer.
                            intent_watch.putExtra("seqid", Integer.parseInt(DaoManager.getInstance().getUserBean().getSeqid()));
                            startActivity(intent_watch);
                            break;
                        case "粉丝":
                            Intent intent_fans = new Intent(mContext, FansActivity.class);
                            intent_fans.putExtra("seqid", Integer.parseInt(DaoManager.getInstance().getUserBean().getSeqid()));
                            startActivity(intent_fans);

                            break;
                        case "访客":
                            // This gate uses the vip field from the role check rather than role_lv
                            // from the stored user, so until the flag 9 reply arrives vip is 0 and
                            // the visitor list stays locked.
                            if (vip == 1) {
                                Intent intent_visitors = new Intent(mContext, VisitorsRecordActivity.class);
                                intent_visitors.putExtra("seqid", Integer.parseInt(DaoManager.getInstance().getUserBean().getSeqid()));
                                startActivity(intent_visitors);
                            } else {
                                needVipPop.show(rvMeInfo);
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Paints the header only from the stored user, so it runs after each reply that changes that
     * user (flags 5 and 6) and after a failed login.
     */
    private void refreshUserInfo() {
        // circleCrop rounds the avatar; a failed load shows icon_me_headphoto instead.
        Glide.with(this).load(DaoManager.getInstance().getUserBean().getHead_url()).apply(new RequestOptions().circleCrop().error(R.drawable.icon_me_headphoto)).into(ivMeHeadphoto);
        String nick_name = DaoManager.getInstance().getUserBean().getNick_name();
        if (DaoManager.getInstance().getUserBean().getSeqid().equals("0")) {
            tvMeNickName.setText("注册/登陆");
        } else {
            tvMeNickName.setText(nick_name);
        }
        if (DaoManager.getInstance().getUserBean().getSeqid().equals("0")) {
            tvUserId.setText("未登陆");
        } else {
            tvUserId.setText(DaoManager.getInstance().getUserBean().getSeqid() + "");
        }
        // An empty or null signature falls back to the placeholder line.
        String signture = DaoManager.getInstance().getUserBean().getSignature();
        if (TextUtils.isEmpty(signture)) {
            tvMeInproduct.setText("这个人很懒什么都没有留下来...");
        } else {
            tvMeInproduct.setText(signture);
        }
        // The badge on the navigation list is res_count plus send_count, both stored as strings;
        // for example "2" and "3" give 5. Both must parse as integers or parseInt throws.
        meJumpAdapter.setUnReadCount(Integer.parseInt(DaoManager.getInstance().getUserBean().getRes_count()) + Integer.parseInt(DaoManager.getInstance().getUserBean().getSend_count()));

    }

    /**
     * Rows appear in the order added, and the click switch below keys on these same strings.
     */
    private void initMeJump() {
        meJumpBeanList.clear();
        meJumpBeanList.add(new MeJumpBean("会员中心"));
        meJumpBeanList.add(new MeJumpBean("订单中心"));
        meJumpBeanList.add(new MeJumpBean("我的钱包"));
        meJumpBeanList.add(new MeJumpBean("我的技能"));
        meJumpBeanList.add(new MeJumpBean("优惠券"));
        meJumpBeanList.add(new MeJumpBean("安全设置"));
        rvMeJump.setLayoutManager(new LinearLayoutManager(mContext));
        meJumpAdapter = new MeJumpAdapter();
        rvMeJump.setAdapter(meJumpAdapter);
        meJumpAdapter.setNewData(meJumpBeanList);
        meJumpAdapter.setOnItemClickListener(new MeJumpAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MeJumpBean bean) {
                // Signed-out users are sent to LoginActivity for any row, just as in the info
                // grid.
                if (DaoManager.getInstance().getUserBean().getSeqid().equals("0")) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("position", 3);
                    startActivity(intent);
                } else {
                    switch (bean.getContent()) {
                        case "会员中心":
                            startActivity(new Intent(mContext, VipCenterActivity.class));
                            break;
                        case "订单中心":
                            startActivity(new Intent(mContext, OrderCenterActivity.class));
                            break;
                        case "我的技能":
                            startActivity(new Intent(mContext, SkillListActivity.class));
                            break;
                        case "我的钱包":
                            startActivity(new Intent(mContext, QianBaoWebViewActivity.class));
                            break;
                        case "安全设置":
                            startActivity(new Intent(mContext, SettingActivity.class));
                            break;
                        case "优惠券":
                            Intent intent = new Intent(mContext, CouponActivity.class);
                            startActivity(intent);
                            break;
                    }
                }
            }
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            StatusBarUtils.red(mContext);
        }
    }

    /**
     * Shown when a signed-in user whose vip is not 1 taps the visitors cell.
     */
    private MyPop needVipPop;
    /**
     * Shown when a signed-in user whose role_lv is not "1" taps the status cell.
     */
    private MyPop needVipForOnLinePop;

    /**
     * All three popups are built once here and reused; their button listeners read the popup
     * fields, which are assigned as soon as build returns, before any click can arrive.
     */
    private void initPop() {
        needVipForOnLinePop = new MyPop.Builder(mContext).setContentLayout(R.layout.pop_needs_vip_for_online).setIsMatchParent(true).setOnInitViewListener(new MyPop.OnInitViewListener() {
            @Override
            public void onInitView(View view) {
                TextView tv_need_vip_cancel = (TextView) view.findViewById(R.id.tv_need_vip_cancel);
                TextView tv_need_vip_go = (TextView) view.findViewById(R.id.tv_need_vip_go);
                tv_need_vip_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        needVipForOnLinePop.dismiss();
                    }
                });
                tv_need_vip_go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, VipCenterActivity.class));
                        needVipForOnLinePop.dismiss();
                    }
                });
            }

            @Override
            public void ondismissed() {

            }
        }).build();
        // Uses the same button ids as the previous popup; only the layout and the popup being
        // dismissed differ.
        needVipPop = new MyPop.Builder(mContext).setContentLayout(R.layout.pop_needs_vip).setIsMatchParent(true).setOnInitViewListener(new MyPop.OnInitViewListener() {
            @Override
            public void onInitView(View view) {
                TextView tv_need_vip_cancel = (TextView) view.findViewById(R.id.tv_need_vip_cancel);
                TextView tv_need_vip_go = (TextView) view.findViewById(R.id.tv_need_vip_go);
                tv_need_vip_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        needVipPop.dismiss();
                    }
                });
                tv_need_vip_go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        startActivity(new Intent(mContext, VipCenterActivity.class));
                        needVipPop.dismiss();
                    }
                });


            }

            @Override
            public void ondismissed() {

            }
        }).build();
        // Unlike the VIP popups, this one sets AppPopAlphaAnim and setClickOtherClose.
        onLinePop = new MyPop.Builder(mContext).setAnimationStyle(R.style.AppPopAlphaAnim).setClickOtherClose(true).setContentLayout(R.layout.pop_me_online).setIsMatchParent(true).setOnInitViewListener(new MyPop.OnInitViewListener() {
            @Override
            public void onInitView(View view) {
                // The two indicator images are kept in fields so the flag 8 reply can mark the
                // current state; they stay null until this callback has run.
                iv_online_green = (ImageView) view.findViewById(R.id.iv_online_green);
                iv_quit_gray = (ImageView) view.findViewById(R.id.iv_quit_gray);

                view.findViewById(R.id.ll_pop_me_online_on).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The "on" row requests order_status 0, shown as online, and the "un" row
                        // requests 1; the flag 7 reply rechecks role and status so the indicators
                        // are set from the server rather than locally.
                        updateUserOrderStatus(0);
                        onLinePop.dismiss();
                    }
                });
                view.findViewById(R.id.ll_pop_me_online_un).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateUserOrderStatus(1);
                        onLinePop.dismiss();

                    }
                });
            }

            @Override
            public void ondismissed() {


            }
        }).build();
    }

    /**
     * Indicator views inside onLinePop: green is visible for order_status 0, gray for any other
     * value.
     */
    private ImageView iv_online_green;
    private ImageView iv_quit_gray;


    /**
     * On a UserInforEvent the user is logged in again to refresh the stored copy, then counts and
     * role are reloaded; the role reply in turn reloads status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserinfo(UserInforEvent event) {
        personalPageShowCount();
        phoneLogin();
        checkUserRole();
    }

    /**
     * An OrderReadEvent only needs the unread order counts refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserinfo(OrderReadEvent event) {
        getIsOrderCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPersonalPageShowCount(PersonalPageShowCountBean event) {
        personalPageShowCount();
    }

    /**
     * Each flag matches the number one request method below passes to post: 5 login, 6 unread
     * counts, 7 status change, 8 status query, 9 role check, 10 page counts.
     */
    @Override
    protected void onSuccess(int flag, String message) {
        if (flag == 5) {
            RootBean<UserBean> bean = RootBean.fromJson(message, UserBean.class);
            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                UserBean userBean = bean.getData().get(0);
                List<PhotosBean> photos = userBean.getPhotos();
                // Delete then insert replaces the stored user and its photos with the server copy,
                // so later getUserBean calls see the new data.
                DaoManager.getInstance().deleteUser();
                DaoManager.getInstance().insertUser(userBean);

                DaoManager.getInstance().deletePhotos();
                DaoManager.getInstance().insertPhotos(photos);
            }
            // Runs even when the reply carries no user, so the header still reflects what is
            // stored.
            refreshUserInfo();
        } else if (flag == 6) {
            RootBean<OrderNotReadCountBean> bean = RootBean.fromJson(message, OrderNotReadCountBean.class);
            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                // Counts are stored as strings, the form refreshUserInfo parses back and sums for
                // the badge.
                DaoManager.getInstance().getUserBean().setSend_count(bean.getData().get(0).getSend_count() + "");
                DaoManager.getInstance().getUserBean().setRes_count(bean.getData().get(0).getRes_count() + "");
            }
            refreshUserInfo();
        } else if (flag == 7) {//改变状态
            // Tells other subscribers the online state changed, then rechecks role so flag 9
            // chains into flag 8 and the status cell and indicators repaint.
            EventBus.getDefault().post(new OnLineEvent());

            checkUserRole();

        } else if (flag == 8) {//状态更新
            RootBean<Integer> bean = RootBean.fromJson(message, Integer.class);
            // Defaults to 0, shown as online, when the reply list is empty.
            int order_status = 0;
            if (bean.getData().size() > 0) {
                order_status = bean.getData().get(0);
            }
            // Display depends on vip from the flag 9 reply that sent this query. For 0 or 2 the
            // cell shows "---" whatever the status; otherwise, for example vip 1 with order_status
            // 1, the gray indicator shows and the cell reads "隐身".
            if (vip == 0 || vip == 2) {
                meInfoAdapter.setUserState("---");
            } else {
                if (order_status == 0) {
                    iv_online_green.setVisibility(View.VISIBLE);
                    iv_quit_gray.setVisibility(View.GONE);
                } else {
                    iv_online_green.setVisibility(View.GONE);
                    iv_quit_gray.setVisibility(View.VISIBLE);

                }
                meInfoAdapter.setUserState(order_status == 0 ? "在线" : "隐身");
            }
        } else if (flag == 9) {
            RootBean<Integer> bean = RootBean.fromJson(message, Integer.class);
            // An empty list leaves vip and the badge as they were, but the status query still goes
            // out.
            if (bean.getData().size() > 0) {
                vip = bean.getData().get(0);
                if (bean.getData().get(0) == 1) {
                    ivMeVip.setVisibility(View.VISIBLE);
                } else {
                    ivMeVip.setVisibility(View.GONE);
                }
            }
            // Sent only after vip is set, since the flag 8 handler reads it.
            getUserOrderStatus();
        } else if (flag == 10) {
            RootBean<PersonalPageShowCountBean> bean = RootBean.fromJson(message, PersonalPageShowCountBean.class);
            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                // focus_count fills the "关注" cell, fans_count fills "粉丝" and visitor_count fills
                // "访客", each converted to a string.
                int fans_count = bean.getData().get(0).getFans_count();
                int focus_count = bean.getData().get(0).getFocus_count();
                int visitor_count = bean.getData().get(0).getVisitor_count();
                meInfoAdapter.setWatchCount(focus_count + "");
                meInfoAdapter.setFansCount(fans_count + "");
                meInfoAdapter.setVisitorCount(visitor_count + "");
            }
        }
    }

    @Override
    protected void onFailure(int flag, String error) {
        // A failed login still repaints the header from stored data.
        if (flag == 5) {
            refreshUserInfo();
        } else if (flag == 7) {
            // Only a failed status change shows the server's error text to the user.
            Toaster.showNormal(mContext, error);
        } else if (flag == 9) {
            // A failed role check hides the badge but still queries status; vip keeps its last
            // value, 0 on first load, so the status cell then shows "---".
            getUserOrderStatus();
            ivMeVip.setVisibility(View.GONE);
        } else if (flag == 10) {
            // Failed counts reset all three count cells to "0".
            meInfoAdapter.setWatchCount("0");
            meInfoAdapter.setFansCount("0");
            meInfoAdapter.setVisitorCount("0");
        }
    }

    private void phoneLogin() {
        Map<String, Object> map = new HashMap<>();
        // Every request sends the same head map from AppVersionUtils alongside its own fields.
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("login_type", "0");
        // Logs in again with the stored phone and pwd under login_type "0"; the flag 5 reply
        // replaces the stored user.
        map.put("phone", DaoManager.getInstance().getUserBean().getPhone());
        map.put("pwd", DaoManager.getInstance().getUserBean().getPwd());
        post("http://203.0.113.10/game_inter/user/login.do", 5, map);
    }

    private void getIsOrderCount() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        post("http://203.0.113.10/game_inter/user/getIsOrderCount.do", 6, map);
    }

    private void updateUserOrderStatus(int order_status) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        // Sent as a string: 0 for online, 1 for hidden, as chosen in onLinePop.
        map.put("order_status", order_status + "");
        post("http://203.0.113.10/game_inter/user/updateUserOrderStatus.do", 7, map);

    }

    /**
     * Called only from the role check's reply or failure, so vip is already settled when the flag
     * 8 reply reads it.
     */
    private void getUserOrderStatus() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        post("http://203.0.113.10/game_inter/user/getUserOrderStatus.do", 8, map);
    }

    private void checkUserRole() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        post("http://203.0.113.10/game_inter/userSearch/checkUserRole.do", 9, map);

    }

    private void personalPageShowCount() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        // The user's own seqid goes as both viewid and userid, asking for the counts of the user's
        // own page.
        map.put("viewid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());

        post("http://203.0.113.10/game_inter/userSearch/personalPageShowCount.do", 10, map);
    }


    /**
     * Header clicks: signed-out users are sent to LoginActivity, except on the copy icon, which
     * copies whatever id text is shown.
     */
    @OnClick({R.id.iv_me_headphoto, R.id.ll_me_head_info, R.id.tv_me_nick_name, R.id.iv_copy_id})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_me_headphoto: {
                if (!DaoManager.getInstance().getUserBean().getSeqid().equals("0")) {
                    // With an empty head_url the list stays empty, but PictureActivity still opens
                    // with position 0.
                    List<String> headUrls = new ArrayList<>();
                    if (!TextUtils.isEmpty(DaoManager.getInstance().getUserBean().getHead_url())) {
                        headUrls.clear();
                        headUrls.add(DaoManager.getInstance().getUserBean().getHead_url());
                    }
                    Intent intent = new Intent(mContext, PictureActivity.class);
                    // The cast holds because headUrls is created as an ArrayList.
                    intent.putStringArrayListExtra("list", (ArrayList<String>) headUrls);
                    intent.putExtra("position", 0);
                    intent.putExtra("style", 3);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("position", 3);
                    startActivity(intent);
                }

            }
            break;
            case R.id.ll_me_head_info:
                if (!DaoManager.getInstance().getUserBean().getSeqid().equals("0")) {
                    Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                    // Same int conversion of seqid as in the grid clicks; parseInt needs a decimal
                    // string.
                    intent.putExtra("seqid", Integer.parseInt(DaoManager.getInstance().getUserBean().getSeqid()));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("position", 3);
                    startActivity(intent);
                }
                break;
            case R.id.tv_me_nick_name: {
                // A signed-in user tapping the nickname gets no action; only signed-out users are
                // redirected.
                if (DaoManager.getInstance().getUserBean().getSeqid().equals("0")) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("position", 3);
                    startActivity(intent);
                }
                break;
            }
            case R.id.iv_copy_id: {
                Toaster.showSuccess(mContext, "复制成功");
                ClipboardManagerUtil.putTextIntoClip(mContext, tvUserId.getText().toString());
                break;
            }
        }
    }
}
