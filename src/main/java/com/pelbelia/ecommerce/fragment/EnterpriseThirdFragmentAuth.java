/*
 * Third page of the enterprise flow. onViewCreated registers this fragment for the button whose id
 * findButton returns, and onBtnClick hands a new EnterpriseForthFragmentAuth to showEnterprise.
 */
package com.pelbelia.ecommerce.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelbelia.ecommerce.R;

public class EnterpriseThirdFragmentAuth extends AuthBaseFragment implements AuthBaseFragment.ButtonClickListener {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setButtonClickListener(this);
    }

    @Override
    int getResourceId() {
        return R.layout.fragment_enterprise_third;
    }

    @Override
    int findButton() {
        return R.id.tv_third_enterprise_next;
    }

    @Override
    public void onBtnClick(View view) {
        // Leads to the page that counts down and posts ENTERPRISE_FINISH.
        showEnterprise(new EnterpriseForthFragmentAuth());
    }
}
