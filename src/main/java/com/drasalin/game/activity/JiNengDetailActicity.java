/*
 * Shows the detail screen for one published skill listing and lets the viewer play its voice clip,
 * read comments, book it or open the owner's profile popup. init reads the owner id, listing id,
 * type and status from the intent and sends POST requests tagged with flags 1 to 4. onSuccess
 * routes each response by its flag: flag 1 builds the row list and attaches JiNengDetailAdapter,
 * flags 2 and 3 hand comments and the listing bean to the adapter, and flag 4 builds userPop.
 * Opening that popup sends a flag 5 request, whose counts are written into TextViews that the
 * popup's view setup stores in fields.
 */
package com.drasalin.game.activity;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drasalin.game.R;
import com.drasalin.game.adapter.JiNengDetailAdapter;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.CaAndAccompanyBean;
import com.drasalin.game.bean.CommentBean;
import com.drasalin.game.bean.PersonalPageShowCountBean;
import com.drasalin.game.bean.RecycleViewItemData;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.UserBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.MediaManager;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.utils.XmppUtil;
import com.drasalin.game.view.MyPop;
import com.drasalin.game.view.TimeCountUtil;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 技能详情页
 */
@RuntimePermissions
public class JiNengDetailActicity extends BaseActivity {


    @BindView(R.id.rl_jineng_detail_back)
    RelativeLayout rlJinengDetailBack;
    @BindView(R.id.rl_jineng_detail_parent)
    RelativeLayout rlJinengDetailParent;
    @BindView(R.id.rv_jineng_detail)
    RecyclerView rvJinengDetail;


    /**
     * Created in initRec before any request is sent; onSuccess checks it for null because
     * onDestroy clears it.
     */
    private JiNengDetailAdapter adapter;
    /**
     * Owner profile from the flag 4 response, read later by the popup's view setup and its click
     * handlers.
     */
    private UserBean userBean;
    /**
     * Stays null until a flag 4 response carries a user, so head clicks do nothing before then.
     */
    private MyPop userPop;
    /**
     * Shown instead of the booking screen when the listing's order status is non-zero; its one
     * button only dismisses it.
     */
    private MyPop servicingPop;
    /**
     * Reused across flag 1 responses and cleared before each refill.
     */
    List<RecycleViewItemData> dataList = new ArrayList<>();

    /**
     * voice_url, voice_mits and tvLength are saved by the voice click before the permission check,
     * so audioNeeds can still read them after the system dialog returns.
     */
    private String voice_url;
    private int voice_mits;
    private TextView tvLength;

    /**
     * Owner of the listing, -1 when the extra is missing, in which case no profile request is
     * sent.
     */
    private int userid;
    /**
     * Read from the extra key "pub_id".
     */
    private int pup_id;
    /**
     * 0 selects the play comment endpoint; any other value, including the -1 default, selects the
     * Yka endpoint.
     */
    private int type;
    /**
     * Defaults to 1 and is only forwarded in the flag 1 request.
     */
    private int status;

    /**
     * Dismisses any popup still on screen before releasing it, and releases the shared media
     * player so playback does not outlive the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter = null;
        }
        if (servicingPop != null) {
            if (servicingPop.isShowing()) {
                servicingPop.dismiss();
            }
            servicingPop.release();
            servicingPop = null;
        }

        if (userPop != null) {

            if (userPop.isShowing()) {
                userPop.dismiss();
            }
            userPop.release();
            userPop = null;
        }
        MediaManager.release();
    }

    /**
     * Pauses the voice clip whenever the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MediaManager.pause();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_jineng_detail;
    }

    /**
     * initRec runs before the extras are read, so the adapter and its click handlers exist before
     * any response can arrive.
     */
    @Override
    protected void init() {

        StatusBarUtils.purple(JiNengDetailActicity.this);
        initRec();
        userid = getIntent().getIntExtra("userid", -1);
        pup_id = getIntent().getIntExtra("pub_id", -1);
        type = getIntent().getIntExtra("type", -1);
        status = getIntent().getIntExtra("status", 1);

        // Without a known owner the flag 4 request is skipped and userPop is never built.
        if (userid != -1) {
            personalPage();
        }

        // Both branches request listing info (flag 1) and listing detail (flag 3); only the
        // comment endpoint differs, and both comment endpoints reply under flag 2.
        if (type == 0) {
            getPublishTechInfoBySeqid(type);
            getPlayComment(pup_id);
            getPlayById(pup_id);
        } else {
            getPublishTechInfoBySeqid(type);
            getYkaComment(pup_id);
            getPlayById(pup_id);
        }


        initPop();
    }

