/*
 * Second page of the personal verification flow. It registers itself for the button whose id
 * findButton returns, and onBtnClick passes a new PersonalThirdFragmentAuth to showPersonal.
 */
package com.pelbelia.ecommerce.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelbelia.ecommerce.R;

public class PersonalSecondFragmentAuth extends AuthBaseFragment implements AuthBaseFragment.ButtonClickListener {


    @Override
    int getResourceId() {
        return R.layout.fragment_personal_second;
    }

    @Override
    int findButton() {
        return R.id.tv_second_input_id_info;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setButtonClickListener(this);
    }

    @Override
    public void onBtnClick(View view) {
        // Leads to the page that counts down and posts PERSONAL_FINISH.
        showPersonal(new PersonalThirdFragmentAuth());
    }
}
