/*
 * Shows a full-screen, swipeable pager of image strings passed in through the "images" and
 * "position" intent extras, loading each page into a zoomable PhotoView with Glide. A page-change
 * listener keeps the selected index and the "n/total" title in step with the pager. The delete
 * button opens a confirmation popup, which removes the current image from the shared list and
 * reloads the pager. When the activity is destroyed, the list, with any deletions applied, is
 * posted on the default EventBus to whichever subscriber takes a list.
 */
package com.drasalin.game.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.drasalin.game.R;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.view.MyPop;
import com.drasalin.game.view.viewpage.ILoadImageView;
import com.drasalin.game.view.viewpage.ImageViewPager;
import com.drasalin.game.view.viewpage.MyViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TrendsImageActivity extends BaseActivity {


    @BindView(R.id.iv_trends_image_back_ic)
    ImageView ivTrendsImageBackIc;
    @BindView(R.id.tv_trends_image_title)
    TextView tvTrendsImageTitle;
    @BindView(R.id.rl_trends_image_back_parent)
    RelativeLayout rlTrendsImageBackParent;
    @BindView(R.id.tv_trends_image_delete)
    TextView tvTrendsImageDelete;
    @BindView(R.id.rl_trends_image_title_parent)
    RelativeLayout rlTrendsImageTitleParent;
    @BindView(R.id.vp_trends_image)
    MyViewPager vpTrendsImage;
    /**
     * Start index taken from the "position" extra, defaulting to 0 when the extra is absent.
     */
    private int selectPosition;
    /**
     * Replaced in init by the intent's list; that same list object is shrunk by the delete popup
     * and later posted in onDestroy.
     */
    private List<String> images=new ArrayList<>();
    private ImageViewPager<String> imageViewPager;
    /**
     * Written only by onPageSelected, so until the pager reports a page change it keeps its
     * initial value of 0.
     */
    private int currentPosition;
    private MyPop deletePicPop;

    @Override
    protected int getLayout() {
        return R.layout.activity_trends_image;
    }

    @Override
    protected void init() {
        StatusBarUtils.scarlet(this);
        // Builds the popup first, so deletePicPop already exists before the delete click can call
        // show on it.
        initPop();
        selectPosition = getIntent().getIntExtra("position", 0);
        // The caller must supply this extra, because the size() calls below and in the listeners
        // depend on a non-null list.
        images = getIntent().getStringArrayListExtra("images");
        // The pager inflates base_image_item for each page and hands that view and its list
        // element to the show callback.
        imageViewPager = new ImageViewPager.Builder<String>().
                setViewPager(vpTrendsImage).
                setImgLayoutId(R.layout.base_image_item).
                setCallBack(new ILoadImageView()  {
                    @Override
                    public void show(View rootView, Object data, int position) {
                        PhotoView photoview_base_image_item = rootView.findViewById(R.id.photoview_base_image_item);
                        // The elements are Strings, so the cast holds; Glide loads the string into
                        // the page's PhotoView.
                        Glide.with(rootView.getContext()).load((String) (data)).into(photoview_base_image_item);
                    }
                }).
                build();
        vpTrendsImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition=position;
                // Converts the zero-based position to a one-based title, so position 2 of 5 images
                // shows "3/5".
                tvTrendsImageTitle.setText((position +1)  + "/" + images.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener is attached before the data and start item are set, so any selection event
        // those calls produce updates currentPosition and the title.
        imageViewPager.setNewData(images);
        vpTrendsImage.setCurrentItem(selectPosition);
        // The title is set directly here because the listener may not fire for the initial page;
        // with selectPosition 0 and 4 images it reads "1/4".
        tvTrendsImageTitle.setText((selectPosition + 1) + "/" + images.size());
    }

    private void initPop() {
        deletePicPop = new MyPop.Builder(mContext)
                .setContentLayout(R.layout.pop_new_publish_trends_image_delete)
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
                                // Deletes only when currentPosition is a valid index; with 3
                                // images, an index of 3 or more leaves the list untouched and the
                                // popup open.
                                if (images.size()>currentPosition) {
                                    images.remove(currentPosition);
                                    imageViewPager.setNewData(images);
                                    // Reads the pager's own current item after the reload, since
                                    // removal can shift which page the pager shows.
                                    tvTrendsImageTitle.setText((vpTrendsImage.getCurrentItem() + 1) + "/" + images.size());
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

    }

    @Override
    protected void onFailure(int flag, String error) {

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts the same list instance that deletions modified, so a subscriber receives the
        // remaining images.
        EventBus.getDefault().post(images);
        if (deletePicPop != null) {
            if (deletePicPop.isShowing()) {
                deletePicPop.dismiss();
            }
            // Releases the popup's resources and drops the reference once it has been dismissed.
            deletePicPop.release();
            deletePicPop = null;
        }
    }

    @OnClick({R.id.rl_trends_image_back_parent, R.id.tv_trends_image_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_trends_image_back_parent:
                finish();
                break;
            case R.id.tv_trends_image_delete:
                // The popup is anchored to the back-button container view.
                deletePicPop.show(rlTrendsImageBackParent);
                break;
        }
    }
}
