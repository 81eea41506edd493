/*
 * Runs a one-to-one chat screen with the friend whose ID comes in the "friendID" intent extra. It
 * loads stored messages page by page and sends text, emoji, images, recorded audio and gifts. It
 * also lets the user order one of the friend's published skills. Local work runs on a cached
 * thread pool, and its results come back as EventBus events that are delivered on the main thread.
 * Server requests go through the base class post/up helpers and return in onSuccess/onFailure,
 * keyed by an integer flag; some replies start the next request (flag 7 starts flag 11, and flag 8
 * opens the popup whose choice starts flag 9). Permission-gated actions go through the generated
 * ChatActivityPermissionsDispatcher, and the text still in the input box is saved as a draft on
 * destroy and restored for the same friend.
 */
package com.drasalin.game.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelRelativeLayout;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drasalin.game.R;
import com.drasalin.game.adapter.ChatAdapter;
import com.drasalin.game.adapter.ChatFunctionAdapter;
import com.drasalin.game.adapter.ChatPictureAdapter;
import com.drasalin.game.adapter.ChatSkillAdapter;
import com.drasalin.game.adapter.PictureAdapter;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.base.TmyApplication;
import com.drasalin.game.bean.AllFriendEvent;
import com.drasalin.game.bean.AtListBean;
import com.drasalin.game.bean.CaAndAccompanyBean;
import com.drasalin.game.bean.ChatFunctionBean;
import com.drasalin.game.bean.GiftBean;
import com.drasalin.game.bean.MediaBean;
import com.drasalin.game.bean.MessageBean;
import com.drasalin.game.bean.MessageEvent;
import com.drasalin.game.bean.NicknameHeadUrlEvent;
import com.drasalin.game.bean.PersonalSkillBean;
import com.drasalin.game.bean.RefreshAndLoadEvent;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.SessionBean;
import com.drasalin.game.bean.SessionEvent;
import com.drasalin.game.bean.StartSendMessageEvent;
import com.drasalin.game.bean.TechLableHobbyBean;
import com.drasalin.game.bean.UserBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.http.HttpManager;
import com.drasalin.game.http.ImageCallBack;
import com.drasalin.game.listener.AllPhotoListener;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.ClipboardManagerUtil;
import com.drasalin.game.utils.FileSaveUtil;
import com.drasalin.game.utils.MediaManager;
import com.drasalin.game.utils.PictureUtil;
import com.drasalin.game.utils.PreferencesUtils;
import com.drasalin.game.utils.PriceUtil;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.utils.XmppUtil;
import com.drasalin.game.view.AudioRecordView;
import com.drasalin.game.view.DividerItemDecoration;
import com.drasalin.game.view.DragFloatTextView;
import com.drasalin.game.view.LoadDialog;
import com.drasalin.game.view.MyPop;
import com.drasalin.game.view.NewAudioPlayView;
import com.drasalin.game.view.PopAtList;
import com.drasalin.game.view.TimeCountAudioUtil;
import com.drasalin.game.view.TimeCountWechatAudioUtil;
import com.drasalin.game.view.WechatAudioPlayView;
import com.drasalin.game.view.gridpage.PageSliderAdapter;
import com.drasalin.game.view.gridpage.PagerSlider;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.github.rockerhieu.emojicon.EmojiconEditText;
import io.github.rockerhieu.emojicon.EmojiconTextView;
import io.github.rockerhieu.emojicon.emoji.Emojicon;
import io.github.rockerhieu.emojicon.emoji.People;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Description:
 * <br> 聊天
 */
@RuntimePermissions
public class ChatActivity extends BaseActivity {
    /**
     * What value SrcollHandler receives for its scroll message; handleMessage does not look at
     * msg.what, so any message it gets scrolls the list to the end.
     */
    private static final int SCROLL_HANDLER = 1;
    /**
     * Request code passed to startActivityForResult by openCamera. It has the same value as
     * SCROLL_HANDLER, but the two are used in unrelated places.
     */
    public static final int TAKE_PICTURE = 1;
    @BindView(R.id.rl_chat_back)
    RelativeLayout rlChatBack;
    @BindView(R.id.tv_chat_nick_name)
    TextView tvChatNickName;
    @BindView(R.id.dragf_chat_atlist)
    DragFloatTextView dragfChatAtlist;
    @BindView(R.id.rv_chat_friend_skill)
    RecyclerView rvChatFriendSkill;
    @BindView(R.id.tv_chat_skill_price)
    TextView tvChatSkillPrice;
    @BindView(R.id.rl_chat_friend_parent)
    RelativeLayout rlChatFriendParent;
    @BindView(R.id.rv_chat_list)
    RecyclerView rvChatList;
    @BindView(R.id.refresh_chat)
    SmartRefreshLayout refreshChat;
    @BindView(R.id.rl_chat_gift_parent)
    RelativeLayout rlChatGiftParent;
    @BindView(R.id.rl_chat_pic_parent)
    RelativeLayout rlChatPicParent;
    @BindView(R.id.tv_chat_picture_select)
    TextView tvChatPictureSelect;
    @BindView(R.id.tv_chat_send_image)
    TextView tvChatSendImage;
    @BindView(R.id.iv_chat_send)
    ImageView ivChatSend;
    @BindView(R.id.rl_chat_parent)
    RelativeLayout rlChatParent;
    @BindView(R.id.iv_chat_frind_headphoto)
    ImageView ivChatFrindHeadphoto;
    @BindView(R.id.tv_chat_friend_rec_count)
    TextView tvChatFriendRecCount;
    @BindView(R.id.tv_chat_friend_hobby)
    TextView tvChatFriendHobby;
    @BindView(R.id.iv_chat_frind_audio_pic)
    NewAudioPlayView ivChatFrindAudioPic;
    @BindView(R.id.iv_chat_n_audio)
    ImageView ivNullAudio;
    @BindView(R.id.panel_root)
    KPSwitchPanelRelativeLayout panelRoot;
    @BindView(R.id.rv_chat_function)
    RecyclerView rvChatFunction;
    private PopAtList popAtList;
    @BindView(R.id.ll_chat_indicator)
    LinearLayout llChatIndicator;
    @BindView(R.id.ll_chat_gift_indicator)
    LinearLayout llChatGiftIndicator;
    @BindView(R.id.et_input_chat)
    EmojiconEditText etInputChat;
    @BindView(R.id.rv_chat_pic_bottom)
    RecyclerView rvChatPicBottom;
    @BindView(R.id.viewpager_chat)
    ViewPager viewpagerChat;
    @BindView(R.id.viewpager_gift)
    ViewPager viewpagerGift;
    @BindView(R.id.rl_chat_emoji_parent)
    RelativeLayout rlChatEmojiParent;
    @BindView(R.id.kp_ll_parent)
    KPSwitchRootLinearLayout kpLlParent;
    @BindView(R.id.ll_chat_audio_parent)
    LinearLayout llChatAudioParent;
    @BindView(R.id.audiorec_chat_record)
    AudioRecordView audiorecChatRecord;
    @BindView(R.id.iv_chat_audio_record_pic)
    ImageView ivChatAudioRecordPic;
    @BindView(R.id.tv_chat_audio_record_state)
    TextView tvChatAudioRecordState;
    @BindView(R.id.tv_chat_audio_record_time)
    TextView tvChatAudioRecordTime;
    @BindView(R.id.ll_chat_send_parent)
    LinearLayout llChatSendParent;
    @BindView(R.id.appbarlayout_chat)
    AppBarLayout appbarlayoutChat;

