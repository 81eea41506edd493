/*
 * Shows one play listing, chosen by the "seqid" intent extra, as a RecyclerView of comments with a
 * profile header and a "see all" footer. init builds the header and footer before the adapter so
 * both can be attached, then sends two requests: the detail request (flag 4) and the comments
 * request (flag 1). BaseActivity's onSuccess and onFailure receive every response and branch on
 * that flag. The detail response stores caBean, and every header, footer and toolbar click reads
 * it at click time, so most of them do nothing until it arrives. Follow and unfollow (flags 2 and
 * 3) show a dialog and reload the detail on success, and audio playback is routed through
 * SkillDetailActivityPermissionsDispatcher.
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

/**
 * Makes PermissionsDispatcher produce SkillDetailActivityPermissionsDispatcher, which routes the
 * audio permission check and its result to audioNeeds, audioWhy and audioCancel below.
 */
@RuntimePermissions
public class SkillDetailActivity extends BaseActivity {


    @BindView(R.id.ll_play_with_skill_detail_chat_xia)
    LinearLayout ll_play_with_skill_detail_chat_xia;
    @BindView(R.id.rl_skill_detail_back)
    RelativeLayout rlSkillDetailBack;
    @BindView(R.id.rl_play_with_skill_detail_report)
    RelativeLayout rlPlayWithSkillDetailReport;
    @BindView(R.id.rl_skill_detail_parent)
    RelativeLayout rlSkillDetailParent;
    @BindView(R.id.rv_skill_detail)
    RecyclerView rvSkillDetail;
    @BindView(R.id.tv_skill_detail_ask)
    TextView tvSkillDetailAsk;
    @BindView(R.id.tv_skill_detail_take_order)
    TextView tvSkillDetailTakeOrder;
    @BindView(R.id.refresh_skill_detail)
    SmartRefreshLayout refreshSkillDetail;

    /**
     * Backing list handed to CommentAdapter; comment responses replace the adapter's data through
     * setNewData rather than appending.
     */
    private List<CommentBean> list = new ArrayList<>();
    /**
     * Inflated in initHeader and initFooter and attached in initRecyclerView, so both must exist
     * before the adapter is built.
     */
    private View headerView;
    private View footerView;
    private ImageView iv_header_skill_detail_pic;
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
    private LinearLayout ll_header_skill_detail_watch;
    private TextView tv_header_skill_detail_audio_time;
    private TextView tv_header_skill_detail_youdian;
    private TextView tv_header_skill_detail_shuo;
    private TextView tv_header_skill_detail_comment_sum;
    private FlowLayout fl_header_skill_detail;
    private TextView tv_footer_skill_detail_see_all;
    private CommentAdapter adapter;
    /**
     * Play id from the intent, 0 if the extra is missing; sent as play_id by both the detail and
     * the comments request.
     */
    private int seqid;
    /**
     * Shown while a follow or unfollow request is pending, hidden on its flag 2 or 3 result, and
     * dismissed in onDestroy.
     */
    private LoadDialog dialog;
    /**
     * Null until the first detail response with a non-empty data list; replaced on every later
     * one.
     */
    private CaAndAccompanyBean caBean;

    /**
     * Clip length in seconds taken from voice_mits; while it is 0 the countdown in audioNeeds is
     * not started.
     */
    private int audioSecond;

    private String audioUrl;

