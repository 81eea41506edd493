/*
 * Hosts two order-list fragments in one container, switches between them with two tab labels, and
 * titles the screen by whether the intent marks the user as receiver. init and onNewIntent both
 * call initer, which reads the "type" and "isReceiver" extras, picks a tab through setTabSelection
 * and sets the title. setTabSelection looks fragments up by tag, so instances the fragment manager
 * already holds are reused instead of duplicated. On save, the fragments go into the bundle and a
 * noteStateNotSaved method on the activity's fragment manager field is invoked by reflection, with
 * the field value and method cached for later saves.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasalin.game.R;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.OrderReadEvent;
import com.drasalin.game.fragment.neworder.NewOrderCaFragment;
import com.drasalin.game.fragment.neworder.NewOrderPlayWithFragment;
import com.drasalin.game.utils.StatusBarUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;

public class NewOrderAllActivity extends BaseActivity {
    @BindView(R.id.rl_new_order_all_back)
    RelativeLayout rlNewOrderAllBack;
    @BindView(R.id.tv_new_order_all_title)
    TextView tvNewOrderAllTitle;
    @BindView(R.id.tv_new_order_online)
    TextView tvNewOrderOnline;
    @BindView(R.id.tv_new_order_downline)
    TextView tvNewOrderDownline;
    @BindView(R.id.frame_container)
    FrameLayout frameContainer;
    @BindView(R.id.rl_new_order_all_parent)
    RelativeLayout rlNewOrderAllParent;
    /**
     * Holds the last "type" extra read; it is used only inside initer to choose the starting tab.
     */
    private int type = 0;
    private boolean isReceiver;

    //Fragment Tag
    private static final String TAG_CA = "tag_ca_fragment";
    private static final String TAG_PLAY = "tag_play_fragment";
    private NewOrderCaFragment caFragment;
    private NewOrderPlayWithFragment playWithFragment;

    // Reflect
    private Object fragmentMgr;
    /**
     * Simple names of the superclasses at which the reflective search stops to look for the
     * fragment manager field.
     */
    private String[] activityClassName = {
            "Activity",
            "FragmentActivity"};
    /**
     * Cached together with fragmentMgr after the first successful lookup; both must be non-null
     * for the fast path in invokeFragmentManagerNoteStateNotSaved.
     */
    private Method noteStateNotSavedMethod;

    @Override
    protected int getLayout() {
        return R.layout.activity_new_order_all;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        //如果同一个activity而且已经打开，通过发通知的方式来继续打开另一个activity的场景下，
        // 会调用onNewIntent方法。而不是onCreate方法。
        // 并且，这里的intent还是老的，所以必须在这里通过setIntent(intent)设置新的值。
        super.onNewIntent(intent);
        setIntent(intent);
        initer();
    }

    @Override
    protected void init() {
        StatusBarUtils.red(this);
        initer();
    }

    private void initer() {
        // Missing extras default to type 0 and non-receiver, so a bare intent opens tab 0 with the
        // sender title.
        type = getIntent().getIntExtra("type", 0);
        isReceiver = getIntent().getBooleanExtra("isReceiver", false);
        // Types 0 and 1 both open tab 0; any other value, for example 2 or -1, opens tab 1.
        if (type == 0) {
            //默认显示第一个tab
            setTabSelection(0);
        } else if (type == 1) {
            setTabSelection(0);
        } else {
            setTabSelection(1);
        }

        switchSendOrReceiver();
    }

    @Override
    protected void onSuccess(int flag, String message) {

    }

    @Override
    protected void onFailure(int flag, String error) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy on every destroy, configuration changes included, so
        // subscribers hear of it whenever this screen goes away.
        EventBus.getDefault().post(new OrderReadEvent());
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index 每个tab页对应的下标。0表示NewOrderPlayWithFragment，1表示NewOrderCaFragment。
     */
    private void setTabSelection(int index) {
        // 开启一个Fragment事务
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Both fields are refreshed from the fragment manager on each call, so references kept
        // from an earlier activity instance are never used.
        caFragment = (NewOrderCaFragment) fragmentManager.findFragmentByTag(TAG_CA);
        playWithFragment = (NewOrderPlayWithFragment) fragmentManager.findFragmentByTag(TAG_PLAY);
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        if (caFragment != null) {
            transaction.hide(caFragment);
        }
        if (playWithFragment != null) {
            transaction.hide(playWithFragment);
        }
        // An index other than 0 or 1 leaves both fragments hidden and the tab colors unchanged,
        // yet the transaction still commits.
        switch (index) {
            case 0:
                // The chosen tab's label gets the first color and the other label the second; case
                // 1 swaps them.
                tvNewOrderOnline.setTextColor(Color.parseColor("#ED6C9E"));
                tvNewOrderDownline.setTextColor(Color.parseColor("#9A9A9A"));
                if (playWithFragment == null) {
                    //如果playWithFragment为空则创建一个并添加到界面
                    playWithFragment = new NewOrderPlayWithFragment();
                    transaction.add(R.id.frame_container, playWithFragment, TAG_PLAY);
                } else {
                    //如果playWithFragment不为空，则直接将它显示出来
                    transaction.show(playWithFragment);
                }
                break;
            case 1:
                tvNewOrderDownline.setTextColor(Color.parseColor("#ED6C9E"));
                tvNewOrderOnline.setTextColor(Color.parseColor("#9A9A9A"));
                if (caFragment == null) {
                    // 如果caFragment为空则创建一个并添加到界面
                    caFragment = new NewOrderCaFragment();
                    transaction.add(R.id.frame_container, caFragment, TAG_CA);
                } else {
                    // 如果caFragment不为空，则直接将它显示出来
                    transaction.show(caFragment);
                }
                break;
        }
        // A plain commit throws IllegalStateException if the activity's state has already been
        // saved.
        transaction.commit();
    }

    @OnClick({R.id.rl_new_order_all_back, R.id.tv_new_order_online, R.id.tv_new_order_downline})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.rl_new_order_all_back:
                finish();
                break;
            case R.id.tv_new_order_online:
                setTabSelection(0);
                break;
            case R.id.tv_new_order_downline:
                setTabSelection(1);
                break;
        }
    }

    public boolean getIsReceiver() {
        return isReceiver;
    }

    private void switchSendOrReceiver() {
        if (isReceiver) {
            tvNewOrderAllTitle.setText("已接收接单");
        } else {
            tvNewOrderAllTitle.setText("已下订单");
        }
    }

    /**
     * 解决报错IllegalStateException: Can not perform this action after onSaveInstanceState异常的方法，
     * 需要加注重写onSaveInstanceState
     *
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A fragment is stored only if its tab has been created; putFragment records it under the
        // same tag used for lookup.
        if (caFragment != null) {
            getSupportFragmentManager().putFragment(outState, TAG_CA, caFragment);
        }
        if (playWithFragment != null) {
            getSupportFragmentManager().putFragment(outState, TAG_PLAY, playWithFragment);
        }
        // Runs after super.onSaveInstanceState, so it acts on the fragment manager after the
        // framework has saved its state.
        invokeFragmentManagerNoteStateNotSaved();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // After a restore the screen always returns to tab 0, whatever tab or type was shown
        // before.
        setTabSelection(0);
    }

    private void invokeFragmentManagerNoteStateNotSaved() {
        // Below this API level nothing is done.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return;
        }
        // Any reflection failure, such as a missing field or method or an access or invocation
        // error, is swallowed, so the save itself is never interrupted.
        try {
            // After the first successful lookup, later saves skip the search and invoke the cached
            // method directly.
            if (null != noteStateNotSavedMethod && null != fragmentMgr) {
                noteStateNotSavedMethod.invoke(fragmentMgr);
                return;
            }
            Class cls = getClass();
            // Climbs from the runtime class to the first superclass whose simple name is
            // "Activity" or "FragmentActivity"; if none matches, cls becomes null and the
            // resulting exception lands in the catch.
            do {
                cls = cls.getSuperclass();
            } while (!(activityClassName[0]).equals(cls.getSimpleName()) && !(activityClassName[1]).equals(cls.getSimpleName()));
            Field fragmentMgrField = prepareField(cls, "mFragments");
            if (fragmentMgrField != null) {
                fragmentMgr = fragmentMgrField.get(this);
                noteStateNotSavedMethod = getDeclaredMethod(fragmentMgr, "noteStateNotSaved");
                if (noteStateNotSavedMethod != null) {
                    noteStateNotSavedMethod.invoke(fragmentMgr);
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Searches only the fields declared directly on c and makes the match accessible; a null class
     * is reported as NoSuchFieldException, which the caller's catch absorbs.
     */
    private Field prepareField(Class<?> c, String fieldName) throws NoSuchFieldException {
        if (c == null) {
            throw new NoSuchFieldException();
        }
        try {
            Field f = c.getDeclaredField(fieldName);
            f.setAccessible(true);
            return f;
        } finally {
            c.getSuperclass();
        }
    }

    /**
     * Checks the object's class and then each superclass, stopping before Object, and returns the
     * first declared method with this name and these parameter types. For example, a method
     * declared on a parent class is found on the second pass; if nothing matches, the result is
     * null.
     */
    private Method getDeclaredMethod(Object object, String methodName, Class<?>... parameterTypes) {
        Method method = null;
        for (Class<?> clazz = object.getClass(); clazz != Object.class; clazz = clazz.getSuperclass()) {
            try {
                method = clazz.getDeclaredMethod(methodName, parameterTypes);
                return method;
            } catch (Exception e) {
            }
        }
        return null;
    }
}