    /**
     * Adapter for the message list, built with friendID so it can tell which rows come from the
     * friend. onDestroy sets it to null after unregistering from EventBus.
     */
    private ChatAdapter adapter;
    private PictureAdapter pictureAdapter;
    /**
     * Cached-style pool created in init: it keeps no core threads, uses a hand-off queue and has
     * no thread limit. Each submit therefore runs at once on an idle thread or a new one, and idle
     * threads end after 60 seconds.
     */
    private ThreadPoolExecutor executor;
    /**
     * The chat message whose audio is being played. The adapter's play callback sets it, and
     * audioStart reads its content as the sound source.
     */
    private MessageBean bean;
    /**
     * Holds the activity only through a weak reference. A message still queued after the screen
     * closes therefore does not keep the activity alive.
     */
    private SrcollHandler handler;
    //好友的头像
    private String head_url_friend = "";
    //好友的昵称
    private String nick_name_friend = "";
    /**
     * Page index passed to RefreshLoadRunnable: refresh() resets it to 1, and each pull-to-refresh
     * adds one before loading.
     */
    private int page = 1;
    private LoadDialog dialog;
    /**
     * Set once in initView from the intent. Nearly every request, database lookup and preference
     * key below depends on it. IDs containing "dny" are handled as customer-service accounts.
     */
    private String friendID;
    /**
     * Fixed output file for openCamera's capture intent, in the root of external storage, so each
     * new photo replaces the last one.
     */
    private File file = new File(Environment.getExternalStorageDirectory(), "head_image.jpg");
    private ChatFunctionAdapter functionAdapter;
    private List<ChatFunctionBean> functionBeanList = new ArrayList<>();
    private ChatPictureAdapter chatPictureAdapter;
    private UserBean userBean;
    /**
     * Whole seconds of the last recording. It is set in onFinished before upAudio runs, so the
     * sendStringMessage call that follows the upload carries this duration in its "#[n]#" marker.
     */
    private int audioTime;
    /**
     * True only while the audio function button asked for permissions. audioStart then shows the
     * record panel instead of playing anything.
     */
    private boolean isAudioRecord;
    /**
     * Chooses what pictureStart does: true fills the bottom strip with every device photo, false
     * opens the external picture picker.
     */
    private boolean isPictureForiamges;
    /**
     * When isAudioRecord is false, true makes audioStart play a chat message's audio, and false
     * makes it play the friend's profile voice.
     */
    private boolean isPlayMessageAudio;
    /**
     * The play view of the message being played, handed to TimeCountWechatAudioUtil so its
     * progress animates during playback.
     */
    private WechatAudioPlayView audioView;
    /**
     * The skill picked in the order popup. The flag 9 reply reads its avatar, name, user ID and
     * technology type to fill the payment screen.
     */
    private CaAndAccompanyBean caAndAccompanyBean;
    /**
     * Set by the flag 8 reply (true when data is 1) or cleared by a flag 8 failure. The flag 9
     * reply uses it to choose between the free-order list and the payment screen.
     */
    private boolean isFree;
    /**
     * Skills the friend has published, filled by the flag 10 reply. The play items come first,
     * then the other group. The order popup is shown only when this list is not empty.
     */
    private List<CaAndAccompanyBean> caAndAccompanyBeanList = new ArrayList<>();

    /**
     * Text of the automatic reply, taken from the flag 7 reply. It falls back to the default reply
     * content, and then to a built-in sentence, when empty.
     */
    private String custom_reply_content;
    private String custom_reply_state;

    /**
     * Image URL of the gift last tapped. After giftOrder succeeds (flag 4), it is sent as a type 8
     * message.
     */
    private String gift;
    private ChatSkillAdapter chatSkillAdapter;
    /**
     * Photos currently ticked in the bottom picture strip. The send button uploads each one in
     * turn.
     */
    private List<MediaBean> select_list;

    @Override
    protected int getLayout() {
        return R.layout.activity_chat;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
    }

    @Override
    protected void init() {
        // The order in init matters. The dialog and executor must exist before initView submits
        // AllFriendRunnable and the requests call dialog.show. EventBus must be registered before
        // refresh() posts its result, and initView must run first because it reads friendID, which
        // every later call uses.
        dialog = new LoadDialog(mContext);
        executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
        StatusBarUtils.rose(this);
        EventBus.getDefault().register(this);
        handler = new SrcollHandler(this);
        initView();
        initPop();
        initListener();
        initKeyboard();
        getPublishTechInfos();
        getGift();
        refresh();
        initEmoji();
        initThread();
        personalPage();
        getChatUserInfo();

    }

