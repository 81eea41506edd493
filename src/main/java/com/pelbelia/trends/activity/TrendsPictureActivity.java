/*
 * Shows a full-screen gallery of picture addresses that the user swipes horizontally, opened
 * through start with the list and a starting index. main reads those extras, sets the page
 * indicator and builds a RecyclerView. Its snap helper and its idle-scroll listener both feed
 * selectPage, which tracks the current index, updates the "n/total" text and posts a ShareEvent.
 * Each page downloads the original file with Glide and measures it. It then shows the file either
 * in a zoomable PhotoView or, if the image is proportionally taller than the screen, in a
 * subsampling view, and tapping either view closes the screen.
 */
package com.pelbelia.trends.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.ScreenDimenUtil;
import com.pelbelia.trends.R;
import com.pelbelia.trends.bean.ShareEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TrendsPictureActivity extends AbsActivity{
    private RecyclerView recyclerView;
    private TextView tv_indicator;
    private List<String> mList;
    /**
     * Index of the page currently shown; selectPage compares against it so the same page is not
     * reported twice.
     */
    private int position;

    /**
     * Starts the gallery with no activity options, so no shared-element transition is requested.
     */
    public static void start(Activity context, ArrayList<String> imgList, int position){
        start(context,imgList,position,null);
    }

    /**
     * The extras are stored under "position" and "pictures", the keys main reads back, and bundle
     * is passed as the activity options for startActivity.
     */
    public static void start(Activity context, ArrayList<String> imgList, int position, Bundle bundle){
        Intent intent=new Intent(context,TrendsPictureActivity.class);
        intent.putExtra("position",position);
        intent.putStringArrayListExtra("pictures",imgList);
        context.startActivity(intent,bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trends_picture;
    }

    @Override
    public void main() {
        super.main();
        // Hides the status bar and makes the navigation bar translucent so pictures use the whole
        // screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        tv_indicator=findViewById(R.id.tv_indicator);
        mList=getIntent().getStringArrayListExtra("pictures");

        // Defaults to the first picture when no index was passed.
        position=getIntent().getIntExtra("position",0);
        // With no picture list the indicator keeps its layout text and the RecyclerView is never
        // set up.
        if(mList!=null){
            tv_indicator.setText((position+1)+"/"+mList.size());
            initViews();
        }
    }

    private void initViews() {
        recyclerView=findViewById(R.id.recyclerView);
        // Horizontal, non-reversed pages with vertical scrolling disabled, so vertical drags are
        // left to the zoomable views.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        PictureAdapter adapter=new PictureAdapter(mList);
        recyclerView.setAdapter(adapter);
        // findTargetSnapPosition runs when a fling ends, so the indicator updates as soon as the
        // target page is known rather than after the scroll settles.
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper(){
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                int i = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                selectPage(i);

                Log.e("picdebug", "onPageSelected ===i===" + i);

                return i;
            }
        };
        linearSnapHelper.attachToRecyclerView(recyclerView);
        // Drags released without a fling do not reach findTargetSnapPosition, so the settled page
        // is also read once scrolling goes idle.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapView = linearSnapHelper.findSnapView(rv.getLayoutManager());
                    if (snapView != null) {
                        selectPage(rv.getLayoutManager().getPosition(snapView));
                    }
                }
            }
        });
        // Jumps straight to the tapped picture without animation; since position already equals
        // this index, no ShareEvent is posted on opening.
        recyclerView.scrollToPosition(position);
    }

    private void selectPage(int i) {
        // The fling and idle paths often report the same page, and this check drops those repeats
        // as well as NO_POSITION.
        if (i == RecyclerView.NO_POSITION || i == position) {
            return;
        }
        position = i;
        tv_indicator.setText((i+1)+"/"+mList.size());
        // Posts the new zero-based index on the default EventBus for any subscriber.
        EventBus.getDefault().post(new ShareEvent(i));
    }

    private class PictureAdapter extends RecyclerView.Adapter<Viewholder>{
        private List<String> list;
        public PictureAdapter(List<String> list){
            this.list=list;
        }
        @NonNull
        @Override
        public Viewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new Viewholder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_trends_picture_drag,viewGroup,false));
        }

        @Override
        public void onBindViewHolder(@NonNull Viewholder viewholder, int i) {
            // downloadOnly fetches the original file, not a resized bitmap, so its true pixel size
            // can be measured below.
            Glide.with(viewholder.itemView).load(list.get(i)).downloadOnly(new SimpleTarget<File>() {  //下载原图
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        // Holders are recycled, so a download that finishes after this holder was
                        // rebound to another page is ignored.
                        if (viewholder.getAdapterPosition() != i) {
                            return;
                        }
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Reads only the image bounds from the file header without allocating
                        // pixels; outWidth stays non-positive if decoding fails, which the check
                        // below uses to avoid dividing by zero.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(resource.getAbsolutePath(), options);
                        // Images taller than the screen ratio go to the long-image view
                        if (options.outWidth > 0 && options.outHeight/options.outWidth > ScreenDimenUtil.getInstance().getScreenHeight()/ ScreenDimenUtil.getInstance().getScreenWdith()){
                            // For example, a 1000×3000 image on a 1080×1920 screen gives 3 against
                            // 1, so it goes to the subsampling view, which loads tiles instead of
                            // one full bitmap.
                            viewholder.photo.setVisibility(View.GONE);
                            viewholder.scalePhoto.setVisibility(View.VISIBLE);
                            // Opens the long image at scale 1 with its centre state at (0,0).
                            viewholder.scalePhoto.setImage(ImageSource.uri(resource.getAbsolutePath()), new ImageViewState(1,new PointF(0,0),0));
                        }else {
                            viewholder.photo.setVisibility(View.VISIBLE);
                            viewholder.scalePhoto.setVisibility(View.GONE);
                            // Ordinary images are loaded again from the address through ImgLoader
                            // rather than from the downloaded file.
                            ImgLoader.display(viewholder.itemView.getContext(),list.get(i),viewholder.photo);
                        }
                    }
            });
                viewholder.photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // On Lollipop and later, finishAfterTransition plays any
                            // shared-element transition requested through start's bundle in
                            // reverse.
                            finishAfterTransition();
                        } else {
                            finish();
                        }
                    }
                });
                viewholder.scalePhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            finishAfterTransition();
                        } else {
                            finish();
                        }
                    }
                });

        }

        @Override
        public int getItemCount() {
            // Each address in the list is one page.
            return list.size();
        }
    }

    private class Viewholder extends RecyclerView.ViewHolder{
        private PhotoView photo;
        private SubsamplingScaleImageView scalePhoto;
        private LinearLayout ll_picture;

        public Viewholder(@NonNull View itemView) {
            super(itemView);
            scalePhoto = (SubsamplingScaleImageView) itemView.findViewById(R.id.scalePhoto);
            photo = itemView.findViewById(R.id.photo);
            ll_picture= itemView.findViewById(R.id.ll_picture);
            // The custom scale type makes setMinScale the lower limit, so long images cannot
            // shrink below scale 1 but can zoom up to 10 times.
            scalePhoto.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
            scalePhoto.setMinScale(1.0f);
            scalePhoto.setMaxScale(10.0f);
        }
    }
}
