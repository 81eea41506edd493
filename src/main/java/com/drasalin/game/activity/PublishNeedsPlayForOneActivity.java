/*
 * Shows a form for publishing a play request for one game. init reads the game id, logo and name
 * from the launching intent, shows the logo and name, builds a server-picker popup and posts a
 * request with flag 1. onSuccess finds the game whose seqid matches and loads its top-level server
 * groups into the popup's first list. In the popup, each pick fills the next list, clears the
 * deeper choices and updates the selector label. Next checks that a first-level choice exists,
 * that all seven text inputs are non-empty and that both amounts parse. It then passes everything
 * to PlayForNeedEntryActivity and closes this screen.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.drasalin.game.R;
import com.drasalin.game.adapter.ScreenAllAdapter;
import com.drasalin.game.adapter.ScreenOneAdapter;
import com.drasalin.game.adapter.ScreenTwoAdapter;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.GameBean;
import com.drasalin.game.bean.GameOneBean;
import com.drasalin.game.bean.GameThreeBean;
import com.drasalin.game.bean.GameTwoBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.view.MyPop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishNeedsPlayForOneActivity extends BaseActivity {

    @BindView(R.id.civ_publish_needs_game_photo)
    CircleImageView civPublishNeedsGamePhoto;
    @BindView(R.id.tv_publish_needs_game_name)
    TextView tvPublishNeedsGameName;
    @BindView(R.id.rl_publish_needs_parent)
    RelativeLayout rlPublishNeedsParent;
    @BindView(R.id.rl_publish_needs_title_parent)
    RelativeLayout rlPublishNeedsTitleParent;
    @BindView(R.id.tv_publish_needs_next)
    TextView tvPublishNeedsNext;
    @BindView(R.id.rl_publish_needs_back)
    RelativeLayout rlPublishNeedsBack;
    @BindView(R.id.ll_publish_needs_select_qu)
    LinearLayout llPublishNeedsSelectQu;
    @BindView(R.id.et_publish_needs_order_title)
    EditText etPublishNeedsOrderTitle;
    @BindView(R.id.et_publish_needs_baozheng)
    EditText etPublishNeedsBaozheng;
    @BindView(R.id.et_publish_needs_game_tile)
    EditText etPublishNeedsGameTile;
    @BindView(R.id.et_publish_needs_price)
    EditText etPublishNeedsPrice;
    @BindView(R.id.et_publish_needs_game_account)
    EditText etPublishNeedsGameAccount;
    @BindView(R.id.et_publish_needs_game_password)
    EditText etPublishNeedsGamePassword;
    @BindView(R.id.et_publish_needs_beizhu)
    EditText etPublishNeedsBeizhu;
    @BindView(R.id.tv_publish_needs_select_qu)
    TextView tvPublishNeedsSelectQu;
    private MyPop screenPop;
    private ScreenAllAdapter allAdapter;
    private ScreenOneAdapter oneAdapter;
    private ScreenTwoAdapter twoAdapter;
    /**
     * allList feeds the first popup list, oneList the second and twoList the third. allList is
     * replaced when the game list arrives, and the other two change only through setNewData.
     */
    private List<GameOneBean> allList = new ArrayList<>();
    private List<GameTwoBean> oneList = new ArrayList<>();
    private List<GameThreeBean> twoList = new ArrayList<>();
    private List<GameBean> list = new ArrayList<>();
    /**
     * A value of -1 means nothing is selected. For gameSeqid it means the launching intent gave no
     * id.
     */
    private int gameSeqid = -1;
    private int twoSeqid = -1;
    private int oneSeqid = -1;
    private int threeSeqid = -1;
    /**
     * These names build the selector label and the game_qu extra. They are reset to "" whenever a
     * shallower level is picked.
     */
    private String oneName = "";
    private String twoName = "";
    private String theeName = "";
    private RecyclerView rv_pop_screen_all, rv_pop_screen_one, rv_pop_screen_two;
    private String game_logo;
    private String game_name;

    @Override
    protected int getLayout() {
        return R.layout.activity_publish_needs;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColorNoTranslucent(mContext, Color.parseColor("#6F86D6"));
        // With no gameSeqid extra the value stays -1. Then onSuccess matches no game unless one
        // has seqid -1.
        gameSeqid = getIntent().getIntExtra("gameSeqid", -1);
        game_logo = getIntent().getStringExtra("game_logo");
        game_name = getIntent().getStringExtra("game_name");

        // If the logo URL is null or fails to load, the default square icon is shown instead.
        Glide.with(mContext).load(game_logo).error(R.drawable.icon_default_square).into(civPublishNeedsGamePhoto);
        tvPublishNeedsGameName.setText(game_name);
        initPop();
        gameName();
    }

    private void initPop() {
        // The popup closes on a touch outside it, and it is not full width. Its layout holds the
        // three lists that initPopRecyclerView wires up.
        screenPop = new MyPop.Builder(mContext)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setClickOtherClose(true)
                .setContentLayout(R.layout.pop_screen)//设置布局文件
                .setIsMatchParent(false)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View inflateView) {
                        initPopRecyclerView(inflateView);
                    }

                    @Override
                    public void ondismissed() {

                    }
                })
                .build();
    }

    private void initPopRecyclerView(View inflateView) {
        rv_pop_screen_all = (RecyclerView) inflateView.findViewById(R.id.rv_pop_screen_all);
        rv_pop_screen_one = (RecyclerView) inflateView.findViewById(R.id.rv_pop_screen_one);
        rv_pop_screen_two = (RecyclerView) inflateView.findViewById(R.id.rv_pop_screen_two);
        // Each adapter starts with the current list object. Later data comes through setNewData
        // and not by changing these fields.
        allAdapter = new ScreenAllAdapter(allList);
        oneAdapter = new ScreenOneAdapter(oneList);
        twoAdapter = new ScreenTwoAdapter(twoList);
        rv_pop_screen_all.setLayoutManager(new LinearLayoutManager(mContext));
        rv_pop_screen_one.setLayoutManager(new LinearLayoutManager(mContext));
        rv_pop_screen_two.setLayoutManager(new LinearLayoutManager(mContext));
        rv_pop_screen_all.setAdapter(allAdapter);
        rv_pop_screen_one.setAdapter(oneAdapter);
        rv_pop_screen_two.setAdapter(twoAdapter);

        // Picking a first-level group loads its children into the second list and empties the
        // third. It records this level and resets both deeper levels to -1 and "", so an earlier
        // pick cannot remain below a new parent.
        allAdapter.setOnScreenAllClickListener(new ScreenAllAdapter.ScreenAllClickListener() {
            @Override
            public void onScreenAllClick(GameOneBean bean) {
                oneAdapter.setNewData(bean.getGameServerList());
                twoAdapter.setNewData(new ArrayList<GameThreeBean>());
                oneSeqid = bean.getSeqid();
                oneName = bean.getSname();
                twoSeqid = -1;
                twoName = "";
                threeSeqid = -1;
                theeName = "";
                tvPublishNeedsSelectQu.setText(oneName);
                // A group with a null or empty child list has nothing more to choose, so the popup
                // closes at this level.
                if (bean.getGameServerList() == null || bean.getGameServerList().size() == 0) {
                    screenPop.dismiss();
                }
            }
        });

        // A second-level pick fills the third list and resets only the third level. For example,
        // picking "A" and then "B" shows "A/B".
        oneAdapter.setOnScreenAllClickListener(new ScreenOneAdapter.ScreenAllClickListener() {
            @Override
            public void onScreenAllClick(GameTwoBean bean) {

                twoAdapter.setNewData(bean.getGameServerList());
                twoSeqid = bean.getSeqid();
                twoName = bean.getSname();
                threeSeqid = -1;
                theeName = "";
                tvPublishNeedsSelectQu.setText(oneName + "/" + twoName);
                if (bean.getGameServerList() == null || bean.getGameServerList().size() == 0) {
                    screenPop.dismiss();
                }
            }
        });
        // The third level is the deepest, so every pick here closes the popup.
        twoAdapter.setOnScreenAllClickListener(new ScreenTwoAdapter.ScreenAllClickListener() {
            @Override
            public void onScreenAllClick(GameThreeBean bean) {
                threeSeqid = bean.getSeqid();
                theeName = bean.getSname();
                tvPublishNeedsSelectQu.setText(oneName + "/" + twoName + "/" + theeName);

                screenPop.dismiss();

            }
        });
    }

    @Override
    protected void onSuccess(int flag, String message) {
        // Flag 1 matches the request sent by gameName, and the response is parsed as a list of
        // GameBean.
        if (flag == 1) {
            RootBean<GameBean> rootBean = RootBean.fromJson(message, GameBean.class);
            if (rootBean != null && rootBean.getData() != null) {
                list = rootBean.getData();
                // Each game whose seqid equals gameSeqid replaces allList. If several games match,
                // the last one wins.
                for (GameBean bean : list) {
                    if (bean.getSeqid() == gameSeqid) {
                        allList = bean.getGameServerList();
                        allAdapter.setNewData(allList);
                    }
                }
            }
        }
    }

    @Override
    protected void onFailure(int flag, String error) {

    }

    private void gameName() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        // The response arrives in onSuccess with flag 1. The body carries only the head map from
        // AppVersionUtils.
        post("http://203.0.113.1/game_inter/base/gameName.do", 1, map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @OnClick({R.id.rl_publish_needs_back, R.id.ll_publish_needs_select_qu, R.id.tv_publish_needs_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_publish_needs_back:
                finish();
                break;
            case R.id.ll_publish_needs_select_qu:
                // The popup is anchored to the selector row.
                screenPop.show(llPublishNeedsSelectQu);
                break;
            case R.id.tv_publish_needs_next:
                // Only a first-level choice is required. The second and third levels can stay at
                // -1, for example when a group has no children.
                if (oneSeqid == -1) {
                    Toaster.showNormal(mContext, "请先选择区服");
                    return;
                } else if (TextUtils.isEmpty(etPublishNeedsOrderTitle.getText().toString())) {
                    Toaster.showNormal(mContext, "请先输入订单描述");
                    return;
                } else if (TextUtils.isEmpty(etPublishNeedsBaozheng.getText().toString())) {
                    Toaster.showNormal(mContext, "请先输入保证金");
                    return;
                } else if (TextUtils.isEmpty(etPublishNeedsGameTile.getText().toString())) {
                    Toaster.showNormal(mContext, "请先输入游戏时间");
                    return;
                } else if (TextUtils.isEmpty(etPublishNeedsPrice.getText().toString())) {
                    Toaster.showNormal(mContext, "请先输入价格");
                    return;
                } else if (TextUtils.isEmpty(etPublishNeedsGameAccount.getText().toString())) {
                    Toaster.showNormal(mContext, "请先输入游戏账号");
                    return;
                } else if (TextUtils.isEmpty(etPublishNeedsGamePassword.getText().toString())) {
                    Toaster.showNormal(mContext, "请先输入游戏密码");
                    return;
                } else if (TextUtils.isEmpty(etPublishNeedsBeizhu.getText().toString())) {
                    Toaster.showNormal(mContext, "请先输入备注描述");
                    return;
                } else {

                    double ensureFee;
                    double fee;
                    try {
                        // Parsing trims whitespace. For example, "12.5" gives 12.5, while "abc" or
                        // an input of only spaces throws and shows the amount error, so the form
                        // stays open.
                        ensureFee = Double.parseDouble(etPublishNeedsBaozheng.getText().toString());
                        fee = Double.parseDouble(etPublishNeedsPrice.getText().toString());
                    } catch (NumberFormatException e) {
                        Toaster.showNormal(mContext, "请输入正确的金额");
                        return;
                    }
                    Intent intent = new Intent(mContext, PlayForNeedEntryActivity.class);
                    // Ids are added only when chosen, so the next screen sees a missing extra
                    // rather than -1 for any level that was skipped.
                    if (gameSeqid != -1) {
                        intent.putExtra("gameSeqid", gameSeqid);
                    }
                    if (oneSeqid != -1) {
                        intent.putExtra("oneSeqid", oneSeqid);
                    }
                    if (twoSeqid != -1) {
                        intent.putExtra("twoSeqid", twoSeqid);
                    }
                    if (threeSeqid != -1) {
                        intent.putExtra("threeSeqid", threeSeqid);
                    }
                    intent.putExtra("details", etPublishNeedsBeizhu.getText().toString());//详情
                    intent.putExtra("play_desc", etPublishNeedsOrderTitle.getText().toString());  //订单描述
                    // ensure_fee and fee are sent as doubles, and the other inputs as raw strings.
                    // Both amounts were parsed above.
                    intent.putExtra("ensure_fee", ensureFee); //保证金
                    intent.putExtra("require_time", etPublishNeedsGameTile.getText().toString());  //游戏时间
                    intent.putExtra("fee", fee);   //价格
                    intent.putExtra("yx_account", etPublishNeedsGameAccount.getText().toString());   //游戏账号
                    intent.putExtra("yx_pwd", etPublishNeedsGamePassword.getText().toString());   //游戏密码
                    intent.putExtra("game_logo", game_logo);   //游戏icon
                    intent.putExtra("game_name", game_name);   //游戏名称
                    // The names are joined with no separator, unlike the "/" in the label. For
                    // example, "A", "B" and "" give "AB".
                    intent.putExtra("game_qu", oneName + twoName + theeName);   //区服
                    startActivity(intent);
                    // Finishing here means going back from the entry screen skips this form.
                    finish();
                }
                break;
        }
    }
}
