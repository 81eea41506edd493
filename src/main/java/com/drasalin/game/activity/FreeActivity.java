/*
 * Shows a paged list of free-zone players and lets the user play a player's voice clip or place an
 * order with them. Each request is tagged with a flag, and onSuccess and onFailure branch on that
 * flag. An order runs as a chain: a tap on a player's order button checks first-time free
 * eligibility (flag 2), then loads that player's published skills (flag 3), shows the skill popup,
 * and creates the order (flag 4) before moving to the order list or the payment screen. Fields
 * such as atlist_userid, isFree and caAndAccompanyBean carry state between these steps. Voice
 * playback goes through the permission dispatcher before needAudio runs.
 */
package com.drasalin.game.activity;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasalin.game.R;
import com.drasalin.game.adapter.FreeAdapter;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.AtListBean;
import com.drasalin.game.bean.CaAndAccompanyBean;
import com.drasalin.game.bean.FreeBean;
import com.drasalin.game.bean.PersonalSkillBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.MediaManager;
import com.drasalin.game.utils.PriceUtil;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.view.BaseItemDecoration;
import com.drasalin.game.view.LoadDialog;
import com.drasalin.game.view.NewAudioPlayView;
import com.drasalin.game.view.PopAtList;
import com.drasalin.game.view.TimeCountAudioUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 免费专区
 */
