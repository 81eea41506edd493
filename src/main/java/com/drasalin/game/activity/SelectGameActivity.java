/*
 * Lets the user pick a game from a list fetched per mode, online (tech_type 0) or offline
 * (tech_type 1), and returns the pick by posting the tapped TabBean on the EventBus default bus
 * before closing. init wires the adapter, calls select(0) to load the online list, then builds the
 * ID-card popup. select clears the list and calls gamePlayWithNewTech, whose reply arrives in
 * onSuccess with flag 1 and fills the adapter. When the launching intent sets need_check_idcard,
 * an offline pick is posted only if the stored user has a non-empty ID card; otherwise the popup
 * offers the authentication screen.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.graphics.Color;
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

import com.drasalin.game.R;
import com.drasalin.game.adapter.MoreAdapter;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.MoreBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.TabBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.view.MyPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择游戏页面
 */
public class SelectGameActivity extends BaseActivity {

    @BindView(R.id.iv_select_game_back_ic)
    ImageView ivSelectGameBackIc;
    @BindView(R.id.rl_select_game_back_parent)
    RelativeLayout rlSelectGameBackParent;
    @BindView(R.id.rl_select_game_parent)
    RelativeLayout rlSelectGameParent;
    @BindView(R.id.tv_select_game_online)
    TextView tvSelectGameOnline;
    @BindView(R.id.tv_select_game_unline)
    TextView tvSelectGameUnline;
    @BindView(R.id.rv_select_game)
    RecyclerView rvSelectGame;

    private MoreAdapter adapter;
    /**
     * Read once in init from the intent extra of the same name and false when that extra is
     * absent; it only changes what happens to offline picks.
     */
    private boolean need_check_idcard;//是否需要判断身份证号


    /**
     * Picks the highlight color of the active tab in select: 0, the int default, gives red and any
     * other value gives purple.
     */
    private int titleStyle;
    private int red = Color.parseColor("#ED6C9E");
    private int purple = Color.parseColor("#A671FF");


    /**
     * Built at the end of init, after select(0); item taps can only arrive after init returns, so
     * the popup exists by then. It is released and nulled in onDestroy.
     */
    private MyPop goIdCardPop;

    @Override
    protected int getLayout() {
        return R.layout.activity_select_game;
    }

    @Override
    protected void init() {

        need_check_idcard = getIntent().getBooleanExtra("need_check_idcard", false);
        StatusBarUtils.red(SelectGameActivity.this);
        rlSelectGameParent.setBackgroundColor(red);
        adapter = new MoreAdapter();
        rvSelectGame.setLayoutManager(new LinearLayoutManager(mContext));
        rvSelectGame.setAdapter(adapter);
        // Every path that accepts a pick sets YK to true for offline and false for online, posts
        // the bean and finishes. The only path that keeps the screen open is an offline pick with
        // the check enabled and no ID card.
        adapter.setOnItemClickListener(new MoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TabBean bean) {
                if (need_check_idcard) {
                    if (tech_type == 1) {
                        Log.e("zlg", "线下");
                        // TextUtils.isEmpty treats a null and an empty ID card alike, and both
                        // show the popup instead of posting.
                        if (!TextUtils.isEmpty(DaoManager.getInstance().getUserBean().getId_card())) {
                            bean.setYK(tech_type != 0);
                            EventBus.getDefault().post(bean);
                            finish();
                        } else {
                            goIdCardPop.show(rlSelectGameParent);//绑定身份证
                        }
                    } else {
                        Log.e("zlg", "线上");
                        bean.setYK(tech_type != 0);
                        EventBus.getDefault().post(bean);
                        finish();
                    }
                } else {
                    bean.setYK(tech_type != 0);

                    EventBus.getDefault().post(bean);
                    finish();
                }


            }
        });

        // Must come after the adapter is created, because select clears it; this also sends the
        // first request, for the online list.
        select(0);
        goIdCardPop = new MyPop.Builder(mContext)
                .setIsMatchParent(true)//是否填充模式
                .setContentLayout(R.layout.pop_go_idcard)//弹窗布局
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        TextView tv_go_vip_cancel = view.findViewById(R.id.tv_go_vip_cancel);
                        TextView tv_go_vip_go = view.findViewById(R.id.tv_go_vip_go);
                        tv_go_vip_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goIdCardPop.dismiss();
                            }
                        });
                        tv_go_vip_go.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the authentication screen without finishing this one, so
                                // the user can return and tap a game again, and the check then
                                // rereads the stored ID card.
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

    }

    /**
     * Current mode, written only by select: 0 online, 1 offline. Both the request's stype and the
     * YK flag on posted beans are derived from it.
     */
    private int tech_type;

    /**
     * @param position 0在线  1线下
     */
    private void select(int position) {

        // A position other than 0 or 1 leaves tech_type and the tab colors unchanged but still
        // clears the list and refetches.
        switch (position) {
            case 0:
                tech_type = 0;
                tvSelectGameOnline.setTextColor(titleStyle == 0 ? red : purple);
                tvSelectGameUnline.setTextColor(Color.parseColor("#B5B5B5"));
                break;
            case 1:
                tech_type = 1;
                tvSelectGameUnline.setTextColor(titleStyle == 0 ? red : purple);
                tvSelectGameOnline.setTextColor(Color.parseColor("#B5B5B5"));
                break;
        }
        // Empties the list at once so the previous mode's games are not shown while the new
        // request is pending.
        adapter.setNewData(new ArrayList<MoreBean>());
        gamePlayWithNewTech();
    }

    @Override
    protected void onSuccess(int flag, String message) {

        // Flag 1 is the tag gamePlayWithNewTech passes to post. An empty data list is not applied,
        // so the list stays as select cleared it.
        if (flag == 1) {
            RootBean<MoreBean> bean = RootBean.fromJson(message, MoreBean.class);
            if (bean.getData().size() > 0) {
                adapter.setNewData(bean.getData());
            }
        }
    }

    @Override
    protected void onFailure(int flag, String error) {

    }

    /**
     * Back finishes without posting, so no TabBean reaches listeners; each tab switches mode
     * through select.
     */
    @OnClick({R.id.rl_select_game_back_parent, R.id.tv_select_game_online, R.id.tv_select_game_unline})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_select_game_back_parent:
                finish();
                break;
            case R.id.tv_select_game_online:
                select(0);
                break;
            case R.id.tv_select_game_unline:
                select(1);
                break;
        }
    }

    /**
     * 获取游戏数据
     */
    private void gamePlayWithNewTech() {

        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        // stype is tech_type as a string, so offline mode sends "1"; the request is tagged 1 so
        // its reply is handled in onSuccess.
        map.put("stype", tech_type == 0 ? "0" : "1");
        post("http://203.0.113.1/game_inter/base/getNewGameTech.do", 1, map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the popup first if it is still visible, then releases it and drops the
        // reference.
        if (null != goIdCardPop) {
            if (goIdCardPop.isShowing()) {
                goIdCardPop.dismiss();
            }
            goIdCardPop.release();
            goIdCardPop = null;
        }
    }
}
