/*
 * Shows the signed-in user's published skills in a list filtered by one of four status tabs, and
 * lets the user take a skill down, put it back up, edit it, or open its detail, audit or publish
 * screens. A tab tap stores a status code in the status field and calls setTab, which recolors the
 * tab labels and calls refresh to post a list request; onSuccess with flag 1 fills the adapter
 * from the response. Take-down and put-up requests use flags 3 and 4, and when either succeeds the
 * list is reloaded so it reflects the change. The item picked through a row's more button is kept
 * in the bean field, which the popup buttons read later. A SkillEvent arriving through EventBus
 * also reloads the current tab.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasalin.game.R;
import com.drasalin.game.adapter.MySkillListAdapter;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.CaAndAccompanyBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.SkillEvent;
import com.drasalin.game.bean.SkillParentBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.view.BaseItemDecoration;
import com.drasalin.game.view.LoadDialog;
import com.drasalin.game.view.MyPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SkillListActivity extends BaseActivity {
    @BindView(R.id.rl_skill_list_back)
    RelativeLayout rlSkillListBack;
    @BindView(R.id.tv_skill_list_title)
    TextView tvSkillListTitle;
    @BindView(R.id.tv_skill_list_shelves)
    TextView tvSkillListShelves;
    @BindView(R.id.rl_skill_list_shelves)
    RelativeLayout rlSkillListShelves;
    @BindView(R.id.tv_skill_list_down_shelves)
    TextView tvSkillListDownShelves;
    @BindView(R.id.rl_skill_list_down_shelves)
    RelativeLayout rlSkillListDownShelves;
    @BindView(R.id.tv_skill_list_audit)
    TextView tvSkillListAudit;
    @BindView(R.id.rl_skill_list_audit)
    RelativeLayout rlSkillListAudit;
    @BindView(R.id.tv_skill_list_fail)
    TextView tvSkillListFail;
    @BindView(R.id.rl_skill_list_fail)
    RelativeLayout rlSkillListFail;
    @BindView(R.id.rv_skill_list)
    RecyclerView rvSkillList;
    @BindView(R.id.rl_skill_list_parent)
    RelativeLayout rlSkillListParent;
    /**
     * Menu shown with a row's more button; its first label changes text per item in onMoreClick.
     */
    private MyPop morePop;
    /**
     * Assigned only inside morePop's onInitView, so it stays null until that callback has run;
     * onMoreClick checks for null before setting its text.
     */
    private TextView tv_pop_skill_list_more_shangjia_xiajia;
    private MySkillListAdapter adapter;
    /**
     * Item whose more button was tapped last. onMoreClick sets it before showing morePop, and the
     * morePop and xiaPop buttons read it, so those handlers depend on that order.
     */
    private CaAndAccompanyBean bean;
    /**
     * Status code that refresh sends. The starting value 1 matches tab 0, which init selects. Tab
     * taps change this before calling setTab because refresh reads it.
     */
    private int status=1;
    private MyPop xiaPop;
    /**
     * Loading indicator shown after each post and hidden in onSuccess and onFailure for flags 1, 3
     * and 4.
     */
    private LoadDialog dialog=null;
    private MyPop goVipPop;
    private MyPop goIdCardPop;

    @Override
    protected int getLayout() {
        return R.layout.activity_skill_list;
    }

    @Override
    protected void init() {
        StatusBarUtils.red(this);
        // The dialog must exist before setTab runs below, because setTab ends in refresh, which
        // shows the dialog.
        dialog=new LoadDialog(mContext);
        // Popups are built before initRv, whose more-click listener shows morePop.
        initPop();
        initRv();
        // Highlights the first tab and sends the first list request with the default status 1.
        setTab(0);
        // The check prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initPop() {
        // Prompt shown from the publish button when the user's role_lv is not "1"; its confirm
        // button opens VipCenterActivity and closes the prompt.
        goVipPop=new MyPop.Builder(mContext)
                .setIsMatchParent(true)
                .setContentLayout(R.layout.pop_go_vip)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        TextView tv_go_vip_cancel= (TextView) view.findViewById(R.id.tv_go_vip_cancel);
                        TextView tv_go_vip_go= (TextView) view.findViewById(R.id.tv_go_vip_go);
                        tv_go_vip_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goVipPop.dismiss();
                            }
                        });
                        tv_go_vip_go.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(mContext, VipCenterActivity.class));
                                goVipPop.dismiss();
                            }
                        });
                    }
                    @Override
                    public void ondismissed() {

                    }
                })
                .build();
        // Uses the same two-button pattern as goVipPop, but its confirm button opens
        // CaIdentityAuthenticationActivity.
        goIdCardPop=new MyPop.Builder(mContext)
                .setIsMatchParent(true)
                .setContentLayout(R.layout.pop_go_idcard)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        TextView tv_go_vip_cancel= (TextView) view.findViewById(R.id.tv_go_vip_cancel);
                        TextView tv_go_vip_go= (TextView) view.findViewById(R.id.tv_go_vip_go);
                        tv_go_vip_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goIdCardPop.dismiss();
                            }
                        });
                        tv_go_vip_go.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(mContext, CaIdentityAuthenticationActivity.class));
                                goIdCardPop.dismiss();
                            }
                        });
                    }
                    @Override
                    public void ondismissed() {

                    }
                })
                .build();
        // Row menu with two buttons, both acting on the bean field. Only statuses 1 and 2 lead to
        // an action.
        morePop=new MyPop.Builder(mContext)
                .setContentLayout(R.layout.pop_skill_list_more)
                .setClickOtherClose(true)
                .setIsMatchParent(false)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        tv_pop_skill_list_more_shangjia_xiajia= (TextView) view.findViewById(R.id.tv_pop_skill_list_more_shangjia_xiajia);
                        TextView tv_pop_skill_list_more_shangjia_edit= (TextView) view.findViewById(R.id.tv_pop_skill_list_more_shangjia_edit);
                        tv_pop_skill_list_more_shangjia_xiajia.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Status 1 asks for confirmation through xiaPop before taking the
                                // skill down. Status 2 sends upPublishTech at once with no prompt.
                                // Any other status does nothing and leaves the menu open.
                                if(bean.getSkills_status()==1){
                                    morePop.dismiss();
                                    xiaPop.show(rlSkillListParent);
                                }else if(bean.getSkills_status()==2){
                                    morePop.dismiss();
                                    upPublishTech(bean.getSeqid(),bean.getTechnology().getS_type());
                                }
                            }
                        });
                        tv_pop_skill_list_more_shangjia_edit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The edit button always closes the menu, even for statuses that
                                // open no screen.
                                morePop.dismiss();
                                // Both branches open PublishActivity with the same extras except
                                // online, which is true for status 1 and false for status 2. isYK
                                // is true when s_type is nonzero: s_type 0 gives false and s_type
                                // 1 gives true.
                                if(bean.getSkills_status()==1){
                                    Intent intent=new Intent(mContext, PublishActivity.class);
                                    intent.putExtra("isYK",bean.getTechnology().getS_type()!=0);
                                    intent.putExtra("pub_id",bean.getSeqid());
                                    intent.putExtra("online",true);
                                    intent.putExtra("status",bean.getSkills_status());
                                    intent.putExtra("teach_id",bean.getTech_id());
                                    intent.putExtra("userid",bean.getUserid());
                                    startActivity(intent);
                                }else if(bean.getSkills_status()==2){
                                    Intent intent=new Intent(mContext, PublishActivity.class);
                                    intent.putExtra("isYK",bean.getTechnology().getS_type() != 0);
                                    intent.putExtra("pub_id",bean.getSeqid());
                                    intent.putExtra("online",false);
                                    intent.putExtra("status",bean.getSkills_status());
                                    intent.putExtra("teach_id",bean.getTech_id());
                                    intent.putExtra("userid",bean.getUserid());
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                    @Override
                    public void ondismissed() {

                    }
                })
                .build();
        // Confirmation dialog for taking down the item stored in bean.
        xiaPop=new MyPop.Builder(mContext)
                .setContentLayout(R.layout.pop_skill_list_xiajia)
                .setClickOtherClose(true)
                .setIsMatchParent(true)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        TextView tv_pop_skill_list_xiajia_content= (TextView) view.findViewById(R.id.tv_pop_skill_list_xiajia_content);
                        // The HTML font tag colors the middle phrase; Html.fromHtml turns the
                        // string into styled text for the TextView.
                        String content="技能下架后，将不在向用户展示可在-<font color='#ED6C9E'>已下架</font>-中设为上架";
                        tv_pop_skill_list_xiajia_content.setText(Html.fromHtml(content));
                        TextView tv_pop_skill_list_xiajia_cancel= (TextView) view.findViewById(R.id.tv_pop_skill_list_xiajia_cancel);
                        TextView tv_pop_skill_list_xiajia_entry= (TextView) view.findViewById(R.id.tv_pop_skill_list_xiajia_entry);
                        tv_pop_skill_list_xiajia_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                xiaPop.dismiss();
                            }
                        });
                        tv_pop_skill_list_xiajia_entry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Uses the bean stored by onMoreClick, which is the row whose menu
                                // led to this dialog.
                                xiaPublishTech(bean.getSeqid(),bean.getTechnology().getS_type());
                                xiaPop.dismiss();
                            }
                        });
                    }
                    @Override
                    public void ondismissed() {

                    }
                })
                .build();
    }

    private void initRv() {
        rvSkillList.setLayoutManager(new LinearLayoutManager(mContext));
        rvSkillList.addItemDecoration(new BaseItemDecoration(mContext,750,73,24,37,24,37));
        adapter=new MySkillListAdapter();
        rvSkillList.setAdapter(adapter);
        // Row taps pass the tapped item directly, while more taps go through the bean field
        // because the popups have no item parameter.
        adapter.setOnItemClickListener(new MySkillListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CaAndAccompanyBean bean, int positon) {
                // Routes by status. 1 opens the detail screen, 3 opens the audit-fail screen with
                // the audit opinion, and 0 opens the audit progress screen with no extras. Every
                // other status, such as 2, opens PublishActivity for editing with online false.
                if(bean.getSkills_status()==1){
                    Intent intent=new Intent(mContext, JiNengDetailActicity.class);
                    intent.putExtra("userid",bean.getUserid());
                    intent.putExtra("pub_id",bean.getSeqid());
                    intent.putExtra("status",bean.getSkills_status());
                    intent.putExtra("type",bean.getTechnology().getS_type());
                    startActivity(intent);
                }else if(bean.getSkills_status()==3){
                    Intent intent=new Intent(mContext, SkillAuditFailActivity.class);
                    intent.putExtra("isYK",bean.getTechnology().getS_type()!=0);
                    intent.putExtra("pub_id",bean.getSeqid());
                    intent.putExtra("status",bean.getSkills_status());
                    intent.putExtra("teach_id",bean.getTech_id());
                    intent.putExtra("userid",bean.getUserid());
                    intent.putExtra("audit_opinion",bean.getAudit_opinion());
                    startActivity(intent);
                } else if (bean.getSkills_status() == 0) {
                    startActivity(new Intent(mContext, SkillAuditProgressActivity.class));
                }else{
                    Intent intent=new Intent(mContext, PublishActivity.class);
                    intent.putExtra("isYK",bean.getTechnology().getS_type() != 0);
                    intent.putExtra("pub_id",bean.getSeqid());
                    intent.putExtra("online",false);
                    intent.putExtra("status",bean.getSkills_status());
                    intent.putExtra("teach_id",bean.getTech_id());
                    intent.putExtra("userid",bean.getUserid());
                    startActivity(intent);
                }
            }

            @Override
            public void onMoreClick(CaAndAccompanyBean bean, View view) {
                // Stored in the field because the morePop and xiaPop buttons read it after the
                // menu is shown.
                SkillListActivity.this.bean=bean;
                // For status 2 the label offers putting the skill back up, which matches the
                // upPublishTech branch in morePop. All other statuses get the take-down label.
                if(bean.getSkills_status()==2){
                    if(tv_pop_skill_list_more_shangjia_xiajia!=null){
                        tv_pop_skill_list_more_shangjia_xiajia.setText("上架");
                    }
                }else{
                    if(tv_pop_skill_list_more_shangjia_xiajia!=null){
                        tv_pop_skill_list_more_shangjia_xiajia.setText("下架");
                    }
                }
                morePop.show(view);
            }
        });
    }

    @Override
    protected void onSuccess(int flag, String message) {
        if(flag==1){
            dialog.hide();
            // This local bean shadows the field. Only the first data entry is read, and its
            // getNew_plays list is added before its getNew_ykas list, so rows appear in that
            // order.
            RootBean<SkillParentBean> bean=RootBean.fromJson(message,SkillParentBean.class);
            if(bean!=null&& bean.getData()!=null && bean.getData().size() > 0){
                List<CaAndAccompanyBean> list=new ArrayList<>();
                list.addAll(bean.getData().get(0).getPubPlay().getNew_plays());
                list.addAll(bean.getData().get(0).getPubYka().getNew_ykas());
                adapter.setNewData(list);
            }else{
                adapter.setNewData(new ArrayList<CaAndAccompanyBean>());
            }
        }else if(flag==3 || flag==4){
            dialog.hide();
            refresh();
        }
    }

    @Override
    protected void onFailure(int flag, String error) {
        // Failures only hide the dialog; the list keeps its last contents, and nothing is shown to
        // the user here.
        if(flag==1 || flag==4 || flag==3){
            dialog.hide();
        }
    }


    @OnClick({R.id.rl_skill_list_back, R.id.rl_skill_list_shelves, R.id.rl_skill_list_down_shelves, R.id.rl_skill_list_audit, R.id.rl_skill_list_fail,R.id.tv_publish_play_with_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_publish_play_with_publish:
                // Users whose role_lv equals "1" open PublishActivity with no extras, which starts
                // a new publish rather than an edit; everyone else gets goVipPop.
                if(DaoManager.getInstance().getUserBean().getRole_lv().equals("1")){
                    Intent intent=new Intent(mContext, PublishActivity.class);
                    startActivity(intent);
                }else{
                    goVipPop.show(rlSkillListParent);
                }
                break;
            case R.id.rl_skill_list_back:
                finish();
                break;
            case R.id.rl_skill_list_shelves:
                // Each tab sets status before setTab because setTab ends in refresh, which sends
                // status. Tab index and status differ: tabs 0, 1, 2 and 3 send 1, 2, 0 and 3. For
                // example, tapping the fail tab sets 3, highlights tab 3 and requests status 3.
                status=1;
                setTab(0);
                break;
            case R.id.rl_skill_list_down_shelves:
                status=2;
                setTab(1);
                break;
            case R.id.rl_skill_list_audit:
                status=0;
                setTab(2);
                break;
            case R.id.rl_skill_list_fail:
                status=3;
                setTab(3);
                break;
        }
    }

    /**
     * Highlights the label at position in #ED6C9E and grays the other three in #B5B5B5, then
     * reloads. It does not touch status, so callers must set that first.
     */
    public void setTab(int position) {
        switch (position) {
            case 0:
                tvSkillListShelves.setTextColor(Color.parseColor("#ED6C9E"));
                tvSkillListDownShelves.setTextColor(Color.parseColor("#B5B5B5"));
                tvSkillListAudit.setTextColor(Color.parseColor("#B5B5B5"));
                tvSkillListFail.setTextColor(Color.parseColor("#B5B5B5"));

                break;
            case 1:
                tvSkillListDownShelves.setTextColor(Color.parseColor("#ED6C9E"));
                tvSkillListShelves.setTextColor(Color.parseColor("#B5B5B5"));
                tvSkillListAudit.setTextColor(Color.parseColor("#B5B5B5"));
                tvSkillListFail.setTextColor(Color.parseColor("#B5B5B5"));

                break;
            case 2:
                tvSkillListAudit.setTextColor(Color.parseColor("#ED6C9E"));
                tvSkillListShelves.setTextColor(Color.parseColor("#B5B5B5"));
                tvSkillListDownShelves.setTextColor(Color.parseColor("#B5B5B5"));
                tvSkillListFail.setTextColor(Color.parseColor("#B5B5B5"));

                break;
            case 3:
                tvSkillListFail.setTextColor(Color.parseColor("#ED6C9E"));
                tvSkillListShelves.setTextColor(Color.parseColor("#B5B5B5"));
                tvSkillListDownShelves.setTextColor(Color.parseColor("#B5B5B5"));
                tvSkillListAudit.setTextColor(Color.parseColor("#B5B5B5"));
                break;
        }
        // Runs for any position; a value outside 0 to 3 leaves the colors unchanged but still
        // reloads.
        refresh();
    }

    /**
     * Requests the skill list for the current status with flag 1, which onSuccess treats as the
     * list response. The user's seqid is sent as both userid and loginid.
     */
    private void refresh() {
        Map<String,Object> map=new HashMap<>();
        map.put("head",AppVersionUtils.getMap(mContext));
        map.put("userid",DaoManager.getInstance().getUserBean().getSeqid());
        map.put("loginid",DaoManager.getInstance().getUserBean().getSeqid());
        map.put("status",status);
        post("http://203.0.113.10/game_inter/user/getPublishTechInfos.do",1,map);
        // Shown after the request is handed to post; onSuccess or onFailure hides it for flag 1.
        dialog.show();
    }

    //下架已发布的技能
    private void xiaPublishTech(int publish_id, int s_type) {
        // Sends status "2" with flag 3 for the item from bean. publish_id is sent as a string,
        // while type stays an int.
        Map<String,Object> map=new HashMap<>();
        map.put("head",AppVersionUtils.getMap(mContext));
        map.put("userid",DaoManager.getInstance().getUserBean().getSeqid());
        map.put("publish_id",""+publish_id);
        map.put("type",s_type);
        map.put("status","2");
        post("http://203.0.113.10/game_inter/user/deletePublishTech.do",3,map);
        dialog.show();
    }

    //上架已发布
    private void upPublishTech(int publish_id, int s_type) {
        // Same endpoint and fields as xiaPublishTech but with status "1" and flag 4, so only the
        // flag tells the two apart in onSuccess. Both reload the list on success.
        Map<String,Object> map=new HashMap<>();
        map.put("head",AppVersionUtils.getMap(mContext));
        map.put("userid",DaoManager.getInstance().getUserBean().getSeqid());
        map.put("publish_id",""+publish_id);
        map.put("type",s_type);
        map.put("status","1");
        post("http://203.0.113.10/game_inter/user/deletePublishTech.do",4,map);
        dialog.show();
    }

    /**
     * Delivered on the main thread, so refresh can show the dialog safely from here. Any
     * SkillEvent reloads whichever tab is currently selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiver(SkillEvent event){
        refresh();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops receiver from calling refresh after the activity is destroyed.
        EventBus.getDefault().unregister(this);
        // The dialog is dismissed and cleared. Each popup is then dismissed if it is showing,
        // released and set to null.
        if(dialog!=null){
            dialog.dismiss();
            dialog=null;
        }
        if(morePop!=null){
            if(morePop.isShowing()){
                morePop.dismiss();
            }
            morePop.release();
            morePop=null;
        }
        if(xiaPop!=null){
            if(xiaPop.isShowing()){
                xiaPop.dismiss();
            }
            xiaPop.release();
            xiaPop=null;
        }
        if(goVipPop!=null){
            if(goVipPop.isShowing()){
                goVipPop.dismiss();
            }
            goVipPop.release();
            goVipPop=null;
        }
        if(goIdCardPop!=null){
            if(goIdCardPop.isShowing()){
                goIdCardPop.dismiss();
            }
            goIdCardPop.release();
            goIdCardPop=null;
        }
    }
}
