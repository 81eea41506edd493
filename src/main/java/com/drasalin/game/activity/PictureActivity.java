/*
 * Full-screen image viewer that pages through one or more image URLs and lets a long press save
 * the shown image to external storage. init reads the "style" extra to choose the title bar and
 * status bar look. It takes either a single "picture" extra or a "list" plus a starting
 * "position", and hands them to an ImageViewPager whose callback loads each page with Glide. It
 * then builds the save pop-up. A long press stores that page's URL in save_url and shows the
 * pop-up; its save button reloads the URL as a Bitmap and passes it through
 * PictureActivityPermissionsDispatcher, which calls saveImageToGallery once storage permissions
 * are held. A tap on an image or on the back area finishes the activity.
 */
package com.drasalin.game.activity;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.drasalin.game.R;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.view.MyPop;
import com.drasalin.game.view.viewpage.ILoadImageView;
import com.drasalin.game.view.viewpage.ImageViewPager;
import com.drasalin.game.view.viewpage.MyViewPager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * Marks the activity for runtime-permission handling. Saving goes through
 * PictureActivityPermissionsDispatcher.saveImageToGalleryWithCheck rather than calling
 * saveImageToGallery directly.
 */
@RuntimePermissions
public class PictureActivity extends BaseActivity {


    @BindView(R.id.iv_trends_image_back_ic)
    ImageView ivTrendsImageBackIc;
    @BindView(R.id.tv_trends_image_title)
    TextView tvTrendsImageTitle;
    @BindView(R.id.rl_trends_image_back_parent)
    RelativeLayout rlTrendsImageBackParent;
    @BindView(R.id.rl_trends_image_title_parent)
    RelativeLayout rlTrendsImageTitleParent;
    @BindView(R.id.vp_trends_image)
    MyViewPager vpTrendsImage;


    /**
     * Image URLs in page order. When a "list" extra is used, the list is replaced by the one from
     * the intent.
     */
    private List<String> images = new ArrayList<>();

    /**
     * Display style from the intent, defaulting to 0. Style 0 shows the title bar in one fixed
     * color with StatusBarUtils.red. Style 3 hides the title bar and uses StatusBarUtils.black.
     * Any other value shows the title bar in a second color with StatusBarUtils.scarlet.
     */
    private int style;

    /*  现在所属图片位置   */
    private int selectPosition;

    private ImageViewPager<String> imageViewPager;

    /**
     * Built at the end of init. The long-press listener only reads it when a press happens, which
     * is after init has finished.
     */
    private MyPop myPop;


    /**
     * The URL of the most recently long-pressed page. The pop-up's save button reads it, so each
     * new long press overwrites it.
     */
    private String save_url;

    @Override
    protected int getLayout() {
        return R.layout.activity_picture;
    }

