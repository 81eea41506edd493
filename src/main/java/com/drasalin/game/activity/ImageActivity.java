/*
 * Shows the one image passed in the "picture" intent extra, full screen in a horizontal pager, and
 * closes the screen when the photo is tapped. The no-title feature and fullscreen flag are set
 * before super.onCreate, because requestWindowFeature has to run before any content view is set.
 * init then wires up the adapter and loads a one-item list.
 */
package com.drasalin.game.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.drasalin.game.R;
import com.drasalin.game.adapter.ImageAdapter;
import com.drasalin.game.base.BaseActivity;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片的Activity
 */

public class ImageActivity extends BaseActivity {
    @BindView(R.id.rv_image)
    RecyclerViewPager rvImage;
    private String picture;
    private List<String> list = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_image;
    }

    @Override
    protected void init() {
        picture = getIntent().getStringExtra("picture");
        adapter = new ImageAdapter(mContext);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvImage.setLayoutManager(manager);
        rvImage.setAdapter(adapter);
        adapter.setOnPhotoTabListener(new ImageAdapter.PhotoTabListener() {
            @Override
            public void onPhotoTap() {
                finish();
            }
        });
        // The list is cleared and then given only this picture, so the pager always has exactly
        // one page.
        list.clear();
        list.add(picture);
        adapter.setData(list);
    }

    ImageAdapter adapter;

    /**
     * This screen sends no requests, so both result callbacks are empty.
     */
    @Override
    protected void onSuccess(int flag, String result) {

    }

    @Override
    protected void onFailure(int flag, String error) {

    }
}
