/*
 * Lets the user write a text-only post and publish it. init attaches a watcher that shows the
 * typed length against 200. Tapping add checks the text and sends it, with a request header map
 * and the stored user's id, through the base class's post under flag 2, then shows a loading
 * dialog. The base class then calls onSuccess or onFailure with that flag. Success hides the
 * dialog, posts TrendEvent(true) on the default EventBus and closes the screen. Failure only hides
 * the dialog. onDestroy dismisses the dialog and detaches the watcher.
 */
package com.drasalin.game.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasalin.game.R;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.TrendEvent;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.view.LoadDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NewPublishTrendsTextActivity extends BaseActivity {
    @BindView(R.id.iv_publish_trends_back_ic)
    ImageView ivPublishTrendsBackIc;
    @BindView(R.id.tv_publish_trends_title)
    TextView tvPublishTrendsTitle;
    @BindView(R.id.rl_publish_trends_back)
    RelativeLayout rlPublishTrendsBack;
    @BindView(R.id.tv_publish_trends_add)
    TextView tvPublishTrendsAdd;
    @BindView(R.id.rl_trends_parent)
    RelativeLayout rlTrendsParent;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_publish_trends_content_count)
    TextView tvPublishTrendsContentCount;

    /**
     * Created in init and shown while a publish request runs. It is set to null in onDestroy, so
     * it must not be used after that.
     */
    private LoadDialog dialog;
    /**
     * Held in a field so onDestroy can remove the same instance from etContent.
     */
    private MyTextWatcher textWatcher;

    @Override
    protected int getLayout() {
        return R.layout.activity_new_publish_trends_text;
    }

    @Override
    protected void init() {
        StatusBarUtils.scarlet(this);
        dialog=new LoadDialog(mContext);
        textWatcher=new MyTextWatcher();
        etContent.addTextChangedListener(textWatcher);
    }

    @Override
    protected void onSuccess(int flag, String message) {
        // Flag 2 is the value publishUserDynamic passes to post. Results for any other flag are
        // ignored here.
        switch (flag) {
            case 2:
                dialog.hide();
                // Subscribers to TrendEvent hear about the new post before this screen finishes.
                EventBus.getDefault().post(new TrendEvent(true));
                finish();
                break;
        }
    }

    @Override
    protected void onFailure(int flag, String error) {
        switch (flag) {
            case 2:
                dialog.hide();
                break;
        }
    }

    private void publishUserDynamic(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        // The result of getUserBean is dereferenced directly, so a user must already be stored
        // before publishing.
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        // The text is sent untrimmed, because trimming only decides whether to publish. For
        // example, "  hi " is sent with its spaces.
        map.put("content", content);
        String url = "http://203.0.113.11/game_inter/userDynamic/publishUserDynamic.do";
        post(url, 2, map);
        dialog.show();
    }

    @OnClick({R.id.rl_publish_trends_back, R.id.tv_publish_trends_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_publish_trends_back:
                finish();
                break;
            case R.id.tv_publish_trends_add:
                // Text made only of spaces trims to empty, so it shows a toast instead of
                // publishing.
                if (!TextUtils.isEmpty(etContent.getText().toString().trim()))
                    publishUserDynamic(etContent.getText().toString());
                else
                    Toaster.showNormal(mContext, "动态内容不能为空和空格");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            if (dialog.isShowing())
                dialog.dismiss();
            dialog = null;
        }
        // The watcher is removed only when both it and the bound EditText are still present.
        if(textWatcher!=null&&etContent!=null){
            etContent.removeTextChangedListener(textWatcher);
            textWatcher=null;
            etContent=null;
        }
    }
    private class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the current length over a fixed 200. For example, 37 characters shows
            // "37/200". The length itself is not limited here.
            tvPublishTrendsContentCount.setText(s.length()+"/200");
        }
    }
}
