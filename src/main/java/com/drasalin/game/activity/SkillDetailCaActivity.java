/*
 * Shows the detail page for one skill listing: a header card with the provider's picture, profile,
 * price, tags and voice clip, a short comment list, and a footer link to all comments. init reads
 * the listing id from the Intent, builds the header and footer views, attaches them to the comment
 * adapter and fires two requests. Each response comes back to onSuccess under the flag it was
 * posted with: 1 fills the comments, 4 stores caBean and redraws the header, and 2 and 3 (follow
 * and unfollow) broadcast an event and fetch the listing again. caBean stays null until the first
 * flag-4 response, so every tap handler that needs it checks for null first.
 */
package com.drasalin.game.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.drasalin.game.R;
import com.drasalin.game.http.HttpManager;
import com.drasalin.game.adapter.CommentAdapter;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.CaAndAccompanyBean;
import com.drasalin.game.bean.CaOrAccompanyEvent;
import com.drasalin.game.bean.CommentBean;
import com.drasalin.game.bean.FocusEvent;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.TabCommentBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.MediaManager;
import com.drasalin.game.utils.PriceUtil;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.utils.TimeUtil;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.utils.XmppUtil;
import com.drasalin.game.view.LoadDialog;
import com.drasalin.game.view.TimeCountUtil;
import com.nex3z.flowlayout.FlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class SkillDetailCaActivity extends BaseActivity {


    @BindView(R.id.rl_skill_detail_back)
    RelativeLayout rlSkillDetailBack;
    @BindView(R.id.rv_skill_detail)
    RecyclerView rvSkillDetail;
    @BindView(R.id.ll_play_with_skill_detail_chat_xia)
    LinearLayout ll_play_with_skill_detail_chat_xia;
    @BindView(R.id.refresh_skill_detail)
    SmartRefreshLayout refreshSkillDetail;
    @BindView(R.id.rl_play_with_skill_detail_report)
    RelativeLayout rlPlayWithSkillDetailReport;
    @BindView(R.id.tv_skill_detail_ask)
    TextView tvSkillDetailAsk;
    @BindView(R.id.tv_skill_detail_take_order)
    TextView tvSkillDetailTakeOrder;
    @BindView(R.id.rl_skill_detail_parent)
    RelativeLayout rlSkillDetailParent;

    private ImageView iv_header_skill_detail_pic;
    private TextView tv_footer_skill_detail_see_all;
    private View headerView;
    private View footerView;
    /**
     * The same list object is handed to the CommentAdapter in initRecyclerView; later updates go
     * through adapter.setNewData rather than through this field.
     */
    private List<CommentBean> list = new ArrayList<>();
    private CommentAdapter adapter;
    /**
     * Listing id taken from the "seqid" Intent extra; it is sent as yka_id in both the detail and
     * comment requests.
     */
    private int seqid;
    private ImageView iv_header_skill_detail_audio_ic;
    private ImageView iv_header_skill_detail_sex;
    private ImageView iv_header_skill_detail_person_pic;
    private TextView tv_header_skill_detail_game_name;
    private TextView tv_header_skill_detail_dengji;
    private TextView tv_header_skill_detail_price;
    private TextView tv_header_skill_detail_person_name;
    private LinearLayout ll_header_skill_detail_sex;
    private TextView tv_header_skill_detail_age;
    private TextView tv_header_skill_detail_adress_time_orders;
    private TextView tv_header_skill_detail_watch;
    private LinearLayout ll_header_skill_detail_audio;
    private TextView tv_header_skill_detail_audio_time;
    private TextView tv_header_skill_detail_youdian;
    private TextView tv_header_skill_detail_shuo;
    private TextView tv_header_skill_detail_comment_sum;
    private FlowLayout fl_header_skill_detail;
    /**
     * Latest listing returned by a flag-4 response. It is null until then and is replaced on every
     * refresh or follow change.
     */
    private CaAndAccompanyBean caBean;
    private LinearLayout ll_header_skill_detail_watch;
    /**
     * Voice clip length in seconds, parsed from voice_mits. It is only overwritten when that field
     * is non-empty, so an empty value keeps the previous number.
     */
    private int audioSecond;
    private String audioUrl;
    /**
     * Loading dialog shown while a follow or unfollow request is in flight. It is hidden in both
     * onSuccess and onFailure for flags 2 and 3.
     */
    private LoadDialog dialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_play_with_skill_detail;
    }

    @Override
    protected void init() {
        // Registers for FocusEvent. It must be balanced by the unregister in onDestroy, or the bus
        // keeps a reference to a finished activity.
        EventBus.getDefault().register(this);
        StatusBarUtils.red(this);
        dialog = new LoadDialog(mContext);
        // A missing extra gives 0, which is then sent as the listing id.
        seqid = getIntent().getIntExtra("seqid", 0);
        initData();
        // Header and footer must be inflated before initRecyclerView, because that method adds
        // headerView and footerView to the adapter; the header fields must also exist before any
        // flag-4 response reaches initViewWithCaBean.
        initHeader();
        initFooter();
        initRefresh();
        initRecyclerView();
        // Both requests run in parallel and may answer in either order; each one updates a
        // separate part of the screen.
        getYkaComment();
        getYkaById();
    }

    private void initViewWithCaBean(CaAndAccompanyBean caBean) {
            // The bean's int userid is turned into a string to compare with the stored viewer
            // seqid. When viewers open their own listing, the follow button and the bottom
            // chat/order bar are hidden.
            if ((caBean.getUserid() + "").equals(DaoManager.getInstance().getUserBean().getSeqid())) {
                ll_header_skill_detail_watch.setVisibility(View.GONE);
                ll_play_with_skill_detail_chat_xia.setVisibility(View.GONE);
            } else {
                ll_play_with_skill_detail_chat_xia.setVisibility(View.VISIBLE);
                ll_header_skill_detail_watch.setVisibility(View.VISIBLE);
            }
            Glide.with(mContext).load(caBean.getImg_url()).into(iv_header_skill_detail_pic);
            // The avatar is loaded with a circle-crop transform, while the large picture above it
            // is loaded unchanged.
            Glide.with(mContext)
                    .load(caBean.getHead_url())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(iv_header_skill_detail_person_pic);
            tv_header_skill_detail_game_name.setText(caBean.getTech_name());

            // An empty level name hides the badge entirely instead of showing an empty label.
            if (TextUtils.isEmpty(caBean.getLv_name())) {
                tv_header_skill_detail_dengji.setVisibility(View.GONE);
            } else {
                tv_header_skill_detail_dengji.setVisibility(View.VISIBLE);
                tv_header_skill_detail_dengji.setText(caBean.getLv_name());
            }

            String nick_name = caBean.getNick_name();
            // Names longer than six characters are cut and given an ellipsis, e.g. "abcdefgh"
            // becomes "abcdef...", so the name fits beside the sex badge.
            tv_header_skill_detail_person_name.setText(nick_name.length() > 6 ? nick_name.substring(0, 6) + "..." : nick_name);
            // Builds "distance km | last online | order count", e.g. distance "1.5", last_online
            // 0, rec_count 3 gives "1.5km   |      |   " followed by the count text. A distance of
            // "0" and a last_online of 0 blank their parts, but the separators stay.
            tv_header_skill_detail_adress_time_orders.setText(
                    (caBean.getDistance().equals("0") ? "" : caBean.getDistance())
                            + "km   |   "
                            + (caBean.getLast_online() == 0 ? "" : TimeUtil.getLastTime(caBean.getLast_online() + ""))
                            + "   |   接单" + caBean.getRec_count() + "次");
            tv_header_skill_detail_age.setText(caBean.getAge() + "");
            // The fee is passed through PriceUtil.change before being joined with the coin label
            // and the bean's unit.
            String change = PriceUtil.change(caBean.getFee() + "");
            tv_header_skill_detail_price.setText(change + "币/" + caBean.getUnit());
            // Any gender value other than 2 falls to the else branch and uses the woman icon and
            // background.
            if (caBean.getGender() == 2) {//男
                iv_header_skill_detail_sex.setImageResource(R.drawable.icon_small_man);
                ll_header_skill_detail_sex.setBackgroundResource(R.drawable.bt_dengji_bg);
            } else {
                iv_header_skill_detail_sex.setImageResource(R.drawable.icon_small_woman);
                ll_header_skill_detail_sex.setBackgroundResource(R.drawable.bt_sex_bg);
            }

        // is_follow 1 gives the "followed" label on a grey background; any other value shows the
        // follow label on the gradient background. The watch click handler reads the same flag to
        // choose between unfollow and onfocus.
        if (caBean.getIs_follow() == 1) {
            tv_header_skill_detail_watch.setText("已关注");
            ll_header_skill_detail_watch.setBackgroundResource(R.drawable.bt_circle_gray_bg);
        } else {
            tv_header_skill_detail_watch.setText("关注");
            ll_header_skill_detail_watch.setBackgroundResource(R.drawable.bt_circle_radio_gradient_bg);
        }


            if (!TextUtils.isEmpty(caBean.getVoice_mits())) {
                audioSecond = Integer.parseInt(caBean.getVoice_mits());
            }
            // audioUrl and audioSecond are read later by audioNeeds when the voice strip is
            // tapped.
            audioUrl = caBean.getVoice_url();
            tv_header_skill_detail_audio_time.setText(caBean.getVoice_mits());
            // The description is passed through HttpManager.utf8ToString before display.
            tv_header_skill_detail_youdian.setText(HttpManager.utf8ToString(caBean.getTech_desc()));
        // This line is fixed text and does not depend on the bean.
        tv_header_skill_detail_shuo.setText("海量大神在线陪玩，本平台实名认证，信誉保障");
        tv_header_skill_detail_comment_sum.setText("评论(" + caBean.getComment_count() + ")");
        //添加TabComment
        fl_header_skill_detail.removeAllViews();
        List<TabCommentBean> tab_comment_list = caBean.getTab_comment_list();
        // One chip is added per tab comment, labelled "name(count)", e.g. name "Skilled" with
        // count 4 shows "Skilled(4)".
        for (final TabCommentBean flow : tab_comment_list) {
            // The layout is inflated against a throwaway LinearLayout with attachToRoot false, so
            // layout params are created without attaching the chip anywhere before it is added to
            // the FlowLayout.
            final TextView tv_flow_item = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flowlayout_textview, new LinearLayout(mContext), false).findViewById(R.id.tv_flow_item);
            tv_flow_item.setText(flow.getTab_name() + "(" + flow.getTab_count() + ")");
            fl_header_skill_detail.addView(tv_flow_item);
            tv_flow_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The selected state is kept only in the chip's text colour: a tap toggles
                    // between the highlight colour with the flower background and the default grey
                    // colour with its background. Nothing is sent to the server.
                    if (tv_flow_item.getCurrentTextColor() == Color.parseColor("#4FACFE")) {
                        tv_flow_item.setTextColor(Color.parseColor("#333333"));
                        tv_flow_item.setBackgroundResource(R.drawable.bt_zhi_shai_default_bg);
                    } else {
                        tv_flow_item.setTextColor(Color.parseColor("#4FACFE"));
                        tv_flow_item.setBackgroundResource(R.drawable.bt_flower_bg);
                    }
                }
            });
        }
    }

    /**
     * Delivered on the main thread; only events whose isCa is true trigger a fresh detail fetch,
     * so the follow state stays in step with changes made on other screens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(FocusEvent event) {
        if (event.isCa()) {
            getYkaById();
        }
    }

    private void initData() {
    }

    private void initFooter() {
        footerView = LayoutInflater.from(mContext).inflate(R.layout.footer_skill_detail, new LinearLayout(mContext), false);
        tv_footer_skill_detail_see_all = (TextView) footerView.findViewById(R.id.tv_footer_skill_detail_see_all);
        //查看所有评论
        tv_footer_skill_detail_see_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until a listing has loaded; the comments screen receives the
                // whole bean plus an isCa flag.
                if (caBean != null) {
                    Intent intent = new Intent(mContext, CommentsActivity.class);
                    intent.putExtra("isCa", true);
                    intent.putExtra("bean", caBean);
                    startActivity(intent);
                }
            }
        });

    }


    private void initHeader() {
        // The view is inflated with a dummy parent so its root layout params are kept; it is later
        // placed in the list as the adapter's header.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.header_skill_detail, new LinearLayout(mContext), false);
        iv_header_skill_detail_pic = (ImageView) headerView.findViewById(R.id.iv_header_skill_detail_pic);
        iv_header_skill_detail_audio_ic = (ImageView) headerView.findViewById(R.id.iv_header_skill_detail_audio_ic);
        iv_header_skill_detail_sex = (ImageView) headerView.findViewById(R.id.iv_header_skill_detail_sex);
        iv_header_skill_detail_person_pic = (ImageView) headerView.findViewById(R.id.iv_header_skill_detail_person_pic);
        tv_header_skill_detail_game_name = (TextView) headerView.findViewById(R.id.tv_header_skill_detail_game_name);
        tv_header_skill_detail_dengji = (TextView) headerView.findViewById(R.id.tv_header_skill_detail_dengji);
        tv_header_skill_detail_price = (TextView) headerView.findViewById(R.id.tv_header_skill_detail_price);
        tv_header_skill_detail_person_name = (TextView) headerView.findViewById(R.id.tv_header_skill_detail_person_name);
        ll_header_skill_detail_sex = (LinearLayout) headerView.findViewById(R.id.ll_header_skill_detail_sex);
        tv_header_skill_detail_age = (TextView) headerView.findViewById(R.id.tv_header_skill_detail_age);
        tv_header_skill_detail_adress_time_orders = (TextView) headerView.findViewById(R.id.tv_header_skill_detail_adress_time_orders);
        tv_header_skill_detail_watch = (TextView) headerView.findViewById(R.id.tv_header_skill_detail_watch);
        ll_header_skill_detail_audio = (LinearLayout) headerView.findViewById(R.id.ll_header_skill_detail_audio);
        ll_header_skill_detail_watch = (LinearLayout) headerView.findViewById(R.id.ll_header_skill_detail_watch);
        tv_header_skill_detail_audio_time = (TextView) headerView.findViewById(R.id.tv_header_skill_detail_audio_time);
        tv_header_skill_detail_youdian = (TextView) headerView.findViewById(R.id.tv_header_skill_detail_youdian);
        tv_header_skill_detail_shuo = (TextView) headerView.findViewById(R.id.tv_header_skill_detail_shuo);
        tv_header_skill_detail_comment_sum = (TextView) headerView.findViewById(R.id.tv_header_skill_detail_comment_sum);
        fl_header_skill_detail = (FlowLayout) headerView.findViewById(R.id.fl_header_skill_detail);

        //打开陪玩的个人主页
        iv_header_skill_detail_person_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until the listing has loaded; otherwise the provider's userid
                // opens their personal page.
                if (caBean == null) {
                    return;
                }
                Intent aintent = new Intent(mContext, PersonalHomepageActivity.class);
                aintent.putExtra("seqid", caBean.getUserid());
                startActivity(aintent);
            }
        });
        //播放语音
        ll_header_skill_detail_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the generated dispatcher, which checks the three permissions and
                // calls audioNeeds only once they are granted.
                SkillDetailCaActivityPermissionsDispatcher.audioNeedsWithCheck(SkillDetailCaActivity.this);
            }
        });
        //关注
        tv_header_skill_detail_watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (caBean == null) {
                    return;
                }
                // The choice uses the follow state from the last flag-4 response; the state only
                // changes after the server confirms and the listing is fetched again.
                if (caBean.getIs_follow()==1){
                             unfollow(caBean.getUserid());
                }else {
                           onfocus(caBean.getUserid());   
                }
            }
        });


    }

    private void initRecyclerView() {
        rvSkillDetail.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is set on the RecyclerView before the footer and header are added;
        // headerView and footerView must already exist at this point.
        adapter = new CommentAdapter(list);
        rvSkillDetail.setAdapter(adapter);
        adapter.addFooterView(footerView);
        adapter.addHeaderView(headerView);
        adapter.setOnCommentClickListener(new CommentAdapter.CommentClickListener() {
            @Override
            public void onCommentClick(CommentBean bean, View view) {//查看他人的个人主页
                Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                intent.putExtra("seqid", bean.getUserid());
                startActivity(intent);
            }
        });

    }

    private void initRefresh() {
        refreshSkillDetail.setPrimaryColorsId(R.color.refresh_bg_color, R.color.title_bg_color_red);
        // Load-more is off because only the first six comments are fetched here; pulling down
        // reloads both the comments and the listing.
        refreshSkillDetail.setEnableLoadMore(false);
        refreshSkillDetail.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getYkaComment();
                getYkaById();
            }
        });
    }

    @Override
    protected void onSuccess(int flag, String message) {
        // Flag 1 is the comment page; finishRefresh runs even when parsing fails or the data is
        // null, so the pull-to-refresh spinner always stops.
        if (flag == 1) {
            RootBean<CommentBean> bean = RootBean.fromJson(message, CommentBean.class);
            if (bean != null && bean.getData() != null) {
                adapter.setNewData(bean.getData());
            }
            refreshSkillDetail.finishRefresh();

        } else if (flag == 2) {//关注成功
            // After a successful follow, a CaOrAccompanyEvent(true) is posted for other screens,
            // and the listing is fetched again so is_follow and the button update.
            dialog.hide();
            CaOrAccompanyEvent event = new CaOrAccompanyEvent(true);
            EventBus.getDefault().post(event);
            Toaster.showSuccess(mContext, "关注成功");
            getYkaById();
        } else if (flag == 3) {//取消关注成功
            // Mirrors the follow branch: hide the dialog, broadcast, show a toast, then re-fetch
            // so the button returns to the unfollowed state.
            dialog.hide();
            CaOrAccompanyEvent event = new CaOrAccompanyEvent(true);
            EventBus.getDefault().post(event);
            Toaster.showSuccess(mContext, "取消成功");
            getYkaById();
        } else if (flag == 4) {//根据陪玩id获取单个陪玩的数据
            RootBean<CaAndAccompanyBean> bean = RootBean.fromJson(message, CaAndAccompanyBean.class);
            // Only the first element of the returned list is used; an empty or missing list leaves
            // the previous caBean and header unchanged.
            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                caBean = bean.getData().get(0);
                initViewWithCaBean(caBean);
            }
        }
    }

    @Override
    protected void onFailure(int flag, String error) {
        // A failed comment load only stops the spinner; a failed follow or unfollow hides the
        // dialog and shows the server's error. A flag-4 failure is not handled here.
        if (flag == 1) {
            refreshSkillDetail.finishRefresh();
        }
        if (flag == 2 || flag == 3) {
            dialog.hide();
            Toaster.showNormal(mContext, error);
        }
    }


    /**
     * Answers under flag 4. It sends the listing id and the viewer's seqid along with the app
     * version header map.
     */
    private void getYkaById() {
        String url = "http://203.0.113.11/game_inter/user/getYkaById.do";
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("yka_id", seqid + "");
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        post(url, 4, map);
    }

    /**
     * Answers under flag 1 and asks for six comments starting at 1; the footer link leads to the
     * full list.
     */
    private void getYkaComment() {
        String url = "http://203.0.113.11/game_inter/user/getYkaComment.do";
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("yka_id", seqid + "");
        map.put("limit", "6");
        map.put("start", "1");
        post(url, 1, map);
    }

    /**
     * 关注
     * userid        	当前用户ID
     * focus_id     	关注用户ID
     */
    private void onfocus(int focus_id) {
        String url = "http://203.0.113.11/game_inter/user/onfocus.do";
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("focus_id", focus_id);
        post(url, 2, map);
        dialog.show();
    }

    /**
     * 取消关注
     * userid        	当前用户ID
     * focus_id     	关注用户ID
     */
    private void unfollow(int focus_id) {
        String url = "http://203.0.113.11/game_inter/user/unfollow.do";
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("focus_id", focus_id);
        post(url, 3, map);
        dialog.show();
    }


    @OnClick({R.id.rl_skill_detail_back, R.id.rl_play_with_skill_detail_report, R.id.tv_skill_detail_ask, R.id.tv_skill_detail_take_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_skill_detail_back:
                finish();
                break;
            case R.id.rl_play_with_skill_detail_report: //举报
                // Report and chat are ignored until a listing has loaded; both use the provider's
                // userid as a string.
                if (caBean != null) {
                    Intent intent = new Intent(mContext, ReportActivity.class);
                    intent.putExtra("seqid", caBean.getUserid() + "");
                    startActivity(intent);
                }
                break;

            case R.id.tv_skill_detail_ask: //提问
                if (caBean != null) {
                    XmppUtil.startChat(mContext, caBean.getUserid()+"",caBean.getHead_url(),caBean.getNick_name());
                }
                break;

            case R.id.tv_skill_detail_take_order: //下单
                // Branches on the viewer's is_auth value: "2" opens the order screen with the
                // listing, "0" opens identity authentication, "1" opens the waiting page and "3"
                // opens the failed page, each with a toast. A null, empty or any other value does
                // nothing. The null and empty checks come before equals.
                if (DaoManager.getInstance().getUserBean() .getIs_auth()!=null
                        && !TextUtils.isEmpty( DaoManager.getInstance().getUserBean() .getIs_auth() )
                        && DaoManager.getInstance().getUserBean() .getIs_auth() .equals("2")){
                    Intent intent = new Intent(mContext, AListActivity.class);
                    intent.putExtra("bean", caBean);
                    intent.putExtra("isCa", true);
                    startActivity(intent);
                }else if (DaoManager.getInstance().getUserBean() .getIs_auth()!=null
                        && !TextUtils.isEmpty( DaoManager.getInstance().getUserBean() .getIs_auth()  )
                        && DaoManager.getInstance().getUserBean() .getIs_auth()  .equals("0")){
                    Toaster.showNormal(mContext,"约咖下单需要您先实名认证哦");
                    startActivity(new Intent(mContext, CaIdentityAuthenticationActivity.class));
                }else if (DaoManager.getInstance().getUserBean() .getIs_auth()!=null
                        && !TextUtils.isEmpty( DaoManager.getInstance().getUserBean() .getIs_auth()  )
                        && DaoManager.getInstance().getUserBean() .getIs_auth()  .equals("1")){
                    Toaster.showNormal(mContext,"约咖下单需要您先实名认证哦");
                    startActivity(new Intent(mContext, CaIdentityAuthenticationWaitActivity.class));
                }else if (DaoManager.getInstance().getUserBean() .getIs_auth()!=null
                        && !TextUtils.isEmpty( DaoManager.getInstance().getUserBean() .getIs_auth()  )
                        && DaoManager.getInstance().getUserBean() .getIs_auth()  .equals("3")){
                    Toaster.showNormal(mContext,"约咖下单需要您先实名认证哦");
                    startActivity(new Intent(mContext, CaIdentityAuthenticationFailtActivity.class));
                }


                break;
        }
    }

    /**
     * 播放语音
     */
    @NeedsPermission({Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void audioNeeds() {
        // An empty audioUrl makes the tap do nothing. Otherwise the icon is swapped to the
        // voice_play drawable, which is cast to AnimationDrawable and started. The static icon is
        // restored when MediaManager reports completion, and a countdown runs on the duration text
        // only when audioSecond is positive.
        if (!TextUtils.isEmpty(audioUrl)) {
            iv_header_skill_detail_audio_ic.setImageResource(R.drawable.voice_play);
            AnimationDrawable anim = (AnimationDrawable) iv_header_skill_detail_audio_ic.getDrawable();
            anim.start();
            MediaManager.playSound(mContext, audioUrl, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    iv_header_skill_detail_audio_ic.setImageResource(R.drawable.icon_play_voice_3);
                }
            });
            if (audioSecond > 0) {
                TimeCountUtil.start(tv_header_skill_detail_audio_time, audioSecond);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The grant result must be forwarded to the generated dispatcher so it can go on to call
        // audioNeeds or audioCancel.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        SkillDetailCaActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale({Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void audioWhy(final PermissionRequest request) {
        // No explanation is shown; the request is resumed straight away and the system prompt
        // appears.
        request.proceed();
    }

    @Override
    protected void onPause() {
        // Playback is paused whenever the page leaves the foreground, so the clip does not keep
        // playing behind another screen.
        MediaManager.pause();
        super.onPause();
    }

    /**
     * On denial nothing happens and the voice clip simply does not play.
     */
    @OnPermissionDenied({Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void audioCancel() {

    }


    @Override
    protected void onDestroy() {
        // Unregisters from EventBus to match init, then releases the media player before the base
        // class is destroyed and the loading dialog is dismissed.
        EventBus.getDefault().unregister(this);
        MediaManager.release();
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