    /**
     * Runs on the executor because roster access talks to the XMPP connection. If the connection
     * is live and no roster entry's name or user contains friendID, it adds the friend as
     * friendID@<service name> under a fixed group name.
     */
    private void initThread() {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                if (TmyApplication.xmppConnection != null
                        && TmyApplication.xmppConnection != null
                        && TmyApplication.xmppConnection.isConnected()) {
                    boolean alreadyInRoster = false;
                    Roster roster = TmyApplication.xmppConnection.getRoster();
                    Collection<RosterEntry> coll = roster.getEntries();
                    if (coll.size() > 0) {
                        for (RosterEntry rosterEntry : coll) {
                            String name = rosterEntry.getName();
                            String user2 = rosterEntry.getUser();
                            // Both the display name and the JID of each entry are checked. A match
                            // on either one counts as already present.
                            if (!TextUtils.isEmpty(name) && name.contains(friendID)) {
                                alreadyInRoster = true;
                            }
                            if (!TextUtils.isEmpty(user2) && user2.contains(friendID)) {
                                alreadyInRoster = true;
                            }
                        }
                    }
                    // Reached only after every entry has been checked, so the friend is added at
                    // most once per run.
                    if (!alreadyInRoster) {
                        XmppUtil.addUsers(roster, friendID + "@" + TmyApplication.xmppConnection.getServiceName(), friendID, "我的好友");
                    }
                }
            }
        });
    }

    /**
     * Registers the panel with the keyboard helper so the library can size it to the soft
     * keyboard. This lets the panel and the keyboard swap places without the layout jumping.
     */
    private void initKeyboard() {
        KeyboardUtil.attach(this, panelRoot, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {

            }
        });
    }

    /**
     * 显示和隐藏
     */
    private void animHideFriendInfo() {
        // Animates the friend card upward by its full height over one second. For a card 200 px
        // tall, translationY goes from 0 to -200.
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(1000);
        animator.setIntValues(0, rlChatFriendParent.getHeight());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rlChatFriendParent.setTranslationY(-((int) animation.getAnimatedValue()));
            }
        });
        animator.start();
    }

    /**
     * Reverse of the hide animation: for a 200 px card, translationY goes from -200 back to 0.
     */
    private void animShowFriendInfo() {
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(1000);
        animator.setIntValues(rlChatFriendParent.getHeight(), 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rlChatFriendParent.setTranslationY(-((int) animation.getAnimatedValue()));
            }
        });
        animator.start();
    }

    /**
     * Slides the send bar down by its own height. The value is used without negation, unlike the
     * card, so the bar moves off the bottom.
     */
    private void animHideSendParent() {
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(1000);
        animator.setIntValues(0, llChatSendParent.getHeight());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                llChatSendParent.setTranslationY((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * Brings the send bar back from its height offset to 0 over one second.
     */
    private void animShowSendParent() {
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(1000);
        animator.setIntValues(llChatSendParent.getHeight(), 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                llChatSendParent.setTranslationY((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * Builds the paged emoji grid from the library's People set, 6 columns by 3 rows, so each page
     * holds 18 emoji. The indicator row tracks the current page.
     */
    private void initEmoji() {
        new PagerSlider
                .Builder<Emojicon>()
                .setViewPager(viewpagerChat)
                .setColumns(6)
                .setRows(3)
                .setIndicator(llChatIndicator)
                .setLayoutId(R.layout.adapter_item_chat_emoji)
                .setData(Arrays.asList(People.DATA))
                .setCallBack(new PageSliderAdapter<Emojicon>() {
                    @Override
                    public void bindView(View view, final List<Emojicon> list, final int position) {
                        EmojiconTextView etv_adapter_item_emoji = (EmojiconTextView) view.findViewById(R.id.etv_adapter_item_emoji);
                        etv_adapter_item_emoji.setText(list.get(position).getEmoji());
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Appends the tapped emoji to the end of the current input text by
                                // rebuilding the whole string and setting it again.
                                etInputChat.setText(etInputChat.getText() + list.get(position).getEmoji());
                            }
                        });
                    }
                }).build()
                .show();
    }

    /**
     * 初始化弹出层
     */
    MyPop clipPop;
    /**
     * Creates the skill-order popup and a copy popup. The order popup's callback stores the chosen
     * skill and then places the order, so caAndAccompanyBean is set before the flag 9 reply reads
     * it.
     */
    private void initPop() {
        popAtList = new PopAtList(mContext);
        popAtList.setOnCreateOrderClickListener(new PopAtList.OnCreateOrderClickListener() {
            @Override
            public void onCreateOrderClick(CaAndAccompanyBean bean, boolean isFree, boolean isCa, int skill_seqid, String order_desc, int count, int coupon_id) {
                caAndAccompanyBean = bean;
                createOrder(isCa, skill_seqid, order_desc, count, coupon_id, isFree);

            }
        });
        // Copy popup shown above its anchor without animation; tapping outside closes it. Both of
        // its buttons close it when tapped.
        clipPop = new MyPop
                .Builder(mContext)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setClickOtherClose(true)
                .setIsShowTop(true)
                .setIsShowAnimation(false)
                .setContentLayout(R.layout.pop_clip)
                .setIsMatchParent(false)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        TextView tv_pop_clip_copy = (TextView) view.findViewById(R.id.tv_pop_clip_copy);
                        TextView tv_pop_send_other = (TextView) view.findViewById(R.id.tv_pop_send_other);
                        tv_pop_clip_copy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                clipPop.dismiss();
                            }
                        });
                        tv_pop_send_other.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                clipPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                })
                .build();
    }

    private void initView() {
        // Customer-service IDs get a fixed title: "dny001" shows the first label, "dny002" the
        // second, and any other "dny" ID the third. The friend card and the order button are
        // hidden for all of them.
        friendID = getIntent().getStringExtra("friendID");
        if (friendID != null && !TextUtils.isEmpty(friendID) && friendID.contains("dny")) {
            if (friendID.equals("dny001")) {
                tvChatNickName.setText("客服1");
            } else if (friendID.equals("dny002")) {
                tvChatNickName.setText("客服2");
            } else {
                tvChatNickName.setText("客服3");
            }
            rlChatFriendParent.setVisibility(View.GONE);
            dragfChatAtlist.setVisibility(View.GONE);
        }

        //未发送的草稿以好友ID开头保存
        if (!TextUtils.isEmpty(PreferencesUtils.getSharePreStr(mContext, "not_send_message"))
                && TextUtils.equals(friendID, PreferencesUtils.getSharePreStr(mContext, "not_send_friend_id"))
                && PreferencesUtils.getSharePreStr(mContext, "not_send_message").startsWith(friendID)) {
            // Restores a draft saved by onDestroy. The stored text starts with the friend ID, so
            // it applies only when both keys match this friend. For example, friendID "42" with
            // stored "42hi" puts "hi" back into the input.
            etInputChat.setText(PreferencesUtils.getSharePreStr(mContext, "not_send_message").substring(friendID.length()));
        }

        // The footer view is added before the adapter is attached, and the list is vertical with
        // 30 px dividers.
        adapter = new ChatAdapter(friendID);
        View view_footer = LayoutInflater.from(mContext).inflate(R.layout.footer_chat, new LinearLayout(mContext), false);
        adapter.addFooterView(view_footer);
        //设置矩阵的方式为纵向
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvChatList.setLayoutManager(linearLayoutManager);
        rvChatList.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, 30));
        rvChatList.setAdapter(adapter);
        // Pauses Glide image requests while the list is dragged or settling and resumes them when
        // it goes idle, so scrolling does not start loads for rows that fly past. Exceptions from
        // Glide are printed and ignored.
        rvChatList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        try {
                            //继续加载图片
                            Glide.with(mContext).resumeRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        try {
                            //暂停加载图片
                            Glide.with(mContext).pauseRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        try {
                            //暂停加载图片
                            Glide.with(mContext).pauseRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });

        // pictureAdapter only receives session lists through setNowFriend. chatPictureAdapter
        // backs the horizontal strip of device photos in the picture panel.
        pictureAdapter = new PictureAdapter(null);
        chatPictureAdapter = new ChatPictureAdapter(null);
        LinearLayoutManager manager_bottom = new LinearLayoutManager(mContext);
        manager_bottom.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvChatPicBottom.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvChatPicBottom.setAdapter(chatPictureAdapter);
        chatPictureAdapter.setOnPictureClickListener(new ChatPictureAdapter.PictureClickListener() {
            @Override
            public void onPicClick(MediaBean bean) {

            }

            @Override
            public void onCamera() {

            }

            @Override
            public void onSelect(List<MediaBean> list) {
                select_list = list;
                // Enables the send button only when at least one photo is ticked; its label shows
                // the count, so 3 photos give "(3)" after the word. An empty or null list greys it
                // out and makes it unclickable.
                if (list != null && list.size() > 0) {
                    tvChatSendImage.setBackgroundResource(R.drawable.bg_chat_send_pic_select);
                    tvChatSendImage.setTextColor(Color.parseColor("#EC6AB1"));
                    tvChatSendImage.setText("发送(" + list.size() + ")");
                    tvChatSendImage.setClickable(true);
                } else {
                    tvChatSendImage.setClickable(false);
                    tvChatSendImage.setTextColor(Color.parseColor("#999999"));
                    tvChatSendImage.setBackgroundResource(R.drawable.bg_chat_send_pic_default);
                    tvChatSendImage.setText("发送");
                }
            }
        });

        adapter.setOnLongClickListener(new ChatAdapter.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view, MessageBean bean) {
                // Long-pressing a message copies its text to the clipboard and shows a success
                // toast. The cast requires the adapter to pass a TextView for such rows.
                ClipboardManagerUtil.putTextIntoClip(mContext, ((TextView) view).getText().toString());
                Toaster.showSuccess(mContext, "复制成功");

                return true;
            }
        });

        adapter.setOnReSendClickListener(new ChatAdapter.OnReSendClickListener() {
            @Override
            public void onReSendClick(View view, MessageBean bean) {
            }
        });
        adapter.setOnPlayClickListener(new ChatAdapter.OnPlayClickListener() {
            @Override
            public void onPlay(View view, MessageBean bean, boolean isFriend) {
                // Stores the message and its view, then sets the mode flags to message playback
                // before asking for audio permissions. audioStart reads these fields once
                // permission is granted.
                ChatActivity.this.bean = bean;
                isAudioRecord = false;
                isPlayMessageAudio = true;
                audioView = (WechatAudioPlayView) view;
                ChatActivityPermissionsDispatcher.audioStartWithCheck(ChatActivity.this);
            }
        });
        // Loads all sessions off the main thread. The result returns through AllFriendEvent to
        // refreshAllFriend.
        executor.submit(new AllFriendRunnable());

        LinearLayoutManager linearLayout = new LinearLayoutManager(mContext);
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvChatFunction.setLayoutManager(linearLayout);
        functionAdapter = new ChatFunctionAdapter();
        rvChatFunction.setAdapter(functionAdapter);
        functionBeanList.clear();
        // The first constructor argument is the function ID that initListener switches on: 0
        // audio, 1 emoji, 2 camera, 3 photos, 4 gifts. Each entry also has a normal and a selected
        // icon.
        functionBeanList.add(new ChatFunctionBean(0, R.drawable.icon_chat_audio_new_default, R.drawable.icon_chat_audio_new_select));
        functionBeanList.add(new ChatFunctionBean(1, R.drawable.icon_chat_emoji_new_default, R.drawable.icon_chat_emoji_new_select));
        functionBeanList.add(new ChatFunctionBean(2, R.drawable.icon_chat_camera_new_default, R.drawable.icon_chat_camera_new_select));
        functionBeanList.add(new ChatFunctionBean(3, R.drawable.icon_chat_pic_new_default, R.drawable.icon_chat_pic_new_select));
        functionBeanList.add(new ChatFunctionBean(4, R.drawable.icon_chat_gift_new_default, R.drawable.icon_chat_gift_new_select));
        functionAdapter.setNewData(functionBeanList);

        LinearLayoutManager skillLayoutManager = new LinearLayoutManager(mContext);
        skillLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvChatFriendSkill.setLayoutManager(skillLayoutManager);
        chatSkillAdapter = new ChatSkillAdapter();
        rvChatFriendSkill.setAdapter(chatSkillAdapter);
    }

    /**
     * Receives the session list posted by AllFriendRunnable on the main thread and hands it to
     * pictureAdapter together with the current friend.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAllFriend(AllFriendEvent event) {
        pictureAdapter.setNowFriend(event.getSessions(), friendID);
    }

    /**
     * A nickname or avatar change reloads the first page, so RefreshLoadRunnable looks up the
     * friend's name and avatar again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void postSisson(NicknameHeadUrlEvent bean) {
        refresh();
    }

    /**
     * Clears the selected function icon and closes both the panel and the keyboard.
     */
    private void restFunctionHidePanelAndKeyboard() {
        functionAdapter.reset();
        KPSwitchConflictUtil.hidePanelAndKeyboard(panelRoot);
    }

    /**
     * 初始化相关监听器
     */
    private void initListener() {
        functionAdapter.setOnItemClickListener(new ChatFunctionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ChatFunctionBean bean) {
                // The camera (ID 2) does not use the panel, so an open panel is closed before the
                // camera permission check. Every other ID opens the panel if needed.
                if (bean.getFun_id() == 2) {
                    if (panelRoot.getVisibility() == View.VISIBLE) {
                        KPSwitchConflictUtil.hidePanelAndKeyboard(panelRoot);
                    }
                    ChatActivityPermissionsDispatcher.cameraStartWithCheck(ChatActivity.this);
                } else {
                    if (panelRoot.getVisibility() != View.VISIBLE) {
                        KPSwitchConflictUtil.showPanel(panelRoot);
                    }
                    // All four sub-panels are hidden first so that only the one chosen below is
                    // visible. Audio and photos show their content only after permission is
                    // granted.
                    llChatAudioParent.setVisibility(View.GONE);
                    rlChatEmojiParent.setVisibility(View.GONE);
                    rlChatGiftParent.setVisibility(View.GONE);
                    rlChatPicParent.setVisibility(View.GONE);
                    switch (bean.getFun_id()) {
                        case 0:
                            isAudioRecord = true;
                            ChatActivityPermissionsDispatcher.audioStartWithCheck(ChatActivity.this);
                            break;
                        case 1:
                            rlChatEmojiParent.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            rlChatPicParent.setVisibility(View.VISIBLE);
                            isPictureForiamges = true;
                            ChatActivityPermissionsDispatcher.pictureStartWithCheck(ChatActivity.this);
                            break;
                        case 4:
                            rlChatGiftParent.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }
        });
        audiorecChatRecord.setAudioFinishRecorderListener(new AudioRecordView.AudioFinishRecorderListener() {
            @Override
            public void onStart() {
                //开始录制
            }

            @Override
            public void onFinished(float seconds, String FilePath) {
                //完成录制
                audioTime = (int) seconds;
                // Runs right after audioTime is set, so the duration reaches sendStringMessage
                // once the upload (flag 6) succeeds. For a 4.8 s recording the cast stores 4.
                upAudio(FilePath);
            }

            @Override
            public void onCancel() {
                //取消录制
            }
        });
        audiorecChatRecord.setOnStateChangedListener(new AudioRecordView.OnStateChangedListener() {
            @Override
            public void onStateChanged(int type) {
                // The state codes from the record view are 0 idle, 1 pressed, 2 finger moved up to
                // cancel, and 3 release to send. Each one sets the matching hint text and icon,
                // and pressing also resets the timer text.
                switch (type) {
                    case 0:
                        tvChatAudioRecordState.setText("按住 说话");
                        //按住 说话
                        ivChatAudioRecordPic.setImageResource(R.drawable.icon_chat_audio_reocrd_default);
                        break;
                    case 1:
                        tvChatAudioRecordTime.setText("00:00");
                        tvChatAudioRecordState.setText("手指上滑 取消录制 松开 发送");
                        ivChatAudioRecordPic.setImageResource(R.drawable.icon_chat_audio_reocrd_delete);
                        break;
                    case 2:
                        tvChatAudioRecordState.setText("手指上滑，取消录制");
                        //取消录制
                        ivChatAudioRecordPic.setImageResource(R.drawable.icon_chat_audio_reocrd_delete);
                        break;
                    case 3:
                        tvChatAudioRecordState.setText("松开 发送");
                        //发送录制
                        ivChatAudioRecordPic.setImageResource(R.drawable.icon_chat_audio_reocrd_delete);
                        break;
                }
            }

            @Override
            public void onTime(final int time) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Zero-pads one-digit seconds: 7 gives "00:07" and 12 gives "00:12". The
                        // recorder may report from another thread, so the text is set via
                        // runOnUiThread.
                        if (time <= 9) {
                            tvChatAudioRecordTime.setText("00:0" + String.valueOf(time));
                        } else {
                            tvChatAudioRecordTime.setText("00:" + String.valueOf(time));
                        }
                    }
                });
            }
        });
        refreshChat.setPrimaryColorsId(R.color.refresh_bg_color, R.color.title_bg_color_red);
        refreshChat.setEnableLoadMore(false);
        // A finger going down on the message list closes the panel and keyboard. Returning false
        // lets the list still scroll and handle the touch.
        rvChatList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    KPSwitchConflictUtil.hidePanelAndKeyboard(panelRoot);
                }
                return false;
            }
        });
        // Load-more is disabled above, so pull-to-refresh is the only paging gesture. It moves to
        // the next page and ends the refresh animation at once, because the data arrives later
        // through RefreshAndLoadEvent.
        refreshChat.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh_load();
                refreshChat.finishRefresh();
            }
        });
    }

    /**
     * 获取礼物列表
     */
    private void getGift() {
        // Gift list request. Its reply (flag 3) builds the gift pager.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        post("http://203.0.113.10/game_inter/base/getGift.do", 3, map);
    }

    /**
     * 赠送礼物下单
     * @param gift_id
     */
    private void giftOrder(int gift_id) {
        // Orders a gift from the current user to this friend. Success (flag 4) sends the gift
        // image as a message, and failure opens ZuanChongWebViewActivity.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("rece_id", friendID);
        map.put("gift_id", gift_id + "");
        post("http://203.0.113.10/game_inter/order/giftOrder.do", 4, map);
    }

    /**
     * page is incremented before the runnable is built, so the load uses the new value. From page
     * 1, the first pull loads page 2.
     */
    private void refresh_load() {
        page++;
        executor.submit(new RefreshLoadRunnable(friendID, page));
    }

    /**
     * Resets paging to the first page. The resulting event has refresh set, so the list is
     * replaced and scrolled to the end.
     */
    private void refresh() {
        page = 1;
        executor.submit(new RefreshLoadRunnable(friendID, page));
    }

    /**
     * 刷新加载
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAndload(RefreshAndLoadEvent event) {
        // Empty values from the XMPP lookup leave the earlier avatar and nickname in place, so a
        // failed lookup does not blank the title.
        if (!TextUtils.isEmpty(event.getHead_url_friend())) {
            head_url_friend = event.getHead_url_friend();
        }
        if (!TextUtils.isEmpty(event.getNick_name_friend())) {
            nick_name_friend = event.getNick_name_friend();
            tvChatNickName.setText(nick_name_friend);
        }
        // Page 1 replaces the list and scrolls smoothly to the last item. Later pages are inserted
        // at the start of the list, keeping the rows already shown.
        if (event.isRefresh()) {
            adapter.setNewData(event.getMessages(), friendID);
            handler.obtainMessage(SCROLL_HANDLER);
            if (rvChatList.getAdapter().getItemCount() > 0) {
                rvChatList.smoothScrollToPosition(rvChatList.getAdapter().getItemCount() - 1);
            }
        } else {
            adapter.addDataInFirstPosition(event.getMessages(), friendID);
        }
    }

    @Override
    protected void onSuccess(int flag, String message) {
        // Each server reply arrives with the flag its request used: 3 gifts, 4 gift order, 5 and 6
        // uploads, 7 friend's personal page, 8 free check, 9 order created, 10 published skills,
        // 11 friend's role, 12 own role, 13 friend's tags.
        if (flag == 3) {
            RootBean<GiftBean> bean = RootBean.fromJson(message, GiftBean.class);
            if (bean == null || bean.getData() == null) {
                return;
            }
            // Shows gifts 4 columns by 2 rows, so 8 per page, with image, name and gold cost on
            // each cell.
            new PagerSlider
                    .Builder<GiftBean>()
                    .setColumns(4)
                    .setRows(2)
                    .setViewPager(viewpagerGift)
                    .setData(bean.getData())
                    .setIndicator(llChatGiftIndicator)
                    .setLayoutId(R.layout.adapter_gift_item)
                    .setCallBack(new PageSliderAdapter<GiftBean>() {
                        @Override
                        public void bindView(View view, final List<GiftBean> list, final int position) {
                            ImageView imageView = (ImageView) view.findViewById(R.id.iv_adapter_gift_pic);
                            Glide.with(view.getContext()).load(list.get(position).getG_img()).into(imageView);
                            TextView textView = (TextView) view.findViewById(R.id.tv_adapter_gift_price);
                            TextView tv_adapter_gift_name = (TextView) view.findViewById(R.id.tv_adapter_gift_name);
                            tv_adapter_gift_name.setText(list.get(position).getG_name());
                            textView.setText(list.get(position).getGold_count() + "");
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    gift = list.get(position).getG_img();
                                    // The gift's image URL is kept for the message sent after the
                                    // order succeeds. The order goes ahead only when the balance
                                    // string parses to more than the gift's cost; for example, a
                                    // balance of "100.0" against a cost of 100 opens
                                    // ZuanChongWebViewActivity instead.
                                    if(!TextUtils.isEmpty(DaoManager.getInstance().getUserBean().getPoints_fee()) && Double.parseDouble(DaoManager.getInstance().getUserBean().getPoints_fee()) > list.get(position).getGold_count()){
                                        giftOrder(list.get(position).getSeqid());
                                    }else {
                                        startActivity(new Intent(mContext,ZuanChongWebViewActivity.class));
                                    }
                                }
                            });
                        }

                        @Override
                        public void onSliderPageSelected(int position) {

                        }
                    })
                    .build()
                    .show();
        }else if(flag == 4){
            //赠送礼物成功,
            sendStringMessage(gift,8);
        }else if (flag == 5) {
            // The loading dialog is hidden before parsing, so it closes even when the reply has no
            // data. The first returned name is joined to the images path and sent as a type 4
            // message.
            if (dialog != null) {
                dialog.hide();
            }
            RootBean<String> bean = RootBean.fromJson(message, String.class);
            if (bean == null || bean.getData() == null) {
                return;
            }
            if (bean.getData().size() > 0) {
                sendStringMessage("http://203.0.113.10/game_inter/themes/images/" + bean.getData().get(0), 4);
            }
            //上传相册返回的数据
        } else if (flag == 6) {
            if (dialog != null) {
                dialog.hide();
            }
            // The audio upload reply. The first returned name becomes the file URL, sent as type
            // 6, and sendStringMessage adds the recorded duration marker to it.
            RootBean<String> bean = RootBean.fromJson(message, String.class);
            if (bean == null || bean.getData() == null) {
                return;
            }
            if (bean.getData().size() > 0) {
                sendStringMessage("http://203.0.113.10/game_inter/themes/images/" + bean.getData().get(0), 6);

            }
        } else if (flag == 7) {
            // Fills the friend card: the voice button appears only when a voice URL exists, and
            // the avatar is cropped to a circle. userBean is also kept for profile voice playback
            // in audioStart.
            RootBean<UserBean> bean = RootBean.fromJson(message, UserBean.class);
            if (bean.getData().size() > 0) {
                userBean = bean.getData().get(0);
                if (!TextUtils.isEmpty(userBean.getVoice_url())) {
                    ivChatFrindAudioPic.setVisibility(View.VISIBLE);
                    ivNullAudio.setVisibility(View.GONE);
                } else {
                    ivChatFrindAudioPic.setVisibility(View.GONE);
                    ivNullAudio.setVisibility(View.VISIBLE);
                }
                Glide
                        .with(mContext)
                        .load(userBean.getHead_url())
                        .apply(new RequestOptions().circleCrop())
                        .into(ivChatFrindHeadphoto);
                tvChatFriendRecCount.setText("接单  " + userBean.getRec_count() + "次         评论" + userBean.getTotal_score_count() + "次");
                // Finds the cheapest skill across both lists and marks each item with its group
                // (setCa false for play_list, true for yka_list). For fees 30.0 and 20.5 the
                // result is 20, because each new minimum is cast to int.
                int minSkillPrice = Integer.MAX_VALUE;
                for (int i = 0; i < userBean.getPlay_list().size(); i++) {
                    userBean.getPlay_list().get(i).setCa(false);
                    if (minSkillPrice > userBean.getPlay_list().get(i).getFee()) {
                        minSkillPrice = (int) userBean.getPlay_list().get(i).getFee();
                    }
                }
                for (int i = 0; i < userBean.getYka_list().size(); i++) {
                    userBean.getYka_list().get(i).setCa(true);
                    if (minSkillPrice > userBean.getYka_list().get(i).getFee()) {
                        minSkillPrice = (int) userBean.getYka_list().get(i).getFee();
                    }
                }
                // addData appends the play items first and then the other group into the
                // horizontal skill list.
                chatSkillAdapter.addData(userBean.getPlay_list());
                chatSkillAdapter.addData(userBean.getYka_list());
                if (minSkillPrice == Integer.MAX_VALUE) {
                    dragfChatAtlist.setVisibility(View.GONE);
                    tvChatSkillPrice.setText(String.valueOf(minSkillPrice) + "币起");
                } else {
                    dragfChatAtlist.setVisibility(View.VISIBLE);
                    tvChatSkillPrice.setText(String.valueOf(minSkillPrice) + "币起");
                }

                // Reply settings are stored here, before checkUserRole, because the flag 11 reply
                // reads custom_reply_state and custom_reply_content.
                custom_reply_content = bean.getData().get(0).getCustom_reply_content();
                custom_reply_state = bean.getData().get(0).getCustom_reply_state();
                //custom_reply_state为"1"时开启自动回复
                //自定义回复为空时使用默认回复
                if (TextUtils.isEmpty(custom_reply_content)) {
                    custom_reply_content = bean.getData().get(0).getDefault_reply_content();
                    if (TextUtils.isEmpty(custom_reply_content)) {
                        custom_reply_content = "客官请稍后！美女帅哥正在快马加鞭赶来！";
                    }
                }

                // Chains the role check after the personal page has loaded, so the auto-reply
                // logic sees the reply settings.
                checkUserRole(friendID);
            }
        } else if (flag == 8) {
            dialog.hide();
            // Dismisses the dialog shown by checkFreeUser. A first value of 1 marks the order as
            // free, and any other value as paid. The popup opens only when flag 10 has already
            // filled the skill list.
            RootBean<Integer> bean = RootBean.fromJson(message, Integer.class);
            if (bean.getData().size() > 0) {
                if (bean.getData().get(0) == 1) {
                    isFree = true;
                } else {
                    isFree = false;
                }
                if (caAndAccompanyBeanList.size() > 0) {
                    popAtList.setSkills(caAndAccompanyBeanList, isFree);
                    popAtList.onShow(rlChatParent);
                }
            }
        } else if (flag == 9) {
            RootBean<AtListBean> bean = RootBean.fromJson(message, AtListBean.class);
            if (bean == null || bean.getData() == null) {
                return;
            }

            // The isFree field set by the flag 8 reply chooses the screen. Both paths close this
            // chat after starting the next activity.
            if (isFree) {
                //免费订单（跳转到免费订单列表）
                Intent intent_send = new Intent(mContext, NewOrderAllActivity.class);
                intent_send.putExtra("isReceiver", false);
                startActivity(intent_send);
                finish();
            } else {
                //付费订单
                Intent intent = new Intent(mContext, PlayWithOrderPayActivity.class);
                // The payment screen receives the chosen skill's owner and a detail line. That
                // line is built from the first order's unit fee, unit, count and coupon amount.
                intent.putExtra("isCa", caAndAccompanyBean.getTechnology().getS_type() == 1);
                intent.putExtra("head_url", caAndAccompanyBean.getHead_url());
                intent.putExtra("seqid", caAndAccompanyBean.getUserid() + "");
                intent.putExtra("nick_name", caAndAccompanyBean.getNick_name());
                intent.putExtra("out_trade_no", bean.getData().get(0).getOut_trade_no() + "");
                intent.putExtra("detail", PriceUtil.change(bean.getData().get(0).getUnit_fee() + "") + "币/" + bean.getData().get(0).getUnit() + "*" + bean.getData().get(0).getPlay_count() + "  优惠" + bean.getData().get(0).getCoupons_fee());
                // The amount charged is the total minus the coupon. For example, a total of 50
                // with a 10 coupon gives 40.
                intent.putExtra("fee", bean.getData().get(0).getTotal_fee() - bean.getData().get(0).getCoupons_fee());
                startActivity(intent);
                finish();
            }
        }else if(flag == 10){
            RootBean<PersonalSkillBean> bean = RootBean.fromJson(message, PersonalSkillBean.class);
            if(bean.getData().size()>0){
                // Copies each group's s_type onto every skill in that group, so each item carries
                // its type alone once the two lists are merged.
                for (int i = 0; i < bean.getData().get(0).getPubPlay().getNew_plays().size(); i++) {
                    bean.getData().get(0).getPubPlay().getNew_plays().get(i).setS_type(bean.getData().get(0).getPubPlay().getS_type());
                }
                for (int i = 0; i < bean.getData().get(0).getPubYka().getNew_ykas().size(); i++) {
                    bean.getData().get(0).getPubYka().getNew_ykas().get(i).setS_type(bean.getData().get(0).getPubYka().getS_type());
                }
                // Replaces the cached list: plays are inserted at index 0, then the other group is
                // appended.
                caAndAccompanyBeanList.clear();
                caAndAccompanyBeanList.addAll(0,bean.getData().get(0).getPubPlay().getNew_plays());
                caAndAccompanyBeanList.addAll(bean.getData().get(0).getPubYka().getNew_ykas());
            }
        }else if(flag == 11) {
            //自动回复
            RootBean<Integer> bean = RootBean.fromJson(message, Integer.class);
            if (bean.getData().size() > 0) {
                int vip = bean.getData().get(0);
                // A value of 1 shows the friend card and order button, and any other value hides
                // them. The auto-reply check below then uses the same value.
                if (vip == 1) {
                    rlChatFriendParent.setVisibility(View.VISIBLE);
                    dragfChatAtlist.setVisibility(View.VISIBLE);
                } else {
                    rlChatFriendParent.setVisibility(View.GONE);
                    dragfChatAtlist.setVisibility(View.GONE);
                }
                // Auto reply fires at most once per session. It needs the session's isAutoReply
                // flag still at "0", a friend role of 1, and reply state "1" from the flag 7
                // reply.
                SessionBean sessionBean = DaoManager.getInstance().getSessionBean(friendID);
                String isAutoReply = sessionBean.getIsAutoReply();
                if (isAutoReply.equals("0")) {
                    Log.e("chat_log", "isAutoReply==========" + isAutoReply);
                    if (vip == 1 && custom_reply_state.equals("1")) {
                        //尚未自动回复过、对方为vip且开启了自动回复时，插入一条自动回复消息
                        sessionBean.setIsAutoReply("1");
                        // The session is marked "1" and saved before the reply is inserted, so a
                        // second flag 11 reply finds "1" and skips the insert.
                        sessionBean.setFriendID(friendID);
                        sessionBean.setMySeqid(DaoManager.getInstance().getUserBean().getSeqid());
                        DaoManager.getInstance().updateSession(sessionBean);
                        // The reply is stored as a message from the friend, with the friend's XMPP
                        // nickname and avatar. A "#=millis=#" time marker follows the text, the
                        // same format sendStringMessage uses.
                        DaoManager.getInstance().insertStringMessage(mContext, XmppUtil.getUserNickName(friendID), XmppUtil.getUserHeadUrl(friendID), friendID, custom_reply_content + "#=" + System.currentTimeMillis() + "=#", 1, DaoManager.getInstance().getUserBean().getSeqid(), true);
                        // The sticky SessionEvent is for session subscribers elsewhere. The
                        // MessageEvent reaches chatEvent here, which reloads page 1 so the
                        // inserted reply shows.
                        EventBus.getDefault().postSticky(new SessionEvent(friendID));
                        EventBus.getDefault().post(new MessageEvent(true));
                    }
                }

            }
        } else if (flag == 12) {
            //自己的用户角色
            RootBean<Integer> bean = RootBean.fromJson(message, Integer.class);
            if (bean.getData().size() > 0) {
                bean.getData().get(0).intValue();
            }
        } else if (flag == 13) {
            //好友的标签
            RootBean<TechLableHobbyBean> bean = RootBean.fromJson(message, TechLableHobbyBean.class);
            if (bean.getData().size() > 0) {
                if (bean.getData().get(0).getTechLables().size() > 0) {
                    //最多显示三个技能标签
                    if (bean.getData().get(0).getTechLables().size() >= 3) {
                        // At most three tags are shown, joined by a spaced dash. Tags A, B, C and
                        // D give "A  -  B  -  C".
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < 3; i++) {
                            builder.append(bean.getData().get(0).getTechLables().get(i).getTech_lable());
                            if ((i + 1) != 3) {
                                builder.append("  -  ");
                            }
                        }
                        tvChatFriendHobby.setText(builder.toString());
                    } else {
                        // Fewer than three tags are all joined, with no separator after the last
                        // one; a single tag shows alone.
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < bean.getData().get(0).getTechLables().size(); i++) {
                            builder.append(bean.getData().get(0).getTechLables().get(i).getTech_lable());
                            if ((i + 1) != bean.getData().get(0).getTechLables().size()) {
                                builder.append("  -  ");
                            }

                        }
                        tvChatFriendHobby.setText(builder.toString());
                    }
                } else {
                    //没有技能标签时，取热门标签
                    if (!TextUtils.isEmpty(bean.getData().get(0).getHottab())) {
                        //热门标签，多个标签以竖线隔开
                        String hotabel = bean.getData().get(0).getHottab();
                        // Hot tags are separated by vertical bars, and the text is set only when
                        // at least one bar is present. A single leading bar is removed first, so
                        // "|x|y" becomes "x|y" and then the parts x and y.
                        if (hotabel.contains("|")) {
                            if (("" + hotabel.charAt(0)).equals("|")) {
                                hotabel = hotabel.substring(1);
                            }
                            // The bar is escaped because split takes a regular expression, in
                            // which a plain bar means alternation.
                            String[] str = hotabel.split("\\|");
                            StringBuilder builder = new StringBuilder();
                            // More than three parts keeps the first three; three or fewer are all
                            // joined with the dash separator.
                            if (str.length > 3) {
                                for (int i = 0; i < 3; i++) {
                                    builder.append(str[i]);
                                    if (i != 2) {
                                        builder.append("  -  ");
                                    }
                                }
                            } else {
                                for (int i = 0; i < str.length; i++) {
                                    builder.append(str[i]);
                                    if (builder.length() > 0 && i != str.length - 1) {
                                        builder.append("  -  ");
                                    }
                                }
                            }
                            tvChatFriendHobby.setText(builder.toString());
                        }

                    }
                }
            }

        }
    }

    @Override
    protected void onFailure(int flag, String error) {
        // A failed gift order opens ZuanChongWebViewActivity. Failed uploads (5, 6) only close the
        // loading dialog.
        if(flag == 4){
            startActivity(new Intent(mContext,ZuanChongWebViewActivity.class));
        }else if (flag == 5 || flag == 6) {
            if (dialog != null) {
                dialog.hide();
            }
        } else if (flag == 8) {
            // A failed free check counts as paid. The popup still opens if skills are known, and
            // otherwise an error toast tells the user the friend has no published skills.
            dialog.hide();
            isFree = false;
            if (caAndAccompanyBeanList.size() > 0) {
                popAtList.setSkills(caAndAccompanyBeanList, isFree);
                popAtList.onShow(rlChatParent);
            }else{
                Toaster.showError(mContext,"该用户暂未发布技能！");
            }
        } else if (flag == 7) {
            // A failed profile or role request hides the friend card and order button.
            rlChatFriendParent.setVisibility(View.GONE);
            dragfChatAtlist.setVisibility(View.GONE);
        } else if (flag == 11) {
            rlChatFriendParent.setVisibility(View.GONE);
            dragfChatAtlist.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        // Records in preferences that a chat with this friend is on screen. onDestroy sets the
        // flag back to false and clears the friend ID.
        PreferencesUtils.putSharePre(mContext, "is_chating", true);
        PreferencesUtils.putSharePre(mContext, "friend_id", friendID);
        super.onResume();
    }


    @Override
    protected void onPause() {
        // Pauses any playing voice when the screen leaves the foreground.
        MediaManager.pause();
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chatEvent(MessageEvent bean) {
        // A new message event refreshes the session list handed to pictureAdapter and reloads the
        // first page from the database.
        pictureAdapter.setNowFriend(DaoManager.getInstance().findAllSession(), friendID);
        refresh();
        handler.obtainMessage(SCROLL_HANDLER);
    }

    @OnClick({R.id.rl_chat_back, R.id.rl_chat_friend_parent, R.id.iv_chat_frind_audio_pic, R.id.iv_chat_send, R.id.dragf_chat_atlist, R.id.tv_chat_nick_name, R.id.tv_chat_picture_select, R.id.tv_chat_send_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_chat_back:
                finish();
                break;
            case R.id.tv_chat_nick_name:
                // Customer-service IDs contain "dny" and have no homepage. Other IDs must be
                // numeric, because parseInt runs on them.
                if (!friendID.contains("dny")) {
                    Intent intents = new Intent(mContext, PersonalHomepageActivity.class);
                    intents.putExtra("seqid", Integer.parseInt(friendID));
                    startActivity(intents);
                }
                break;
            case R.id.rl_chat_friend_parent:
                Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                intent.putExtra("seqid", Integer.valueOf(friendID));
                startActivity(intent);
                break;
            case R.id.iv_chat_frind_audio_pic:
                isAudioRecord = false;
                isPlayMessageAudio = false;
                ChatActivityPermissionsDispatcher.audioStartWithCheck(ChatActivity.this);
                break;
            case R.id.iv_chat_send:
                // Sends the input as a type 2 text message only when it is not empty.
                // sendStringMessage then clears the box.
                if (!TextUtils.isEmpty(etInputChat.getText().toString())) {
                    sendStringMessage(etInputChat.getText().toString(), 2);
                }
                break;
            case R.id.dragf_chat_atlist:
                // Starts the free check (flag 8). Its reply or failure opens the skill popup, and
                // the dialog stays up until then.
                checkFreeUser(Integer.parseInt(friendID));
                break;
            case R.id.tv_chat_picture_select:
                isPictureForiamges = false;
                ChatActivityPermissionsDispatcher.pictureStartWithCheck(ChatActivity.this);
                break;
            case R.id.tv_chat_send_image:
                // Uploads each ticked photo separately; each successful upload sends its own type
                // 4 message. The button, the strip selection and all panels are reset right away,
                // without waiting for the uploads.
                if (select_list != null && select_list.size() > 0) {
                    for (int i = 0; i < select_list.size(); i++) {
                        upAliImage(select_list.get(i).getPath());
                    }
                    tvChatSendImage.setTextColor(Color.parseColor("#999999"));
                    tvChatSendImage.setBackgroundResource(R.drawable.bg_chat_send_pic_default);
                    tvChatSendImage.setText("发送");
                    chatPictureAdapter.setIsNotSelect();
                    rlChatEmojiParent.setVisibility(View.GONE);
                    rlChatGiftParent.setVisibility(View.GONE);
                    rlChatPicParent.setVisibility(View.GONE);
                    KPSwitchConflictUtil.hidePanelAndKeyboard(panelRoot);
                }
                break;
        }
    }

    private void sendStringMessage(final String messages, final int type) {
        // The duration marker wraps audioTime, so 4 seconds gives "#[4]#". Only type 6 adds it to
        // the posted StartSendMessageEvent.
        String audioTimes = "#[" + audioTime + "]#";
        if(type == 6){
            EventBus.getDefault().post(new StartSendMessageEvent(messages + audioTimes,friendID,type));
        }else{
            EventBus.getDefault().post(new StartSendMessageEvent(messages,friendID,type));
        }
        // A time marker made from the current millis is fixed here, before the insert is queued.
        // The stored row is message + time marker + duration marker, whatever the type.
        final String time = "#=" + System.currentTimeMillis() + "=#";
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // Runs on the executor so the database write stays off the main thread. The
                // friend's cached nickname and avatar are saved with the row.
                DaoManager.getInstance().insertStringMessage(mContext, nick_name_friend, head_url_friend, friendID, messages + time + audioTimes, type, DaoManager.getInstance().getUserBean().getSeqid(), true);
                handler.obtainMessage(SCROLL_HANDLER);
            }
        });
        // Clears the input at once, while the insert may still be running.
        etInputChat.setText("");
    }

    /**
     * Permission hook for WRITE_SETTINGS, handled by the generated dispatcher.
     */
    @NeedsPermission("android.permission.WRITE_SETTINGS")
    void alertNeed() {
    }

    /**
     * Continues the permission request right away, without showing a rationale.
     */
    @OnShowRationale("android.permission.WRITE_SETTINGS")
    void alertWhy(PermissionRequest request) {
        request.proceed();
    }

    /**
     * 打开相机
     */
    public void openCamera() {
        // Asks the system camera to write the photo into the fixed file through a file URI, under
        // request code TAKE_PICTURE.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(file));
        startActivityForResult(takePictureIntent, TAKE_PICTURE);
    }

    /**
     * 设置uri
     */
    private Uri getUriForFile(@NonNull File file) {
        return Uri.fromFile(file);
    }

    /**
     * 上传聊天图片
     *
     * @param path
     */
    private void upAliImage(String path) {
        // Uploads one image through HttpManager with its own callback, so the reply does not pass
        // through onSuccess. On success, the returned message text is sent as a type 4 message.
        HttpManager.upAliChatImage(this, 3, path, new ImageCallBack() {
            @Override
            public void onHttpSuccess(int flag, String path, String message) {
                if (dialog != null) {
                    dialog.hide();
                }
                sendStringMessage(message, 4);
            }

            @Override
            public void onHttpFail(int flag, String path, String error_message) {
                if (dialog != null) {
                    dialog.hide();
                }
            }
        });
        // The dialog is shown after the upload starts. Either callback hides it.
        dialog.show();
    }

    /**
     * 上传录音
     */
    private void upAudio(String pathurl) {
        String user_id = DaoManager.getInstance().getUserBean().getSeqid();
        // Sends the recording as a multipart file keyed by its file name, under flag 6. The
        // current user's ID and the version head map go with it.
        Map<String, File> fileMap = new HashMap<>();
        File file = new File(pathurl);
        fileMap.put(file.getName(), file);
        Map<String, Object> headMap = new HashMap<>();
        headMap.put("head", AppVersionUtils.getMap(mContext));
        up("http://203.0.113.10/game_inter/base/uploadPublishImg.do", 6, user_id, headMap, fileMap, "im");
        dialog.show();
    }

    /**
     * 获取个人信息
     */
    private void personalPage() {
        // Friend profile request (flag 7), sent as the current user viewing friendID. Its reply
        // fills the card and then starts the role check.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("viewid", friendID);
        post("http://203.0.113.10/game_inter/user/personalPage.do", 7, map);
    }

    /**
     * 聊天用户信息接口
     */
    private void getChatUserInfo() {
        // Tag request (flag 13) for the friend, whose reply fills the hobby line on the card.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("viewid", friendID);
        post("http://203.0.113.10/game_inter/userSearch/getChatUserInfo.do", 13, map);
    }

    /**
     * 检测用户订单是否空闲接口
     */
    private void checkFreeUser(int seqid) {
        // Asks whether the given user's orders are free for the current user. The loading dialog
        // stays up until the flag 8 reply or failure hides it.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("serverId", seqid);
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        post("http://203.0.113.10/game_inter/userSearch/checkFreeUser.do", 8, map);
        dialog.show();
    }

    /**
     * 创建订单接口
     */
    private void createOrder(boolean isCa, int skill_seqid, String order_desc, int count, int coupon_id, boolean isFree) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        // A skill from the second group is sent as yka_id, and one from the first as play_id. A
        // coupon ID of -1 means no coupon, so that key is left out.
        if (isCa) {
            map.put("yka_id", skill_seqid);
        } else {
            map.put("play_id", skill_seqid);
        }
        if (!TextUtils.isEmpty(order_desc)) {
            map.put("order_desc", order_desc);
        }
        map.put("play_count", count);
        if (coupon_id != -1) {
            map.put("coupons_id", coupon_id);
        }
        String url = "";
        // Four endpoints: free or paid, each split by the isCa group. All of them reply under flag
        // 9.
        if (isFree) {
            url = isCa ? "http://203.0.113.10/game_inter/order/freeYkaOrder.do" : "http://203.0.113.10/game_inter/order/freePlayOrder.do";
        } else {
            url = isCa ? "http://203.0.113.10/game_inter/order/ykaOrderThree.do" : "http://203.0.113.10/game_inter/order/playOrderThree.do";
        }
        post(url, 9, map);
    }

    /**
     * 获取对方发布的技能信息
     */
    private void getPublishTechInfos() {
        // Loads the friend's published skills (flag 10), sent with the current user as loginid,
        // for the order popup.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", friendID);
        map.put("loginid", DaoManager.getInstance().getUserBean().getSeqid());
        post("http://203.0.113.10/game_inter/user/getPublishTechInfos.do", 10, map);

    }


    /**
     * 检测对方用户角色接口
     */
    private void checkUserRole(String seqid) {
        // Role check for the given user. Its reply (flag 11) drives card visibility and the auto
        // reply.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", seqid);
        post("http://203.0.113.10/game_inter/userSearch/checkUserRole.do", 11, map);
    }

    /**
     * 检测自己的用户角色接口
     */
    private void checkUserRoleForMySelf() {
        // Same role endpoint for the current user, under flag 12.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        post("http://203.0.113.10/game_inter/userSearch/checkUserRole.do", 12, map);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant results to the generated dispatcher, which then calls the matching
        // @NeedsPermission or @OnPermissionDenied method.
        ChatActivityPermissionsDispatcher.onRequestPermissionsResult(ChatActivity.this, requestCode, grantResults);
    }

    @NeedsPermission({"android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
    void audioStart() {
        //录制音频
        if (isAudioRecord) {
            // Three modes, chosen by flags set before the permission check: record panel, the
            // friend's profile voice, or a chat message's audio.
            llChatAudioParent.setVisibility(View.VISIBLE);
        } else if (!isPlayMessageAudio) {
            // Profile voice playback uses userBean from the flag 7 reply. The countdown gets the
            // voice length in seconds, which must be a numeric string, and it stops when the sound
            // completes.
            if (!TextUtils.isEmpty(userBean.getVoice_mits())) {
                TimeCountAudioUtil.start(ivChatFrindAudioPic, Integer.parseInt(userBean.getVoice_mits()));
            }
            if (!TextUtils.isEmpty(userBean.getVoice_url())) {
                MediaManager.playSound(mContext, userBean.getVoice_url(), new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        TimeCountAudioUtil.stop();
                    }
                });
            }
        } else {
            // Any earlier message animation is stopped before this view starts. On completion the
            // whole list is redrawn to reset the play views.
            TimeCountWechatAudioUtil.stop();
            TimeCountWechatAudioUtil.start(audioView);
            MediaManager.playSound(mContext, bean.getContent(), new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    TimeCountWechatAudioUtil.stop();
                    adapter.notifyDataSetChanged();
                }
            });

        }
    }

    @OnShowRationale({"android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
    void audioWhy(PermissionRequest request) {
        request.proceed();
    }

    @OnPermissionDenied({"android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
    void audioDenied() {
    }

    @NeedsPermission({"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"})
    void cameraStart() {
        // Opens the camera through PictureUtil. The picked photo later comes back through
        // onActivityResult.
        PictureUtil.camera(ChatActivity.this, null, 0, 0);
    }

    @OnShowRationale({"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"})
    void cameraWhy(PermissionRequest request) {
        request.proceed();
    }

    @OnPermissionDenied({"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"})
    void cameraDenied() {
    }

    @NeedsPermission({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
    void pictureStart() {
        // The photo strip loads every device photo through FileSaveUtil and replaces the strip's
        // data when loading finishes.
        if (isPictureForiamges) {
            //相册获取
            FileSaveUtil.getAllPhotoInfo(mContext, new AllPhotoListener() {
                @Override
                public void onfinish(List<MediaBean> allPhotosTemp) {
                    chatPictureAdapter.setNewData(allPhotosTemp);
                }
            });
        } else {
            //相册获取图片
            PictureUtil.picture(ChatActivity.this, null, 0, 0);
        }
    }

    @OnShowRationale({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
    void pictureWhy(PermissionRequest request) {
        request.proceed();
    }

    @OnPermissionDenied({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
    void pictureDenied() {
        // Storage permission is required here, so denying it closes the chat after a warning
        // toast.
        Toaster.showWarning(mContext, "您拒绝了存储权限导致聊天功能无法使用");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the generated dispatcher first, for the WRITE_SETTINGS request.
        // Only RESULT_OK picker results are handled here.
        ChatActivityPermissionsDispatcher.onActivityResult(ChatActivity.this, requestCode);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Each picked item is uploaded from its compressed path, so each one becomes
                    // its own image message.
                    if (selectList != null && selectList.size() > 0) {
                        for (int i = 0; i < selectList.size(); i++) {
                            upAliImage(selectList.get(i).getCompressPath());
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops the main-thread subscribers from running against the fields
        // cleared below.
        EventBus.getDefault().unregister(this);
        if (popAtList != null) {
            popAtList.onRelease();
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (executor != null) {
            // shutdownNow interrupts running tasks and drops queued loads, so none of them post
            // after the screen is gone.
            executor.shutdownNow();
            executor = null;
        }
        if (adapter != null) {
            adapter = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (pictureAdapter != null) {
            pictureAdapter = null;
        }
        if (bean != null) {
            bean = null;
        }
        if (audioView != null) {
            audioView = null;
        }
        if (clipPop != null) {
            if (clipPop.isShowing()) {
                clipPop.dismiss();
            }
            clipPop.release();
            clipPop = null;
        }
        // Saves the unsent text prefixed with friendID and records the friend, which initView
        // needs to restore it. An empty input clears the draft.
        if (!TextUtils.isEmpty(etInputChat.getText().toString())) {
            PreferencesUtils.putSharePre(mContext, "not_send_message", friendID + etInputChat.getText().toString());
            PreferencesUtils.putSharePre(mContext, "not_send_friend_id", friendID);
        } else {
            PreferencesUtils.putSharePre(mContext, "not_send_message", "");
        }
        // Tells session subscribers that this conversation changed. The chat-open preferences are
        // then cleared.
        EventBus.getDefault().post(new SessionEvent(friendID));
        MediaManager.release();
        PreferencesUtils.putSharePre(mContext, "is_chating", false);
        PreferencesUtils.putSharePre(mContext, "friend_id", "");
        //释放录音控件
        if (audiorecChatRecord != null) {
            audiorecChatRecord.onRelease();
        }
        handler.removeMessages(2);
        super.onDestroy();
    }

    /**
     * Scrolls the chat list so the last item sits at the top with no offset. It does nothing once
     * the activity has been collected or the list is empty.
     */
    private static class SrcollHandler extends Handler {
        private final WeakReference<ChatActivity> mActivity;

        private SrcollHandler(ChatActivity activity) {
            mActivity = new WeakReference<ChatActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The activity is read from the weak reference each time, so the handler does nothing
            // once the activity has been collected.
            if (mActivity.get() != null) {
                if (mActivity.get().rvChatList.getAdapter().getItemCount() > 0) {
                    ((LinearLayoutManager) mActivity.get().rvChatList.getLayoutManager()).scrollToPositionWithOffset(mActivity.get().rvChatList.getAdapter().getItemCount() - 1, 0);
                }
            }
        }
    }

    /**
     * Thread wrapper that runs its task only while the weakly held activity is still reachable.
     * Otherwise it drops the task reference.
     */
    private static class MThread extends Thread {
        private Runnable runnable;
        WeakReference<ChatActivity> weak;

        private MThread(ChatActivity context, Runnable runnable) {
            this.runnable = runnable;
            this.weak = new WeakReference<>(context);
        }

        @Override
        public void run() {
            if (weak.get() != null) {
                runnable.run();
            } else {
                runnable = null;
            }
        }
    }

    /**
     * Loads one page of messages and the friend's XMPP name and avatar on a worker thread, then
     * posts the result as a RefreshAndLoadEvent.
     */
    private static class RefreshLoadRunnable implements Runnable {
        private String id;
        private int page;

        /**
         * ID and page are copied when the task is built, so a later change to the activity's page
         * field does not change a task already queued.
         */
        public RefreshLoadRunnable(String id, int page) {
            this.id = id;
            this.page = page;
        }

        @Override
        public void run() {
            //头像地址
            String head_url_friend = XmppUtil.getUserHeadUrl(id);
            //好友的昵称
            String nick_name_friend = XmppUtil.getUserNickName(id);
            RefreshAndLoadEvent event = new RefreshAndLoadEvent();
            event.setHead_url_friend(head_url_friend);
            event.setNick_name_friend(nick_name_friend);
            event.setMessages(DaoManager.getInstance().findMessages(id, page));
            // Only page 1 is a refresh, so later pages are inserted at the start of the list.
            if (page == 1) {
                event.setRefresh(true);
            } else {
                event.setRefresh(false);
            }
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Reads every stored session on a worker thread and posts them for refreshAllFriend.
     */
    private static class AllFriendRunnable implements Runnable {
        @Override
        public void run() {
            EventBus.getDefault().post(new AllFriendEvent(DaoManager.getInstance().findAllSession()));
        }
    }
}
