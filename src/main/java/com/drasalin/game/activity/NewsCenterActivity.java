/*
 * Hosts the news center screen: a back button and two tab labels above a frame that holds one list
 * fragment per tab. On launch, init calls setTabSelection(0), and each tab click calls it again
 * with that tab's index. setTabSelection hides any fragments the manager already holds under the
 * two tags, then shows or adds the chosen one and recolors the labels. No request is posted from
 * this screen, so its network callbacks stay empty.
 */
package com.drasalin.game.activity;

import android.graphics.Color;
import android.support.v4.app.Fragment;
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
import com.drasalin.game.fragment.newscenter.NewsCenterForPersonal;
import com.drasalin.game.fragment.newscenter.NewsCenterForPlatform;
import com.drasalin.game.utils.StatusBarUtils;

/**
 * 消息中心: two tabs, 个人消息 (s_type 1) and 平台消息 (s_type 2), each a list of pushed records.
 */
public class NewsCenterActivity extends BaseActivity {
    @BindView(R.id.rl_news_center_back)
    RelativeLayout rlNewsCenterBack;
    @BindView(R.id.rl_news_center_parent)
    RelativeLayout rlNewsCenterParent;
    @BindView(R.id.tv_news_center_personal)
    TextView tvNewsCenterPersonal;
    @BindView(R.id.tv_news_center_platform)
    TextView tvNewsCenterPlatform;
    @BindView(R.id.frame_news_center)
    FrameLayout frameNewsCenter;

    /**
     * Fragments are found by these tags rather than kept in fields. After the activity is
     * recreated, the fragments the manager restores are reused instead of being added a second
     * time.
     */
    private static final String TAG_PERSONAL = "tag_personal_fragment";
    private static final String TAG_PLATFORM = "tag_platform_fragment";

    @Override
    protected int getLayout() {
        return R.layout.activity_news_center;
    }

    @Override
    protected void init() {
        StatusBarUtils.red(this);
        setTabSelection(0);
    }

    @Override
    protected void onSuccess(int flag, String message) {

    }

    @Override
    protected void onFailure(int flag, String error) {

    }

    /**
     * 0 个人消息, 1 平台消息. Each list is made once and then only shown or hidden.
     */
    private void setTabSelection(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Both fragments are hidden first so that only the chosen one stays visible after the
        // commit. For example, the first switch from the personal tab to the platform tab hides
        // personal and adds platform; switching back then hides platform and shows personal.
        Fragment personal = fragmentManager.findFragmentByTag(TAG_PERSONAL);
        Fragment platform = fragmentManager.findFragmentByTag(TAG_PLATFORM);
        if (personal != null) {
            transaction.hide(personal);
        }
        if (platform != null) {
            transaction.hide(platform);
        }
        // Any index other than 0 selects the platform tab. The chosen label gets #ED6C9E and the
        // other gets #9A9A9A.
        if (index == 0) {
            tvNewsCenterPersonal.setTextColor(Color.parseColor("#ED6C9E"));
            tvNewsCenterPlatform.setTextColor(Color.parseColor("#9A9A9A"));
            if (personal == null) {
                transaction.add(R.id.frame_news_center, new NewsCenterForPersonal(), TAG_PERSONAL);
            } else {
                transaction.show(personal);
            }
        } else {
            tvNewsCenterPlatform.setTextColor(Color.parseColor("#ED6C9E"));
            tvNewsCenterPersonal.setTextColor(Color.parseColor("#9A9A9A"));
            if (platform == null) {
                transaction.add(R.id.frame_news_center, new NewsCenterForPlatform(), TAG_PLATFORM);
            } else {
                transaction.show(platform);
            }
        }
        transaction.commit();
    }

    @OnClick({R.id.rl_news_center_back, R.id.tv_news_center_personal, R.id.tv_news_center_platform})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_news_center_back:
                finish();
                break;
            case R.id.tv_news_center_personal:
                setTabSelection(0);
                break;
            case R.id.tv_news_center_platform:
                setTabSelection(1);
                break;
        }
    }
}
