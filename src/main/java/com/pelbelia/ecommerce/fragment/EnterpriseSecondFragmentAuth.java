/*
 * Second page of the enterprise flow. onViewCreated registers this fragment for the button whose
 * id findButton returns, and onBtnClick hands a new EnterpriseThirdFragmentAuth to showEnterprise.
 */
package com.pelbelia.ecommerce.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelbelia.ecommerce.R;

public class EnterpriseSecondFragmentAuth extends AuthBaseFragment implements AuthBaseFragment.ButtonClickListener{

    @Override
    int getResourceId() {
        return R.layout.fragment_enterprise_second;
    }

    @Override
    int findButton() {
        return R.id.tv_second_enterprise_next;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setButtonClickListener(this);
    }

    @Override
    public void onBtnClick(View view) {
        // A fresh instance is created on every press.
        showEnterprise(new EnterpriseThirdFragmentAuth());
    }
}
