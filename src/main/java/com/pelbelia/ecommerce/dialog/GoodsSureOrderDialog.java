/*
 * Bottom sheet that lets a buyer pick a specification and a quantity for one product, then moves
 * on to order confirmation. The arguments carry a JSON array of specs, the host id and the goods
 * name; initMyView parses the specs, marks those with zero stock as unselectable, shows the first
 * spec and fills a four-column grid. Choosing a spec copies its price, stock, image and ids into
 * shared fields and resets the quantity to 1. The plus and minus buttons keep the quantity between
 * 1 and the stock. Confirming starts GoodsOrderSureActivity with request code 5, and a successful
 * result sends a "refresh_storage" broadcast.
 */
package com.pelbelia.ecommerce.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.ecommerce.R;
import com.pelbelia.ecommerce.activity.GoodsOrderSureActivity;
import com.pelbelia.ecommerce.adapter.GoodsGuideListAdapter;
import com.pelbelia.ecommerce.bean.GoodsGuideChooseBean;
import com.pelbelia.ecommerce.bean.GoodsSpecBean;
import com.pelbelia.ecommerce.view.view.RecyclerViewSpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 确认商品
 */
public class GoodsSureOrderDialog extends AbsDialogFragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView imgGoodsPic;
    private TextView tvGoodsPrice, tvGoodsLeft;
    private RecyclerView recycleGoodsGuide;
    private List<GoodsGuideChooseBean> guideList;
    private ImageView imgGoodsNumJia, imgGoodsNumJian;
    private EditText tvGoodsNum;
    /**
     * Quantity shown in tvGoodsNum; the buttons keep it between 1 and goodsStorage, and every spec
     * change resets it to 1.
     */
    private int num = 1;
    private TextView tvOrderSure;
    private GoodsGuideListAdapter mAdapter = new GoodsGuideListAdapter();
    private String goodsSpec;
    private String shopName, goods_freight, image, liverId;
    private ArrayList<String> specList = new ArrayList<>();
    /**
     * goodsId holds the spec's goods_commonid and goodsSpecId its goods_id; goodsStorage is the
     * parsed stock count that limits the quantity and blocks ordering at 0.
     */
    private int goodsId, goodsSpecId, goodsStorage;
    private List<GoodsSpecBean> mSpecList = new ArrayList<>();
    private String goodsStr;
    private String price;
    private String goodsName;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_goods_sure_order;
    }

    @Override
    public int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    public boolean canCancel() {

        return true;
    }

    @Override
    public void setWindowAttributes(Window window) {
        if (!PatchProxy.proxy(new Object[]{window}, this, changeQuickRedirect, false, 1408, new Class[]{Window.class}, Void.TYPE).isSupported) {
            window.setWindowAnimations(R.style.bottomToTopAnim);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Fixed height of 510 dp, converted to pixels for this device.
            params.height = DpUtil.dp2px(510);
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1409, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onActivityCreated(savedInstanceState);
            goodsStr = getArguments().getString("goodsStr");
            // goodsStr must parse to at least one spec, because initMyView reads element 0
            // straight away.
            mSpecList = JSON.parseArray(goodsStr, GoodsSpecBean.class);
            liverId = getArguments().getString("liver_id");
            goodsName = getArguments().getString("goodsName");
            initMyView();
        }
    }

    private void initMyView() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1410, new Class[]{}, Void.TYPE).isSupported) {
            GoodsSpecBean firstSpec = mSpecList.get(0);
            for (int i = 0; i < mSpecList.size(); i++) {
                // Only a stock string of exactly "0" makes a spec unselectable; any other value
                // leaves it choosable.
                if (mSpecList.get(i).getGoods_storage().equals("0")) {
                    mSpecList.get(i).setCanChoose(false);
                } else {
                    mSpecList.get(i).setCanChoose(true);
                }
            }

            imgGoodsPic = (ImageView) findViewById(R.id.img_order_sure_pic);
            tvGoodsPrice = (TextView) findViewById(R.id.tv_goods_order_sure_price);
            tvGoodsLeft = (TextView) findViewById(R.id.tv_goods_left);
            recycleGoodsGuide = (RecyclerView) findViewById(R.id.recycle_guige);
            imgGoodsNumJia = (ImageView) findViewById(R.id.img_goods_num_jia);
            imgGoodsNumJian = (ImageView) findViewById(R.id.img_goods_num_jian);
            tvOrderSure = (TextView) findViewById(R.id.tv_sure_order_buy);
            tvGoodsNum = (EditText) findViewById(R.id.tv_goods_num);
            goodsSpec = firstSpec.getGoods_spec();
            shopName = firstSpec.getStore_name();
            goods_freight = firstSpec.getGoods_freight();
            image = firstSpec.getGoods_image();
            goodsId = firstSpec.getGoods_commonid();
            goodsSpecId = firstSpec.getGoods_id();
            // Stock arrives as a string; a non-numeric value makes Integer.valueOf throw here.
            goodsStorage = Integer.valueOf(firstSpec.getGoods_storage());
            tvGoodsPrice.setText("¥" + firstSpec.getGoods_price());
            tvGoodsLeft.setText("库存 " + firstSpec.getGoods_storage() + " 件");
            Glide.with(mContext).load(mSpecList.get(0).getGoods_image()).into(imgGoodsPic);
            // Specs are laid out four per row, scrolling vertically.
            recycleGoodsGuide.setLayoutManager(new GridLayoutManager(mContext, 4, LinearLayoutManager.VERTICAL, false));
            HashMap<String, Integer> map = new HashMap<>();
            map.put("right_decoration", 20);
            map.put("bottom_decoration", 20);
            recycleGoodsGuide.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
            recycleGoodsGuide.setAdapter(mAdapter);
            mAdapter.setNewData(mSpecList, mContext);
            // The first spec is highlighted to match the fields loaded from it above.
            mAdapter.setChoosedPosition(0);
            mAdapter.setOnItemClickListener(new GoodsGuideListAdapter.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemChooseListener(int position) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1413, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        // The quantity resets to 1 on every spec change, so a count chosen for a
                        // larger stock cannot carry over.
                        num = 1;
                        tvGoodsNum.setText("" + num);
                        GoodsSpecBean specBean = mSpecList.get(position);
                        tvGoodsPrice.setText("¥" + specBean.getGoods_price());
                        tvGoodsLeft.setText("库存 " + specBean.getGoods_storage() + " 件");
                        Glide.with((Activity) mContext).load(specBean.getGoods_image()).into(imgGoodsPic);
                        goodsSpec = specBean.getGoods_spec();
                        shopName = specBean.getStore_name();
                        goods_freight = specBean.getGoods_freight();
                        image = specBean.getGoods_image();
                        goodsId = specBean.getGoods_commonid();
                        goodsSpecId = specBean.getGoods_id();
                        goodsStorage = Integer.valueOf(specBean.getGoods_storage());
                        // A spec with zero stock can still end up selected; it shows an
                        // out-of-stock toast, and the confirm button then does nothing.
                        if (goodsStorage == 0) {
                            ToastUtil.show("库存不足");
                        }
                        mAdapter.setChoosedPosition(position);
                    }
                }
            });
            imgGoodsPic.setOnClickListener(this);
            imgGoodsNumJia.setOnClickListener(this);
            imgGoodsNumJian.setOnClickListener(this);
            tvOrderSure.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1411, new Class[]{View.class}, Void.TYPE).isSupported) {
            int id = v.getId();
            if (id == R.id.img_goods_num_jia) {
                // Example: with stock 3 and quantity 3, a further tap shows a toast saying the
                // stock cannot be exceeded, and the quantity stays at 3.
                if (num < goodsStorage) {
                    num++;
                    tvGoodsNum.setText("" + num);
                } else {
                    ToastUtil.show("不能超过商品库存数");
                }

            } else if (id == R.id.img_goods_num_jian) {
                // Minus never takes the quantity below 1.
                if (num > 1) {
                    num--;
                    tvGoodsNum.setText("" + num);
                }

            } else if (id == R.id.tv_sure_order_buy) {
                if (goodsStorage != 0) {
                    Intent intent = new Intent(mContext, GoodsOrderSureActivity.class);
                    // The quantity and price come from the on-screen text, so a typed quantity is
                    // sent as typed and the price keeps its "¥" prefix, for example "¥19.9".
                    intent.putExtra("shopName", shopName).putExtra("goods_freight", goods_freight).putExtra("image", image).putExtra("name", goodsName)
                            .putExtra("num", tvGoodsNum.getText().toString()).putExtra("price", tvGoodsPrice.getText().toString()).putExtra("liver_id", liverId)
                            .putExtra("goodsSpecId", goodsSpecId).putExtra("goodsId", goodsId).putExtra("spec", goodsSpec);
                    // Request code 5 is the value onActivityResult checks before it broadcasts.
                    startActivityForResult(intent, 5);
                    dismiss();
                }
            }
        }
    }


    /*
     创建订单成功，更新商品列表库存
    * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 1412, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            super.onActivityResult(requestCode, resultCode, data);
            // When an order is created, an extra-free "refresh_storage" broadcast is sent so that
            // other screens can reload the stock.
            if (resultCode == Activity.RESULT_OK && requestCode == 5) {
                Intent intent = new Intent();
                intent.setAction("refresh_storage");
                mContext.sendBroadcast(intent);
            }
        }
    }
}
