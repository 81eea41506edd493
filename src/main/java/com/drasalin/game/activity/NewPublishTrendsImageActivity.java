/*
 * Lets the user write a text post with attached images and publish it. A picked image's compressed
 * path is uploaded with HttpManager.upAli, and the string the upload callback returns is appended
 * to images and shown in a four-column grid. Long-pressing an image opens a popup whose confirm
 * button removes that entry. The images list is shared with the adapter and can also be replaced
 * by a List<String> posted on EventBus. Publishing sends the content and the image entries through
 * post with flag 2; a successful response closes the screen and posts a TrendEvent.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.drasalin.game.adapter.NewPublishTrendsImageAdapter;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.TrendEvent;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.http.HttpCallBack;
import com.drasalin.game.http.HttpManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.PictureUtil;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.view.BaseItemDecoration;
import com.drasalin.game.view.LoadDialog;
import com.drasalin.game.view.MyPop;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewPublishTrendsImageActivity extends BaseActivity {
    @BindView(R.id.rl_publish_trends_back)
    RelativeLayout rlPublishTrendsBack;
    @BindView(R.id.iv_publish_trends_back_ic)
    ImageView ivPublishTrendsBackIc;
    @BindView(R.id.tv_publish_trends_title)
    TextView tvPublishTrendsTitle;
    @BindView(R.id.tv_publish_trends_add)
    TextView tvPublishTrendsAdd;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rv_publish_trends)
    RecyclerView rvPublishTrends;
    @BindView(R.id.tv_publish_trends_content_count)
    TextView tvPublishTrendsContentCount;
    @BindView(R.id.rl_trends_parent)
    RelativeLayout rlTrendsParent;

    private LoadDialog dialog;
    private MyHttpCallBack callBack;
    /**
     * Strings returned by successful uploads, in arrival order; the same list feeds the adapter
     * and the publish request.
     */
    private List<String> images = new ArrayList<>();
    private NewPublishTrendsImageAdapter adapter;
    private MyPop deletePicPop;
    //要删除的图片路径
    private String selectImageurl;
    private MyTextWatcher textWatcher;

    @Override
    protected int getLayout() {
        return R.layout.activity_publish_trends;
    }

    @Override
    protected void init() {
        StatusBarUtils.scarlet(this);
        // The guard keeps a repeated init from registering this subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        dialog = new LoadDialog(mContext);
        initPop();
        callBack = new MyHttpCallBack();
        adapter = new NewPublishTrendsImageAdapter();
        rvPublishTrends.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvPublishTrends.addItemDecoration(new BaseItemDecoration(mContext, 24));
        rvPublishTrends.setAdapter(adapter);
        adapter.setOnItemClickListener(new NewPublishTrendsImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String mes, List<String> data) {
                Intent intent = new Intent(mContext, TrendsImageActivity.class);
                intent.putExtra("position", position);
                // The cast requires the adapter to pass an ArrayList; any other List type would
                // throw ClassCastException here.
                intent.putStringArrayListExtra("images", (ArrayList<String>) data);
                startActivity(intent);
            }

            @Override
            public void addImageClick() {
                PictureUtil.picture(mContext, null, 0, 0);
            }
        });
        adapter.setOnItemLongClickListener(new NewPublishTrendsImageAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(int position, String mes, List<String> list) {
                // The long-pressed entry is remembered so that the popup's confirm button knows
                // what to remove.
                selectImageurl = mes;
                deletePicPop.show(rlTrendsParent);
            }
        });
        textWatcher = new MyTextWatcher();
        etContent.addTextChangedListener(textWatcher);
    }

    private class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Shows the current length against 200, so 37 characters gives "37/200"; the counter
            // itself does not limit input.
            tvPublishTrendsContentCount.setText(editable.length() + "/200");
        }
    }

    private void initPop() {
        deletePicPop = new MyPop.Builder(mContext)
                .setContentLayout(R.layout.pop_new_publish_trends_image_delete)
                .setClickOtherClose(true)
                .setIsMatchParent(true)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        TextView iv_pop_new_publish_trends_image_delete_cancel = (TextView)
                                view.findViewById(R.id.iv_pop_new_publish_trends_image_delete_cancel);
                        TextView iv_pop_new_publish_trends_image_delete_entry = (TextView)
                                view.findViewById(R.id.iv_pop_new_publish_trends_image_delete_entry);
                        iv_pop_new_publish_trends_image_delete_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deletePicPop.dismiss();
                            }
                        });
                        iv_pop_new_publish_trends_image_delete_entry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // remove(Object) drops only the first equal entry, so duplicate
                                // paths go one per confirm; with no selection the popup stays
                                // open.
                                if (selectImageurl != null) {
                                    images.remove(selectImageurl);
                                    adapter.setNewData(images);
                                    deletePicPop.dismiss();
                                }
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                })
                .build();
    }

    @Override
    protected void onSuccess(int flag, String message) {
        // Flag 2 is the publish request; other flags are ignored here.
        if (flag == 2) {
            dialog.hide();
            EventBus.getDefault().post(new TrendEvent(true));
            finish();
        }
    }

    @Override
    protected void onFailure(int flag, String error) {
        if (flag == 2) {
            dialog.hide();
        }
    }

    /**
     * Handles image uploads only; it never checks the flag, so every success appends its message
     * as an image entry.
     */
    private class MyHttpCallBack implements HttpCallBack {

        @Override
        public void onHttpSuccess(int flag, String message) {
            // After two successful uploads, images holds two entries and the grid shows both.
            images.add(message);
            adapter.setNewData(images);
            if (dialog != null) {
                dialog.hide();
            }
        }

        @Override
        public void onHttpFail(int flag, String error_message) {
            if (dialog != null) {
                dialog.hide();
            }
        }
    }

    /**
     * Image entries are keyed from 1, so three images become images1, images2 and images3; an
     * empty list sends only head, userid and content.
     */
    private void publishUserDynamic(String content, List<String> dataList) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        // The content is sent untrimmed, although the emptiness check in onViewClicked trims it.
        map.put("content", content);
        if (dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                map.put("images" + (i + 1), dataList.get(i));
            }
        }
        post("http://203.0.113.11/game_inter/userDynamic/publishUserDynamic.do", 2, map);
        // The dialog is hidden again in onSuccess or onFailure when flag 2 returns.
        dialog.show();
    }

    public void upimage(String path) {
        // Flag 1 goes to upAli; the result arrives in MyHttpCallBack, which hides the dialog on
        // both success and failure.
        HttpManager.upAli(mContext, 1, path, callBack);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList;
            switch (requestCode) {
                // 图片选择结果回调
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null) {
                        // Only the first selected item is uploaded, using its compressed file
                        // path.
                        upimage(selectList.get(0).getCompressPath());
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.rl_publish_trends_back, R.id.tv_publish_trends_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_publish_trends_back:
                finish();
                break;
            case R.id.tv_publish_trends_add:
                // Text that trims to empty, such as three spaces, is rejected with a toast instead
                // of being published.
                if (!TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    publishUserDynamic(etContent.getText().toString(), images);
                } else {
                    Toaster.showNormal(mContext, "动态内容不能为空和空格");
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deletedImageResult(List<String> mes) {
        if (mes != null) {
            // Any List<String> posted on EventBus replaces images with that list object, so later
            // deletions and publishing work on the posted list.
            images = mes;
            adapter.setNewData(mes);
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown runs before super.onDestroy: the dialog is dismissed, the popup released,
        // EventBus unregistered and the text watcher removed.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (callBack != null) {
            callBack = null;
        }
        if (deletePicPop != null) {
            if (deletePicPop.isShowing()) {
                deletePicPop.dismiss();
            }
            deletePicPop.release();
            deletePicPop = null;
        }
        EventBus.getDefault().unregister(this);
        if (textWatcher != null && etContent != null) {
            etContent.removeTextChangedListener(textWatcher);
            etContent = null;
        }
        super.onDestroy();
    }
}
