/*
 * Lists the user's published skills, both play-with items and "Ca" (yka) items. The user can edit
 * an item, take it down or put it back up, or open a popup to publish a new one. init builds the
 * empty view, the popup and the list, then sends two posts: the skill list (flag 1) and a login
 * with the cached phone and password (flag 2). Every response comes back through onSuccess or
 * onFailure, keyed by that flag. Flag 1 refills the list; flag 2 replaces the cached user and
 * photos in DaoManager and posts a UserInforEvent; flags 3 and 4 show a toast and reload the list.
 * The list also reloads on onRestart and on pull-to-refresh.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.drasalin.game.R;
import com.drasalin.game.http.HttpManager;
import com.drasalin.game.adapter.MySkillAdapter;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.CaAndAccompanyBean;
import com.drasalin.game.bean.PhotosBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.UserBean;
import com.drasalin.game.bean.UserInforEvent;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.PreferencesUtils;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.view.DividerItemDecoration;
import com.drasalin.game.view.MyPop;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MySkillActivity extends BaseActivity {


    @BindView(R.id.rl_my_skill_back)
    RelativeLayout rlMySkillBack;
    @BindView(R.id.rl_my_skill_parent)
    RelativeLayout rlMySkillParent;
    @BindView(R.id.rv_my_skill)
    RecyclerView rvMySkill;
    @BindView(R.id.refresh_my_skill)
    SmartRefreshLayout refreshMySkill;
    @BindView(R.id.rl_my_skill_add)
    RelativeLayout rl_my_skill_add;

    private MyPop addPop;
    private View emptyView;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_skill;
    }

    @Override
    protected void init() {
        StatusBarUtil.setTransparentForImageView(mContext, rlMySkillParent);
        // The empty view is inflated against a throwaway LinearLayout with attachToRoot false, so
        // its layout params resolve without attaching it anywhere; the adapter shows it while the
        // list is empty.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_skill, new LinearLayout(mContext), false);
        initPop();
        initData();
        initRecycler();
        getMyPublishTechs();
        // Logging in again refreshes the cached user record, including the is_auth value the
        // publish popup reads.
        phoneLogin(DaoManager.getUserBean().getPhone(),DaoManager.getUserBean().getPwd());

    }

    private void initPop() {
        // The popup fills its parent and closes on a tap outside; its three buttons are wired in
        // onInitView.
        addPop = new MyPop.Builder(mContext)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setClickOtherClose(true)
                .setIsMatchParent(true)
                .setContentLayout(R.layout.pop_publish_skill)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View contentView) {
                        contentView.findViewById(R.id.tv_pop_publish_skill_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                addPop.dismiss();
                            }
                        });
                        contentView.findViewById(R.id.tv_pop_publish_skill_play).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, PublishPlayWithActivity.class);
                                // isCa false opens the publish screen for a play-with skill.
                                intent.putExtra("isCa", false);
                                startActivity(intent);
                                addPop.dismiss();
                            }
                        });
                        contentView.findViewById(R.id.tv_pop_publish_skill_ca).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // is_auth picks the Ca branch. "2" goes straight to publishing
                                // with isCa true, while "0", "1" and "3" show a toast and open the
                                // authentication, waiting or failed screen respectively. A null,
                                // empty or other value only closes the popup.
                                if (DaoManager.getUserBean().getIs_auth() != null && !TextUtils.isEmpty(DaoManager.getUserBean().getIs_auth()) && DaoManager.getUserBean().getIs_auth().equals("2")) {
                                    Intent intent = new Intent(mContext, PublishPlayWithActivity.class);
                                    intent.putExtra("isCa", true);
                                    startActivity(intent);
                                } else if (DaoManager.getUserBean().getIs_auth() != null && !TextUtils.isEmpty(DaoManager.getUserBean().getIs_auth()) && DaoManager.getUserBean().getIs_auth().equals("0")) {
                                    Toaster.showNormal(mContext, "发布约咖需要您先实名认证哦");
                                    startActivity(new Intent(mContext, CaIdentityAuthenticationActivity.class));

                                } else if (DaoManager.getUserBean().getIs_auth() != null && !TextUtils.isEmpty(DaoManager.getUserBean().getIs_auth()) && DaoManager.getUserBean().getIs_auth().equals("1")) {
                                    Toaster.showNormal(mContext, "发布约咖需要您先实名认证哦");
                                    startActivity(new Intent(mContext, CaIdentityAuthenticationWaitActivity.class));

                                } else if (DaoManager.getUserBean().getIs_auth() != null && !TextUtils.isEmpty(DaoManager.getUserBean().getIs_auth()) && DaoManager.getUserBean().getIs_auth().equals("3")) {
                                    Toaster.showNormal(mContext, "发布约咖需要您先实名认证哦");
                                    startActivity(new Intent(mContext, CaIdentityAuthenticationFailtActivity.class));
                                }
                                addPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                })
                .build();
    }

    private void initData() {
    }

    private void initRecycler() {
        adapter = new MySkillAdapter(allList);
        adapter.setEmptyView(true, emptyView);
        rvMySkill.setLayoutManager(new LinearLayoutManager(mContext));
        rvMySkill.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, 17));
        rvMySkill.setAdapter(adapter);
        // Only pull-to-refresh is enabled, because the whole list comes from one request and there
        // is no paging.
        refreshMySkill.setEnableLoadMore(false);
        refreshMySkill.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getMyPublishTechs();
            }
        });
        adapter.setOnMySkillClickListener(new MySkillAdapter.MySkillClickListener() {
            @Override
            public void onMySkillClick(CaAndAccompanyBean myPublishTechsBean, int positon, View view) {
                // Opens the publish screen in edit mode, passing every field of the tapped item so
                // it can be prefilled; voice_mits arrives as a string and must hold a plain
                // integer for the parse.
                Intent intent = new Intent(mContext, PublishPlayWithActivity.class);
                intent.putExtra("play_id", myPublishTechsBean.getSeqid());
                intent.putExtra("tech_id", myPublishTechsBean.getTech_id());
                intent.putExtra("province", myPublishTechsBean.getProvince());
                intent.putExtra("city", myPublishTechsBean.getCity());
                intent.putExtra("area", myPublishTechsBean.getArea());
                intent.putExtra("location", myPublishTechsBean.getLocation());
                intent.putExtra("voice_url", myPublishTechsBean.getVoice_url());
                intent.putExtra("voice_mits", Integer.parseInt(myPublishTechsBean.getVoice_mits()));
                intent.putExtra("fee", myPublishTechsBean.getFee());
                intent.putExtra("img_url", myPublishTechsBean.getImg_url());
                intent.putExtra("tech_desc", HttpManager.utf8ToString(myPublishTechsBean.getTech_desc()));
                intent.putExtra("unit", myPublishTechsBean.getUnit());
                intent.putExtra("isCa", myPublishTechsBean.isCa());
                intent.putExtra("isEdit", true);
                startActivity(intent);
            }

            @Override
            public void onDelete(CaAndAccompanyBean myPublishTechsBean) {
                // A null delete time marks an item as live, so the button takes it down; otherwise
                // the item is down and gets put back up.
                if(myPublishTechsBean.getDeleteTime()==null)
                {
                    xiaPublishTech(myPublishTechsBean.getSeqid(), myPublishTechsBean.isCa());
                }else
                {
                    upPublishTech(myPublishTechsBean.getSeqid(), myPublishTechsBean.isCa());
                }
            }
        });
    }

    /**
     * allList is only the adapter's starting list; later results are handed over through
     * setNewData.
     */
    private List<CaAndAccompanyBean> allList = new ArrayList<>();
    /**
     * play_list and yka_list are cleared and refilled on each flag 1 response.
     */
    private List<CaAndAccompanyBean> play_list = new ArrayList<>();
    private List<CaAndAccompanyBean> yka_list = new ArrayList<>();


    private MySkillAdapter adapter;

    @Override
    protected void onSuccess(int flag, String result) {
        if (flag == 1) {
            /**
             * 获取发布技能
             */
            refreshMySkill.finishRefresh();
            play_list.clear();
            yka_list.clear();
            RootBean<UserBean> bean = RootBean.fromJson(result, UserBean.class);
            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                // Only the first UserBean in data is read. Play items are tagged setCa(false) and
                // yka items setCa(true); that tag later chooses type "1" or "2" in the take-down
                // and put-up requests.
                for (int i = 0; i < bean.getData().get(0).getPlay_list().size(); i++) {
                    CaAndAccompanyBean play_item = bean.getData().get(0).getPlay_list().get(i);
                    play_item.setCa(false);
                    play_list.add(play_item);
                }
                for (int i = 0; i < bean.getData().get(0).getYka_list().size(); i++) {
                    CaAndAccompanyBean yka_item = bean.getData().get(0).getYka_list().get(i);
                    yka_item.setCa(true);
                    yka_list.add(yka_item);
                }
                // A new list with play items first and yka items after replaces the adapter data;
                // for example, 2 play and 1 yka item give play at positions 0–1 and yka at 2.
                List<CaAndAccompanyBean> allList = new ArrayList<>();
                allList.addAll(play_list);
                allList.addAll(yka_list);
                adapter.setNewData(allList);
            }
        } else if (flag == 2) {
            RootBean<UserBean> bean = RootBean.fromJson(result, UserBean.class);
            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                UserBean userBean = bean.getData().get(0);
                // The saved "pwd" preference wins; when it is empty, the password already in the
                // cached user is copied over, so the replacement record still has a password for
                // the login in init.
                if (!TextUtils.isEmpty(PreferencesUtils.getSharePreStr(mContext, "pwd"))) {
                    userBean.setPwd(PreferencesUtils.getSharePreStr(mContext, "pwd"));
                } else {
                    userBean.setPwd(DaoManager.getUserBean().getPwd());
                }
                // Photos are taken from the response before the user row is deleted and
                // reinserted; the photo table is then replaced the same way.
                List<PhotosBean> photos = userBean.getPhotos();
                DaoManager.deleteUser();
                DaoManager.insertUser(userBean);
                DaoManager.deletePhotos();
                DaoManager.insertPhotos(photos);
                // Subscribers to UserInforEvent are told the cached user has changed.
                EventBus.getDefault().post(new UserInforEvent());
            }
        } else if (flag == 3) {
            // Flags 3 and 4 reach here only on success, and the list is reloaded to show the
            // item's new state.
            Toaster.showSuccess(mContext, "下架成功");
            getMyPublishTechs();
        } else if (flag == 4) {
            Toaster.showSuccess(mContext, "上架成功");
            getMyPublishTechs();
        }
    }

    @Override
    protected void onRestart() {
        // Reloading on restart makes edits or new items from the publish screen show up on return.
        getMyPublishTechs();
        super.onRestart();
    }

    @Override
    protected void onFailure(int flag, String error) {
        // Only the list request needs cleanup on failure, to stop the refresh spinner; other
        // failures are silent.
        if (flag == 1) {
            refreshMySkill.finishRefresh();
        }
    }

    /**
     * 获取发布技能
     */
    private void getMyPublishTechs() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getUserBean().getSeqid());
        post("http://203.0.113.10/game_inter/user/getMyPublishTechs.do", 1, map);


    }

    /**
     * 下架技能
     */
    private void xiaPublishTech(int publish_id,boolean isCa) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getUserBean().getSeqid());
        map.put("publish_id", ""+publish_id);
        // type is "2" for a Ca item and "1" for a play item; status "2" takes the item down.
        map.put("type",isCa?"2":"1");
        map.put("status", "2");
        post("http://203.0.113.10/game_inter/user/deletePublishTech.do", 3, map);


    }
    /**
     * 上架技能
     */
    private void upPublishTech(int publish_id,boolean isCa) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getUserBean().getSeqid());
        map.put("publish_id", ""+publish_id);
        map.put("type",isCa?"2":"1");
        map.put("status", "1");
        // Same endpoint as take-down; only status "1" and result flag 4 differ.
        post("http://203.0.113.10/game_inter/user/deletePublishTech.do", 4, map);


    }


    /**
     * 登录
     */
    private void phoneLogin(String phone, String pwd) {
        Map<String, Object> params = new HashMap<>();
        params.put("head", AppVersionUtils.getMap(mContext));
        // Logs in with login_type "0" plus phone and password; the response is handled as flag 2.
        params.put("login_type", "0");
        params.put("phone", phone);
        params.put("pwd", pwd);
        post("http://203.0.113.10/game_inter/user/login.do", 2, params);
    }

    @OnClick({R.id.rl_my_skill_back, R.id.rl_my_skill_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_my_skill_back:
                finish();
                break;
            case R.id.rl_my_skill_add:
                // The publish popup is shown anchored to the root layout.
                addPop.show(rlMySkillParent);
                break;
        }
    }
}
