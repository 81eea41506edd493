/*
 * Publishes a post made of text plus an optional uploaded video. A four-column grid adapter shows
 * the entries of images. Its add entry opens the picture selector configured for video, and
 * onActivityResult uploads the first chosen file through HttpManager.upAli. MyHttpCallBack
 * receives the upload result, appends the returned string to images and refreshes the grid. A long
 * press remembers an entry and opens a delete popup, whose confirm button removes that entry.
 * Publishing sends the text and the first entry of images, under flag 2. On success the screen
 * posts a TrendEvent and finishes.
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
import com.drasalin.game.adapter.NewPublishTrendsVideoAdapter;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.TrendEvent;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.http.HttpCallBack;
import com.drasalin.game.http.HttpManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.PictureSelectorConfig;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.view.BaseItemDecoration;
import com.drasalin.game.view.LoadDialog;
import com.drasalin.game.view.MyPop;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureVideoPlayActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NewPublishTrendsVideoActivity extends BaseActivity {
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
    @BindView(R.id.rv_publish_trends)
    RecyclerView rvPublishTrends;

    private NewPublishTrendsVideoAdapter adapter;
    /**
     * Holds the strings returned by successful uploads, in the order they arrive. The adapter
     * displays this same list, and its first entry is the one that gets published.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Receives the results of upAli, separately from the base class's onSuccess and onFailure. It
     * is set to null in onDestroy.
     */
    private MyHttpCallBack callBack;
    private LoadDialog dialog;
    private MyTextWatcher textWatcher;
    private MyPop deletePicPop;
    /**
     * Written by the long-click listener and read by the popup's confirm button. It stays null
     * until the first long press.
     */
    private String selectImageurl;


    @Override
    protected int getLayout() {
        return R.layout.activity_publish_trends;
    }

    @Override
    protected void init() {
        StatusBarUtils.scarlet(this);
        dialog=new LoadDialog(mContext);
        // The popup is built before the long-click listener is attached, because that listener
        // calls show on it.
        initPop();
        callBack=new MyHttpCallBack();
        adapter = new NewPublishTrendsVideoAdapter();
        rvPublishTrends.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvPublishTrends.addItemDecoration(new BaseItemDecoration(mContext, 24));
        rvPublishTrends.setAdapter(adapter);
        adapter.setOnItemClickListener(new NewPublishTrendsVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String mes, List<String> data) {
                Intent intent = new Intent(mContext, PictureVideoPlayActivity.class);
                intent.putExtra("video_path",mes);
                startActivity(intent);
            }

            @Override
            public void addVideoClick() {
                // The selection result comes back in onActivityResult under
                // PictureConfig.CHOOSE_REQUEST.
                PictureSelectorConfig.initVideoConfig(NewPublishTrendsVideoActivity.this, 0);
            }
        });
        adapter.setOnItemLongClickListener(new NewPublishTrendsVideoAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(int position, String mes) {
                selectImageurl=mes;
                // The popup is anchored to the root layout.
                deletePicPop.show(rlTrendsParent);
            }
        });
        textWatcher=new MyTextWatcher();
        etContent.addTextChangedListener(textWatcher);
    }

    private void initPop() {
        // Closes when the user taps outside it and fills its parent. It is built once and released
        // in onDestroy.
        deletePicPop=new MyPop.Builder(mContext).setContentLayout(R.layout.pop_new_publish_trends_video_delete)
                .setClickOtherClose(true)
                .setIsMatchParent(true)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        TextView iv_pop_new_publish_trends_image_delete_cancel = view.findViewById(R.id.iv_pop_new_publish_trends_image_delete_cancel);
                        TextView iv_pop_new_publish_trends_image_delete_entry = view.findViewById(R.id.iv_pop_new_publish_trends_image_delete_entry);
                        iv_pop_new_publish_trends_image_delete_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deletePicPop.dismiss();
                            }
                        });
                        iv_pop_new_publish_trends_image_delete_entry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Nothing is removed until some entry has been long-pressed.
                                // remove(Object) deletes only the first equal string, so a
                                // duplicated entry loses one copy per confirm.
                                if(selectImageurl!=null){
                                    images.remove(selectImageurl);
                                    // The adapter is handed the same list instance again after the
                                    // removal.
                                    adapter.setNewData(images);
                                    deletePicPop.dismiss();
                                }
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();
    }

    @Override
    protected void onSuccess(int flag, String message) {
        switch (flag) {
            case 2:
                dialog.hide();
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

    private void publishUserDynamic(String content, List<String> dataList) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("content", content);
        // Only the first entry is sent. With an empty list the videourl key is left out, so a
        // text-only post is published.
        if(dataList.size()>0)
            map.put("videourl", dataList.get(0));
        String url = "http://203.0.113.11/game_inter/userDynamic/publishUserDynamic.do";
        post(url, 2, map);
        dialog.show();
    }

    public void upVideo(String path) {
        // Flag 1 goes to upAli, and the result arrives on callBack rather than on onSuccess. The
        // dialog shown next is hidden by that callback.
        HttpManager.upAli(mContext, 1,path,callBack);
        dialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other result codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // request code used by the picture selector
                case PictureConfig.CHOOSE_REQUEST:
                    // Only the first selected item is uploaded, even if the picker returns more.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if(selectList!=null){
                        upVideo(selectList.get(0).getPath());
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
                // Text made only of spaces trims to empty and shows a toast. Otherwise the
                // untrimmed text is published, together with whatever images holds, possibly
                // nothing.
                if (!TextUtils.isEmpty(etContent.getText().toString().trim()))
                    publishUserDynamic(etContent.getText().toString(), images);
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
        if(deletePicPop!=null){
            if(deletePicPop.isShowing())
                deletePicPop.dismiss();
            // release is called after any visible popup is dismissed, and then the field is set to
            // null.
            deletePicPop.release();
            deletePicPop=null;
        }
        if(callBack!=null){
            callBack=null;
        }
        if(textWatcher!=null&&etContent!=null){
            etContent.removeTextChangedListener(textWatcher);
            textWatcher=null;
            etContent=null;
        }
    }
    private class MyHttpCallBack implements HttpCallBack {

        @Override
        public void onHttpSuccess(int flag, String message) {
            // The string the upload reports is appended as a new entry. Two uploads therefore
            // leave two entries, and only the first of them is published.
            images.add(message);
            adapter.setNewData(images);
            // Guarded because the callback may arrive after onDestroy has set dialog to null.
            if (dialog != null)
                dialog.hide();
        }

        @Override
        public void onHttpFail(int flag, String error_message) {
            if (dialog != null)
                dialog.hide();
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
            // Shows the length over a fixed 200. For example, an empty field shows "0/200".
            tvPublishTrendsContentCount.setText(s.length()+"/200");
        }
    }
}
