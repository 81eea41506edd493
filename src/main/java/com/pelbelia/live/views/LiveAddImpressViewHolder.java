/*
 * Shows the impression labels that can be given to the user mToUid as check boxes in a grid, and
 * sends the chosen ones. setToUid must be called before loadData and before the submit button is
 * pressed, since both requests send mToUid. loadData fills the grid and mBoxes together, and
 * checkedIds reads mBoxes, so the click limit and submit both see the boxes of the last load.
 * release cancels both requests by their tags.
 */
package com.pelbelia.live.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.views.AbsViewHolder;
import com.pelbelia.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Impressions of a user: the labels offered by the server (User.GetUserLabel), the ones already
 * given checked; at most three are sent (User.SetUserLabel), then ActionListener.finish().
 */
public class LiveAddImpressViewHolder extends AbsViewHolder {

    /**
     * Upper bound on checked boxes, enforced in mLimit when a box is clicked.
     */
    private static final int MAX_CHECKED = 3;
    private static final String TAG_GET = "getUserLabel";
    private static final String TAG_SET = "setUserLabel";

    /**
     * Set in processArguments from the screen value given to the constructor; 0 gives three
     * columns, any other value four.
     */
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
        // The cast unboxes an Integer; an argument of any other type throws ClassCastException.
        mScreen = (int) args[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_add_impress;
    }

    @Override
    public void init() {
        mGrid = findViewById(R.id.grid);
        mGrid.setColumnCount(mScreen == 0 ? 3 : 4);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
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
                        // Clearing both the grid and mBoxes first keeps a second load from showing
                        // every label twice.
                        mGrid.removeAllViews();
                        mBoxes.clear();
                        for (String s : info) {
                            JSONObject obj = JSON.parseObject(s);
                            CheckBox checkBox = new CheckBox(mContext);
                            checkBox.setText(obj.getString("name"));
                            // The label id is kept as a String tag; checkedIds casts it back to
                            // String.
                            checkBox.setTag(obj.getString("id"));
                            // Only ischeck equal to 1 starts checked; a missing key reads as 0.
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
            // The click arrives after the box has toggled, so isChecked is the new state and the
            // count includes this box. With three checked, a fourth click makes the count 4, which
            // is over 3, and the box is unchecked again. Unchecking never hits the limit.
            if (checkBox.isChecked() && checkedIds().size() > MAX_CHECKED) {
                checkBox.setChecked(false);
                ToastUtil.show("最多选择" + MAX_CHECKED + "个印象");
            }
        }
    };

    /**
     * Ids come back in grid order, which is the order the server listed them.
     */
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
        // Joins ids with commas and no trailing comma; ids 2, 5 and 7 give "2,5,7".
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
                        // The listener is told only on code 0; on failure the panel stays open
                        // after the message.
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
        // Cancels pending requests when the holder is destroyed.
        release();
    }

    /**
     * Set through setActionListener; when none is set, a successful submit only shows the toast.
     */
    public interface ActionListener {
        void finish();
    }
}
