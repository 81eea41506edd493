/*
 * Shows one user's profile page: the user id arrives as the intent extra "seqid", and the page is
 * built from a single RecyclerView that holds a header with the profile card, the user's skills as
 * rows, and a footer with details. init inflates the header and footer, wraps them around the
 * skill adapter, then calls personalPage, which posts request flag 1. Results come back through
 * onSuccess or onFailure keyed by that flag: 1 loads the profile, 2 the location text, 3 a follow
 * and 4 an unfollow. userBean, play_list and yka_list hold the last loaded profile and are shared
 * by the click handlers, which do nothing useful until the first load succeeds.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.drasalin.game.R;
import com.drasalin.game.adapter.SkillAdapter;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.CaAndAccompanyBean;
import com.drasalin.game.bean.FocusEvent;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.UserBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.http.HttpManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.ClipboardManagerUtil;
import com.drasalin.game.utils.TimeUtil;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.utils.XmppUtil;
import com.drasalin.game.view.LoadDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人展示页
 */
public class PersonCenterActivity extends BaseActivity {

    /**
     * Root layout handed to StatusBarUtil in init so the status bar draws transparently over the
     * top image.
     */
    @BindView(R.id.rl_person_center_parent)
    RelativeLayout rlPersonCenterParent;
    /**
     * Header and footer are inflated once and attached to the adapter; their child views are
     * cached in the fields below and rewritten by refreshView on every load.
     */
    private View header;
    private View footer;
    @BindView(R.id.rl_person_center_back)
    RelativeLayout rlPersonCenterBack;
    @BindView(R.id.tv_person_center_title)
    TextView tvPersonCenterTitle;
    @BindView(R.id.rl_person_center_more)
    RelativeLayout rlPersonCenterMore;
    @BindView(R.id.rv_person_center)
    RecyclerView rvPersonCenter;
    @BindView(R.id.refresh_person_center)
    SmartRefreshLayout refreshPersonCenter;
    @BindView(R.id.ll_person_center_bottom)
    LinearLayout llPersonCenterBottom;
    @BindView(R.id.tv_person_center_send)
    TextView tvPersonCenterSend;
    @BindView(R.id.tv_person_center_xiadan)
    TextView tvPersonCenterXiadan;
    @BindView(R.id.v_person_center)
    View v_person_center;


    /**
     * Created over the empty list field; each successful load replaces its rows through setNewData
     * with a freshly built list.
     */
    private SkillAdapter adapter;
    private List<CaAndAccompanyBean> list = new ArrayList<>();//陪玩技能和约咖技能
    /**
     * Cleared and refilled on every profile load; the order button reads only the first element.
     */
    private List<CaAndAccompanyBean> play_list = new ArrayList<>();//陪玩技能
    private List<CaAndAccompanyBean> yka_list = new ArrayList<>();//约咖技能
    private ImageView iv_header_person_center_game_photo;
    private TextView tv_header_person_center_nick;
    private ImageView iv_header_person_center_sex;
    private TextView tv_header_person_center_age;
    private TextView tv_header_person_center_renzheng;
    private TextView tv_header_person_center_fensi;
    private TextView tv_header_person_center_shuo;
    private TextView tv_header_person_center_adress;
    private TextView tv_header_person_center_ago;
    private TextView tv_header_person_center_skill;
    private TextView tv_footer_person_center_nick;//足部昵称
    private TextView tv_footer_person_center_id;//足部id
    private TextView tv_footer_person_center_star;//足部星座
    private TextView tv_footer_person_center_xingqi;//足部性情
    private TextView tv_footer_person_center_work;//足部工作
    private TextView tv_footer_person_center_adress;//足部地址
    private LinearLayout ll_header_person_center_watch;
    private ImageView iv_header_person_center_watch;
    private TextView tv_header_person_center_watch;
    private LinearLayout ll_header_person_center_sex;


    @Override
    protected int getLayout() {
        return R.layout.activity_person_center;
    }

    /**
     * Null until the first flag 1 response with data arrives, so the follow, chat and order
     * handlers check it or the lists before acting.
     */
    private UserBean userBean;

    @Override
    protected void init() {
        StatusBarUtil.setTransparentForImageView(mContext, rlPersonCenterParent);
        dialog = new LoadDialog(mContext);
        // Defaults to 0 when the extra is missing, and that 0 is then sent as viewid.
        viewid = getIntent().getIntExtra("seqid", 0);
        // Header and footer must be inflated before initRecyclerView, because that method adds
        // both views to the adapter.
        initHeader();
        initFooter();
        initRecyclerView();
        personalPage();
    }

