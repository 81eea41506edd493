package com.pelbelia.ecommerce.view.view.mystepview;

import com.pelbelia.ecommerce.view.view.StepView;

import java.util.List;

/**
 * The step bar of the authentication screens: the screen shows the StepView, the presenter
 * decides which steps are reached.
 */
public interface StepViewContract {

    interface StepCompleteView {
        void setPresenter(StepPresenter presenter);

        StepView getStepView();
    }

    interface StepPresenter {
        /**
         * Parallel lists: title, icon once reached and icon before, per step. The first step is
         * reached.
         */
        void initData(List<String> titles, List<Integer> completeIcons, List<Integer> unCompleteIcons);

        /**
         * 前进到下一步
         */
        void refreshData();
    }
}
