/*
 * Keeps the current step index for a step bar and redraws the view's StepView after each change.
 * initData must come first and resets to step 0; each refreshData then moves forward by one.
 */
package com.pelbelia.ecommerce.view.view.mystepview;

import com.pelbelia.ecommerce.view.view.StepView;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves the step bar of a StepCompleteView forward one step at a time.
 */
public class StepViewPresenter implements StepViewContract.StepPresenter {

    private final StepViewContract.StepCompleteView mView;
    private List<String> mTitles = new ArrayList<>();
    private List<Integer> mCompleteIcons = new ArrayList<>();
    private List<Integer> mUnCompleteIcons = new ArrayList<>();
    private int mCurrent;

    public StepViewPresenter(StepViewContract.StepCompleteView view) {
        mView = view;
    }

    @Override
    public void initData(List<String> titles, List<Integer> completeIcons, List<Integer> unCompleteIcons) {
        // Lists are kept by reference, not copied.
        mTitles = titles;
        mCompleteIcons = completeIcons;
        mUnCompleteIcons = unCompleteIcons;
        mCurrent = 0;
        show();
    }

    @Override
    public void refreshData() {
        // Stops at the last step, so extra calls redraw without going past it; with 3 titles the
        // index goes 0, 1, 2, 2. With no titles it stays 0.
        if (mCurrent < mTitles.size() - 1) {
            mCurrent++;
        }
        show();
    }

    private void show() {
        StepView stepView = mView.getStepView();
        // A view that has no StepView yet is skipped, but the index still changes.
        if (stepView != null) {
            stepView.setSteps(mTitles, mCompleteIcons, mUnCompleteIcons, mCurrent);
        }
    }
}
