/*
 * First page of the personal verification flow. onViewCreated registers this fragment for the
 * button whose id findButton returns, and onBtnClick passes a new PersonalSecondFragmentAuth to
 * showPersonal.
 */
package com.pelbelia.ecommerce.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelbelia.ecommerce.R;

/**
 * 个人认证资料第一步
 */
public class PersonalFirstFragmentAuth extends AuthBaseFragment implements AuthBaseFragment.ButtonClickListener {
    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setButtonClickListener(this);
    }

    @Override
    int getResourceId() {
        return R.layout.fragment_personal_first;
    }

    @Override
    int findButton() {
        return R.id.tv_first_input_shop_info;
    }

    @Override
    public void onBtnClick(View view) {
        showPersonal(new PersonalSecondFragmentAuth());
    }
}