    private void initHeader() {
        // A throwaway LinearLayout parent with attachToRoot false gives the header layout params
        // without attaching it anywhere; the adapter attaches it later.
        header = LayoutInflater.from(mContext).inflate(R.layout.header_person_center, new LinearLayout(mContext), false);
        iv_header_person_center_game_photo = header.findViewById(R.id.iv_header_person_center_game_photo);
        tv_header_person_center_nick = header.findViewById(R.id.tv_header_person_center_nick);
        iv_header_person_center_sex = header.findViewById(R.id.iv_header_person_center_sex);
        tv_header_person_center_age = header.findViewById(R.id.tv_header_person_center_age);
        tv_header_person_center_renzheng = header.findViewById(R.id.tv_header_person_center_renzheng);
        tv_header_person_center_fensi = header.findViewById(R.id.tv_header_person_center_fensi);
        tv_header_person_center_shuo = header.findViewById(R.id.tv_header_person_center_shuo);
        tv_header_person_center_adress = header.findViewById(R.id.tv_header_person_center_adress);
        tv_header_person_center_ago = header.findViewById(R.id.tv_header_person_center_ago);
        tv_header_person_center_skill = header.findViewById(R.id.tv_header_person_center_skill);
        ll_header_person_center_sex = header.findViewById(R.id.ll_header_person_center_sex);
        ll_header_person_center_watch = header.findViewById(R.id.ll_header_person_center_watch);
        iv_header_person_center_watch = header.findViewById(R.id.iv_header_person_center_watch);
        tv_header_person_center_watch = header.findViewById(R.id.tv_header_person_center_watch);
        ll_header_person_center_watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the profile has loaded are ignored.
                if (userBean == null) {
                    return;
                }
                // Follow "1" sends an unfollow (flag 4) and "0" sends a follow (flag 3); an empty
                // or any other value does nothing. The seqid must be a numeric string, since
                // Integer.parseInt throws NumberFormatException otherwise.
                if (!TextUtils.isEmpty(userBean.getFollow()) && userBean.getFollow().equals("1")) {
                    unfollow(Integer.parseInt(userBean.getSeqid()));
                } else if (!TextUtils.isEmpty(userBean.getFollow()) && userBean.getFollow().equals("0")) {
                    onfocus(Integer.parseInt(userBean.getSeqid()));
                }
            }
        });
    }

    private void initFooter() {
        footer = LayoutInflater.from(mContext).inflate(R.layout.footer_person_center, new LinearLayout(mContext), false);
        tv_footer_person_center_nick = footer.findViewById(R.id.tv_footer_person_center_nick);
        tv_footer_person_center_id = footer.findViewById(R.id.tv_footer_person_center_id);
        tv_footer_person_center_star = footer.findViewById(R.id.tv_footer_person_center_star);
        tv_footer_person_center_xingqi = footer.findViewById(R.id.tv_footer_person_center_xingqi);
        tv_footer_person_center_work = footer.findViewById(R.id.tv_footer_person_center_work);
        tv_footer_person_center_adress = footer.findViewById(R.id.tv_footer_person_center_adress);
        // A long press copies the displayed id; returning true consumes the event so no ordinary
        // click follows.
        tv_footer_person_center_id.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManagerUtil.putTextIntoClip(mContext, tv_footer_person_center_id.getText().toString());
                Toaster.showSuccess(mContext, "复制成功");
                return true;
            }
        });

    }

    private void initRecyclerView() {
        adapter = new SkillAdapter(list);
        adapter.addHeaderView(header);
        adapter.addFooterView(footer);
        adapter.setOnSkillClickListener(new SkillAdapter.SkillClickListener() {
            @Override
            public void onSkillClick(final CaAndAccompanyBean skillModel, int positon, View view) {
                // Compares the logged-in id with viewid as text, for example viewid 0 becomes "0".
                // On one's own page every skill tap opens MySkillActivity whatever row was tapped.
                if (DaoManager.getUserBean().getSeqid().equals("" + viewid)) {//看自己的技能
                    startActivity(new Intent(mContext, MySkillActivity.class));
                } else {
                    // The isCa flag is set in onSuccess while the two server lists are merged, and
                    // it picks the detail screen here.
                    if (skillModel.isCa()) {//约咖技能
                        Intent intent = new Intent(mContext, SkillDetailCaActivity.class);
                        intent.putExtra("seqid", skillModel.getSeqid());
                        startActivity(intent);
                    } else {//陪玩
                        Intent intent = new Intent(mContext, SkillDetailActivity.class);
                        intent.putExtra("seqid", skillModel.getSeqid());
                        startActivity(intent);
                    }
                }
            }
        });
        rvPersonCenter.setLayoutManager(new LinearLayoutManager(mContext));
        rvPersonCenter.setAdapter(adapter);
        // Only pull-down refresh is enabled, and it re-runs the profile request, which in turn
        // finishes the refresh in onSuccess or onFailure.
        refreshPersonCenter.setEnableLoadMore(false);//关闭上拉加载
        refreshPersonCenter.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                personalPage();
            }
        });
    }

    private LoadDialog dialog;
    private String head_url;
    private boolean isNotCircle;
    /**
     * Id of the profile being viewed; sent as viewid in personalPage and compared with the
     * logged-in id for skill clicks.
     */
    private int viewid;//需要传如对方id参数

    @Override
    protected void onSuccess(int flag, String response) {
        if (flag == 1) {//查询个人详情
            // Cleared first so that repeated pull-to-refresh loads do not append the same skills
            // again.
            play_list.clear();
            yka_list.clear();
            // Only the first element of the returned data array is used as the profile.
            RootBean<UserBean> rootBean = RootBean.fromJson(response, UserBean.class);
            if (rootBean != null && rootBean.getData() != null && rootBean.getData().size() > 0) {
                userBean = rootBean.getData().get(0);
                refreshView(userBean);
                // Play skills are tagged isCa false and yka skills true, then merged with play
                // skills first. For example, 2 play and 1 yka skill give rows [play, play, yka]
                // between the header and footer. The skill click handler and the order button both
                // rely on these tags.
                for (int i = 0; i < rootBean.getData().get(0).getPlay_list().size(); i++) {
                    CaAndAccompanyBean play = rootBean.getData().get(0).getPlay_list().get(i);
                    play.setCa(false);
                    play_list.add(play);
                }
                for (int i = 0; i < rootBean.getData().get(0).getYka_list().size(); i++) {
                    CaAndAccompanyBean yka = rootBean.getData().get(0).getYka_list().get(i);
                    yka.setCa(true);
                    yka_list.add(yka);
                }
                List<CaAndAccompanyBean> skill_list = new ArrayList<>();
                skill_list.addAll(play_list);
                skill_list.addAll(yka_list);
                adapter.setNewData(skill_list);
            }
            for (CaAndAccompanyBean play:play_list) {
                Log.e("devlog","play_list.seqid============="+play.getSeqid());
            }
            // Called whether or not data was present, so the pull spinner always stops once a
            // response arrives.
            refreshPersonCenter.finishRefresh();
        } else if (flag == 2) {//查询位置
            // An empty location response shows the fixed placeholder "火星" instead of a blank.
            if (TextUtils.isEmpty(response)) {
                tv_header_person_center_adress.setText("火星");
            } else {
                tv_header_person_center_adress.setText(response);
            }
        } else if (flag == 3) {//关注
            // Hides the dialog shown by onfocus. The follow state is then flipped locally and the
            // button redrawn without reloading the profile.
            dialog.hide();
            Toaster.showSuccess(mContext, "关注成功");
            userBean.setFollow("1");
            refreshWatchView(userBean);
            EventBus.getDefault().post(new FocusEvent(true));//通知我的关注、粉丝数量
            EventBus.getDefault().post(new FocusEvent(false));//通知我的关注、粉丝数量
        } else if (flag == 4) {//取消关注
            dialog.hide();
            Toaster.showNormal(mContext, "取消关注成功");
            // Mirrors the follow branch: the local state is set to "0" and the button is redrawn
            // from it.
            userBean.setFollow("0");
            EventBus.getDefault().post(new FocusEvent(true));//通知我的关注、粉丝数量
            EventBus.getDefault().post(new FocusEvent(false));//通知我的关注、粉丝数量
            refreshWatchView(userBean);
        }
    }

    @Override
    protected void onFailure(int flag, String error) {
        if (flag == 1) {//查询用户详情
            refreshPersonCenter.finishRefresh();
        } else if (flag == 3 || flag == 4) {
            dialog.hide();
            Toaster.showNormal(mContext, error);
        }
    }

    /**
     * 获取图片的浅柔和色
     */
    private int colorFromBitmap(Bitmap bitmap) {
        // Palette is built from the bitmap with at most 24 colors. The light muted swatch's RGB is
        // returned when one exists.
        Palette palette = Palette.generate(bitmap, 24);
        if (palette != null && palette.getLightMutedSwatch() != null) {
            return palette.getLightMutedSwatch().getRgb();
        }
        return Color.parseColor("#ffffff");//如果提取颜色失败，使用白色作为默认背景色
    }

    /**
     * 刷新页面数据
     */
    private void refreshView(UserBean userBean) {
        // The default square image shows while loading and again if the avatar URL fails.
        Glide.with(mContext)
                .load(userBean.getHead_url())
                .error(R.drawable.icon_default_square)
                .placeholder(R.drawable.icon_default_square)
                .into(iv_header_person_center_game_photo);
        tv_header_person_center_nick.setText(userBean.getNick_name());//昵称
        // Gender "2" selects the man icon and its background. Anything else, including empty,
        // selects the woman icon.
        if (!TextUtils.isEmpty(userBean.getGender()) && userBean.getGender().equals("2")) {
            iv_header_person_center_sex.setImageResource(R.drawable.icon_small_man);//性别
            ll_header_person_center_sex.setBackgroundResource(R.drawable.bt_dengji_bg);
        } else {
            iv_header_person_center_sex.setImageResource(R.drawable.icon_small_woman);//性别
            ll_header_person_center_sex.setBackgroundResource(R.drawable.bt_sex_bg);
        }
        tv_header_person_center_age.setText(userBean.getAge());//年龄
        // Only status "2" counts as verified; statuses 0, 1, 3 or empty all show the unverified
        // label.
        if (!TextUtils.isEmpty(userBean.getIs_auth()) && userBean.getIs_auth().equals("2")) {//1=等待认证 2=认证通过 0=为认证（初始） 3=认证失败
            tv_header_person_center_renzheng.setText("已认证");
            tv_header_person_center_renzheng.setBackgroundResource(R.drawable.bt_blue_radio_bg);
        } else {
            tv_header_person_center_renzheng.setText("未认证");
            tv_header_person_center_renzheng.setBackgroundResource(R.drawable.bt_auth_default_bg);
        }
        tv_header_person_center_fensi.setText("粉丝:" + userBean.getFans_count());//粉丝数
        // The signature is passed through HttpManager.utf8ToString before display.
        tv_header_person_center_shuo.setText(HttpManager.utf8ToString(userBean.getSignature()));//签名
        // Each refresh issues one location request with flag 2 from the user's longitude and
        // latitude; its result fills the address line in onSuccess.
        HttpManager.get(2, userBean.getLng(), userBean.getLat(), this);//获取地址位置
        // A login time that formats as "0分钟前" is shown as "隐身"; any other value shows the
        // formatted time itself.
        tv_header_person_center_ago.setText(TimeUtil.getStandardDate(userBean.getLogin_Time()).equals("0分钟前") ? "隐身" : TimeUtil.getStandardDate(userBean.getLogin_Time()));

        tv_footer_person_center_nick.setText(userBean.getNick_name());//昵称
        tv_footer_person_center_id.setText("" + userBean.getSeqid());//id
        tv_footer_person_center_star.setText(userBean.getConstellation());//星座
        tv_footer_person_center_xingqi.setText(userBean.getHottab());//性情
        tv_footer_person_center_work.setText(userBean.getProfessional());//工作
        tv_footer_person_center_adress.setText(userBean.getLocation());//大区


        // When the profile belongs to the logged-in user, the follow button, the bottom chat/order
        // bar and the skill title are hidden. They are made visible again otherwise, so a reused
        // page always reflects the current profile.
        if (userBean.getSeqid().equals(DaoManager.getUserBean().getSeqid())) {//查看自己时隐藏关注和下单
            ll_header_person_center_watch.setVisibility(View.GONE);
            llPersonCenterBottom.setVisibility(View.GONE);
            tv_header_person_center_skill.setVisibility(View.GONE);
        } else {
            llPersonCenterBottom.setVisibility(View.VISIBLE);
            ll_header_person_center_watch.setVisibility(View.VISIBLE);
            tv_header_person_center_skill.setVisibility(View.VISIBLE);
        }

        // The follow button is redrawn from the freshly loaded follow value.
        refreshWatchView(userBean);
    }

    /***
     * 刷新关注数据
     */
    private void refreshWatchView(UserBean userBean) {
        // Only "1" shows the followed style; empty or any other value shows the follow prompt.
        if (!TextUtils.isEmpty(userBean.getFollow()) && userBean.getFollow().equals("1")) {//1=已关注 0=未关注
            ll_header_person_center_watch.setBackgroundResource(R.drawable.bt_circle_gray_bg);
            tv_header_person_center_watch.setText("已关注");
        } else {
            tv_header_person_center_watch.setText("关注");
            ll_header_person_center_watch.setBackgroundResource(R.drawable.bt_circle_radio_gradient_bg);
        }
    }

    /**
     * ButterKnife routes these four ids to this handler, and the switch picks the action by view
     * id.
     */
    @OnClick({R.id.rl_person_center_back, R.id.tv_person_center_send, R.id.tv_person_center_xiadan, R.id.rl_person_center_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_person_center_back:
                finish();
                break;
            case R.id.rl_person_center_more://举报
                startActivity(new Intent(mContext, ReportActivity.class));
                break;
            case R.id.tv_person_center_send://个人展示页跳转跟对方的聊天页面
                // Chat needs the loaded profile for id, avatar and nickname, so it is skipped
                // until the first load succeeds.
                if (userBean != null) {
                    XmppUtil.startChat(mContext, userBean.getSeqid(), userBean.getHead_url(), userBean.getNick_name());
                }
                break;
            case R.id.tv_person_center_xiadan://点击下单
                // Play skills take priority over yka skills, and only the first skill is passed.
                // For example, 1 play and 2 yka skills send play_list.get(0) with isCa false.
                if (play_list != null && play_list.size() > 0) {//陪玩
                    Intent intent = new Intent(mContext, AListActivity.class);
                    intent.putExtra("bean", play_list.get(0));
                    intent.putExtra("isCa", false);
                    startActivity(intent);
                } else if (yka_list != null && yka_list.size() > 0) {//约咖判断是否已经认证
                    // Ordering a yka skill depends on the logged-in user's own auth status: "2"
                    // proceeds to the order list, "0" opens authentication, "1" the waiting page
                    // and "3" the failure page. A null or any other value does nothing.
                    if (DaoManager.getUserBean().getIs_auth() != null && !TextUtils.isEmpty(DaoManager.getUserBean().getIs_auth()) && DaoManager.getUserBean().getIs_auth().equals("2")) {
                        Intent intent = new Intent(mContext, AListActivity.class);
                        intent.putExtra("bean", yka_list.get(0));
                        intent.putExtra("isCa", true);
                        startActivity(intent);
                    } else if (DaoManager.getUserBean().getIs_auth() != null && !TextUtils.isEmpty(DaoManager.getUserBean().getIs_auth()) && DaoManager.getUserBean().getIs_auth().equals("0")) {
                        Toaster.showNormal(mContext, "约咖下单需要您先实名认证哦");
                        startActivity(new Intent(mContext, CaIdentityAuthenticationActivity.class));
                    } else if (DaoManager.getUserBean().getIs_auth() != null && !TextUtils.isEmpty(DaoManager.getUserBean().getIs_auth()) && DaoManager.getUserBean().getIs_auth().equals("1")) {
                        Toaster.showNormal(mContext, "约咖下单需要您先实名认证哦");
                        startActivity(new Intent(mContext, CaIdentityAuthenticationWaitActivity.class));
                    } else if (DaoManager.getUserBean().getIs_auth() != null && !TextUtils.isEmpty(DaoManager.getUserBean().getIs_auth()) && DaoManager.getUserBean().getIs_auth().equals("3")) {
                        Toaster.showNormal(mContext, "约咖下单需要您先实名认证哦");
                        startActivity(new Intent(mContext, CaIdentityAuthenticationFailtActivity.class));
                    }
                } else {
                    // Reached when both lists are empty, including before any profile has loaded.
                    Toaster.showNormal(mContext, "该用户未发布技能信息，无法下单");
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog so it does not outlive the activity's window.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void personalPage() {
        // The profile request sends the device header map, the logged-in user's id and the viewed
        // id under flag 1, which onSuccess uses to parse a UserBean.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getUserBean().getSeqid());//当前登陆用户id
        map.put("viewid", viewid);//需要查看用户id，用于查看好友
        post("http://203.0.113.11/game_inter/user/personalPage.do", 1, map);
    }

    /**
     * 关注用户
     */
    private void onfocus(int focus_id) {
        // Posts the follow under flag 3, then shows the dialog; the dialog is hidden by the flag 3
        // branch of either onSuccess or onFailure.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getUserBean().getSeqid());//当前登陆用户id
        map.put("focus_id", focus_id);//被关注用户id
        post("http://203.0.113.11/game_inter/user/onfocus.do", 3, map);
        dialog.show();
    }

    /**
     * 取消关注
     */
    private void unfollow(int focus_id) {
        // Same request shape as onfocus but under flag 4, so the unfollow branch of onSuccess sets
        // follow to "0".
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getUserBean().getSeqid());//当前登陆用户id
        map.put("focus_id", focus_id);//被取消关注用户id
        post("http://203.0.113.11/game_inter/user/unfollow.do", 4, map);
        dialog.show();
    }
}