    /**
     * Layout inflated by BaseActivity for this screen.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_play_with_skill_detail;
    }

    @Override
    protected void init() {
        // Registration is needed for event to receive FocusEvent; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        StatusBarUtils.red(this);
        dialog = new LoadDialog(mContext);
        seqid = getIntent().getIntExtra("seqid", 0);
        initData();
        // Header and footer must be inflated before initRecyclerView, which adds them to the
        // adapter.
        initHeader();
        initFooter();
        initRefresh();
        initRecyclerView();
        // Both requests run independently; their results can arrive in either order because each
        // is handled by its own flag.
        getPlayById();
        getYkaComment();
    }

    /**
     * Called for every detail response, so each branch sets both states of a view (visible and
     * gone, followed and not) and the tag row is cleared before refilling; a refresh never leaves
     * values from the previous bean.
     */
    private void initViewWithCaBean(CaAndAccompanyBean caBean) {
        // The bean's int userid is turned into a String to compare with the logged-in user's
        // seqid; on a user's own listing the follow button and the bottom chat and order bar are
        // hidden.
        if ((caBean.getUserid() + "").equals(DaoManager.getInstance().getUserBean().getSeqid())) {
            ll_header_skill_detail_watch.setVisibility(View.GONE);
            ll_play_with_skill_detail_chat_xia.setVisibility(View.GONE);
        } else {
            ll_play_with_skill_detail_chat_xia.setVisibility(View.VISIBLE);
            ll_header_skill_detail_watch.setVisibility(View.VISIBLE);
        }
        Glide.with(mContext).load(caBean.getImg_url()).into(iv_header_skill_detail_pic);
        Glide.with(mContext).load(caBean.getHead_url())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_header_skill_detail_person_pic);
        tv_header_skill_detail_game_name.setText(caBean.getTech_name());
        if (TextUtils.isEmpty(caBean.getLv_name())) {
            tv_header_skill_detail_dengji.setVisibility(View.GONE);
        } else {
            tv_header_skill_detail_dengji.setVisibility(View.VISIBLE);
            tv_header_skill_detail_dengji.setText(caBean.getLv_name());

        }
        String name = caBean.getNick_name();
        // Names longer than 6 characters are cut: "ABCDEFGH" becomes "ABCDEF...", while "ABCDEF"
        // is shown whole.
        tv_header_skill_detail_person_name.setText(name.length() > 6 == true ? name.substring(0, 6) + "..." : name);
        // A last_online of 0 leaves the time part empty, so the text begins directly with the
        // separator and the order count.
        tv_header_skill_detail_adress_time_orders.
                setText((caBean.getLast_online() == 0 ? "" :
                        TimeUtil.getLastTime(caBean.getLast_online() + "")) +
                        " |   接单" + caBean.getRec_count() + "次");
        tv_header_skill_detail_age.setText("" + caBean.getAge());
        // The fee goes through PriceUtil.change and is followed by the coin label and the billing
        // unit.
        tv_header_skill_detail_price.setText(PriceUtil.change(caBean.getFee() + "") +
                "币/" + caBean.getUnit());

        // Gender 2 gets the man icon and background; every other value, including 0, gets the
        // woman style.
        if (caBean.getGender() == 2) {
            iv_header_skill_detail_sex.setImageResource(R.drawable.icon_small_man);
            ll_header_skill_detail_sex.setBackgroundResource(R.drawable.bt_dengji_bg);
        } else {
            iv_header_skill_detail_sex.setImageResource(R.drawable.icon_small_woman);
            ll_header_skill_detail_sex.setBackgroundResource(R.drawable.bt_sex_bg);
        }
        // is_follow 1 means followed; the same value decides whether the watch button calls
        // unfollow or onfocus.
        if (caBean.getIs_follow() == 1) {
            tv_header_skill_detail_watch.setText("已关注");
            ll_header_skill_detail_watch.setBackgroundResource(R.drawable.bt_circle_gray_bg);
        } else {
            tv_header_skill_detail_watch.setText("关注");
            ll_header_skill_detail_watch.setBackgroundResource(R.drawable.bt_circle_radio_gradient_bg);
        }
        // Only a non-empty voice_mits updates audioSecond; otherwise the field keeps its current
        // value, which is 0 on the first load.
        if (!TextUtils.isEmpty(caBean.getVoice_mits())) {
            audioSecond=Integer.parseInt(caBean.getVoice_mits());
        }
        audioUrl=caBean.getVoice_url();
        tv_header_skill_detail_audio_time.setText(caBean.getVoice_mits());
        tv_header_skill_detail_youdian.setText(HttpManager.utf8ToString(caBean.getTech_desc()));
        tv_header_skill_detail_shuo.setText("海量大神在线陪玩，本平台实名认证，信誉保障");
        tv_header_skill_detail_comment_sum.setText("评论(" + caBean.getComment_count() + ")");
        // Clears the tags from the previous load so a refresh does not add them twice.
        fl_header_skill_detail.removeAllViews();
        for (TabCommentBean bean : caBean.getTab_comment_list()) {
            // Inflated against a throwaway LinearLayout with attachToRoot false; only the found
            // TextView is added to the flow layout.
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.flowlayout_textview, new LinearLayout(mContext), false);
            final TextView tv_flow_item = (TextView) inflate.findViewById(R.id.tv_flow_item);
            tv_flow_item.setText(bean.getTab_name() + "(" + bean.getTab_count() + ")");
            fl_header_skill_detail.addView(tv_flow_item);
            tv_flow_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Selection is tracked only by the text color: the blue one switches to gray
                    // and the default style, any other color switches to blue. No request is sent
                    // and nothing else reads this state.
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

    private void initData() {

    }

