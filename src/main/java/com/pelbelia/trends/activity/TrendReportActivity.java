/*
 * Lets the user report one trend, whose int id arrives through an intent extra. On start it
 * fetches the report reasons and adds one RadioButton per reason to the radio group. submit
 * combines the checked reason with the typed text and sends the result with the trend id. A
 * successful report closes the screen, and onDestroy cancels both requests by their tags.
 */
package com.pelbelia.trends.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.trends.R;
import com.pelbelia.trends.http.TrendsHttpConstants;
import com.pelbelia.trends.http.TrendsHttpUtil;

/**
 * Reports a trend: pick one of the server's reasons (Live.getReportClass) or write one, then
 * send it (Dynamic.Report).
 */
public class TrendReportActivity extends AbsActivity {

    private static final String TRENDS_ID = "trendsId";

    private int mTrendsId;
    private RadioGroup mReasonGroup;
    private EditText mEtContent;

    public static void forward(Context context, int trendsId) {
        Intent intent = new Intent(context, TrendReportActivity.class);
        intent.putExtra(TRENDS_ID, trendsId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trend_report;
    }

    @Override
    protected void main() {
        // Gives 0 when the activity is started without forward(), and that value is sent
        // unchanged.
        mTrendsId = getIntent().getIntExtra(TRENDS_ID, 0);
        setTitle("举报");
        mReasonGroup = findViewById(R.id.rg_reason);
        mEtContent = findViewById(R.id.et_content);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // The reason buttons exist only after this answers. Before then, or after an error code,
        // only the text box can supply a reason.
        TrendsHttpUtil.getTrendReportList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code != 0) {
                    ToastUtil.show(msg);
                    return;
                }
                for (String s : info) {
                    JSONObject obj = JSON.parseObject(s);
                    // Added without an explicit id. RadioGroup generates an id for each child
                    // RadioButton as it is added, so getCheckedRadioButtonId can find it.
                    RadioButton button = new RadioButton(mContext);
                    button.setText(obj.getString("name"));
                    mReasonGroup.addView(button);
                }
            }
        });
    }

    /**
     * The picked reason, with the written text after it; one of the two is needed.
     */
    private void submit() {
        String reason = "";
        // NO_ID when nothing is checked.
        int checkedId = mReasonGroup.getCheckedRadioButtonId();
        if (checkedId != View.NO_ID) {
            reason = ((RadioButton) mReasonGroup.findViewById(checkedId)).getText().toString();
        }
        String text = mEtContent.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            // A checked "spam" plus typed "ads" gives "spam ads"; typed text alone is used as it
            // is.
            reason = TextUtils.isEmpty(reason) ? text : reason + " " + text;
        }
        // With neither a reason nor text, only a toast is shown and no request is sent.
        if (TextUtils.isEmpty(reason)) {
            ToastUtil.show("请选择或填写举报理由");
            return;
        }
        TrendsHttpUtil.reportTrend(mTrendsId, reason, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The screen closes only on success; otherwise the server message is shown and the
                // input stays for another try.
                if (code == 0) {
                    ToastUtil.show("举报成功");
                    finish();
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels both requests of this screen by their constant tags before it goes away.
        TrendsHttpUtil.cancel(TrendsHttpConstants.GET_TREND_REPORT_LIST);
        TrendsHttpUtil.cancel(TrendsHttpConstants.REPORT_TREND);
        super.onDestroy();
    }
}