    private void initPop() {

        servicingPop = new MyPop.Builder(JiNengDetailActicity.this)
                .setClickOtherClose(true)
                .setContentLayout(R.layout.pop_jineng_serving)
                .setIsMatchParent(true)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        view.findViewById(R.id.tv_pop_jineng_serving_see).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                servicingPop.dismiss();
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
     * Sets only the layout manager; the adapter is attached to the RecyclerView when flag 1 data
     * arrives.
     */
    private void initRec() {
        adapter = new JiNengDetailAdapter(mContext);
        rvJinengDetail.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.setOnItemClickListener(new JiNengDetailAdapter.OnItemClickListener() {

            @Override
            public void onYuYinClick(String voice_url, int voice_mits, View v) {
                // The tapped view becomes the label on which the countdown runs.
                tvLength = (TextView) v;
                JiNengDetailActicity.this.voice_url = voice_url;
                JiNengDetailActicity.this.voice_mits = voice_mits;
                // Goes through the dispatcher so audioNeeds runs only once the permissions are
                // held, either at once or after the request dialog.
                JiNengDetailActicityPermissionsDispatcher.audioNeedsWithCheck(JiNengDetailActicity.this);
            }

            @Override
            public void onMoreCommentClick(CaAndAccompanyBean bean) {
                if (bean != null) {
                    Intent intent = new Intent(mContext, CommentsActivity.class);
                    // isCa is false only when technology is present and s_type is 0; for example a
                    // null technology gives true.
                    intent.putExtra("isCa", bean.getTechnology() != null && bean.getTechnology().getS_type() == 0 ? false : true);
                    intent.putExtra("bean", bean);
                    startActivity(intent);
                }
            }

            @Override
            public void onHeadClick(CaAndAccompanyBean bean) {
                // Counts are requested each time the popup opens, so the follow and fan numbers
                // are refreshed on every open.
                if (userPop != null) {
                    personalPageShowCount();
                    userPop.show(rlJinengDetailParent);
                }
            }

            @Override
            public void onAtListClick(CaAndAccompanyBean bean) {

                // Booking is blocked on one's own listing and when the logged-in seqid is "0"; the
                // stored seqid must parse as an int.
                if (userid == Integer.parseInt(DaoManager.getInstance().getUserBean().getSeqid())
                        || DaoManager.getInstance().getUserBean().getSeqid().equals("0")) {
                    return;
                }
                // Any non-zero order status shows servicingPop instead of opening AListActivity.
                if (bean.getOrder_status() != 0) {
                    servicingPop.show(rlJinengDetailParent);
                    return;
                }
                Intent intent = new Intent(mContext, AListActivity.class);
                intent.putExtra("bean", bean);
                // isCa is true unless s_type is 0.
                intent.putExtra("isCa", bean.getTechnology().getS_type() == 0 ? false : true);
                startActivity(intent);
            }

            @Override
            public void onBannarClick(int position, List<String> imgList) {
                Log.e("zlg", "点击了" + position);
                // putStringArrayListExtra needs an ArrayList, so the cast requires the adapter to
                // pass one; an empty or null list opens nothing.
                if (imgList != null && imgList.size() > 0) {
                    Intent intent = new Intent(mContext, PictureActivity.class);
                    intent.putStringArrayListExtra("list", (ArrayList<String>) imgList);
                    intent.putExtra("position", position);
                    intent.putExtra("style", 0);
                    mContext.startActivity(intent);
                }
            }
        });
    }


    /**
     * Each flag matches the request that produced the response: 1 listing info, 2 comments, 3
     * listing detail, 4 owner profile, 5 popup counts.
     */
    @Override
    protected void onSuccess(int flag, String message) {
        if (flag == 1) {
            RootBean<CaAndAccompanyBean> bean = RootBean.fromJson(message, CaAndAccompanyBean.class);
            // A null or empty flag 1 result leaves the current list and adapter as they were.
            if (bean != null && adapter != null && bean.getData() != null
                    && bean.getData().size() > 0) {
                dataList.clear();
                // Row 0 carries the listing data; the other three rows carry fixed labels, and
                // each row's second argument is its view type, 0 to 3.
                dataList.add(new RecycleViewItemData(bean.getData(), 0));
                dataList.add(new RecycleViewItemData("评论标签", 1));
                dataList.add(new RecycleViewItemData("评论", 2));
                dataList.add(new RecycleViewItemData("更多评论", 3));
                adapter.setDataList(dataList);
                rvJinengDetail.setAdapter(adapter);
            }
        } else if (flag == 2) {
            RootBean<CommentBean> bean = RootBean.fromJson(message, CommentBean.class);
            // Unlike flags 1 and 3 there is no size check, so an empty comment list is still
            // passed to the adapter.
            if (bean != null && adapter != null && bean.getData() != null) {
                adapter.setCommentList(bean.getData());
            }
        } else if (flag == 3) {
            RootBean<CaAndAccompanyBean> bean = RootBean.fromJson(message, CaAndAccompanyBean.class);
            if (bean != null && adapter != null && bean.getData() != null
                    && bean.getData().size() > 0) {
                // Only the first element of the flag 3 data is used.
                CaAndAccompanyBean caBean = bean.getData().get(0);
                adapter.setCaAndAccompanyBean(caBean);
            }
        } else if (flag == 4) {
            RootBean<UserBean> bean = RootBean.fromJson(message, UserBean.class);
            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                userBean = bean.getData().get(0);
                // Each flag 4 response builds a new popup; its views are filled in onInitView from
                // the userBean field.
                userPop = new MyPop.Builder(JiNengDetailActicity.this)
                        .setClickOtherClose(true)
                        .setContentLayout(R.layout.pop_jineng_detail_user)
                        .setIsMatchParent(true)
                        .setOnInitViewListener(new MyPop.OnInitViewListener() {
                            @Override
                            public void onInitView(View view) {
                                ImageView iv_pop_jineng_detail_user_headphoto = view.findViewById(R.id.iv_pop_jineng_detail_user_headphoto);
                                ImageView iv_pop_jineng_detail_gender = view.findViewById(R.id.iv_pop_jineng_detail_gender);
                                TextView tv_pop_jineng_detail_user_nickname = view.findViewById(R.id.tv_pop_jineng_detail_user_nickname);
                                TextView tv_pop_jineng_detail_user_age = view.findViewById(R.id.tv_pop_jineng_detail_user_age);
                                TextView tv_pop_jineng_detail_user_location = view.findViewById(R.id.tv_pop_jineng_detail_user_location);
                                //关注
                                tv_pop_jineng_detail_user_watch_count = view.findViewById(R.id.tv_pop_jineng_detail_user_watch_count);
                                //粉丝
                                tv_pop_jineng_detail_user_fans_count = view.findViewById(R.id.tv_pop_jineng_detail_user_fans_count);

                                if (userBean != null) {
                                    Glide.with(mContext)
                                            .load(userBean.getHead_url())
                                            .apply(new RequestOptions().circleCrop())
                                            .into(iv_pop_jineng_detail_user_headphoto);

                                    // 1 女  其他男
                                    if (userBean.getGender().equals("1")) {
                                        iv_pop_jineng_detail_gender.setImageResource(R.drawable.icon_jineng_detail_girl);
                                    } else {
                                        iv_pop_jineng_detail_gender.setImageResource(R.drawable.icon_jineng_detail_boy);
                                    }

                                    // Opens the picture viewer on the head photo alone; an empty
                                    // URL leaves the list empty and nothing opens.
                                    iv_pop_jineng_detail_user_headphoto.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            List<String> imgsList = new ArrayList<>();


                                            if (!TextUtils.isEmpty(userBean.getHead_url())) {
                                                imgsList.clear();
                                                imgsList.add(userBean.getHead_url());
                                            }


                                            if (imgsList != null && imgsList.size() > 0) {
                                                Intent intent = new Intent(mContext, PictureActivity.class);
                                                intent.putStringArrayListExtra("list", (ArrayList<String>) imgsList);
                                                intent.putExtra("position", 0);
                                                intent.putExtra("style", 3);
                                                mContext.startActivity(intent);
                                            }
                                        }
                                    });
                                    tv_pop_jineng_detail_user_nickname.setText(userBean.getNick_name());
                                    // The age is shown with the suffix 岁 appended.
                                    tv_pop_jineng_detail_user_age.setText(userBean.getAge() + "岁");
                                    tv_pop_jineng_detail_user_location.setText(userBean.getLocation());
                                }
                                TextView tv_pop_jineng_detail_user_chat = view.findViewById(R.id.tv_pop_jineng_detail_user_chat);
                                TextView tv_pop_jineng_detail_user_person_center = view.findViewById(R.id.tv_pop_jineng_detail_user_person_center);
                                tv_pop_jineng_detail_user_chat.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Compares the owner id as a string with the logged-in
                                        // seqid, e.g. owner 42 matches seqid "42".
                                        if (("" + userid).equals(DaoManager.getInstance().getUserBean().getSeqid())) {
                                            //防止自己找自己
                                            return;
                                        }
                                        //跳轉私聊
                                        if (userBean == null || userBean.getHead_url() == null || userBean.getNick_name() == null)
                                            return;
                                        XmppUtil.startChat(mContext, userid + "", userBean.getHead_url(),
                                                userBean.getNick_name());
                                        userPop.dismiss();
                                    }
                                });