@RuntimePermissions
public class FreeActivity extends BaseActivity {
    @BindView(R.id.iv_free_back_ic)
    ImageView ivFreeBackIc;
    @BindView(R.id.rl_free_back)
    RelativeLayout rlFreeBack;
    @BindView(R.id.rl_accompany_parent)
    RelativeLayout rlAccompanyParent;
    @BindView(R.id.rv_free)
    RecyclerView rvFree;
    @BindView(R.id.refresh_free)
    SmartRefreshLayout refreshFree;
    /**
     * Lets the shared flag-1 handler know whether a response replaces the list or is appended to
     * it.
     */
    private boolean isRefresh;
    /**
     * Current page number, reset to 1 by refresh and moved forward by load.
     */
    private long start;
    private FreeAdapter adapter;
    private LoadDialog dialog;
    private List<CaAndAccompanyBean> caAndAccompanyBeanList = new ArrayList<>();
    private PopAtList popAtList;
    /**
     * The player picked for ordering, kept so the flag-2 response, which does not carry it, can go
     * on to fetch that player's skills.
     */
    private int atlist_userid;
    /**
     * Set from the flag-2 response, handed to the popup, and read again when the order response
     * arrives to pick the next screen.
     */
    private boolean isFree;
    /**
     * Playback arguments are stashed in fields because needAudio takes none and may only run
     * later, from the permission result.
     */
    private NewAudioPlayView playView;
    private int voice_second;
    private String voice_url;
    /**
     * The skill chosen in the popup, whose details fill the payment screen's extras after the
     * order is created.
     */
    private CaAndAccompanyBean caAndAccompanyBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_free;
    }

    @Override
    protected void init() {
        StatusBarUtils.purple(this);
        dialog = new LoadDialog(mContext);
        refreshFree.setPrimaryColorsId(R.color.refresh_bg_color, R.color.title_bg_color_purple);
        refreshFree.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        refreshFree.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                load();
            }
        });
        rvFree.setLayoutManager(new LinearLayoutManager(mContext));
        rvFree.addItemDecoration(new BaseItemDecoration(mContext, 750, 0, 24, 24, 24, 0));
        adapter = new FreeAdapter();
        rvFree.setAdapter(adapter);
        // Three callbacks: the order button starts the eligibility chain, the play button starts
        // the audio path, and a tap on the row opens the player's homepage.
        adapter.setOnItemClickListener(new FreeAdapter.OnItemClickListener() {
            @Override
            public void onAtListClick(FreeBean bean) {
                atlist_userid = bean.getUserid();
                Log.e("debug_tag", "userid===========================" + bean.getUserid());
                checkFreeUser(bean.getUserid());
            }

            @Override
            public void onPlayClick(FreeBean bean, NewAudioPlayView playView) {
                FreeActivity.this.playView = playView;
                voice_second = bean.getVoice_mits();
                voice_url = bean.getVoice_url();
                // Playback is only reached through the dispatcher, so it runs at once if
                // permissions are held and after the grant otherwise.
                FreeActivityPermissionsDispatcher.needAudioWithCheck(FreeActivity.this);
            }

            @Override
            public void onItemClick(FreeBean bean) {
                Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                intent.putExtra("seqid", bean.getUserid());
                startActivity(intent);
            }
        });

        refresh();
        popAtList = new PopAtList(this.mContext);
        popAtList.setOnCreateOrderClickListener(new PopAtList.OnCreateOrderClickListener() {
            @Override
            public void onCreateOrderClick(CaAndAccompanyBean bean, boolean isFree, boolean isCa, int skill_seqid, String order_desc, int count, int coupon_id) {
                caAndAccompanyBean = bean;
                createOrder(isCa, skill_seqid, order_desc, count, coupon_id, isFree);
            }
        });
    }

    @Override
    protected void onSuccess(int flag, String message) {
        RootBean<FreeBean> bean;
        if (flag == 1) {//获取免费专区
            dialog.hide();
            bean = RootBean.fromJson(message, FreeBean.class);
            // A refresh replaces the adapter data. A load-more appends it, and an empty page adds
            // nothing but still ends the load animation.
            if (isRefresh) {
                adapter.setNewData(bean.getData());
                refreshFree.finishRefresh();
            } else {
                if (bean.getData().size() > 0) {
                    adapter.addData(bean.getData());
                }
                refreshFree.finishLoadMore();
            }
        } else if (flag == 2) {//是否可首次免费约单
            dialog.hide();
            RootBean<Integer> bean1 = RootBean.fromJson(message, Integer.class);
            // A first element of 1 means the order can be free. Both answers go on to fetch
            // skills. An empty list stops the chain, so no popup appears.
            if (bean1.getData().size() > 0) {
                if (bean1.getData().get(0) == 1) {//首次
                    isFree = true;
                    getPublishTechInfos(atlist_userid);
                } else {//不是首次
                    isFree = false;
                    getPublishTechInfos(atlist_userid);
                }
            }
        } else if (flag == 3) {//获取发布技能
            dialog.hide();
            RootBean<PersonalSkillBean> bean2 = RootBean.fromJson(message, PersonalSkillBean.class);
            if (bean2.getData().size() > 0) {
                // Each skill item takes its group's s_type, so items keep their type once both
                // groups are merged into one flat list.
                for (int m = 0; m < bean2.getData().get(0).getPubPlay().getNew_plays().size(); m++) {
                    bean2.getData().get(0).getPubPlay().getNew_plays().get(m).setS_type(bean2.getData().get(0).getPubPlay().getS_type());
                }
                for (int y = 0; y < bean2.getData().get(0).getPubYka().getNew_ykas().size(); y++) {
                    bean2.getData().get(0).getPubYka().getNew_ykas().get(y).setS_type(bean2.getData().get(0).getPubYka().getS_type());
                }
                // Cleared first so the previous player's skills do not stay in the popup.
                caAndAccompanyBeanList.clear();
                caAndAccompanyBeanList.addAll(bean2.getData().get(0).getPubPlay().getNew_plays());
                caAndAccompanyBeanList.addAll(bean2.getData().get(0).getPubYka().getNew_ykas());
                // For example, two play skills and one yka skill give a list of three. If both
                // groups are empty, an error toast appears instead of the popup.
                if (caAndAccompanyBeanList.size() > 0) {
                    popAtList.setSkills(caAndAccompanyBeanList, isFree);
                    popAtList.onShow(rlAccompanyParent);
                } else {
                    Toaster.showError(mContext, "该用户暂未发布技能！");
                }
            }
        } else if (flag == 4) {//creat order
            dialog.hide();
            RootBean<AtListBean> bean3 = RootBean.fromJson(message, AtListBean.class);
            if (bean3 != null && bean3.getData() != null) {
                // A free order goes straight to the order list as the sender (isReceiver false). A
                // paid one opens the payment screen for this order.
                if (isFree) {
                    Intent intent_send = new Intent(mContext, NewOrderAllActivity.class);
                    intent_send.putExtra("isReceiver", false);
                    startActivity(intent_send);
                    finish();
                } else {
                    Intent intent = new Intent(mContext, PlayWithOrderPayActivity.class);
                    // The pay screen treats the skill as a yka skill when its technology s_type is
                    // 1.
                    intent.putExtra("isCa", caAndAccompanyBean.getTechnology().getS_type() == 1);
                    intent.putExtra("head_url", caAndAccompanyBean.getHead_url());
                    intent.putExtra("seqid", caAndAccompanyBean.getUserid() + "");
                    intent.putExtra("nick_name", caAndAccompanyBean.getNick_name());
                    intent.putExtra("out_trade_no", bean3.getData().get(0).getOut_trade_no() + "");
                    intent.putExtra("detail", PriceUtil.change("" + bean3.getData().get(0).getUnit_fee()) + "币/" + bean3.getData().get(0).getUnit() + "*" + bean3.getData().get(0).getPlay_count() + "  优惠" + bean3.getData().get(0).getCoupons_fee());
                    // The amount due is the total minus the coupon discount, e.g. a total of 100
                    // with 20 off sends 80.
                    intent.putExtra("fee", bean3.getData().get(0).getTotal_fee() - bean3.getData().get(0).getCoupons_fee());
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    @Override
    protected void onFailure(int flag, String error) {
        if (flag == 1) {//获取免费专区
            dialog.hide();
            // The null check covers a failure that arrives once the bound views have been cleared.
            if (refreshFree != null) {
                if (isRefresh) {
                    refreshFree.finishRefresh();
                } else {
                    // Rolls back the page moved forward by load, so the next load asks for the
                    // same page again. For example, failing on page 3 leaves start at 2, and the
                    // retry requests 3.
                    start = start - 1;
                    refreshFree.finishLoadMore();
                }
            }
        } else if (flag == 3 || flag == 4) {//get PublishTechInfos / create order
            dialog.hide();
        } else if (flag == 2) {//is first
            dialog.hide();
            isFree = false;
            getPublishTechInfos(atlist_userid);
        }
    }

    /**
     * Reloads from the first page with 10 items per page. The flag-1 handler replaces the list
     * because isRefresh is set.
     */
    private void refresh() {
        isRefresh = true;
        start = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("limit", "10");
        map.put("start", "1");
        post("http://203.0.113.11/game_inter/user/getFreeMemberList.do", 1, map);
        dialog.show();
    }

    private void load() {
        isRefresh = false;
        // The page moves forward before the request is sent. onFailure moves it back.
        start = start + 1;
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("limit", "10");
        map.put("start", start);
        post("http://203.0.113.11/game_inter/user/getFreeMemberList.do", 1, map);
        dialog.show();
    }

    /**
     * 校验当前用户对该玩家是否可首次免费约单
     */
    private void checkFreeUser(int seqid) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("serverId", seqid);
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        post("http://203.0.113.11/game_inter/userSearch/checkFreeUser.do", 2, map);
        dialog.show();
    }

    /**
     * 获取用户的所有发布技能的信息
     */
    private void getPublishTechInfos(int seqid) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", seqid);
        map.put("loginid", DaoManager.getInstance().getUserBean().getSeqid());
        post("http://203.0.113.11/game_inter/user/getPublishTechInfos.do", 3, map);
        dialog.show();
    }

    /**
     * 创建订单
     *
     * @param isCa      是否是yka技能
     * @param seqid     技能id
     * @param orderDesc 订单描述
     * @param number    数量
     * @param coupon_id 优惠卷id，-1为不使用
     * @param is_free   是否免费订单
     */
    private void createOrder(boolean isCa, int seqid, String orderDesc, int number, int coupon_id, boolean is_free) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        // The skill id goes under yka_id or play_id depending on the skill type.
        if (isCa) {
            map.put("yka_id", seqid);
        } else {
            map.put("play_id", seqid);
        }
        // The description and the coupon are left out of the request when empty or when coupon_id
        // is -1.
        if (!TextUtils.isEmpty(orderDesc)) {
            map.put("order_desc", orderDesc);
        }
        map.put("play_count", number);
        if (coupon_id != -1) {
            map.put("coupons_id", coupon_id);
        }
        String uri;
        // One of four endpoints is chosen from two flags: free or paid, and yka or play.
        if (is_free) {
            uri = isCa ? "http://203.0.113.11/game_inter/order/freeYkaOrder.do" :
                    "http://203.0.113.11/game_inter/order/freePlayOrder.do";
        } else {
            uri = isCa ? "http://203.0.113.11/game_inter/order/ykaOrderThree.do" :
                    "http://203.0.113.11/game_inter/order/playOrderThree.do";
        }
        post(uri, 4, map);
        dialog.show();
    }

    @OnClick(R.id.rl_free_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Audio pauses whenever the screen leaves the foreground.
        MediaManager.pause();
    }

    @Override
    protected void onDestroy() {
        // The shared countdown and player are stopped and released, and the dialog and popup are
        // freed before super.onDestroy.
        TimeCountAudioUtil.stop();
        MediaManager.release();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (popAtList != null) {
            popAtList.onRelease();
            popAtList = null;
        }
        super.onDestroy();
    }

    @NeedsPermission({Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void needAudio() {
        // Plays only with a target view, a non-empty url and a positive length. Otherwise nothing
        // happens.
        if (playView != null && !TextUtils.isEmpty(voice_url) && voice_second > 0) {
            // stop is called before start, and again when playback completes, so the countdown is
            // bound to the current clip.
            TimeCountAudioUtil.stop();
            TimeCountAudioUtil.start(playView, voice_second);
            MediaManager.playSound(this.mContext, voice_url, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    TimeCountAudioUtil.stop();
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so needAudio runs after the user grants the permissions.
        FreeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale({Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void audioWhy(PermissionRequest request) {
        // Goes on to the system request at once, without showing an explanation.
        request.proceed();
    }
}
