/*
 * Shows a product detail page. It reads a GoodsBean from the starting intent and requests the
 * product's details by its common id. From the first product in the reply it fills the image
 * banner, prices, name, shop, descriptions and a list of detail images. The spec array (kept as
 * JSON text), the name, the spec id and the liver id are passed in a bundle to
 * GoodsSureOrderDialog when the user chooses a spec, buys now or adds to the bag. A
 * "refresh_storage" broadcast fetches the details again. Sharing opens GoodsShareDialogFragment,
 * which calls back onShare to post through MobShareUtil.
 */
package com.pelbelia.ecommerce.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.pelbelia.common.HtmlConfig;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.mob.MobBean;
import com.pelbelia.common.mob.MobCallback;
import com.pelbelia.common.mob.MobShareUtil;
import com.pelbelia.common.mob.ShareData;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.ecommerce.R;
import com.pelbelia.ecommerce.adapter.GoodsImageListAdapter;
import com.pelbelia.ecommerce.bean.GoodsBean;
import com.pelbelia.ecommerce.dialog.GoodsSureOrderDialog;
import com.pelbelia.ecommerce.fragment.GoodsShareDialogFragment;
import com.pelbelia.ecommerce.http.ShopHttpUtil;
import com.pelbelia.ecommerce.utils.ActivityStackManager;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailActivity extends AbsActivity implements View.OnClickListener, OnBannerListener, GoodsShareDialogFragment.ActionListener {

    private Banner bannerGoodsPic;//轮播图
    private TextView tvGoodsOldPrice;//商品原价
    private TextView tvGoodsRealPrice;//商品现价
    private TextView tvGoodsName;//商品名称
    private TextView tvLogisticsContent;//物流内容
    private TextView tvServiceContent;//服务内容
    private TextView tvChooseSpecs;//选择规格
    private TextView tvBuyAtOnce;//立即购买
    private TextView tvJoinBuyBag;//加入购物袋
    private TextView tvShopName;//店铺名
    private ImageView imgShopPic;//店铺头像
    private TextView tvSealingNum;//店铺成交量
    private TextView tvEnterShop;//进入店铺
    private LinearLayout llHisShop;
    private LinearLayout llBuyBag;//购物袋
    private RecyclerView recycleImageList;//商品详情
    private ArrayList<String> specList = new ArrayList<>();//规格名
    private String goodsImage;
    private GoodsImageListAdapter mAdapter;
    /**
     * This manager is static and shared by every instance. showGoodsSureDialog pushes the current
     * activity onto it each time the dialog opens.
     */
    private static ActivityStackManager activityManager = ActivityStackManager.getInstance();
    private int goodsStorage;
    private String shopName;//店铺名称
    private String goods_freight;//运费
    private String goodsName;//商品名称
    private GoodsBean bean;
    private int goodsId;
    private String goodsSpec;//商品规格
    private String goodsArrayStr; //规格数据
    private int goodsSpecId;
    private String liverId;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, GoodsDetailActivity.class));
    }

    /**
     * The adapter is created in the constructor, so it exists before initMyView attaches it and
     * before any reply calls setNewData on it.
     */
    public GoodsDetailActivity() {
        mAdapter = new GoodsImageListAdapter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public void main() {
        super.main();
        initMyView();
        // This runs after initMyView because the request callback writes into the views found
        // there.
        setIntentData();
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh_storage");
        mReceiver = new RefreshReceiver();
        // From Android 13, RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching
        // this receiver. Older versions use the plain register call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver,filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver,filter);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay runs only between onStart and onStop, where it is stopped.
        bannerGoodsPic.startAutoPlay();
    }

    private void initMyView() {
        bannerGoodsPic = (Banner) findViewById(R.id.banner_goods_pic);
        tvGoodsOldPrice = (TextView) findViewById(R.id.tv_goods_old_price);
        // setFlags replaces all paint flags, so the original price keeps only strike-through and
        // anti-aliasing.
        tvGoodsOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint. ANTI_ALIAS_FLAG); //设置中划线
        tvGoodsRealPrice = (TextView) findViewById(R.id.tv_goods_real_price);
        tvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        tvLogisticsContent = (TextView) findViewById(R.id.tv_logistics_content);
        tvServiceContent = (TextView) findViewById(R.id.tv_service_content);
        tvChooseSpecs = (TextView) findViewById(R.id.tv_choose_specs);
        imgShopPic = (ImageView) findViewById(R.id.img_inter_shop_pic);
        tvShopName = (TextView) findViewById(R.id.tv_shop_name);
        tvSealingNum = (TextView) findViewById(R.id.tv_shop_sealing_num);
        tvEnterShop = (TextView) findViewById(R.id.tv_enter_shop);
        llBuyBag = (LinearLayout) findViewById(R.id.ll_bag);
        llHisShop = (LinearLayout) findViewById(R.id.ll_his_shop);
        recycleImageList = (RecyclerView) findViewById(R.id.recycle_goods_image_list);
        recycleImageList.setLayoutManager(new LinearLayoutManager(mContext));
        recycleImageList.setAdapter(mAdapter);
        //监听
        findViewById(R.id.img_goods_detail_back).setOnClickListener(this);
        findViewById(R.id.tv_buy_at_once).setOnClickListener(this);
        findViewById(R.id.tv_join_buy_bag).setOnClickListener(this);
        findViewById(R.id.img_goods_detail_share).setOnClickListener(this);
        tvChooseSpecs.setOnClickListener(this);
        tvEnterShop.setOnClickListener(this);
        llBuyBag.setOnClickListener(this);
        llHisShop.setOnClickListener(this);
    }

    private void setIntentData(){
        Intent intent = getIntent();
        // The starting intent must carry a GoodsBean under "goodsInfo". Without it bean is null
        // and the next line throws.
        bean = (GoodsBean) intent.getSerializableExtra("goodsInfo");
        goodsId = bean.getGoods_commonid();
        // The numeric id is sent as text, so an id of 25 becomes "25".
        getGoodsInfo(goodsId+"");
        // liverId is read after the request starts. It is not used by the reply handling, only by
        // the order dialog.
        liverId = intent.getStringExtra("liver_id");
    }

    /**
     * 获取主播商品详情
     */
    private void getGoodsInfo(String goodsId) {
        ShopHttpUtil.getLiveGoodsInfo(goodsId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                // An empty body or a non-zero code leaves the page unchanged. Only the first
                // element of info.data is shown.
                if (!TextUtils.isEmpty(result)){
                    JSONObject object = JSON.parseObject(result);
                    int code = object.getIntValue("code");
                    if (code==0){
                        JSONObject info = object.getJSONObject("info");
                        JSONArray array = info.getJSONArray("data");
                        JSONObject goods = array.getJSONObject(0);
                        setGoodsData(goods);
                        // The spec array is kept as a JSON string so it can travel in the dialog's
                        // Bundle. It is stored after setGoodsData, so an exception there leaves
                        // the previous value in place.
                        goodsArrayStr = goods.getJSONArray("specifications").toJSONString();
                    }
                }
            }
        });
    }

    /**
     * Fills the page from one product object. Banner images come from goods_image and detail
     * images from goods_body. The text fields and the cached storage, shop name, freight and name
     * come from the same object.
     */
    private void setGoodsData(JSONObject data){
        JSONArray bannerArray = data.getJSONArray("goods_image");
        List<String> imageList = new ArrayList<>();
        for (int i = 0; i < bannerArray.size(); i++) {
            imageList.add(bannerArray.getString(i));
        }
        // All banner setters must run before start(), which applies them and begins display.
        bannerGoodsPic.setBannerStyle(2);
        bannerGoodsPic.setIndicatorGravity(7);
        bannerGoodsPic.setDelayTime(3000);
        bannerGoodsPic.setImageLoader(new GlideImageLoader());
        bannerGoodsPic.setImages(imageList);
        //Banner设置方法全部调用完毕时最后记得调用start方法
        bannerGoodsPic.start();
        //设置onclick监听
        bannerGoodsPic.setOnBannerListener(this);
        //设置商品信息
        tvGoodsRealPrice.setText(data.getString("goods_price"));
        // Only the market price gets the "¥" prefix; the current price is shown as the server
        // sends it.
        tvGoodsOldPrice.setText("¥"+data.getString("goods_marketprice"));
        tvGoodsName.setText(data.getString("goods_name"));
        tvShopName.setText(data.getString("store_name"));
        // getInteger returns an Integer that is unboxed into int, so goods_storage must be present
        // in the reply.
        goodsStorage = data.getInteger("goods_storage");
        shopName = data.getString("store_name");
        goods_freight = data.getString("goods_freight");
        goodsName = data.getString("goods_name");
        tvLogisticsContent.setText(data.getString("logistics_des"));
        tvServiceContent.setText(data.getString("service_des"));
        JSONArray imageArray = data.getJSONArray("goods_body");
        List<String> detailList = new ArrayList<>();
        for (int i = 0; i < imageArray.size(); i++) {
            detailList.add(imageArray.getString(i));
        }
        // This hands the adapter a fresh list of detail image URLs in place of the old one.
        mAdapter.setNewData(detailList,mContext);
    }

    /**
     * This variant splits its source in two: common supplies price, name, store, spec, storage,
     * freight and goods_id, while data supplies the images, spec names and descriptions.
     */
    private void setData(JSONObject common,JSONObject data){
        goodsImage = data.getString("first_goods_image");
        //填充轮播图数据
        JSONArray bannerArray = data.getJSONArray("goods_image");
        List<String> imageList = new ArrayList<>();
        for (int i = 0; i < bannerArray.size(); i++) {
            imageList.add(bannerArray.getString(i));
        }
        //填充规格名
        JSONArray specArray = data.getJSONArray("specifications");
        for (int i = 0; i < specArray.size(); i++) {
            String name = specArray.getJSONObject(i).getString("goods_name");
            // Names are appended and specList is never cleared, so each call adds to the names
            // already there.
            specList.add(name);
        }
        //设置banner样式
        bannerGoodsPic.setBannerStyle(2);
        bannerGoodsPic.setIndicatorGravity(7);
        bannerGoodsPic.setDelayTime(3000);
        bannerGoodsPic.setImageLoader(new GlideImageLoader());
        bannerGoodsPic.setImages(imageList);
        //Banner设置方法全部调用完毕时最后记得调用start方法
        bannerGoodsPic.start();
        //设置onclick监听
        bannerGoodsPic.setOnBannerListener(this);
        //设置商品信息
        tvGoodsRealPrice.setText(common.getString("goods_price"));
        tvGoodsOldPrice.setText("¥"+common.getString("goods_marketprice"));
        tvGoodsName.setText(common.getString("goods_name"));
        tvShopName.setText(common.getString("store_name"));
        tvLogisticsContent.setText(data.getString("logistics_des"));
        tvServiceContent.setText(data.getString("service_des"));
        goodsSpec = common.getString("goods_spec");
        goodsStorage = common.getInteger("goods_storage");
        shopName = common.getString("store_name");
        goods_freight = common.getString("goods_freight");
        goodsName = common.getString("goods_name");
        // goodsSpecId is taken from common's goods_id. Until this runs it stays at 0 when it is
        // passed to the dialog.
        goodsSpecId = common.getInteger("goods_id");

        JSONArray imageArray = data.getJSONArray("goods_body");
        List<String> detailList = new ArrayList<>();
        for (int i = 0; i < imageArray.size(); i++) {
            detailList.add(imageArray.getString(i));
        }
        //展示商品详情
        mAdapter.setNewData(detailList,mContext);
    }

    @Override
    public void OnBannerClick(int position) {

    }

    @Override
    public void onClick(View view) {
        // Choose spec, buy now and add to bag all open the same spec dialog. The bag opens
        // ShopBagChargeActivity, and share opens the share sheet with the current bean.
        int id = view.getId();
        if (id == R.id.tv_choose_specs) {//选择规格
            showGoodsSureDialog();
        } else if (id == R.id.img_goods_detail_back) {
            finish();
        } else if (id == R.id.tv_buy_at_once) {
            showGoodsSureDialog();
        } else if (id == R.id.tv_join_buy_bag) {
            showGoodsSureDialog();
        } else if (id == R.id.ll_bag) {
            ShopBagChargeActivity.forward(mContext);
        } else if (id == R.id.img_goods_detail_share) {//分享
            GoodsShareDialogFragment goodsShareDialogFragment = new GoodsShareDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean",bean);
            goodsShareDialogFragment.setArguments(bundle);
            goodsShareDialogFragment.setActionListener(this);
            goodsShareDialogFragment.show(((AbsActivity) mContext).getSupportFragmentManager(), "share");
        }
    }

    /**
     * Created on the first share and reused after that.
     */
    private MobShareUtil mMobShareUtil;

    @Override
    public void onShare(MobBean mobBean,GoodsBean goods) {
        ShareData shareData = new ShareData();
        shareData.setTitle(goods.getGoods_name());
        shareData.setDes("分享了商品\"" + goods.getGoods_name() + "\"，快来看看吧!");
        shareData.setImgUrl(goods.getFirst_goods_image());
        // The web link is SHARE_TRENDS followed by the goods id, so an id of 12 gives SHARE_TRENDS
        // + "12".
        String webUrl = HtmlConfig.SHARE_TRENDS + goods.getId();
        shareData.setWebUrl(webUrl);
        if (mMobShareUtil == null) {
            mMobShareUtil = new MobShareUtil();
        }
        // mobBean's type picks the platform. Success, error and cancel each show a toast; onFinish
        // does nothing.
        mMobShareUtil.execute(mobBean.getType(), shareData, new MobCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtil.show("分享成功");
            }

            @Override
            public void onError() {
                ToastUtil.show("分享失败");
            }

            @Override
            public void onCancel() {
                ToastUtil.show("分享取消");
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 商品规格选择
     */
    private void showGoodsSureDialog() {
        // goodsArrayStr is null until a details request has succeeded, so the dialog may receive
        // no spec data.
        Bundle bundle = new Bundle();
        bundle.putString("goodsStr",goodsArrayStr);
        bundle.putString("goodsName",goodsName);
        bundle.putString("liver_id",liverId);
        bundle.putInt("goodsSpecId",goodsSpecId);
        GoodsSureOrderDialog goodsSureOrderDialog = new GoodsSureOrderDialog();
        goodsSureOrderDialog.setArguments(bundle);
        goodsSureOrderDialog.show(((AbsActivity) mContext).getSupportFragmentManager(), "price");
        activityManager.pushActivity(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        bannerGoodsPic.stopAutoPlay();
    }

    private RefreshReceiver mReceiver;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This releases the receiver registered in main.
        unregisterReceiver(mReceiver);
    }

    /**
     * Lets the banner load each entry of its image list with Glide; here those entries are the
     * image URL strings from goods_image.
     */
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }

    }

    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The null check comes first because the action may be missing. A match re-fetches
            // with the id read from the intent, which refreshes storage and every other field.
            if (intent.getAction() != null && intent.getAction().equals("refresh_storage")) {
                getGoodsInfo(goodsId+"");
            }
        }
    }
}
