/*
 * Runs the enterprise verification flow: it places the first verification fragment in its
 * container and drives a four-step progress indicator through a StepViewPresenter. main() creates
 * the presenter with this activity as its StepCompleteView. It then finds the step view and feeds
 * the presenter the step labels and icons. While the activity is started, it listens on EventBus
 * for two String keys: "refresh_stepview" asks the presenter to refresh the steps, and
 * "finish_enterprise" closes the screen.
 */
package com.pelbelia.ecommerce.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.ecommerce.R;
import com.pelbelia.ecommerce.fragment.EnterpriseFirstFragmentAuth;
import com.pelbelia.ecommerce.view.view.StepView;
import com.pelbelia.ecommerce.view.view.mystepview.StepViewContract;
import com.pelbelia.ecommerce.view.view.mystepview.StepViewPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EnterpriseUserAuthenActivity extends AbsActivity implements StepViewContract.StepCompleteView {

    public static void forward(Context context) {
        context.startActivity(new Intent(context, EnterpriseUserAuthenActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_user_authen;
    }

    @Override
    public void main() {
        super.main();
        setStatusBar(findViewById(R.id.rl_parent));
        setTitle(WordUtil.getString(R.string.text_authentication_title));
        // This must come before initData, which calls mPresenter. The presenter gets this activity
        // as its view and can reach the step view through getStepView, which initMyView fills
        // next.
        setPresenter(new StepViewPresenter(this));
        initMyView();
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    private void initMyView() {
        mStepView = (StepView) findViewById(R.id.step_view_enter);
        EnterpriseFirstFragmentAuth fragment = new EnterpriseFirstFragmentAuth();
        // The fragment is registered as its own button click listener.
        fragment.setButtonClickListener(fragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        // replace clears anything already in the container before adding this fragment.
        beginTransaction.replace(R.id.fragment_enterprise_user,fragment).commit();
    }

    private void initData(){
        //填充步骤type
        List<String> stepStrList=new ArrayList<>();
        stepStrList.add("绑定手机号");
        stepStrList.add("填写经营类型");
        stepStrList.add("上传企业资质");
        stepStrList.add("等待审核结果");
        //填充步骤完成图标
        List<Integer> stepCompleteList=new ArrayList<>();
        stepCompleteList.add(R.mipmap.img_input_info);
        stepCompleteList.add(R.mipmap.img_input_id_info);
        stepCompleteList.add(R.mipmap.img_wait_result);
        stepCompleteList.add(R.mipmap.img_wait_result);
        //填充步骤未完成图标
        List<Integer> stepUnCompleteList=new ArrayList<>();
        stepUnCompleteList.add(R.mipmap.img_input_first_success);
        stepUnCompleteList.add(R.mipmap.img_input_second_success);
        stepUnCompleteList.add(R.mipmap.img_input_third_success);
        stepUnCompleteList.add(R.mipmap.img_input_third_success);
        //初始化步骤
        mPresenter.initData(stepStrList,stepCompleteList,stepUnCompleteList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRrefreshData(String str){
        // Both subscribers receive every String posted on the default bus. Each one acts only on
        // its own key and ignores any other string.
        if (str.equals("refresh_stepview")){
            mPresenter.refreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishThisByEnterprise(String str){
        if (str.equals("finish_enterprise")){
            finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // This pairs with the register in onStart, so events arrive only between onStart and
        // onStop.
        EventBus.getDefault().unregister(this);
    }

    private StepView mStepView;
    private StepViewContract.StepPresenter mPresenter;

    @Override
    public void setPresenter(StepViewContract.StepPresenter presenter) {
        mPresenter=presenter;
    }

    @Override
    public StepView getStepView() {
        // This is null until initMyView has run.
        return mStepView;
    }
}
