/*
 * Hosts the user authentication flow, with a step indicator at the top and the first form fragment
 * below it. main() creates the step presenter, attaches the first fragment, and then passes the
 * three step labels and their two image lists to the presenter, which reaches the StepView through
 * getStepView(). While started, the activity listens on the default EventBus for plain String
 * messages, so other screens can ask it to refresh the step view or to close.
 */
package com.pelbelia.ecommerce.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.ecommerce.R;
import com.pelbelia.ecommerce.fragment.PersonalFirstFragmentAuth;
import com.pelbelia.ecommerce.view.view.StepView;
import com.pelbelia.ecommerce.view.view.mystepview.StepViewContract;
import com.pelbelia.ecommerce.view.view.mystepview.StepViewPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户认证页面
 */
public class PersonalUserAuthenActivity extends AbsActivity implements StepViewContract.StepCompleteView{
    /**
     * Starts this screen from any Context with no extras, so no step or form data is passed in.
     */
    public static void forward(Context context) {
        context.startActivity(new Intent(context, PersonalUserAuthenActivity.class)) ;
    }

    private StepViewContract.StepPresenter mPresenter;
    private StepView mStepView ;

    public int getLayoutId() {
        return R.layout.activity_personal_user_authen;
    }

    @Override
    public void main() {
        super.main();
        //设置沉浸式状态栏
        setStatusBar(findViewById(R.id.rl_parent));
        setTitle(WordUtil.getString(R.string.text_personal_anthen));
        // The presenter has to exist before initData, which calls it, and it is given this
        // activity as its view.
        setPresenter(new StepViewPresenter(this));
        // initMyView runs before initData, so mStepView is already assigned when the presenter
        // receives the step data.
        initMyView() ;
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This pairs with unregister in onStop, so events posted while the activity is stopped are
        // not delivered to it.
        EventBus.getDefault().register(this) ;
    }

    private void initMyView() {
        mStepView = findViewById(R.id.step_view) ;
        PersonalFirstFragmentAuth fragment = new PersonalFirstFragmentAuth() ;
        // The fragment is registered as its own button listener, so its button clicks are handled
        // inside the fragment.
        fragment.setButtonClickListener(fragment);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction() ;
        // replace leaves only this fragment in the container, even if one was already there.
        ft.replace(R.id.fragment_personal_user,fragment).commit();
    }

    private void initData() {
        // The three lists run in parallel: index 0, 1 and 2 each describe the same step, so they
        // must keep the same length and order.
        List<String> stepStrList = new ArrayList<>() ;
        stepStrList.add("填写开店信息") ;
        stepStrList.add("上传身份证") ;
        stepStrList.add("等待审核结果") ;

        List<Integer> stepCompleteList = new ArrayList<>() ;
        stepCompleteList.add(R.mipmap.img_input_info) ;
        stepCompleteList.add(R.mipmap.img_input_id_info) ;
        stepCompleteList.add(R.mipmap.img_wait_result) ;

        List<Integer> stepUnCompleteList = new ArrayList<>() ;
        stepUnCompleteList.add(R.mipmap.img_input_first_success) ;
        stepUnCompleteList.add(R.mipmap.img_input_second_success) ;
        stepUnCompleteList.add(R.mipmap.img_input_third_success) ;

        mPresenter.initData(stepStrList,stepCompleteList,stepUnCompleteList);
    }

    @Override
    public void setPresenter(StepViewContract.StepPresenter presenter) {
        this.mPresenter = presenter ;
    }

    @Override
    public StepView getStepView() {
        return mStepView;
    }

    /**
     * Every String posted to the default bus reaches both subscribers, so each one compares the
     * exact text and ignores any other message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRrefreshData(String msg) {
        if(msg.equals("refresh_stepview")) {
            mPresenter.refreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishThis(String msg) {
        if (msg.equals("finish_personal")) {
            // Another component can end this screen by posting "finish_personal" without holding a
            // reference to it.
            finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this) ;
    }
}
