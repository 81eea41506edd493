/*
 * Screen for writing and publishing a post made of text plus picked media, capped at 1000
 * characters and 9 media entries. Picks come back through onActivityResult into the shared trends
 * list, which backs the grid adapter, and the adapter's callbacks preview, add and remove entries.
 * On commit the type of the first entry decides the route: image entries are all uploaded,
 * otherwise the first entry is uploaded as a video with a thumbnail cover. The upload uses the
 * ConfigBean fetched at startup, and then pushTrendsCommit sends the text, URLs and a JSON size
 * record to the server. The mDestroyed flag makes late upload callbacks return without touching
 * the screen.
 */
package com.pelbelia.trends.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.PictureSelectorSingleVideo;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.cos.xml.utils.StringUtils;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.bean.ConfigBean;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.trends.R;
import com.pelbelia.trends.adapter.TrendsPushAdapter;
import com.pelbelia.trends.bean.PictureInfoBean;
import com.pelbelia.trends.bean.TrendsEvent;
import com.pelbelia.trends.bean.TrendsPushBean;
import com.pelbelia.trends.dialog.TrendsPhotoDialog;
import com.pelbelia.trends.http.TrendsHttpUtil;
import com.pelbelia.trends.utils.BaseItemDecoration;
import com.pelbelia.trends.utils.PictureUtil;
import com.pelbelia.trends.view.WrapContentLinearLayoutManager;
import com.pelbelia.video.upload.VideoUploadBean;
import com.pelbelia.video.upload.VideoUploadCallback;
import com.pelbelia.video.upload.VideoUploadQnImpl;
import com.pelbelia.video.upload.VideoUploadStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新建动态
 */
public class TrendsPushActivity extends AbsActivity implements View.OnClickListener, TrendsPhotoDialog.ActionListener {
    private EditText etTrendContent;
    private TextView tvEditText;
    private ImageView ivTakeCamera;
    private ImageView ivUpload;
    private Button btnCommit;
    private RecyclerView recycleImageList;
    private LinearLayout llUpLay;
    /**
     * Selected media in pick order. It is handed to the adapter through setNewData after every
     * change, and it is read again on commit.
     */
    private List<TrendsPushBean> trends = new ArrayList<>();
    private TrendsPushAdapter mAdapter;
    /**
     * Filled asynchronously by getConfig in initMyView and read only when an upload strategy is
     * built on commit.
     */
    private ConfigBean mConfigBean;
    private VideoUploadStrategy mUploadStrategy;
    private Dialog mLoading;
    /**
     * Set in onDestroy. Upload callbacks check it first so they never touch views or the dialog of
     * a destroyed screen.
     */
    private boolean mDestroyed;

    {
        // Created with the instance so initMyView can attach it to the list and initAdapter can
        // register its listener.
        mAdapter = new TrendsPushAdapter();
    }

