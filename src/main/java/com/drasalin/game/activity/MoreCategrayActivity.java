/*
 * Shows service categories in a list built from two requests to the same endpoint, one with stype
 * "0" (flag 1) and one with stype "1" (flag 2). init first sends a login request (flag 3) that
 * refreshes the stored user. It then sends whichever category request the "isYk" extra selects.
 * Each reply to a category request, whether it succeeds or fails, triggers the other request. The
 * second reply hands the accumulated list to the adapter, so the section from the first request
 * appears first. Tapping an item opens one of two activities and passes the item's seqid.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.drasalin.game.R;
import com.drasalin.game.adapter.GameCategrayAdapter;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.GameCategrayBean;
import com.drasalin.game.bean.PhotosBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.TabBean;
import com.drasalin.game.bean.UserBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreCategrayActivity extends BaseActivity{
    @BindView(R.id.rl_game_categray_back)
    RelativeLayout rlGameCategrayBack;
    @BindView(R.id.tv_game_categray_tile)
    TextView tvGameCategrayTile;
    @BindView(R.id.rv_game_categray)
    RecyclerView rvGameCategray;
    private GameCategrayAdapter adapter;
    /**
     * Collects one section per category reply that has data; the adapter sees it only after both
     * category requests have returned.
     */
    private List<GameCategrayBean> list = new ArrayList<>();
    /**
     * Read from the intent; it picks which category request runs first and therefore which reply
     * ends the chain and fills the adapter.
     */
    private boolean isYk;
    @Override
    protected int getLayout() {
        return R.layout.activity_game_categray;
    }

    @Override
    protected void init() {
        isYk = getIntent().getBooleanExtra("isYk",false);
        StatusBarUtil.setColorNoTranslucent(mContext, Color.parseColor("#6F86D6"));
        adapter = new GameCategrayAdapter();
        rvGameCategray.setLayoutManager(new LinearLayoutManager(mContext));
        rvGameCategray.setAdapter(adapter);
        adapter.setOnItemClickListener(new GameCategrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TabBean bean, boolean isYK) {
                if (isYK) {
                    Intent intent = new Intent(mContext,CaActivity.class);
                    intent.putExtra("tech_id",bean.getSeqid());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(mContext,AccompanyActivity.class);
                    intent.putExtra("tech_id",bean.getSeqid());
                    startActivity(intent);
                }
            }
        });
        // Starts accumulation from an empty list so sections from earlier replies are not
        // repeated.
        list.clear();
        // The login reply (flag 3) is handled on its own and plays no part in the category chain.
        phoneLogin();
        if (isYk) {
            gameYKNewTech();
        }else {
            gamePlayWithNewTech();
        }
    }

    @Override
    protected void onSuccess(int flag, String message) {
        // Trace with isYk false: init sends flag 1, its reply adds the stype "0" section and sends
        // flag 2, and the flag 2 reply adds its section and calls setNewData, giving [flag 1
        // section, flag 2 section]. With isYk true the order is reversed.
        if (flag == 1) {
            RootBean<TabBean> bean = RootBean.fromJson(message,TabBean.class);
            // A null or empty reply adds no section, but the chain still continues below.
            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                GameCategrayBean categrayBean = new GameCategrayBean();
                categrayBean.setName("线上服务");
                categrayBean.setTabs(bean.getData());
                // The flag 1 section is marked YK false and the flag 2 section YK true.
                categrayBean.setYK(false);
                list.add(categrayBean);
            }
            if (!isYk) {
                gameYKNewTech();
            }else {
                adapter.setNewData(list);
            }
        }else if (flag == 2) {
            RootBean<TabBean> bean = RootBean.fromJson(message,TabBean.class);
            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                GameCategrayBean categrayBean = new GameCategrayBean();
                categrayBean.setName("线下服务");
                categrayBean.setTabs(bean.getData());
                categrayBean.setYK(true);
                list.add(categrayBean);
            }
            if (!isYk) {
                adapter.setNewData(list);
            }else {
                gamePlayWithNewTech();

            }
        }else if (flag == 3) {
            // Flag 3 is the login reply and replaces the locally stored user with the server's
            // copy.
            RootBean bean = RootBean.fromJson(message, UserBean.class);
            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                UserBean userBean = (UserBean) bean.getData().get(0);
                // Copies the stored password onto the new bean, so the value in the reply is
                // overwritten; this reads the stored user without a null check, so a stored user
                // must exist.
                userBean.setPwd(DaoManager.getInstance().getUserBean().getPwd());
                if (DaoManager.getInstance().getUserBean() != null && !TextUtils.isEmpty(DaoManager.getInstance().getUserBean().getPay_pwd())) {
                    // The pay password is carried over only when the stored one is non-empty.
                    userBean.setPay_pwd(DaoManager.getInstance().getUserBean().getPay_pwd());
                }
                List<PhotosBean> photos = userBean.getPhotos();
                // Deleting and then inserting leaves exactly the reply's user and photos in
                // storage.
                DaoManager.getInstance().deleteUser();
                DaoManager.getInstance().insertUser(userBean);
                DaoManager.getInstance().deletePhotos();
                DaoManager.getInstance().insertPhotos(photos);
            }
        }
    }

    @Override
    protected void onFailure(int flag, String error) {
        // Failures advance the category chain exactly as successes do, so a failed request still
        // lets the other one run and the list still gets shown; a failed login (flag 3) is
        // ignored.
        if (flag == 1) {
            if (!isYk) {
                gameYKNewTech();
            }else {
                adapter.setNewData(list);
            }
        }else if (flag == 2) {
            if (!isYk) {
                adapter.setNewData(list);
            }else {
                gamePlayWithNewTech();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter = null;
        }
    }

    @OnClick(R.id.rl_game_categray_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Requests the stype "0" categories; the reply arrives as flag 1.
     */
    private void gamePlayWithNewTech() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("stype", "0");
        post("http://203.0.113.10/game_inter/base/newGameTech.do",1,map);
    }
    /**
     * Requests the stype "1" categories; the reply arrives as flag 2.
     */
    private void gameYKNewTech() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("stype", "1");
        post("http://203.0.113.10/game_inter/base/newGameTech.do",2,map);
    }
    /**
     * Logs in again with the stored phone and password (flag 3); getUserBean() is dereferenced
     * directly, so a stored user is required.
     */
    private void phoneLogin() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("login_type", "0");
        map.put("phone", DaoManager.getInstance().getUserBean().getPhone());
        map.put("pwd", DaoManager.getInstance().getUserBean().getPwd());
        post("http://203.0.113.10/game_inter/user/login.do", 3, map);

    }

}