                                tv_pop_jineng_detail_user_person_center.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                                        // The owner id is passed as an int extra under "seqid".
                                        intent.putExtra("seqid", userid);
                                        startActivity(intent);
                                        userPop.dismiss();
                                    }
                                });
                            }

                            @Override
                            public void ondismissed() {

                            }
                        }).build();
            }
        } else if (flag == 5) {
            // The focus count goes to the watch label and the fans count to the fans label; both
            // labels are set only in userPop's view setup.
            RootBean<PersonalPageShowCountBean> rootBean = RootBean.fromJson(message, PersonalPageShowCountBean.class);
            if (rootBean != null && rootBean.getData() != null && rootBean.getData().size() > 0) {
                int fans_count = rootBean.getData().get(0).getFans_count();
                int focus_count = rootBean.getData().get(0).getFocus_count();
                rootBean.getData().get(0).getVisitor_count();
                tv_pop_jineng_detail_user_watch_count.setText(focus_count + "");
                tv_pop_jineng_detail_user_fans_count.setText(fans_count + "");
            }

        }
    }

    /**
     * Assigned in userPop's onInitView and written by the flag 5 branch of onSuccess.
     */
    private TextView tv_pop_jineng_detail_user_watch_count;
    private TextView tv_pop_jineng_detail_user_fans_count;

    /**
     * Failed requests are ignored, so the screen keeps whatever it last showed.
     */
    @Override
    protected void onFailure(int flag, String message) {

    }


    @OnClick({R.id.rl_jineng_detail_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_jineng_detail_back:
                finish();
                break;
        }
    }

    /**
     * Flag 1 request; sends the viewer as loginid and the owner as userid, along with the listing
     * id, type and status.
     */
    private void getPublishTechInfoBySeqid(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", userid);
        map.put("loginid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("pub_id", pup_id);
        map.put("type", type);
        map.put("status", status);
        post("http://203.0.113.11/game_inter/user/getPublishTechInfoBySeqid.do", 1, map);
    }

    /**
     * Asks for the first page of six comments, with limit and start sent as strings; the reply
     * comes back under flag 2.
     */
    private void getPlayComment(int seqid) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("play_id", seqid);
        map.put("limit", "6");
        map.put("start", "1");
        post("http://203.0.113.11/game_inter/user/getPlayComments.do", 2, map);
    }


    /**
     * Flag 3 request; here userid carries the logged-in viewer, not the owner.
     */
    private void getPlayById(int seqid) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("play_id", seqid);
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        post("http://203.0.113.11/game_inter/user/getPlayById.do", 3, map);
    }


    /**
     * Same parameters and flag as getPlayComment, so onSuccess handles both comment sources in one
     * branch.
     */
    private void getYkaComment(int seqid) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("play_id", seqid);
        map.put("limit", "6");
        map.put("start", "1");
        post("http://203.0.113.11/game_inter/user/getYkaComment.do", 2, map);
    }


    /**
     * Flag 4 request; the viewer is sent as userid and the owner as viewid.
     */
    private void personalPage() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("viewid", userid);
        post("http://203.0.113.11/game_inter/user/personalPage.do", 4, map);
    }


    //播放录音计时
    @NeedsPermission({Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void audioNeeds() {
        // Returns silently when there is no URL or the length is zero or negative.
        if (TextUtils.isEmpty(voice_url) || voice_mits <= 0) {
            return;
        }
        // The countdown starts on the tapped label before playback begins, and the completion
        // callback stops it.
        TimeCountUtil.start(tvLength, voice_mits);
        MediaManager.playSound(mContext, voice_url, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                TimeCountUtil.stop();
            }
        });
    }

    /**
     * Passes the result to the dispatcher, which runs audioNeeds once every permission has been
     * granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        JiNengDetailActicityPermissionsDispatcher.onRequestPermissionsResult(JiNengDetailActicity.this, requestCode, grantResults);
    }

    @OnShowRationale({Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void audioWhy(PermissionRequest request) {
        // Goes straight to the system request without showing any explanation first.
        request.proceed();
    }


    /**
     * Flag 5 request; the owner id is sent both as viewid and as userid.
     */
    private void personalPageShowCount() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("viewid", userid);
        map.put("userid", userid);
        post("http://203.0.113.11/game_inter/userSearch/personalPageShowCount.do", 5, map);
    }


}
