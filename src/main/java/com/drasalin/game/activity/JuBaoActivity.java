/*
 * Shows a report form with five toggleable reason rows and a free-text box, and posts the chosen
 * reasons for one user dynamic to the server. init reads userid and seqid from the launching
 * intent, and onCreate binds the views. onViewClicked toggles a row by flipping its flag, swapping
 * its icon and adding or removing its label in report_type_list. On submit it checks that list and
 * the text box, then reportUserDynamic builds the request map and posts it with flag 1. onSuccess
 * reacts to that flag with a toast and closes the screen, while onFailure does nothing.
 */
package com.drasalin.game.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.drasalin.game.R;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.http.HttpManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JuBaoActivity extends BaseActivity {
    @BindView(R.id.rl_jubao_back)
    RelativeLayout rlJubaoBack;
    @BindView(R.id.tv_jubao_title)
    TextView tvJubaoTitle;
    @BindView(R.id.rl_jubao_parent)
    RelativeLayout rlJubaoParent;
    @BindView(R.id.iv_jubao_se)
    ImageView ivJubaoSe;
    @BindView(R.id.rl_jubao_se)
    RelativeLayout rlJubaoSe;
    @BindView(R.id.iv_jubao_adv)
    ImageView ivJubaoAdv;
    @BindView(R.id.rl_jubao_adv)
    RelativeLayout rlJubaoAdv;
    @BindView(R.id.iv_jubao_polity)
    ImageView ivJubaoPolity;
    @BindView(R.id.rl_jubao_polity)
    RelativeLayout rlJubaoPolity;
    @BindView(R.id.iv_jubao_cheat)
    ImageView ivJubaoCheat;
    @BindView(R.id.rl_jubao_cheat)
    RelativeLayout rlJubaoCheat;
    @BindView(R.id.iv_jubao_law)
    ImageView ivJubaoLaw;
    @BindView(R.id.rl_jubao_law)
    RelativeLayout rlJubaoLaw;
    @BindView(R.id.et_jubao_other)
    EditText etJubaoOther;
    @BindView(R.id.tv_jubao_submit)
    TextView tvJubaoSubmit;
    @BindView(R.id.tv_jubao_se)
    TextView tvJubaoSe;
    @BindView(R.id.tv_jubao_adv)
    TextView tvJubaoAdv;
    @BindView(R.id.tv_jubao_polity)
    TextView tvJubaoPolity;
    @BindView(R.id.tv_jubao_cheat)
    TextView tvJubaoCheat;
    @BindView(R.id.tv_jubao_law)
    TextView tvJubaoLaw;

    /**
     * Each flag is true while its row is unselected, so the first click selects the row; false
     * means the row's label has been added to report_type_list.
     */
    private boolean isSelectSe = true;
    private boolean isSelectAdv = true;
    private boolean isSelectPolity = true;
    private boolean isSelectCheat = true;
    private boolean isSelectLaw = true;
    /**
     * Ids read from the intent in init; each is -1 when its extra is missing and is sent unchanged
     * in the request.
     */
    private int userid,seqid;
    /**
     * Labels of the selected rows in click order; its toString() becomes the report_type value,
     * e.g. selecting rows labelled A then B gives "[A, B]".
     */
    private List<String> report_type_list = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_jubao;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColorNoTranslucent(mContext, Color.parseColor("#6F86D6"));
        userid = getIntent().getIntExtra("userid", -1);
        seqid = getIntent().getIntExtra("seqid", -1);
    }

    @Override
    protected void onSuccess(int flag, String obj) {
        switch (flag) {
            case 1:
                ToastUtil.showToast(mContext, "您的举报申请已成功提交！");
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onFailure(int flag, String error) {

    }


    /**
     * Builds the body map from the common head returned by AppVersionUtils, the two ids from init,
     * the joined type string and the description after HttpManager.stringToUtf8. The request is
     * tagged 1 so that onSuccess can recognise the reply.
     */
    private void reportUserDynamic(String report_type,String report_desc) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", userid);
        map.put("seqid", seqid);
        map.put("report_type", report_type);
        map.put("report_desc", HttpManager.stringToUtf8(report_desc));
        post("http://203.0.113.11/game_inter/userDynamic/reportUserDynamic.do", 1, map);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding after super.onCreate fills the @BindView fields and attaches the click handlers;
        // until then every view field is null.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.rl_jubao_back, R.id.rl_jubao_se, R.id.rl_jubao_adv, R.id.rl_jubao_polity, R.id.rl_jubao_cheat, R.id.rl_jubao_law, R.id.tv_jubao_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_jubao_back:
                finish();
                break;
            case R.id.rl_jubao_se:
                // Select path: checked icon, label appended, flag cleared. Since the cleared flag
                // routes the next click to the deselect path, this row adds its label at most once
                // while selected.
                if (isSelectSe) {
                    ivJubaoSe.setImageResource(R.drawable.icon_selected);
                    report_type_list.add(tvJubaoSe.getText().toString());
                    isSelectSe = false;
                } else {
                    // Deselect path: for each list entry that contains this row's keyword,
                    // remove(Object) is called with the row's label, which drops the first entry
                    // equal to that label, if there is one; the list shrinks while the loop runs.
                    ivJubaoSe.setImageResource(R.drawable.icon_select);
                    for (int i = 0; i < report_type_list.size(); i++) {
                        if (report_type_list.get(i).contains("低俗")) {
                            report_type_list.remove(tvJubaoSe.getText().toString());
                        }
                    }
                    isSelectSe = true;
                }
                break;
            // Same toggle pattern as the row above, using this row's own flag, icon, label and
            // keyword; the next three rows repeat it.
            case R.id.rl_jubao_adv:
                if (isSelectAdv) {
                    ivJubaoAdv.setImageResource(R.drawable.icon_selected);
                    report_type_list.add(tvJubaoAdv.getText().toString());
                    isSelectAdv = false;
                } else {
                    ivJubaoAdv.setImageResource(R.drawable.icon_select);
                    for (int i = 0; i < report_type_list.size(); i++) {
                        if (report_type_list.get(i).contains("广告")) {
                            report_type_list.remove(tvJubaoAdv.getText().toString());
                        }
                    }
                    isSelectAdv = true;
                }
                break;
            case R.id.rl_jubao_polity:
                if (isSelectPolity) {
                    ivJubaoPolity.setImageResource(R.drawable.icon_selected);
                    report_type_list.add(tvJubaoPolity.getText().toString());
                    isSelectPolity = false;
                } else {
                    ivJubaoPolity.setImageResource(R.drawable.icon_select);
                    for (int i = 0; i < report_type_list.size(); i++) {
                        if (report_type_list.get(i).contains("政治")) {
                            report_type_list.remove(tvJubaoPolity.getText().toString());
                        }
                    }
                    isSelectPolity = true;
                }
                break;
            case R.id.rl_jubao_cheat:
                if (isSelectCheat) {
                    ivJubaoCheat.setImageResource(R.drawable.icon_selected);
                    report_type_list.add(tvJubaoCheat.getText().toString());
                    isSelectCheat = false;
                } else {
                    ivJubaoCheat.setImageResource(R.drawable.icon_select);
                    for (int i = 0; i < report_type_list.size(); i++) {
                        if (report_type_list.get(i).contains("欺诈")) {
                            report_type_list.remove(tvJubaoCheat.getText().toString());
                        }
                    }
                    isSelectCheat = true;
                }
                break;
            case R.id.rl_jubao_law:
                if (isSelectLaw) {
                    ivJubaoLaw.setImageResource(R.drawable.icon_selected);
                    report_type_list.add(tvJubaoLaw.getText().toString());
                    isSelectLaw = false;
                } else {
                    ivJubaoLaw.setImageResource(R.drawable.icon_select);
                    for (int i = 0; i < report_type_list.size(); i++) {
                        if (report_type_list.get(i).contains("违法")) {
                            report_type_list.remove(tvJubaoLaw.getText().toString());
                        }
                    }
                    isSelectLaw = true;
                }
                break;
            case R.id.tv_jubao_submit:
                // Sends only when at least one reason is selected and the text box is non-empty;
                // e.g. two rows picked with an empty box shows the second toast and sends nothing.
                if (report_type_list.size() > 0 && !etJubaoOther.getText().toString().equals("")) {
                    // The list goes out through its toString(), so the server receives the labels
                    // bracketed and comma-separated.
                    reportUserDynamic(report_type_list.toString(),etJubaoOther.getText().toString());
                    Log.e("zlg","report_type_list========="+report_type_list.toString());
                } else {
                    // The selection check comes first, so with nothing selected and nothing typed
                    // only the choose-reason toast appears.
                    if (report_type_list.size() <= 0) {
                        ToastUtil.showToast(mContext, "请选择举报理由！");
                    } else {
                        ToastUtil.showToast(mContext, "请填写举报理由！");
                    }
                }
                break;
        }
    }
}