    public static void forward(Context context) {
        context.startActivity(new Intent(context, TrendsPushActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trends_push;
    }

    @Override
    public void main() {
        setStatusBar(findViewById(R.id.rl_parent));
        setTitle(WordUtil.getString(R.string.trends));
        initMyView();
        initAdapter();
    }

    private void initMyView() {
        ImageView ivBack = (ImageView) findViewById(R.id.btn_back);
        tvEditText = (TextView) findViewById(R.id.tv_edit_text);
        etTrendContent = (EditText) findViewById(R.id.et_trend_content);
        ivTakeCamera = (ImageView) findViewById(R.id.iv_trend_take_photo);
        ivUpload = (ImageView) findViewById(R.id.iv_trend_upload);
        btnCommit = (Button) findViewById(R.id.btn_trend_commit);
        llUpLay = (LinearLayout) findViewById(R.id.ll_push);
        recycleImageList = (RecyclerView) findViewById(R.id.recycle_image_list);

        WrapContentLinearLayoutManager customLinearLayoutManager = new WrapContentLinearLayoutManager(mContext);
        recycleImageList.setLayoutManager(customLinearLayoutManager);
        // The three-column grid replaces the manager set on the previous line, so it is the one
        // that stays in effect.
        recycleImageList.setLayoutManager(new GridLayoutManager(mContext, 3));
        recycleImageList.addItemDecoration(new BaseItemDecoration(mContext, 24));
        recycleImageList.setAdapter(mAdapter);

        // Created once and reused. It is shown on commit and dismissed on upload failure or on
        // either server reply.
        mLoading = DialogUitl.loadingDialogCanCanceled(mContext, WordUtil.getString(com.pelbelia.video.R.string.video_pub_ing));
        ivUpload.setOnClickListener(this);
        ivTakeCamera.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        CommonAppConfig.getInstance().getConfig(new CommonCallback<ConfigBean>() {
            @Override
            public void callback(ConfigBean configBean) {
                mConfigBean = configBean;
            }
        });
        etTrendContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The hint hides on any change, and afterTextChanged shows it again once the field
                // is empty.
                tvEditText.setVisibility(View.GONE);
                // Pasting 1200 characters leaves the first 1000 and puts the cursor at the end.
                // The setText call re-enters this watcher, but at length 1000 the branch is
                // skipped, so it does not loop.
                if (s.length() > 1000) {
                    etTrendContent.setText(s.toString().substring(0, 1000));
                    etTrendContent.setSelection(1000);
                    ToastUtil.show(R.string.trend_content_count);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    tvEditText.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initAdapter() {
        //adapter中的点击事件监听
        mAdapter.setOnItemClickListener(new TrendsPushAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, List<TrendsPushBean> list) {
                //图片预览
                ArrayList<String> images = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    images.add(list.get(i).getImageUrl());
                }
                TrendsPictureActivity.start(TrendsPushActivity.this, images, position);
            }

            @Override
            public void addImageClick() {
                // With an empty list the general picker opens allowing 9 picks (9 - 0), with true
                // passed through to PictureUtil. Once anything is picked only pictureImage opens,
                // with the remaining room: for example 4 entries leave 5. At 9 entries nothing
                // opens.
                if (trends.size() == 0) {//没有图片或者视频
                    int maxSelectNum = 9 - trends.size();
                    PictureUtil.picture(TrendsPushActivity.this, 0, 0, maxSelectNum, true);
                } else if (trends.size() > 0 && trends.size() < 9) {//拿到的图片 如果小于9张时
                    int maxSelectNum = 9 - trends.size();
                    PictureUtil.pictureImage(TrendsPushActivity.this, 0, 0, maxSelectNum);
                }
            }

            @Override
            public void delImageClick(int position) {
                // A position equal to the list size is ignored. With two or more entries the item
                // is removed. Removing the only entry clears the list and swaps the grid back for
                // the upload layout.
                if (trends.size() != position) {
                    if (trends.size() > 1) {
                        trends.remove(position);
                        mAdapter.setNewData(trends);
                    } else if (trends.size() == 1 && position == 0) {
                        trends.clear();
                        mAdapter.setNewData(trends);
                        recycleImageList.setVisibility(View.INVISIBLE);
                        llUpLay.setVisibility(View.VISIBLE);

                    }
                }
            }

            @Override
            public void videoPlayClick(int position, TrendsPushBean bean) {
                // Plays the local path with no cover, starting at 0 and with no transition
                // options.
                TrendsVideoActivity.play(TrendsPushActivity.this, bean.getImageUrl(), "", 0, null);
            }
        });
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.iv_trend_take_photo) {//取照片
            TrendsPhotoDialog photoDialog = new TrendsPhotoDialog();
            photoDialog.setActionListener(this);
            // mContext is cast to AbsActivity to reach its fragment manager for showing the
            // dialog.
            photoDialog.show(((AbsActivity) mContext).getSupportFragmentManager(), "cameraPhoto");
        } else if (id == R.id.iv_trend_upload) {//取文件

            // Opens the picker with false and only as many slots as remain. A full list of 9 opens
            // nothing.
            if (trends.size() < 9) {
                int maxSelectNum = 9 - trends.size();
                PictureUtil.picture(this, 0, 0, maxSelectNum, false);
            }
        } else if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.btn_trend_commit) {
            // A post needs text or at least one media entry. Text alone skips uploading and posts
            // with every media field empty.
            if (StringUtils.isEmpty(etTrendContent.getText().toString()) && trends.size() == 0) {
                ToastUtil.show(R.string.trend_null_tips);
            } else {
                mLoading.show();

                if (trends.size() > 0) {
                    // 媒体类型 1 为图片
                    if (trends.get(0).getMediaType() == 1) {
                        // Image route: every entry's path is uploaded together.
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < trends.size(); i++) {
                            list.add(trends.get(i).getImageUrl());
                        }
                        uploadImageFile(list);
                    } else {
                        // The full-screen thumbnail is written to a file and uploaded as the video
                        // cover.
                        Bitmap videoThumb = ThumbnailUtils.createVideoThumbnail(
                                trends.get(0).getImageUrl(),
                                MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
                        // The thumbnail bitmap is turned into a file by PictureUtil so it can be
                        // uploaded beside the video.
                        File file = PictureUtil.getFile(videoThumb);
                        uploadVideoFile(trends.get(0).getImageUrl(), file);
                    }
                } else {
                    pushTrendsCommit(etTrendContent.getText().toString(), "", "", "", "");
                }
            }
        }
    }

    /**
     * 上传图片文件
     */
    private void uploadImageFile(List<String> pathList) {
        // fileList is also read inside onSuccess to measure the image when only one was sent.
        List<File> fileList = new ArrayList<>();
        for (int i = 0; i < pathList.size(); i++) {
            File file = new File(pathList.get(i));
            fileList.add(file);
        }
        // A new strategy is built for each upload from the config loaded at startup.
        mUploadStrategy = new VideoUploadQnImpl(mConfigBean);
        mUploadStrategy.upload(new VideoUploadBean(fileList), new VideoUploadCallback() {//调用上传

            @Override
            public void onSuccess(VideoUploadBean uploadBean) {
                if (mDestroyed) {
                    return;
                }
                List<String> imageUrlList = uploadBean.getmResultTrendImgList();
                String imageUrl = "";
                StringBuilder stringPic = new StringBuilder();
                // Joins the result URLs with commas and then drops the trailing comma, so [a, b]
                // becomes "a,b". An empty result skips the trim and stays "".
                for (int i = 0; i < imageUrlList.size(); i++) {
                    stringPic.append(imageUrlList.get(i) + ",");
                }
                imageUrl = stringPic.toString();
                if (imageUrlList.size() > 0) {
                    imageUrl = imageUrl.substring(0, imageUrl.length() - 1);
                }

                String shittureInfo = "";
                // Sizes are sent only for a single image, measured from the local file and paired
                // with its uploaded URL. With several images pictureInfo stays "".
                if (imageUrlList.size() == 1) {
                    shittureInfo = getPictureInfo(fileList.get(0), imageUrlList.get(0));
                }

                // The text is read when the upload finishes, so edits made while uploading are
                // included.
                pushTrendsCommit(etTrendContent.getText().toString(), imageUrl, "", "", shittureInfo);
            }

            @Override
            public void onFailure() {
                if (mDestroyed) {
                    return;
                }
                mLoading.dismiss();
                ToastUtil.show(com.pelbelia.video.R.string.video_pub_failed);
            }
        });
    }

    /**
     * 上传视频文件
     */
    private void uploadVideoFile(String videoPath, File imageFile) {
        mUploadStrategy = new VideoUploadQnImpl(mConfigBean);
        mUploadStrategy.upload(new VideoUploadBean(new File(videoPath), imageFile), new VideoUploadCallback() {//调用上传
            @Override
            public void onSuccess(VideoUploadBean uploadBean) {
                if (mDestroyed) {
                    return;
                }
                // The cover's size is measured from the local thumbnail file and paired with the
                // uploaded cover URL. Both the video URL and the cover URL come from uploadBean.
                String shittureInfo = getPictureInfo(imageFile, uploadBean.getResultImageUrl());
                if (shittureInfo != null) {
                    Log.e("TrendsDebug", shittureInfo);
                    pushTrendsCommit(etTrendContent.getText().toString(), "", uploadBean.getResultVideoUrl(), uploadBean.getResultImageUrl(), shittureInfo);
                }
            }

            @Override
            public void onFailure() {
                if (mDestroyed) {
                    return;
                }
                mLoading.dismiss();
                ToastUtil.show(com.pelbelia.video.R.string.video_pub_failed);
            }
        });
    }


    /**
     * 获取图片属性
     */
    private String getPictureInfo(File mImage, String url) {
        // Builds a one-element JSON array holding the URL and pixel size of the given file.
        List<PictureInfoBean> pictures = new ArrayList<>();
        PictureInfoBean picture = new PictureInfoBean();

        int w;
        int h;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is decoded, so width and height are read without allocating pixels. If
        // the file cannot be decoded, BitmapFactory leaves outWidth and outHeight at -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mImage.getAbsolutePath(), options);
        w = options.outWidth;
        h = options.outHeight;
        picture.setUrl(url);
        picture.setWidth(w);
        picture.setHeight(h);
        pictures.add(picture);

        return JSON.toJSONString(pictures);
    }

    /**
     * 新建动态
     */
    private void pushTrendsCommit(String content, String images, String video, String videoImage, String pictureInfo) {

        // Only code 0 counts as success: the dialog is dismissed, a TrendsEvent goes out on the
        // default EventBus, and the screen closes. Any other code dismisses the dialog and shows
        // the server's msg.
        TrendsHttpUtil.pushTrendsCommit(content, images, video, videoImage, pictureInfo, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    mLoading.dismiss();
                    ToastUtil.show(WordUtil.getString(R.string.trend_push_success));
                    EventBus.getDefault().post(new TrendsEvent());
                    finish();
                } else {
                    mLoading.dismiss();
                    ToastUtil.show(msg);
                }
            }
        });
    }


    /**
     * 拍照
     */
    @Override
    public void onClickTakePhoto(View v) {
        // Camera capture is offered only while room remains, with the remaining count passed on.
        if (trends.size() < 9) {
            int maxSelectNum = 9 - trends.size();
            PictureUtil.cameraPhoto(this, 0, 0, maxSelectNum);
        }
    }

    /**
     * 摄像
     */
    @Override
    public void onClickTakeVideo(View v) {
        // Video capture passes no remaining count, unlike the photo and picker paths.
        PictureUtil.cameraVideo(this, 0, 0);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> selectList;
        // Only a successful CHOOSE_REQUEST is handled. Other results and cancellations leave the
        // list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:// 选择媒体的请求码
                    selectList = PictureSelectorSingleVideo.obtainMultipleResult(data);
                    // The first non-empty pick swaps the upload layout out for the grid.
                    if (selectList != null && selectList.size() > 0) {
                        recycleImageList.setVisibility(View.VISIBLE);
                        llUpLay.setVisibility(View.GONE);
                        for (int i = 0; i < selectList.size(); i++) {
                            TrendsPushBean bean = new TrendsPushBean();
                            // The type is detected from the original path. Images keep their
                            // compressed path, which is what gets previewed and uploaded, while
                            // videos keep the original path.
                            bean.setMediaType(PictureUtil.getMediaType(selectList.get(i).getPath()));
                            if (bean.getMediaType() == 1) {

                                bean.setImageUrl(selectList.get(i).getCompressPath());
                            } else {
                                bean.setImageUrl(selectList.get(i).getPath());
                            }
                            // New picks are appended to the existing entries, so repeated picks
                            // accumulate.
                            trends.add(bean);
                        }

                        mAdapter.setNewData(trends);
                    }
                    break;
            }
        }
    }


    @Override
    public void onDestroy() {
        // The flag is set first so upload callbacks arriving during teardown return early.
        mDestroyed = true;
        if(trends!=null)trends.clear();
        // Cancels HTTP requests tagged "add_dynamic" so no reply arrives after the screen is gone.
        HttpClient.getInstance().cancel("add_dynamic");
        super.onDestroy();
    }
}