    private void initFooter() {
        // The "see all" link opens CommentsActivity with the whole bean and isCa false; before the
        // detail has loaded the click does nothing.
        footerView = LayoutInflater.from(mContext).inflate(R.layout.footer_skill_detail, new LinearLayout(mContext), false);
        tv_footer_skill_detail_see_all = (TextView) footerView.findViewById(R.id.tv_footer_skill_detail_see_all);
        tv_footer_skill_detail_see_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (caBean != null) {
                    Intent intent = new Intent(mContext, CommentsActivity.class);
                    intent.putExtra("isCa", false);
                    intent.putExtra("bean", caBean);
                    startActivity(intent);

                }
            }
        });
    }

    private void initHeader() {
        // Looks up every header view once; the listeners below read caBean when clicked, so they
        // always act on the most recently loaded bean.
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

        // The avatar opens the owner's homepage, passing userid as an int extra.
        iv_header_skill_detail_person_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (caBean == null) {
                    return;
                }
                Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                intent.putExtra("seqid", caBean.getUserid());
                startActivity(intent);
            }
        });

        ll_header_skill_detail_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the dispatcher so audioNeeds only runs once all three permissions
                // are granted.
                SkillDetailActivityPermissionsDispatcher.audioNeedsWithCheck(SkillDetailActivity.this);

            }
        });

        tv_header_skill_detail_watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (caBean == null) {
                    return;
                }
                // Follow state comes from the last loaded bean; a successful request reloads the
                // detail, so the next click takes the other branch.
                if (caBean.getIs_follow() == 1) {
                    unfollow(caBean.getUserid());
                } else {
                    onfocus(caBean.getUserid());
                }
            }
        });
    }

    private void initRecyclerView() {
        rvSkillDetail.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CommentAdapter(list);
        rvSkillDetail.setAdapter(adapter);
        // Header and footer are attached after setAdapter and frame the comment rows.
        adapter.addFooterView(footerView);
        adapter.addHeaderView(headerView);
        // Tapping a comment opens the commenter's homepage.
        adapter.setOnCommentClickListener(new CommentAdapter.CommentClickListener() {
            @Override
            public void onCommentClick(CommentBean bean, View v) {
                Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                intent.putExtra("seqid", bean.getUserid());
                startActivity(intent);
            }
        });
    }

    private void initRefresh() {
        refreshSkillDetail.setPrimaryColorsId(R.color.refresh_bg_color, R.color.title_bg_color_red);
        // Pull-to-refresh only; load-more is off because a single page of comments is fetched.
        refreshSkillDetail.setEnableLoadMore(false);
        refreshSkillDetail.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh re-sends both requests, but the indicator is finished only by the
                // comments result (flag 1, on success or failure); the detail result does not stop
                // it.
                getPlayById();
                getYkaComment();

            }
        });
    }

    /**
     * 关注或取消关注后刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(FocusEvent event) {
        // Only events whose isCa() is false reload the detail, which re-renders the follow button.
        if (event.isCa() == false) {
            getPlayById();
        }
    }


    @Override
    protected void onSuccess(int flag, String msg) {
        // Flag codes match the post calls below: 1 comments, 2 follow, 3 unfollow, 4 detail.
        if (flag == 1) {
            RootBean<CommentBean> commentsBeanRootBean = RootBean.fromJson(msg, CommentBean.class);
            if (commentsBeanRootBean != null && commentsBeanRootBean.getData() != null) {
                // Replaces the rows with the fetched page, at most 6 comments as requested in
                // getYkaComment.
                adapter.setNewData(commentsBeanRootBean.getData());
            }
            refreshSkillDetail.finishRefresh();
        } else if (flag == 2) {
            dialog.hide();
            // Tells other subscribers about the change, then reloads the detail so the button text
            // and background follow the new state.
            EventBus.getDefault().post(new CaOrAccompanyEvent(false));
            Toaster.showSuccess(mContext, "关注成功");
            getPlayById();
        } else if (flag == 3) {
            dialog.hide();
            EventBus.getDefault().post(new CaOrAccompanyEvent(false));
            Toaster.showSuccess(mContext, "取消成功");
            getPlayById();
        } else if (flag == 4) {
            RootBean<CaAndAccompanyBean> caBeanRootBean = RootBean.fromJson(msg, CaAndAccompanyBean.class);
            // An empty or unparsable detail response leaves caBean and the header as they were;
            // only the first element of the data list is used.
            if (caBeanRootBean != null && caBeanRootBean.getData() != null && caBeanRootBean.getData().size() > 0) {
                caBean = caBeanRootBean.getData().get(0);
                initViewWithCaBean(caBeanRootBean.getData().get(0));
            }
        }
    }

    /**
     * A detail (flag 4) failure has no branch, so the header and caBean keep their previous
     * values.
     */
    @Override
    protected void onFailure(int flag, String msg) {
        // A comment failure finishes the refresh indicator. Follow and unfollow failures hide the
        // dialog they opened and show the server message.
        if (flag == 1) {
            refreshSkillDetail.finishRefresh();
        }
        if (flag == 2 || flag == 3) {
            dialog.hide();
            Toaster.showNormal(mContext, msg);
        }
    }

    /**
     * 获取评论列表
     */
    private void getYkaComment() {
        Map<String, Object> params = new HashMap<>();
        params.put("head", AppVersionUtils.getMap(mContext));
        params.put("play_id", seqid + "");
        // Requests the first page of 6 comments; the footer link leads to the full list.
        params.put("limit", "6");
        params.put("start", "1");
        post("http://203.0.113.1/game_inter/user/getPlayComments.do", 1, params);
    }

    /**
     * 关注
     */
    private void onfocus(int focus_id) {
        Map<String, Object> params = new HashMap<>();

        params.put("head", AppVersionUtils.getMap(mContext));
        // Sends the logged-in user's seqid as userid and the listing owner's id as focus_id.
        params.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        params.put("focus_id", focus_id);
        post("http://203.0.113.1/game_inter/user/onfocus.do", 2, params);
        // The dialog opens after the request is sent and is hidden by the flag 2 result in
        // onSuccess or onFailure.
        dialog.show();
    }

    /**
     * 取消关注
     */
    private void unfollow(int focus_id) {
        Map<String, Object> params = new HashMap<>();

        params.put("head", AppVersionUtils.getMap(mContext));
        params.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        params.put("focus_id", focus_id);
        post("http://203.0.113.1/game_inter/user/unfollow.do", 3, params);
        // Hidden by the flag 3 result, the same way as for follow.
        dialog.show();
    }

    /**
     * 根据ID获取详情
     */
    private void getPlayById() {
        Map<String, Object> params = new HashMap<>();

        params.put("head", AppVersionUtils.getMap(mContext));
        params.put("play_id", seqid + "");
        // Sends the logged-in user's seqid together with the play id.
        params.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        post("http://203.0.113.1/game_inter/user/getPlayById.do", 4, params);
    }

    @OnClick({R.id.rl_skill_detail_back, R.id.rl_play_with_skill_detail_report,
            R.id.tv_skill_detail_ask, R.id.tv_skill_detail_take_order})
    public void onViewClicked(View view) {
        // Report and ask do nothing until the detail has loaded; back closes the screen.
        switch (view.getId()) {
            case R.id.rl_skill_detail_back:
                finish();
                break;

            case R.id.rl_play_with_skill_detail_report:
                if (caBean != null) {
                    Intent intent = new Intent(mContext, ReportActivity.class);
                    // ReportActivity receives the user id as a String, while
                    // PersonalHomepageActivity receives it as an int.
                    intent.putExtra("seqid", caBean.getUserid() + "");
                    startActivity(intent);
                }
                break;
            case R.id.tv_skill_detail_ask:
                if (caBean != null) {
                    XmppUtil.startChat(mContext, caBean.getUserid() + "", caBean.getHead_url(), caBean.getNick_name());
                }

                break;
            case R.id.tv_skill_detail_take_order:
                // Opens AListActivity with the current bean and isCa false, the same extras the
                // footer sends to CommentsActivity.
                Intent intent = new Intent(mContext, AListActivity.class);
                intent.putExtra("bean", caBean);
                intent.putExtra("isCa", false);
                startActivity(intent);
                break;
        }
    }

    /**
     * Reached only through the dispatcher, after every listed permission is granted; an empty
     * audioUrl does nothing.
     */
    @NeedsPermission({Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void audioNeeds() {
        if (!TextUtils.isEmpty(audioUrl)) {
            iv_header_skill_detail_audio_ic.setImageResource(R.drawable.voice_play);
            // voice_play is cast to AnimationDrawable and started; the completion listener swaps
            // it back to the static icon.
            AnimationDrawable animationDrawable = (AnimationDrawable) iv_header_skill_detail_audio_ic.getDrawable();
            animationDrawable.start();
            MediaManager.playSound(mContext, audioUrl, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    iv_header_skill_detail_audio_ic.setImageResource(R.drawable.icon_play_voice_3);
                }
            });
            // The countdown on the duration label starts only for a positive length, so a missing
            // voice_mits shows no timer.
            if (audioSecond > 0) {
                TimeCountUtil.start(tv_header_skill_detail_audio_time, audioSecond);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the dispatcher, which calls audioNeeds or audioCancel for the audio
        // request code.
        SkillDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale({Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void audioWhy(PermissionRequest request) {
        // Proceeds at once without showing any explanation, so the system permission prompt
        // appears again.
        request.proceed();
    }

    @Override
    protected void onPause() {
        // Pauses playback whenever the screen leaves the foreground.
        MediaManager.pause();
        super.onPause();
    }

    @OnPermissionDenied({Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void audioCancel() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregisters to match init and releases the media player; the dialog is dismissed and
        // cleared after the superclass call.
        EventBus.getDefault().unregister(this);
        MediaManager.release();
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
