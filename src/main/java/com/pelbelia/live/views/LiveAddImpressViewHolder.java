package com.pelbelia.live.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.views.AbsViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Impressions of a user: the labels offered by the server (User.GetUserLabel), the ones already
 * given checked; at most three are sent (User.SetUserLabel), then ActionListener.finish().
 */
public class LiveAddImpressViewHolder extends AbsViewHolder {

    private static final int MAX_CHECKED = 3;
    private static final String TAG_GET = "getUserLabel";
    private static final String TAG_SET = "setUserLabel";

    private int mScreen;
    private String mToUid;
    private GridLayout mGrid;
    private final List<CheckBox> mBoxes = new ArrayList<>();
    private ActionListener mActionListener;

    /**
     * @param screen 0 竖屏每行 3 个，其他每行 4 个
     */
    public LiveAddImpressViewHolder(Context context, ViewGroup parentView, int screen) {
        super(context, parentView, screen);
    }

    @Override
    protected void processArguments(Object... args) {
        mScreen = (int) args[0];
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void init() {
        int padding = DpUtil.dp2px(16);
        LinearLayout box = new LinearLayout(mContext);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(mContext);
        title.setText("添加印象（最多" + MAX_CHECKED + "个）");
        title.setTextSize(16);
        title.setTextColor(Color.parseColor("#333333"));
        box.addView(title);
        mGrid = new GridLayout(mContext);
        mGrid.setColumnCount(mScreen == 0 ? 3 : 4);
        ScrollView scrollView = new ScrollView(mContext);
        scrollView.addView(mGrid);
        box.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        TextView submit = new TextView(mContext);
        submit.setText("确定");
        submit.setGravity(Gravity.CENTER);
        submit.setTextColor(Color.WHITE);
        submit.setBackgroundColor(Color.parseColor("#FF9500"));
        submit.setPadding(padding, padding / 2, padding, padding / 2);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        box.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((FrameLayout) mContentView).addView(box, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mContentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setToUid(String toUid) {
        mToUid = toUid;
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    /**
     * 取可选的印象：info 每个元素为 {id, name, ischeck}
     */
    public void loadData() {
        HttpClient.getInstance().get("User.GetUserLabel", TAG_GET)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("touid", mToUid)
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code != 0) {
                            ToastUtil.show(msg);
                            return;
                        }
                        mGrid.removeAllViews();
                        mBoxes.clear();
                        for (String s : info) {
                            JSONObject obj = JSON.parseObject(s);
                            CheckBox checkBox = new CheckBox(mContext);
                            checkBox.setText(obj.getString("name"));
                            checkBox.setTag(obj.getString("id"));
                            checkBox.setChecked(obj.getIntValue("ischeck") == 1);
                            checkBox.setOnClickListener(mLimit);
                            mGrid.addView(checkBox);
                            mBoxes.add(checkBox);
                        }
                    }
                });
    }

    /**
     * A fourth check is taken back.
     */
    private final View.OnClickListener mLimit = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CheckBox checkBox = (CheckBox) v;
            if (checkBox.isChecked() && checkedIds().size() > MAX_CHECKED) {
                checkBox.setChecked(false);
                ToastUtil.show("最多选择" + MAX_CHECKED + "个印象");
            }
        }
    };

    private List<String> checkedIds() {
        List<String> ids = new ArrayList<>();
        for (CheckBox checkBox : mBoxes) {
            if (checkBox.isChecked()) {
                ids.add((String) checkBox.getTag());
            }
        }
        return ids;
    }

    private void submit() {
        List<String> ids = checkedIds();
        if (ids.isEmpty()) {
            ToastUtil.show("请选择印象");
            return;
        }
        StringBuilder labels = new StringBuilder();
        for (String id : ids) {
            if (labels.length() > 0) {
                labels.append(",");
            }
            labels.append(id);
        }
        HttpClient.getInstance().get("User.SetUserLabel", TAG_SET)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("touid", mToUid)
                .params("labels", labels.toString())
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        ToastUtil.show(code == 0 ? "印象已添加" : msg);
                        if (code == 0 && mActionListener != null) {
                            mActionListener.finish();
                        }
                    }
                });
    }

    @Override
    public void release() {
        super.release();
        HttpClient.getInstance().cancel(TAG_GET);
        HttpClient.getInstance().cancel(TAG_SET);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    public interface ActionListener {
        void finish();
    }
}
