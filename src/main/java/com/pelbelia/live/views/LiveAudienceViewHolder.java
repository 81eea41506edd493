/*
 * Builds the audience control layer of a live room and forwards each button to the hosting
 * activity: close, share, red packet, gift, landscape and the goods bag. setLiveInfo, endLive and
 * reLive store the room state and then ask the server for the room's status. The goods-bag entry
 * is shown only when the first returned record has istrade "1" and the cached live flag is "1". In
 * that case a second request fills in the goods count. The host context must be a LiveActivity,
 * and a LiveAudienceActivity for close, gift and landscape, because those calls cast it.
 */
package com.pelbelia.live.views;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.ecommerce.dialog.GoodsBagDialog;
import com.pelbelia.ecommerce.http.ShopHttpUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveActivity;
import com.pelbelia.live.activity.LiveAudienceActivity;

public class LiveAudienceViewHolder extends AbsLiveViewHolder {

    private String mLiveUid;
    private String mStream;
    private RelativeLayout rlShop;
    private String mIsLive;
    private ImageView btn_screen_landscape;
    /**
     * Layout selector: 0 gives the portrait layout and any other value gives the landscape one.
     */
    private int screen;

    private String istrade;
    private TextView tvGoodsNum;

    public LiveAudienceViewHolder(Context context, ViewGroup parentView, int screen) {
        super(context, parentView, screen);
    }

    @Override
    public void processArguments(Object... args) {
        super.processArguments(args);
        // The first argument must be an Integer, because the cast unboxes it and throws otherwise.
        screen = (int) args[0];
    }

    @Override
    public int getLayoutId() {
        return screen==0?R.layout.view_live_audience:R.layout.view_live_audience_landscape;
    }

    @Override
    public void init() {
        super.init();
        findViewById(R.id.btn_close).setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);
        findViewById(R.id.btn_red_pack).setOnClickListener(this);
        findViewById(R.id.btn_gift).setOnClickListener(this);
        rlShop = findViewById(R.id.rl_goods_bag);
        rlShop.setOnClickListener(this);

        btn_screen_landscape = findViewById(R.id.btn_screen_landscape);
        btn_screen_landscape.setOnClickListener(this);
        tvGoodsNum = findViewById(R.id.tv_goods_num);
    }

    /**
     * mIsLive is later compared with "1" through equals in the network callback, so it should hold
     * a non-null string when the response arrives.
     */
    public void setLiveInfo(String liveUid, String stream,String isLive) {
        mLiveUid = liveUid;
        mStream = stream;
        mIsLive = isLive;
        checkLive();
    }


    /**
     * Forces the flag to "0" before re-querying, so the goods bag ends up hidden whatever istrade
     * the server returns.
     */
    public void endLive(){
        mIsLive = "0";
        checkLive();
    }

    /**
     * Sets the flag back to "1" so the re-query can show the goods bag again when the room trades.
     */
    public void reLive() {
        mIsLive = "1";
        checkLive();
    }

    /**
     * 检查当前直播间状态
     */
    private void checkLive() {
        ShopHttpUtil.checkLive(mLiveUid, mStream, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                JSONObject obj = JSON.parseObject(result);
                if (obj == null || obj.isEmpty()) {
                    return;
                }
                if (obj.getIntValue("code") == 0) {
                    // Only the first record of data.info is consulted, and an empty array leaves
                    // the current visibility unchanged.
                    if (obj.getJSONObject("data").getJSONArray("info") != null && obj.getJSONObject("data").getJSONArray("info").size() > 0) {
                        JSONObject object = obj.getJSONObject("data").getJSONArray("info").getJSONObject(0);
                        istrade = object.getString("istrade");
                        // For example, istrade "1" with mIsLive "0" falls to GONE, and only "1"
                        // and "1" shows the bag.
                        if (istrade.equals("1") && mIsLive.equals("1")) {
                            rlShop.setVisibility(View.VISIBLE);
                            // Requests page 1 with 10 items, but only the total is read from the
                            // reply.
                            getGoodsNum("1", "10");
                        } else {
                            rlShop.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A non-zero code shows a retry toast and leaves the goods bag as it was.
                    ToastUtil.show("操作失败，请重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

            }
        });
    }

    /**
     * 获取主播商品数量
     */
    private void getGoodsNum(String page, String pagesize) {
        ShopHttpUtil.getAudienceGoodsList(mLiveUid, page, pagesize,
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        JSONObject obj = JSON.parseObject(result);
                        // The goods count is read from the top-level info object here, not from
                        // data.info as in checkLive.
                        if (obj.getIntValue("code") == 0) {
                            int total = obj.getJSONObject("info").getIntValue("total");
                            // A total of 0 only changes the label, and the bag stays visible
                            // because checkLive already showed it before this request.
                            if (total == 0) {
                                tvGoodsNum.setText("暂无商品");
                            } else {
                                // For example, a total of 3 shows the bag and the label "3"
                                // followed by the goods suffix.
                                rlShop.setVisibility(View.VISIBLE);
                                tvGoodsNum.setText(total + "件商品");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }


    @Override
    public void onClick(View v) {
        // Clicks rejected by canClick stop here, before the base class handles them.
        if (!canClick()) {
            return;
        }
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_close) {
            close();
        } else if (id == R.id.btn_share) {
            openShareWindow();
        } else if (id == R.id.btn_red_pack) {
            ((LiveActivity)mContext).openRedPackSendWindow();
        } else if (id == R.id.btn_gift) {
            openGiftWindow();
        } else if (id == R.id.btn_screen_landscape) {
            openLandscape();
        } else if (id == R.id.rl_goods_bag) {
            showGoodsDialog();
        }
    }

    /**
     * The host activity toggles the landscape button with openScreen and closeScreen.
     */
    public void openScreen() {
        btn_screen_landscape.setVisibility(View.VISIBLE);
    }
    public void closeScreen() {
        btn_screen_landscape.setVisibility(View.GONE);
    }

    private void close() {
        ((LiveAudienceActivity) mContext).onBackPressed();
    }

    /**
     * 打开礼物面板
     */
    private void openGiftWindow() {
        ((LiveAudienceActivity) mContext).openGiftWindow();
    }

    /**
     * 打开分享面板
     */
    private void openShareWindow() {
        ((LiveActivity) mContext).openShareWindow();
    }

    /**
     * 横屏
     */
    private void openLandscape() {
        ((LiveAudienceActivity) mContext).setLandscape();
    }

    /**
     * 显示当前直播间的商品列表
     */
    private void showGoodsDialog(){
        GoodsBagDialog dialog = new GoodsBagDialog();
        Bundle bundle = new Bundle();
        // The dialog receives the role "audience" and the streamer id under liver_id, so it can
        // load this room's goods.
        bundle.putString("type","audience");
        bundle.putString("liver_id",mLiveUid);
        dialog.setArguments(bundle);
        // The dialog uses the activity's support fragment manager, which means the context must be
        // a LiveActivity.
        dialog.show(((LiveActivity) mContext).getSupportFragmentManager(), "openGoodsBag");
    }
}
