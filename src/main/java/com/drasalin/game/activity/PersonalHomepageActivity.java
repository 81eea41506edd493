/*
 * Shows one user's profile page, either the logged-in user's own page or another user's, chosen by
 * comparing the intent's seqid with the stored login seqid. Each request goes out through the
 * inherited post or up helper tagged with an integer flag. onSuccess and onFailure branch on that
 * flag to update views, chain follow-up requests or open other screens. Tabs are fragments in one
 * container, each created on first use and afterwards only shown or hidden. Profile data reaches
 * subscribers as an EventBus event, and a UserInforEvent reloads the page.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drasalin.game.R;
import com.drasalin.game.adapter.MeInfoAdapter;
import com.drasalin.game.adapter.PersonalHomePageAdapter;
import com.drasalin.game.adapter.PersonalHomePageIndicatorAdapter;
import com.drasalin.game.adapter.PersonalReportContentAdapter;
import com.drasalin.game.adapter.PersonalReportPicAdapter;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.AtListBean;
import com.drasalin.game.bean.CaAndAccompanyBean;
import com.drasalin.game.bean.IsInBlackListBean;
import com.drasalin.game.bean.MeBean;
import com.drasalin.game.bean.PersonalDataEvent;
import com.drasalin.game.bean.PersonalHomePageIndicatorBean;
import com.drasalin.game.bean.PersonalPageShowCountBean;
import com.drasalin.game.bean.PersonalSkillBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.UserBean;
import com.drasalin.game.bean.UserInforEvent;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.fragment.personalhomepage.PersonalDataFragment;
import com.drasalin.game.fragment.personalhomepage.PersonalPhotoFragment;
import com.drasalin.game.fragment.personalhomepage.PersonalSkillFragment;
import com.drasalin.game.fragment.personalhomepage.PersonalTrendsFragment;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.PictureUtil;
import com.drasalin.game.utils.PriceUtil;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.utils.XmppUtil;
import com.drasalin.game.view.BaseItemDecoration;
import com.drasalin.game.view.LoadDialog;
import com.drasalin.game.view.MyPop;
import com.drasalin.game.view.NoneScrollGridLayoutManager;
import com.drasalin.game.view.PopAtList;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalHomepageActivity extends BaseActivity {

    @BindView(R.id.rl_personal_homepage_parent)
    RelativeLayout rlPersonalHomepageParent;
    @BindView(R.id.rv_personal_homepage_indicator)
    RecyclerView rvPersonalHomepageIndicator;
    @BindView(R.id.v_personal_homepage_bg)
    View vPersonalHomepageBg;
    @BindView(R.id.iv_personal_homepage_headphoto)
    ImageView ivPersonalHomepageHeadphoto;
    @BindView(R.id.iv_personal_homepage_ic)
    ImageView ivPersonalHomepageIc;
    @BindView(R.id.frame_personal_homepage_content)
    FrameLayout frame_personal_homepage_content;
    @BindView(R.id.rv_personal_homepage_info)
    RecyclerView rvPersonalHomepageInfo;
    @BindView(R.id.ll_personal_homepage_chat)
    LinearLayout llPersonalHomepageChat;
    @BindView(R.id.iv_personal_homepage_report)
    ImageView ivPersonalHomepageReport;
    @BindView(R.id.iv_personal_homepage_add)
    ImageView ivPersonalHomepageAdd;
    @BindView(R.id.tv_personal_homepage_title)
    TextView tvPersonalHomepageTitle;
    @BindView(R.id.tv_personal_homepage_nick_name)
    TextView tvPersonalHomepageNickName;
    @BindView(R.id.tv_personal_homepage_inproduct)
    TextView tvPersonalHomepageInproduct;
    @BindView(R.id.tv_personal_homepage_edit_focus)
    TextView tvPersonalHomepageEditFocus;
    @BindView(R.id.rl_personal_homepage_back)
    RelativeLayout rlPersonalHomepageBack;
    @BindView(R.id.ll_personal_homepage_atlist)
    LinearLayout llPersonalHomepageAtlist;
    @BindView(R.id.ll_personal_homepage_atlist_chat_parent)
    LinearLayout llPersonalHomepageAtlistChatParent;
    @BindView(R.id.iv_personal_homepage_close)
    ImageView iv_personal_homepage_close;
    @BindView(R.id.drag_personal_homepage_add)
    RelativeLayout dragPersonalHomepageAdd;
    /**
     * Id of the profile being viewed, read from the intent extra "seqid" with 0 when it is absent.
     * It is also the id sent with the blacklist, report, online-status, role and count requests.
     */
    private int seqid;
    /**
     * Intent value; only 1 makes init switch to the tab named by searchType.
     */
    private int isSearch;
    /**
     * Role of the viewed user from the flag 13 response. The flag 12 handler shows a placeholder
     * instead of the online state when it is 0 or 2.
     */
    private int vip;

    /**
     * Tab fragments, each null until setTabSelection first adds it. The trends and photo fields
     * serve both the two-tab and the four-tab layout.
     */
    PersonalDataFragment personalDataFragment;
    PersonalSkillFragment personalSkillFragment;
    PersonalTrendsFragment personalTrendsFragment;
    PersonalPhotoFragment personalPhotoFragment;

    private PersonalHomePageAdapter pageAdapter;
    /**
     * Tab titles: two entries on one's own page and four otherwise, so the same tab index stands
     * for different fragments in the two cases.
     */
    private List<PersonalHomePageIndicatorBean> indicatorList = new ArrayList<>();
    private MeInfoAdapter meInfoAdapter;
    private PersonalHomePageIndicatorAdapter indicatorAdapter;

    /**
     * Four header cells in a fixed order: state, following, fans, visitors. Clicks on them are
     * dispatched by title.
     */
    private List<MeBean> meBeanList = new ArrayList<>();
    /**
     * Skills of the viewed user merged from the flag 5 response, plays first and then yka entries.
     * popAtList is only shown while this list is non-empty.
     */
    private List<CaAndAccompanyBean> caAndAccompanyBeanList = new ArrayList<>();

    private LoadDialog dialog;
    /**
     * True when the viewed seqid matches the logged-in seqid. It decides the tab set, the text and
     * action of the edit/follow button, and whether the report icon appears.
     */
    private boolean isMySelf;
    /**
     * Counts from the flag 14 response, kept as ints and shown as strings in the header cells.
     */
    private int focus_count;
    private int fans_count;
    private int visitor_count;

    private MyPop reportPop;
    private MyPop blackPop;
    private MyPop reportUserPop;
    private MyPop needVipPop;
    /**
     * Set from the flag 6 response. When true, the blacklist row in reportPop removes the entry at
     * once; when false, it asks for confirmation through blackPop.
     */
    private boolean isBlacked;

    /**
     * First user record of the latest flag 1 response. It stays null until that response arrives,
     * so the click handlers that read it check for null.
     */
    private UserBean userBean;
    /**
     * Skill chosen in popAtList, stored before createOrder so the flag 4 handler can build the
     * payment screen extras from it.
     */
    private CaAndAccompanyBean caAndAccompanyBean;
    /**
     * Result of the free-match check (flag 11), forced to false when that check fails. The flag 4
     * handler reads it to choose between the order list and the payment screen.
     */
    private boolean isFree;
    private PopAtList popAtList;

    /**
     * Intent extra naming the tab to open when isSearch is 1.
     */
    private String searchType;
    /**
     * Label inside reportPop, assigned only once that popup builds its view. It is null before
     * then, which is why the flag 6 handler checks it.
     */
    private TextView tv_pop_personal_homepage_black_content;
    /**
     * Holds the uploaded report picture URLs. It is created when reportUserPop builds its view,
     * and both the flag 10 handler and the submit button read it.
     */
    private PersonalReportPicAdapter reportPicAdapter;

    /**
     * Layout resource for this screen, handed to the base class.
     */
    @Override protected int getLayout() {
        return R.layout.activity_personal_homepage;
    }

    /**
     * Setup reads the intent and builds the tabs and header. It then fires the first requests:
     * profile, counts and role, plus skills and blacklist state when the page belongs to someone
     * else. The search tab is applied after the default first tab so that it wins.
     */
    @Override
    protected void init() {
        // EventBus throws when the same subscriber registers twice, so this check keeps a repeated
        // init from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        dialog = new LoadDialog(mContext);
        StatusBarUtils.red(this);
        seqid = getIntent().getIntExtra("seqid", 0);
        isSearch = getIntent().getIntExtra("isSearch", 0);
        searchType = getIntent().getStringExtra("searchType");
        indicatorList.clear();
        indicatorAdapter = new PersonalHomePageIndicatorAdapter();
        // The int id becomes a string to match the stored seqid string; for example, seqid 42
        // becomes "42" and matches a login seqid of "42".
        if ((seqid + "").equals(DaoManager.getInstance().getUserBean().getSeqid())) {
            isMySelf = true;
            // The grid span equals the number of tabs, two here and four below, so all titles sit
            // in one row.
            rvPersonalHomepageIndicator.setLayoutManager(new NoneScrollGridLayoutManager(mContext, 2));
            indicatorList.add(new PersonalHomePageIndicatorBean("动态"));
            indicatorList.add(new PersonalHomePageIndicatorBean("相册"));
        } else {
            isMySelf = false;
            rvPersonalHomepageIndicator.setLayoutManager(new NoneScrollGridLayoutManager(mContext, 4));
            indicatorList.add(new PersonalHomePageIndicatorBean("资料"));
            indicatorList.add(new PersonalHomePageIndicatorBean("技能"));
            indicatorList.add(new PersonalHomePageIndicatorBean("动态"));
            indicatorList.add(new PersonalHomePageIndicatorBean("相册"));
        }
        rvPersonalHomepageIndicator.setAdapter(indicatorAdapter);
        indicatorAdapter.setNewData(indicatorList);
        // A tab click passes its adapter position straight to setTabSelection, so the title order
        // above must match the index cases there.
        indicatorAdapter.setOnItemClickListener(new PersonalHomePageIndicatorAdapter.OnItemClickListener() {
            @Override public void onItemClick(int position, PersonalHomePageIndicatorBean bean) {
                setTabSelection(position);
            }
        });
        // Built before any request goes out so the flag 12 and 14 handlers always find
        // meInfoAdapter.
        initInfo();

        // Shows the first tab at once; a search entry may switch to another tab further down.
        setTabSelection(0);
        // Profile request (flag 1); its handler fills the header and posts the PersonalDataEvent.
        personalPage();
        initPop();
        // The skill list, the blacklist state and the order popup only matter when viewing someone
        // else.
        if (!isMySelf) {
            ivPersonalHomepageReport.setVisibility(View.VISIBLE);
            getPublishTechInfos();
            isInUserBlackList(seqid);
            popAtList = new PopAtList(mContext);
            popAtList.setOnCreateOrderClickListener(new PopAtList.OnCreateOrderClickListener() {
                // The chosen skill is stored first because the flag 4 success handler reads
                // caAndAccompanyBean after the order request returns.
                @Override public void onCreateOrderClick(CaAndAccompanyBean caAndAccompanyBean,
                    boolean isfree, boolean isCa, int skill_seqid, String order_desc,
                    int count, int coupon_id) {
                    PersonalHomepageActivity.this.caAndAccompanyBean = caAndAccompanyBean;
                    createOrder(isCa, skill_seqid, order_desc, count, coupon_id, isfree);
                }
            });
        } else {
            ivPersonalHomepageReport.setVisibility(View.GONE);
        }
        // These indices follow the four-tab order used for other users: 0 data, 1 skills, 2
        // trends. Calling setTabSelection again hides the tab shown a few lines above.
        if (isSearch == 1) {
            switch (searchType) {
                case "用户":
                    setTabSelection(0);
                    break;
                case "技能":
                    setTabSelection(1);
                    break;
                case "动态":
                    setTabSelection(2);
                    break;
            }
        }
        // Role request (flag 13). Its handler then asks for the online status (flag 12), so the
        // state cell is filled only after vip is known.
        checkUserRole(seqid);
        // Count request (flag 14), which fills the following, fans and visitor cells.
        personalPageShowCount();
    }

    /**
     * Builds the four popups once. Each one wires its buttons when its view is created, and they
     * lead into each other: reportPop opens either reportUserPop or blackPop.
     */
    private void initPop() {
        needVipPop = new MyPop.Builder(mContext).setContentLayout(R.layout.pop_needs_vip)
                .setIsMatchParent(true).setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override public void onInitView(View view) {
                        TextView tv_need_vip_cancel =
                                (TextView) view.findViewById(R.id.tv_need_vip_cancel);
                        TextView tv_need_vip_go = (TextView) view.findViewById(R.id.tv_need_vip_go);
                        tv_need_vip_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                needVipPop.dismiss();
                            }
                        });
                        tv_need_vip_go.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                // Opens the VIP center and closes the prompt; the role check in
                                // onResume runs again on return.
                                startActivity(new Intent(mContext, VipCenterActivity.class));
                                needVipPop.dismiss();
                            }
                        });
                    }

                    @Override public void ondismissed() {

                    }
                }).build();
        reportPop = new MyPop.Builder(mContext).setIsMatchParent(true)
                .setContentLayout(R.layout.pop_personal_homepage_report)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override public void onInitView(View view) {
                        RelativeLayout rl_pop_personal_homepage_report_parent =
                                (RelativeLayout) view.findViewById(
                                        R.id.rl_pop_personal_homepage_report_parent);
                        RelativeLayout rl_pop_personal_homepage_black_parent =
                                (RelativeLayout) view.findViewById(
                                        R.id.rl_pop_personal_homepage_black_parent);
                        tv_pop_personal_homepage_black_content =
                                (TextView) view.findViewById(R.id.tv_pop_personal_homepage_black_content);
                        rl_pop_personal_homepage_report_parent.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        // The report row swaps the small menu for the full report
                                        // form.
                                        reportUserPop.show(rlPersonalHomepageParent);
                                        reportPop.dismiss();
                                    }
                                });
                        rl_pop_personal_homepage_black_parent.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        // An already blacklisted user is removed without
                                        // confirmation (flag 8); otherwise blackPop asks first.
                                        if (isBlacked) {
                                            removeUserBlackList(seqid);
                                        } else {
                                            blackPop.show(rlPersonalHomepageParent);
                                        }
                                        reportPop.dismiss();
                                    }
                                });
                    }

                    @Override public void ondismissed() {

                    }
                }).build();
        blackPop = new MyPop.Builder(mContext).setContentLayout(R.layout.pop_personal_homepage_black)
                .setIsMatchParent(true).setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override public void onInitView(View view) {
                        view.findViewById(R.id.tv_pop_personal_homepage_black_entry)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        // Confirming sends the blacklist request (flag 7). Its
                                        // handler re-queries the status so isBlacked and the label
                                        // follow the server.
                                        addUserBlackList(seqid);
                                        blackPop.dismiss();
                                    }
                                });
                        view.findViewById(R.id.tv_pop_personal_homepage_black_close)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        blackPop.dismiss();
                                    }
                                });
                    }

                    @Override public void ondismissed() {

                    }
                }).build();
        reportUserPop =
                new MyPop.Builder(mContext).setContentLayout(R.layout.pop_personal_homepage_reportuser)
                        .setIsMatchParent(true)
                        .setOnInitViewListener(new MyPop.OnInitViewListener() {
                            @Override public void onInitView(View view) {
                                final RecyclerView rv_pop_personal_homepage_reportuser_content =
                                        (RecyclerView) view.findViewById(
                                                R.id.rv_pop_personal_homepage_reportuser_content);
                                final RecyclerView rv_pop_personal_homepage_reportuser_pic =
                                        (RecyclerView) view.findViewById(
                                                R.id.rv_pop_personal_homepage_reportuser_pic);
                                TextView tv_pop_personal_homepage_report_user_put =
                                        (TextView) view.findViewById(
                                                R.id.tv_pop_personal_homepage_report_user_put);
                                // Reasons are listed vertically, and picture thumbnails run in a
                                // horizontal row.
                                rv_pop_personal_homepage_reportuser_content.setLayoutManager(
                                        new LinearLayoutManager(mContext));
                                rv_pop_personal_homepage_reportuser_pic.setLayoutManager(
                                        new LinearLayoutManager(mContext,
                                                LinearLayoutManager.HORIZONTAL, false));
                                rv_pop_personal_homepage_reportuser_content.addItemDecoration(
                                        new BaseItemDecoration(mContext, 750, 50, 0, 53, 0, 35));
                                rv_pop_personal_homepage_reportuser_pic.addItemDecoration(
                                        new BaseItemDecoration(mContext, 18));
                                PersonalReportContentAdapter reportContentAdapter =
                                        new PersonalReportContentAdapter();
                                // Fixed report reasons; the selected one is read back from the
                                // adapter when the form is submitted.
                                List<String> reportContents = new ArrayList<>();
                                reportContents.add("信息低俗");
                                reportContents.add("广告骚扰");
                                reportContents.add("侵权");
                                reportContents.add("其他");
                                reportContentAdapter.setNewData(reportContents);
                                // Kept in a field because the upload handler (flag 10) appends the
                                // returned URLs to this adapter.
                                reportPicAdapter = new PersonalReportPicAdapter();
                                rv_pop_personal_homepage_reportuser_content.setAdapter(
                                        reportContentAdapter);
                                rv_pop_personal_homepage_reportuser_pic.setAdapter(reportPicAdapter);
                                reportContentAdapter.setOnItemClickListener(
                                        new PersonalReportContentAdapter.OnItemClickListener() {
                                            @Override public void onItemClick(String bean) {

                                            }
                                        });
                                reportPicAdapter.setOnItemClickListener(
                                        new PersonalReportPicAdapter.OnItemClickListener() {
                                            @Override public void onItemClick(String bean,
                                                int position, List<String> list) {
                                                //点击图片进入图片查看器
                                                Intent intent = new Intent(mContext,
                                                        PictureActivity.class);
                                                // The viewer opens at the tapped picture with the
                                                // adapter's full URL list; putStringArrayListExtra
                                                // needs an ArrayList, hence the cast.
                                                intent.putExtra("position", position);
                                                intent.putExtra("style", 0);
                                                intent.putStringArrayListExtra("list",
                                                        (ArrayList<String>) list);
                                                startActivity(intent);
                                            }

                                            @Override public void onItemAddPicClick() {
                                                // Starts picture selection. The result returns to
                                                // onActivityResult as CHOOSE_REQUEST, which uploads
                                                // the first picked image.
                                                PictureUtil.picture(PersonalHomepageActivity.this, null, 0, 0);
                                            }
                                        });
                                tv_pop_personal_homepage_report_user_put.setOnClickListener(
                                        new View.OnClickListener() {
                                            @Override public void onClick(View v) {
                                                // Sends the selected reason together with every
                                                // uploaded picture URL, and closes the form without
                                                // waiting for the reply.
                                                report(reportContentAdapter.getSelectContent(),
                                                        reportPicAdapter.getData());
                                                reportUserPop.dismiss();
                                            }
                                        });
                            }

                            @Override public void ondismissed() {

                            }
                        }).build();
    }

    /**
     * The header cells start with a placeholder state and zero counts until the flag 12 and flag
     * 14 responses replace them.
     */
    private void initInfo() {
        meInfoAdapter = new MeInfoAdapter();
        rvPersonalHomepageInfo.setLayoutManager(new NoneScrollGridLayoutManager(mContext, 4));
        rvPersonalHomepageInfo.setAdapter(meInfoAdapter);
        meBeanList.clear();
        meBeanList.add(new MeBean("状态", "---"));
        meBeanList.add(new MeBean("关注", "0"));
        meBeanList.add(new MeBean("粉丝", "0"));
        meBeanList.add(new MeBean("访客", "0"));
        meInfoAdapter.setNewData(meBeanList);
        meInfoAdapter.setOnItemClickListener(new MeInfoAdapter.OnItemClickListener() {
            @Override public void onItemClick(MeBean bean) {
                // A login seqid of "0" sends the user to LoginActivity instead of opening any
                // list.
                if (DaoManager.getInstance().getUserBean().getSeqid().equals("0")) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    switch (bean.getTitle()) {
                        case "关注":
                            Intent intent_watch = new Intent(mContext, WatchActivity.class);
                            // The following and fans lists are opened for the viewed user, not for
                            // the logged-in one.
                            intent_watch.putExtra("seqid", seqid);
                            startActivity(intent_watch);
                            break;
                        case "粉丝":
                            Intent intent_fans = new Intent(mContext, FansActivity.class);
                            intent_fans.putExtra("seqid", seqid);
                            startActivity(intent_fans);
                            break;
                        case "访客":
                            // The no-argument overload checks the logged-in user's own role (flag
                            // 16). Its handler opens the visitor record only for role 1 and shows
                            // the VIP prompt otherwise.
                            checkUserRole();
                            break;
                        case "状态":
                            break;
                    }
                }
            }
        });
    }

    /**
     * Dispatches each response by the flag its request used. Branches that hide the loading dialog
     * also require it to be non-null, so once onDestroy has cleared it, those responses match no
     * branch. Flags 5, 6, 12, 13, 14 and 16 come from requests sent without the dialog and have no
     * such test.
     */
    @Override protected void onSuccess(int flag, String message) {
        if (flag == 1 && dialog != null) {
            dialog.hide();
            // Only the first record is used; an empty data list leaves the previous profile on
            // screen.
            RootBean<UserBean> bean = RootBean.fromJson(message, UserBean.class);
            if (bean.getData().size() > 0) {
                userBean = bean.getData().get(0);
                refreshUserInfo(bean.getData().get(0));
            }
        } else if (flag == 2 && dialog != null) {
            dialog.hide();
            // After a follow, reloading the profile flips the follow label and reloading the
            // counts updates the fans cell. PersonalPageShowCountBean is then posted from a new
            // thread for other subscribers.
            personalPage();
            personalPageShowCount();
            new Thread(new Runnable() {
                @Override public void run() {
                    EventBus.getDefault().post(new PersonalPageShowCountBean());
                }
            }).start();
        } else if (flag == 3 && dialog != null) {
            dialog.hide();
            // An unfollow response is handled exactly like a follow response.
            personalPage();
            personalPageShowCount();
            new Thread(new Runnable() {
                @Override public void run() {
                    EventBus.getDefault().post(new PersonalPageShowCountBean());
                }
            }).start();
        } else if (flag == 4 && dialog != null) {
            dialog.hide();
            RootBean<AtListBean> bean = RootBean.fromJson(message, AtListBean.class);
            if (bean != null && bean.getData() != null) {
                // A free order needs no payment, so the sender's order list opens and this page
                // closes.
                if (isFree) {
                    Intent intent_send = new Intent(mContext, NewOrderAllActivity.class);
                    intent_send.putExtra("isReceiver", false);
                    startActivity(intent_send);
                    finish();
                } else {
                    Intent intent1 = new Intent(mContext, PlayWithOrderPayActivity.class);
                    // The order counts as yka when the chosen skill's technology has s_type 1.
                    intent1.putExtra("isCa",
                            caAndAccompanyBean.getTechnology().getS_type() == 1);
                    intent1.putExtra("head_url", caAndAccompanyBean.getHead_url());
                    intent1.putExtra("seqid", caAndAccompanyBean.getUserid() + "");
                    intent1.putExtra("nick_name", caAndAccompanyBean.getNick_name());
                    intent1.putExtra("out_trade_no",
                            bean.getData().get(0).getOut_trade_no() + "");
                    // Joins the converted unit fee, the unit, the play count and the coupon amount
                    // into one description line for the payment screen.
                    intent1.putExtra("detail",
                            PriceUtil.change(
                                    bean.getData().get(0).getUnit_fee() + "") + "币/" + bean.getData()
                                    .get(0)
                                    .getUnit() + "*" + bean.getData().get(0).getPlay_count() + "  优惠" +
                                    bean.getData().get(0).getCoupons_fee());
                    // Amount to pay is the total minus the coupon; for example, total_fee 300 and
                    // coupons_fee 50 give 250.
                    intent1.putExtra("fee",
                            bean.getData().get(0).getTotal_fee() - bean.getData()
                                    .get(0)
                                    .getCoupons_fee());
                    startActivity(intent1);
                    finish();
                }
            }
        } else if (flag == 5) {
            //技能数据
            RootBean<PersonalSkillBean> bean = RootBean.fromJson(message, PersonalSkillBean.class);
            if (bean.getData().size() > 0) {
                // Each play and yka group carries s_type once at group level. Copying it onto
                // every item lets the entries keep their type after both groups are merged into
                // one list.
                for (int i = 0; i < bean.getData().get(0).getPubPlay().getNew_plays().size(); i++) {
                    bean.getData()
                            .get(0)
                            .getPubPlay()
                            .getNew_plays()
                            .get(i)
                            .setS_type(bean.getData().get(0).getPubPlay().getS_type());
                }
                for (int i = 0; i < bean.getData().get(0).getPubYka().getNew_ykas().size(); i++) {
                    bean.getData()
                            .get(0)
                            .getPubYka()
                            .getNew_ykas()
                            .get(i)
                            .setS_type(bean.getData().get(0).getPubYka().getS_type());
                }
                // Cleared first so a repeated response replaces the list instead of doubling it.
                caAndAccompanyBeanList.clear();
                caAndAccompanyBeanList.addAll(bean.getData().get(0).getPubPlay().getNew_plays());
                caAndAccompanyBeanList.addAll(bean.getData().get(0).getPubYka().getNew_ykas());
            }
        } else if (flag == 6) {
            RootBean<IsInBlackListBean> bean =
                    RootBean.fromJson(message, IsInBlackListBean.class);
            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                // Any non-zero flag counts as blacklisted, and the label text follows the same
                // test.
                isBlacked = bean.getData().get(0).getFlag() != 0;
                if (tv_pop_personal_homepage_black_content != null) {
                    tv_pop_personal_homepage_black_content.setText(
                            bean.getData().get(0).getFlag() == 0 ? "拉黑" : "已拉黑");
                }
            }
        } else if (flag == 7 && dialog != null) {
            //拉黑
            dialog.hide();
            // Re-queries the status so isBlacked and the popup label match the server after
            // blacklisting.
            isInUserBlackList(seqid);
        } else if (flag == 8 && dialog != null) {
            //取消拉黑
            isInUserBlackList(seqid);
            dialog.hide();
        } else if (flag == 9 && dialog != null) {
            //举报
            dialog.hide();
            // Confirms the report; the form was already closed when it was submitted.
            Toaster.showSuccess(mContext, "举报成功");
        } else if (flag == 10 && dialog != null) {
            //上传图片
            dialog.hide();
            RootBean<String> bean = RootBean.fromJson(message, String.class);
            if (bean.getData().size() > 0) {
                // The returned URL feeds both the thumbnail row and the imgs field sent by report.
                reportPicAdapter.addData(bean.getData().get(0));
            }
        } else if (flag == 11 && dialog != null) {
            //检查用户是否可以免费匹配
            dialog.hide();
            RootBean<Integer> bean = RootBean.fromJson(message, Integer.class);
            if (bean.getData().size() > 0) {
                // Only 1 means a free match; any other value, like a failed check in onFailure,
                // means a paid order.
                if (bean.getData().get(0) == 1) {
                    isFree = true;
                } else {
                    isFree = false;
                }
                // The skill popup opens only once the flag 5 skills have arrived; otherwise an
                // error toast is shown.
                if (caAndAccompanyBeanList.size() > 0) {
                    popAtList.setSkills(caAndAccompanyBeanList, isFree);
                    popAtList.onShow(rlPersonalHomepageParent);
                } else {
                    Toaster.showError(mContext, "该用户暂未发布技能！");
                }
            }
        } else if (flag == 12) {
            //检查用户在线状态
            RootBean<Integer> bean = RootBean.fromJson(message, Integer.class);
            if (bean.getData().size() > 0) {
                // For vip 0 or 2 the state cell keeps its placeholder. Otherwise status 0 shows
                // online, and any other value shows invisible on one's own page and offline
                // elsewhere.
                if (vip == 0 || vip == 2) {
                    meInfoAdapter.setUserState("---");
                } else {
                    meInfoAdapter.setUserState(
                            bean.getData().get(0) == 0 ? "在线" : (seqid + "").equals(
                                    DaoManager.getInstance().getUserBean().getSeqid()) ? "隐身"
                                    : "离线");
                }
            }
        } else if (flag == 13) {
            //检查被查看用户vip类型信息
            RootBean<Integer> bean = RootBean.fromJson(message, Integer.class);
            if (bean.getData().size() > 0) {
                // vip is stored before the status request so the flag 12 handler sees it; the
                // status request is sent even when data is empty.
                vip = bean.getData().get(0);
            }
            getUserOrderStatus(seqid);
        } else if (flag == 14) {
            //获取个人页面统计信息
            RootBean<PersonalPageShowCountBean> bean =
                    RootBean.fromJson(message, PersonalPageShowCountBean.class);
            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                // Overwrites the three counts and pushes them into the header cells as strings.
                fans_count = bean.getData().get(0).getFans_count();
                focus_count = bean.getData().get(0).getFocus_count();
                visitor_count = bean.getData().get(0).getVisitor_count();
                meInfoAdapter.setWatchCount(focus_count + "");
                meInfoAdapter.setFansCount(fans_count + "");
                meInfoAdapter.setVisitorCount(visitor_count + "");
            }
        } else if (flag == 16) {
            RootBean<Integer> bean =
                    RootBean.fromJson(message, Integer.class);
            if (bean.getData().size() > 0) {
                // This local vip is the logged-in user's role from checkUserRole() and hides the
                // field of the same name, which holds the viewed user's role.
                int vip = bean.getData().get(0);
                if (vip == 1) {
                    //vip进入访问记录
                    Intent intent_visitors = new Intent(mContext, VisitorsRecordActivity.class);
                    intent_visitors.putExtra("seqid", seqid);
                    startActivity(intent_visitors);
                } else {
                    needVipPop.show(rlPersonalHomepageParent);
                }
            }
        }
    }

    /**
     * Fills the header from one user record, sets the edit/follow button for the page type, and
     * forwards the profile details to subscribers.
     */
    private void refreshUserInfo(UserBean bean) {
        // Loads the head photo as a circle, falling back to the default head icon on a load error.
        Glide.with(mContext)
                .load(bean.getHead_url())
                .apply(new RequestOptions().circleCrop().error(R.drawable.icon_me_headphoto))
                .into(ivPersonalHomepageHeadphoto);
        tvPersonalHomepageNickName.setText(bean.getNick_name());
        tvPersonalHomepageInproduct.setText(bean.getSignature());
        if (isMySelf) {
            dragPersonalHomepageAdd.setVisibility(View.GONE);
            tvPersonalHomepageEditFocus.setText("修改资料");
        } else {
            // On another user's page the chat and order panel starts collapsed; the add button
            // expands it.
            llPersonalHomepageAtlistChatParent.setVisibility(View.GONE);
            // The follow field is compared with "1"; onViewClicked uses the same test to choose
            // between unfollow and follow.
            if (bean.getFollow().equals("1")) {
                tvPersonalHomepageEditFocus.setText("已关注");
            } else {
                tvPersonalHomepageEditFocus.setText("关注");
            }
        }
        // Age, voice length, seqid and gender arrive as strings and are parsed to ints for the
        // event.
        PersonalDataEvent event = new PersonalDataEvent();
        event.setAdress(bean.getLocation());
        event.setAge(Integer.parseInt(bean.getAge()));
        event.setAudio_second(Integer.parseInt(bean.getVoice_mits()));
        event.setAudio_url(bean.getVoice_url());
        // For example, 1995, 3 and 7 give "1995-3-7", with no zero padding.
        event.setBirthday(
                bean.getBirth_year() + "-" + bean.getBirth_month() + "-" + bean.getBirth_day());
        event.setHobby(bean.getHottab());
        event.setSeqid(Integer.parseInt(bean.getSeqid()));
        event.setSex(Integer.parseInt(bean.getGender()));
        event.setStars(bean.getConstellation());
        event.setWork(bean.getProfessional());
        EventBus.getDefault().post(event);
    }

    /**
     * Every listed flag shows the server's error text and hides the dialog. A failed free check
     * (flag 11) falls back to a paid order and still opens the skill popup.
     */
    @Override protected void onFailure(int flag, String error) {
        if (flag == 1 ||
                flag == 2 ||
                flag == 3 ||
                flag == 4 ||
                flag == 5 ||
                flag == 6 ||
                flag == 7 ||
                flag == 8 ||
                flag == 9 ||
                flag == 10 ||
                flag == 12 ||
                flag == 13 ||
                flag == 14 ||
                flag == 15 ||
                flag == 16) {
            Toaster.showNormal(mContext, error);
            dialog.hide();
        } else if (flag == 11) {
            dialog.hide();
            isFree = false;
            if (caAndAccompanyBeanList.size() > 0) {
                popAtList.setSkills(caAndAccompanyBeanList, isFree);
                popAtList.onShow(rlPersonalHomepageParent);
            } else {
                Toaster.showError(mContext, "该用户暂未发布技能！");
            }
        }
    }

    /**
     * Only a successful CHOOSE_REQUEST result is handled; the first selected item's compressed
     * path is uploaded for the report form.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList =
                            PictureSelector.obtainMultipleResult(data);
                    if (selectList != null) {
                        upimage(selectList.get(0).getCompressPath());
                    }
                    break;
            }
        }
    }

    /**
     * Sends the viewer as userid and the viewed user as viewid. The loading dialog shown here is
     * hidden by the flag 1 handler or by onFailure.
     */
    private void personalPage() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("viewid", seqid);
        post("http://203.0.113.11/game_inter/user/personalPage.do", 1, map);
        dialog.show();
    }

    /**
     * 关注
     *
     * @param focus_id //关注人的seqid
     */
    private void onfocus(String focus_id) {
        // Follow request (flag 2); success reloads the profile and the counts.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("focus_id", focus_id);
        post("http://203.0.113.11/game_inter/user/onfocus.do", 2, map);
        dialog.show();
    }

    /**
     * 取消关注
     *
     * @param focus_id //被关注人的seqid
     */
    private void unfollow(String focus_id) {
        // Unfollow request (flag 3), with the same follow-up as a follow.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("focus_id", focus_id);
        post("http://203.0.113.11/game_inter/user/unfollow.do", 3, map);
        dialog.show();
    }

    /**
     * 创建大神游戏订单
     *
     * @param isCa 是否ca
     * @param seqid 技能seqid
     * @param order_desc 订单描述
     * @param count 数量
     * @param conpon_seqid 优惠券Seqid
     * @param isFree 是否免费
     */
    private void createOrder(boolean isCa, int seqid, String order_desc, int count, int conpon_seqid,
            boolean isFree) {
        // The seqid parameter is the skill id and hides the field of the same name. For example, a
        // paid yka order with count 2 and coupon 7 sends yka_id, play_count 2 and coupons_id 7 to
        // the paid yka endpoint. The flag 4 handler opens the next screen.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        // The key name tells the server which item type the id refers to.
        if (isCa) {
            map.put("yka_id", seqid);
        } else {
            map.put("play_id", seqid);
        }
        // An empty or null description is left out of the request.
        if (!TextUtils.isEmpty(order_desc)) {
            map.put("order_desc", order_desc);
        }
        map.put("play_count", count);
        // -1 stands for no coupon, so coupons_id is sent only for a real coupon id.
        if (conpon_seqid != -1) {
            map.put("coupons_id", conpon_seqid);
        }
        String url;
        // The two flags select one of four endpoints: free or paid, crossed with yka or play.
        if (isFree) {
            if (isCa) {
                url = "http://203.0.113.11/game_inter/order/freeYkaOrder.do";
            } else {
                url = "http://203.0.113.11/game_inter/order/freePlayOrder.do";
            }
        } else {
            if (isCa) {
                url = "http://203.0.113.11/game_inter/order/ykaOrderThree.do";
            } else {
                url = "http://203.0.113.11/game_inter/order/playOrderThree.do";
            }
        }
        post(url, 4, map);
        dialog.show();
    }

    //获取用户最新发布的技能
    private void getPublishTechInfos() {
        // Unlike most calls here, userid is the viewed user and loginid the logged-in one. The
        // flag 5 response fills caAndAccompanyBeanList; no loading dialog is shown.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", seqid);
        map.put("loginid", DaoManager.getInstance().getUserBean().getSeqid());
        post("http://203.0.113.11/game_inter/user/getPublishTechInfos.do", 5, map);
    }

    /**
     * 查询用户是否存在登录用户黑名单
     *
     * @param blackid 被查询人seqid
     */
    private void isInUserBlackList(int blackid) {
        // Sent at init and again after each blacklist or removal; flag 6 updates isBlacked and the
        // label, without a dialog.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("blackid", blackid);
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        post("http://203.0.113.11/game_inter/userBlack/isInUserBlackList.do", 6, map);
    }

    /**
     * 拉黑用户
     *
     * @param userid 被拉黑用户seqid
     */
    private void addUserBlackList(int userid) {
        // Blacklist request (flag 7); the handler re-checks the status.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("blackid", userid);
        post("http://203.0.113.11/game_inter/userBlack/addUserBlackList.do", 7, map);
        dialog.show();
    }

    /**
     * 取消拉黑用户
     *
     * @param userid 被拉黑用户seqid
     */
    private void removeUserBlackList(int userid) {
        // Removal request (flag 8); the handler re-checks the status.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("blackid", userid);
        post("http://203.0.113.11/game_inter/userBlack/removeUserBlackList.do", 8, map);
        dialog.show();
    }

    /**
     * 举报
     *
     * @param content 举报内容
     * @param pic_urls 图片
     */
    private void report(String content, List<String> pic_urls) {
        // Joins the picture URLs with "|" and drops the trailing separator; ["a","b"] gives "a|b",
        // and no pictures give an empty imgs value.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("content", content);
        StringBuilder pictureurl = new StringBuilder();
        for (String mes : pic_urls) {
            pictureurl.append(mes).append("|");
        }
        // Trims only when something was appended, so an empty list never calls deleteCharAt on an
        // empty builder.
        if (pictureurl.toString().length() > 0) {
            pictureurl.deleteCharAt(pictureurl.length() - 1);
        }
        map.put("imgs", pictureurl.toString());
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("report_userid", seqid);
        post("http://203.0.113.11/game_inter/gameSundry/report.do", 9, map);
        dialog.show();
    }

    /**
     * 从相册上传静态图
     *
     * @param file_path 图片path
     */
    private void upimage(String file_path) {
        // Uploads one file keyed by its file name, with the logged-in id, the head map and the
        // category "other". The flag 10 handler adds the returned URL to the report form.
        String user_id = DaoManager.getInstance().getUserBean().getSeqid();
        Map<String, File> fileMap = new HashMap<>();
        File file = new File(file_path);
        fileMap.put(file.getName(), file);
        Map<String, Object> headMap = new HashMap<String, Object>();
        headMap.put("head", AppVersionUtils.getMap(mContext));
        up("http://203.0.113.11/game_inter/base/uploadPublishImg.do", 10, user_id, headMap, fileMap, "other");
        dialog.show();
    }

    /**
     * 检查当前用户是否可以免费匹配
     *
     * @param seqid 被匹配用户
     */
    private void checkFreeUser(int seqid) {
        // serverId is the viewed user. The flag 11 response sets isFree and opens the skill popup.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("serverId", seqid);
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        post("http://203.0.113.11/game_inter/userSearch/checkFreeUser.do", 11, map);
        dialog.show();
    }

    /**
     * 获取用户在线状态
     *
     * @param seqid 被获取用户
     */
    private void getUserOrderStatus(int seqid) {
        // Asks for the viewed user's status (flag 12), which is rendered into the state cell. It
        // is sent from the flag 13 handler so vip is already set.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", seqid);
        post("http://203.0.113.11/game_inter/user/getUserOrderStatus.do", 12, map);
    }

    /**
     * 更新用户在线状态
     *
     * @param order_status 在线状态
     */
    private void updateUserOrderStatus(int order_status) {
        // order_status is sent as its decimal string, under flag 15.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("order_status", order_status + "");
        post("http://203.0.113.11/game_inter/user/updateUserOrderStatus.do", 15, map);
    }

    /**
     * 检查用户类型
     *
     * @param seqid 被查看用户
     */
    private void checkUserRole(int seqid) {
        // Role of the viewed user (flag 13), requested at init and on every onResume.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", seqid);
        post("http://203.0.113.11/game_inter/userSearch/checkUserRole.do", 13, map);
    }

    /**
     * 查询个人页面统计信息
     */
    private void personalPageShowCount() {
        // viewid is the viewed user and userid the viewer, matching personalPage; flag 14 fills
        // the counts.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("viewid", seqid);
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        post("http://203.0.113.11/game_inter/userSearch/personalPageShowCount.do", 14, map);
    }

    /**
     * 判断用户权限
     */
    private void checkUserRole() {
        // Same endpoint as the overload above but for the logged-in user; the two are told apart
        // only by their flags, 16 here and 13 there.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        post("http://203.0.113.11/game_inter/userSearch/checkUserRole.do", 16, map);
    }

    @OnClick({
            R.id.rl_personal_homepage_back, R.id.iv_personal_homepage_report,
            R.id.iv_personal_homepage_headphoto, R.id.tv_personal_homepage_edit_focus,
            R.id.iv_personal_homepage_close, R.id.ll_personal_homepage_chat,
            R.id.ll_personal_homepage_atlist, R.id.iv_personal_homepage_add
    })
    public void onViewClicked(View view) {
        // One handler serves every bound view and branches on the view id.
        switch (view.getId()) {
            case R.id.rl_personal_homepage_back:
                finish();
                break;
            case R.id.iv_personal_homepage_report:
                reportPop.show(rlPersonalHomepageParent);
                break;
            case R.id.iv_personal_homepage_headphoto:
                List<String> imgList = new ArrayList<>();
                // The viewer opens only when a head URL has loaded; style 3 differs from the style
                // 0 used by the report form.
                if (userBean != null && !TextUtils.isEmpty(userBean.getHead_url())) {
                    imgList.clear();
                    imgList.add(userBean.getHead_url());
                }
                if (imgList != null && imgList.size() > 0) {
                    Intent intent = new Intent(mContext, PictureActivity.class);
                    intent.putStringArrayListExtra("list", (ArrayList<String>) imgList);
                    intent.putExtra("position", 0);
                    intent.putExtra("style", 3);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.tv_personal_homepage_edit_focus:
                // Own page opens the profile editor. Another user's page toggles follow, and does
                // nothing until userBean has loaded.
                if (isMySelf) {
                    startActivity(new Intent(mContext, EditUserInfoActivity.class));
                } else if (userBean != null) {
                    if (userBean.getFollow().equals("1")) {
                        unfollow(userBean.getSeqid());
                    } else {
                        onfocus(userBean.getSeqid());
                    }
                }
                break;
            case R.id.iv_personal_homepage_close:
                // Collapses the chat and order panel and shows the add button again; the add case
                // below reverses this.
                iv_personal_homepage_close.setVisibility(View.GONE);
                llPersonalHomepageAtlistChatParent.setVisibility(View.GONE);
                ivPersonalHomepageAdd.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_personal_homepage_chat:
                // Expands the panel and opens chat with the loaded user's id, head URL and
                // nickname.
                llPersonalHomepageAtlistChatParent.setVisibility(View.VISIBLE);
                if (userBean != null) {
                    XmppUtil.startChat(mContext, userBean.getSeqid(), userBean.getHead_url(),
                            userBean.getNick_name());
                }
                break;
            case R.id.ll_personal_homepage_atlist:
                // Runs the free check first; the skill popup is opened later by the flag 11
                // handler or by onFailure.
                checkFreeUser(seqid);
                llPersonalHomepageAtlistChatParent.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_personal_homepage_add:
                iv_personal_homepage_close.setVisibility(View.VISIBLE);
                llPersonalHomepageAtlistChatParent.setVisibility(View.VISIBLE);
                ivPersonalHomepageAdd.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Main-thread subscriber; reloads the profile through the same flag 1 path as init whenever a
     * UserInforEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void refreshUserInfo(UserInforEvent event) {
        personalPage();
    }

    /**
     * Tears down references so nothing holds the activity. After this dialog is null, so late
     * responses whose branches test it are skipped.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        if (personalDataFragment != null) {
            personalDataFragment = null;
        }
        if (personalPhotoFragment != null) {
            personalPhotoFragment = null;
        }
        if (personalSkillFragment != null) {
            personalSkillFragment = null;
        }
        if (personalTrendsFragment != null) {
            personalTrendsFragment = null;
        }
        if (frame_personal_homepage_content != null) {
            frame_personal_homepage_content.removeAllViews();
        }
        // Stops EventBus from delivering UserInforEvent to a destroyed activity.
        EventBus.getDefault().unregister(this);
        if (meBeanList != null) {
            meBeanList.clear();
            meBeanList = null;
        }
        if (caAndAccompanyBean != null) {
            caAndAccompanyBean = null;
        }
        if (caAndAccompanyBeanList != null) {
            caAndAccompanyBeanList.clear();
            caAndAccompanyBeanList = null;
        }
        if (indicatorList != null) {
            indicatorList.clear();
            indicatorList = null;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // Each popup is dismissed if it is showing and then released.
        if (reportPop != null) {
            if (reportPop.isShowing()) {
                reportPop.dismiss();
            }
            reportPop.release();
            reportPop = null;
        }
        if (blackPop != null) {
            if (blackPop.isShowing()) {
                blackPop.dismiss();
            }
            blackPop.release();
            blackPop = null;
        }
        if (reportUserPop != null) {
            if (reportUserPop.isShowing()) {
                reportUserPop.dismiss();
            }
            reportUserPop.release();
            reportUserPop = null;
        }
        if (needVipPop != null) {
            if (needVipPop.isShowing()) {
                needVipPop.dismiss();
            }
            needVipPop.release();
            needVipPop = null;
        }
        if (popAtList != null) {
            popAtList.onRelease();
            popAtList = null;
        }
        if (pageAdapter != null) {
            pageAdapter.relase();
        }
        if (rvPersonalHomepageIndicator != null) {
            if (indicatorAdapter != null) {
                indicatorAdapter.setNewData(null);
                indicatorAdapter = null;
            }
            rvPersonalHomepageIndicator.setAdapter(null);
            rvPersonalHomepageIndicator = null;
        }
        if (rvPersonalHomepageInfo != null) {
            if (meInfoAdapter != null) {
                meInfoAdapter.setNewData(null);
                meInfoAdapter = null;
            }
            rvPersonalHomepageInfo.setAdapter(null);
            rvPersonalHomepageInfo = null;
        }
        if (llPersonalHomepageAtlistChatParent != null) {
            llPersonalHomepageAtlistChatParent = null;
        }
        if (ivPersonalHomepageHeadphoto != null) {
            ivPersonalHomepageHeadphoto = null;
        }
        if (ivPersonalHomepageIc != null) {
            ivPersonalHomepageIc = null;
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // Repeats the role check on every resume. Through flags 13 and 12 this refreshes the
        // online state, for example after returning from the VIP center.
        checkUserRole(seqid);
    }

    /**
     * Hides every fragment created so far, then adds the selected one with the seqid argument the
     * first time or shows the existing one, all in a single transaction. Own page: 0 trends, 1
     * photos. Another user's page: 0 data, 1 skills, 2 trends, 3 photos. An index with no case
     * leaves every fragment hidden.
     */
    private void setTabSelection(int index) {
        // Highlights the chosen title in the indicator row.
        indicatorAdapter.setSelect(index);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The own page only ever creates the trends and photo fragments.
        if (isMySelf) {
            if (personalTrendsFragment != null) {
                transaction.hide(personalTrendsFragment);
            }
            if (personalPhotoFragment != null) {
                transaction.hide(personalPhotoFragment);
            }
            switch (index) {
                case 0:
                    if (personalTrendsFragment == null) {
                        personalTrendsFragment = new PersonalTrendsFragment();
                        // Each fragment receives the viewed user's id as the "seqid" argument.
                        Bundle bundle = new Bundle();
                        bundle.putInt("seqid", seqid);
                        personalTrendsFragment.setArguments(bundle);
                        transaction.add(R.id.frame_personal_homepage_content,
                                personalTrendsFragment);
                    } else {
                        transaction.show(personalTrendsFragment);
                    }
                    break;
                case 1:
                    if (personalPhotoFragment == null) {
                        personalPhotoFragment = new PersonalPhotoFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("seqid", seqid);
                        personalPhotoFragment.setArguments(bundle);
                        transaction.add(R.id.frame_personal_homepage_content, personalPhotoFragment);
                    } else {
                        transaction.show(personalPhotoFragment);
                    }
                    break;
            }
        } else {
            if (personalDataFragment != null) {
                transaction.hide(personalDataFragment);
            }
            if (personalSkillFragment != null) {
                transaction.hide(personalSkillFragment);
            }
            if (personalTrendsFragment != null) {
                transaction.hide(personalTrendsFragment);
            }
            if (personalPhotoFragment != null) {
                transaction.hide(personalPhotoFragment);
            }
            switch (index) {
                case 0:
                    if (personalDataFragment == null) {
                        personalDataFragment = new PersonalDataFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("seqid", seqid);
                        personalDataFragment.setArguments(bundle);
                        transaction.add(R.id.frame_personal_homepage_content, personalDataFragment);
                    } else {
                        transaction.show(personalDataFragment);
                    }
                    break;
                case 1:
                    if (personalSkillFragment == null) {
                        personalSkillFragment = new PersonalSkillFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("seqid", seqid);
                        personalSkillFragment.setArguments(bundle);
                        transaction.add(R.id.frame_personal_homepage_content, personalSkillFragment);
                    } else {
                        transaction.show(personalSkillFragment);
                    }
                    break;
                case 2:
                    if (personalTrendsFragment == null) {
                        personalTrendsFragment = new PersonalTrendsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("seqid", seqid);
                        personalTrendsFragment.setArguments(bundle);
                        transaction.add(R.id.frame_personal_homepage_content,
                                personalTrendsFragment);
                    } else {
                        transaction.show(personalTrendsFragment);
                    }
                    break;
                case 3:
                    if (personalPhotoFragment == null) {
                        personalPhotoFragment = new PersonalPhotoFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("seqid", seqid);
                        personalPhotoFragment.setArguments(bundle);
                        transaction.add(R.id.frame_personal_homepage_content, personalPhotoFragment);
                    } else {
                        transaction.show(personalPhotoFragment);
                    }
                    break;
            }
        }
        // Commits the hides and the add or show together, so only one tab is visible afterwards.
        transaction.commit();
    }

    /**
     * Without the super call the fragment manager's state is not written to the bundle, so a
     * recreated activity does not get fragments restored from saved state.
     */
    @Override protected void onSaveInstanceState(Bundle outState) {
        //不保存实例状态
    }

    /**
     * The persistable overload keeps the default behaviour by delegating to super.
     */
    @Override public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }
}
