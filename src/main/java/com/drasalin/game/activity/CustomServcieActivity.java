/*
 * Lists three customer service chat contacts and shows an unread marker next to each one that has
 * unread messages in the local database. Tapping a contact marks its messages read, opens an XMPP
 * chat with it, posts events so that other screens can refresh their unread state, and recounts
 * the markers. Marker state comes only from refresh, which runs in init and after each tap.
 */
package com.drasalin.game.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasalin.game.R;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.MessageNotReadEvent;
import com.drasalin.game.bean.ServiceNotReadEvent;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.utils.XmppUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 客户服务页面
 */
public class CustomServcieActivity extends BaseActivity {


    @BindView(R.id.rl_custom_service_back)
    RelativeLayout rlCustomServiceBack;
    @BindView(R.id.rl_custom_service_parent)
    RelativeLayout rlCustomServiceParent;
    @BindView(R.id.ll_custom_service_1)
    LinearLayout llCustomService1;
    @BindView(R.id.ll_custom_service_2)
    LinearLayout llCustomService2;
    @BindView(R.id.ll_custom_service_3)
    LinearLayout llCustomService3;
    /**
     * Unread markers, one per contact, shown or hidden by refresh.
     */
    @BindView(R.id.v_custom_service_1)
    View vCustomService1;
    @BindView(R.id.v_custom_service_2)
    View vCustomService2;
    @BindView(R.id.v_custom_service_3)
    View vCustomService3;

    @Override
    protected int getLayout() {
        return R.layout.activity_custom_service;
    }

    @Override
    protected void init() {
        StatusBarUtils.red(this);

        refresh();
    }

    @Override
    protected void onSuccess(int type, String data) {

    }

    @Override
    protected void onFailure(int type, String msg) {

    }

    /**
     * Queries the unread count for each of the three contact ids and shows a marker only when its
     * count is above zero; for example, counts of 2, 0 and 0 show only the first marker.
     */
    private void refresh(){
        int count1 = DaoManager.getInstance().findIsNotReadMessageCount("dny001");
        int count2 = DaoManager.getInstance().findIsNotReadMessageCount("dny002");
        int count3 = DaoManager.getInstance().findIsNotReadMessageCount("dny003");
        if (count1>0){
            vCustomService1.setVisibility(View.VISIBLE);
        }else {
            vCustomService1.setVisibility(View.GONE);
        }
        if (count2>0){
            vCustomService2.setVisibility(View.VISIBLE);
        }else {
            vCustomService2.setVisibility(View.GONE);
        }
        if (count3>0){
            vCustomService3.setVisibility(View.VISIBLE);
        }else {
            vCustomService3.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.rl_custom_service_back, R.id.ll_custom_service_1, R.id.ll_custom_service_2, R.id.ll_custom_service_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_custom_service_back:
                finish();
                break;
            // Messages are marked read before the chat opens and before refresh, so the recount
            // sees zero for this contact and hides its marker.
            case R.id.ll_custom_service_1:
                DaoManager.getInstance().updateAllMessageIsRead("dny001");
                XmppUtil.startChat(mContext,"dny001","","客服1");
                // Posted after the database update, so any subscriber that reads unread counts
                // sees this contact as read.
                EventBus.getDefault().post(new MessageNotReadEvent(""));
                refresh();
                EventBus.getDefault().post(new ServiceNotReadEvent(0));
                break;
            // Same steps as the first contact, for the second contact id.
            case R.id.ll_custom_service_2:
                DaoManager.getInstance().updateAllMessageIsRead("dny002");
                XmppUtil.startChat(mContext,"dny002","","客服2");
                EventBus.getDefault().post(new MessageNotReadEvent(""));
                refresh();
                EventBus.getDefault().post(new ServiceNotReadEvent(0));
                break;
            // Same steps again, for the third contact id.
            case R.id.ll_custom_service_3:
                DaoManager.getInstance().updateAllMessageIsRead("dny003");
                XmppUtil.startChat(mContext,"dny003","","客服3");
                EventBus.getDefault().post(new MessageNotReadEvent(""));
                refresh();
                EventBus.getDefault().post(new ServiceNotReadEvent(0));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