    @Override
    protected void init() {
        style = getIntent().getIntExtra("style", 0);
        String picture = getIntent().getStringExtra("picture");

        if (style == 0) {
            rlTrendsImageTitleParent.setVisibility(View.VISIBLE);
            rlTrendsImageTitleParent.setBackgroundColor(Color.parseColor("#ED6C9E"));

            StatusBarUtils.red(this);
        } else if (style == 3) {
            rlTrendsImageTitleParent.setVisibility(View.GONE);
            StatusBarUtils.black(this);

        } else {
            rlTrendsImageTitleParent.setVisibility(View.VISIBLE);
            rlTrendsImageTitleParent.setBackgroundColor(Color.parseColor("#DD3A0C"));
            StatusBarUtils.scarlet(this);
        }

        // A non-empty "picture" extra takes precedence. The list is then just that one URL and
        // selectPosition stays 0, so the title reads "1/1".
        if (!TextUtils.isEmpty(picture)) {
            images.add(picture);
        } else {
            selectPosition = getIntent().getIntExtra("position", 0);
            // "position" is read only on this branch and is used as an index into the new list.
            // For example, position 2 with five URLs opens on the third image.
            images = getIntent().getStringArrayListExtra("list");
        }

        imageViewPager = new ImageViewPager.Builder<String>()
                .setViewPager(vpTrendsImage)
                .setImgLayoutId(R.layout.base_image_item)
                .setCallBack(new ILoadImageView() {
                    @Override
                    public void show(View rootView, Object data, int position) {
                        // Called for each page with that page's root view and URL. The listeners
                        // set here belong to that page's PhotoView.
                        final PhotoView photoview_base_image_item = rootView.findViewById(R.id.photoview_base_image_item);
                        Glide.with(rootView.getContext()).load((String) data).into(photoview_base_image_item);

                        photoview_base_image_item.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                // data is this page's URL, so saving targets the image that was
                                // long-pressed, not the current pager position.
                                save_url = (String) data;
                                myPop.show(rlTrendsImageBackParent);
                                // Returning true consumes the long press, so the tap listener
                                // below does not also fire and close the viewer.
                                return true;
                            }
                        });
                        photoview_base_image_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A single tap on the image closes the viewer.
                                finish();
                            }
                        });
                    }
                })
                .build();
        vpTrendsImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Converts the zero-based page index into a one-based counter. For example, page 2
                // of 5 images shows "3/5".
                tvTrendsImageTitle.setText((position + 1) + "/" + images.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Data is set before setCurrentItem so the pager has pages to select.
        imageViewPager.setNewData(images);
        vpTrendsImage.setCurrentItem(selectPosition);
        // Sets the title for the starting page directly, because the listener above only reports
        // page changes. For example, selectPosition 0 with 4 images gives "1/4".
        tvTrendsImageTitle.setText((selectPosition + 1) + "/" + images.size());

        myPop = new MyPop.Builder(this)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        view.findViewById(R.id.tv_pop_save_img).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The pop-up is dismissed first, then the image at save_url is
                                // fetched and saved.
                                myPop.dismiss();
                                save(save_url);
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {
                    }
                })
                .setClickOtherClose(true)
                .setIsMatchParent(true)
                .setContentLayout(R.layout.pop_save_img)
                .build();

    }

    @Override
    protected void onSuccess(int flag, String message) {

    }

    @Override
    protected void onFailure(int flag, String error) {


    }


    /**
     * Glide fetches the URL again as a Bitmap. When it is ready, the bitmap goes through the
     * dispatcher so the storage permission check runs before writing. No callback here handles a
     * failed load, so nothing is shown in that case.
     */
    private void save(String downloadUri) {
        Glide.with(mContext)
                .asBitmap()
                .load(downloadUri)
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        PictureActivityPermissionsDispatcher.saveImageToGalleryWithCheck(PictureActivity.this, mContext, resource);
                    }
                });
    }

    /**
     * Kept in a field so the scanner client's callbacks can reach the connection once it has been
     * created.
     */
    public MediaScannerConnection mMediaonnection;

    /**
     * Writes the bitmap as a JPEG at quality 100 into a "dnw" folder under the external storage
     * root. The file is named by the current time in milliseconds, so a time of 1234567 gives
     * 1234567.jpg. The file is then passed to the media scanner so galleries can see it.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void saveImageToGallery(final Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "dnw");
        // Creates the folder on first use; later saves reuse it.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        final String fileName = System.currentTimeMillis() + ".jpg";
        final File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // The inner finally closes the stream even when compress or flush throws. The
            // exception then reaches the outer catch and its message.
            try {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            // The scanner connects asynchronously. The scan is requested only in
            // onMediaScannerConnected, and the connection is closed when that scan completes.
            mMediaonnection = new MediaScannerConnection(context, new MediaScannerConnection.MediaScannerConnectionClient() {
                @Override
                public void onMediaScannerConnected() {
                    mMediaonnection.scanFile(file.getAbsolutePath(), "image/jpeg");
                }

                @Override
                public void onScanCompleted(String s, Uri uri) {
                    mMediaonnection.disconnect();
                }
            });
            mMediaonnection.connect();

            // The message is shown right after connect returns, before the scan has finished.
            Toaster.showSuccess(context, "保存成功");
        } catch (FileNotFoundException e) {
            Toaster.showSuccess(context, "保存失败");
            e.printStackTrace();
        } catch (IOException e) {
            Toaster.showSuccess(context, "保存失败");
            e.printStackTrace();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the dispatcher so that a save waiting on permission can continue
        // once the user answers.
        PictureActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a visible pop-up before releasing it. The field is nulled so the activity no
        // longer holds the released pop-up.
        if (myPop != null) {
            if (myPop.isShowing()) {
                myPop.dismiss();
            }
            myPop.release();
            myPop = null;
        }
    }

    @OnClick(R.id.rl_trends_image_back_parent)
    public void onViewClicked(View view) {
        // Only the back area is bound to this handler, so its id is the single case handled.
        switch (view.getId()) {
            case R.id.rl_trends_image_back_parent:
                finish();
                break;
        }
    }
}
