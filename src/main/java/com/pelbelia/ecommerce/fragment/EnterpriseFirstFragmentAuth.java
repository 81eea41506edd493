/*
 * First page of the enterprise verification flow. It registers itself through
 * setButtonClickListener as the handler for the button whose id findButton returns, and onBtnClick
 * passes a new EnterpriseSecondFragmentAuth to showEnterprise. A separate text view opens
 * EcoBindPhoneActivity.
 */
package com.pelbelia.ecommerce.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.pelbelia.ecommerce.R;
import com.pelbelia.ecommerce.activity.EcoBindPhoneActivity;

/**
 * 企业认证第一步
 */
public class EnterpriseFirstFragmentAuth extends AuthBaseFragment implements AuthBaseFragment.ButtonClickListener, View.OnClickListener {

    private TextView tvChangePhoneNum;


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setButtonClickListener(this);
        initMyView(view);
    }

    @Override
    int getResourceId() {
        return R.layout.fragment_enterprise_first;
    }

    private void initMyView(View view) {
        tvChangePhoneNum = (TextView) view.findViewById(R.id.tv_first_change_phone_num);
        tvChangePhoneNum.setOnClickListener(this);
    }

    @Override
    int findButton() {
        return R.id.tv_first_enterprise_next;
    }

    @Override
    public void onBtnClick(View view) {
        showEnterprise(new EnterpriseSecondFragmentAuth());
    }

    /**
     * Only the phone-number text view is wired to this listener. The next button goes through
     * onBtnClick instead, so any other id does nothing here.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_first_change_phone_num) {

            Intent intent = new Intent(getActivity(), EcoBindPhoneActivity.class);
            startActivity(intent);

        }
    }
}
