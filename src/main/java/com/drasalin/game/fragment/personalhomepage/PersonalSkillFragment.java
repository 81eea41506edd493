/*
 * Lists the skill posts a user has published, in a vertical list that falls back to an empty
 * layout. init sets up the list and sends one request tagged flag 1. onSuccess reads only the
 * first data entry, which holds two groups, getPubPlay and getPubYka, each with its own s_type. It
 * copies each group's type onto every item in that group, then appends both groups to the adapter.
 * Tapping an item opens JiNengDetailActicity with that item's userid, seqid and type.
 */
package com.drasalin.game.fragment.personalhomepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.drasalin.game.R;
import com.drasalin.game.activity.JiNengDetailActicity;
import com.drasalin.game.adapter.PersonalSkillAdapter;
import com.drasalin.game.base.BaseFragment;
import com.drasalin.game.bean.CaAndAccompanyBean;
import com.drasalin.game.bean.PersonalSkillBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.view.BaseItemDecoration;

import java.util.HashMap;
import java.util.Map;

public class PersonalSkillFragment extends BaseFragment {
   private int seqid;
    private PersonalSkillAdapter adapter;
    @BindView(R.id.rv_personal_skill)
    RecyclerView rvPersonalSkill;


    public static Fragment getInstance(int seqid) {
        PersonalSkillFragment skillFragment= new PersonalSkillFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("seqid",seqid);
        skillFragment.setArguments(mBundle);
        return skillFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            seqid = getArguments().getInt("seqid");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_personal_skill;
    }

    @Override
    protected void init() {
        Log.e("debug","PersonalSkillFragment-------------init()");
        // Inflated against a detached LinearLayout with attachToRoot false, so it gets layout
        // params without being added anywhere; the adapter takes it as its empty view.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_skill, new LinearLayout(mContext), false);
        rvPersonalSkill.setLayoutManager(new LinearLayoutManager(rvPersonalSkill.getContext()));
        rvPersonalSkill.addItemDecoration(new BaseItemDecoration(rvPersonalSkill.getContext(),25));
        adapter = new PersonalSkillAdapter();
        adapter.setEmptyView(true,emptyView);
        adapter.setOnItemClickListener(new PersonalSkillAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CaAndAccompanyBean caAndAccompanyBean) {
                // The detail screen gets the item's owner, its post id as pub_id, and the type
                // copied in onSuccess.
                Intent intent = new Intent(mContext, JiNengDetailActicity.class);
                intent.putExtra("userid",caAndAccompanyBean.getUserid());
                intent.putExtra("pub_id",caAndAccompanyBean.getSeqid());
                intent.putExtra("type",caAndAccompanyBean.getS_type());
                startActivity(intent);
            }
        });
        rvPersonalSkill.setAdapter(adapter);
        getPublishTechInfos();
    }

    @Override
    protected void onSuccess(int flag, String message) {
        // Flag 1 is the only request this fragment sends.
        if (flag == 1) {
            RootBean<PersonalSkillBean> skillBeanRootBean = RootBean.fromJson(message, PersonalSkillBean.class);
            // Only the first data entry is read; an empty data list leaves the adapter untouched,
            // so the empty view remains.
            if (skillBeanRootBean.getData().size()>0) {
                // Both groups end up in one list, so each item carries its group's s_type for the
                // click handler; for example, three play items all get the play group's type.
                for (int i = 0; i < skillBeanRootBean.getData().get(0).getPubPlay().getNew_plays().size(); i++) {
                    skillBeanRootBean.getData().get(0).getPubPlay().getNew_plays().get(i).setS_type(skillBeanRootBean.getData().get(0).getPubPlay().getS_type());
                }
                for (int i = 0; i < skillBeanRootBean.getData().get(0).getPubYka().getNew_ykas().size(); i++) {
                    skillBeanRootBean.getData().get(0).getPubYka().getNew_ykas().get(i).setS_type(skillBeanRootBean.getData().get(0).getPubYka().getS_type());
                }

                // Play items are added before yka items, so they appear first in the list.
                adapter.addData(skillBeanRootBean.getData().get(0).getPubPlay().getNew_plays());
                adapter.addData(skillBeanRootBean.getData().get(0).getPubYka().getNew_ykas());
            }
        }
    }

    @Override
    protected void onFailure(int flag, String error) {

    }

    private void getPublishTechInfos() {
        Map<String, Object> map= new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", seqid);
        // userid is the profile being viewed and loginid is the logged-in user.
        map.put("loginid", DaoManager.getInstance().getUserBean().getSeqid());
        post("http://203.0.113.10/game_inter/user/getPublishTechInfos.do",1,map);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (adapter != null) {
            adapter.release();
        }
        if (rvPersonalSkill != null) {
            // Clears cached item views and children before the reference is dropped, so none of
            // them outlive the view.
            rvPersonalSkill.getRecycledViewPool().clear();
            rvPersonalSkill.removeAllViews();
            rvPersonalSkill = null;
        }
        super.onDestroyView();
    }
}
