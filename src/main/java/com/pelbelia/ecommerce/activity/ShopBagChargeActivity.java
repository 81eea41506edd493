/*
 * Shows the shopping bag as a swipeable list and switches the bottom bar between a checkout bar
 * and a delete bar. The items come from Test.getShopBagList() and are handed to
 * ShopBagChargeListAdapter, which calls back into this activity when a row is chosen, incremented,
 * decremented or deleted. The plus and minus callbacks change the quantity on the bean in the list
 * that is passed back, with 1 as the lower bound and goodsLeft as the upper bound. The header
 * button's label stores the mode, and each click compares that text to decide which bar to show.
 */
package com.pelbelia.ecommerce.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.ecommerce.R;
import com.pelbelia.ecommerce.adapter.ShopBagChargeListAdapter;
import com.pelbelia.ecommerce.bean.GoodsChooseBean;
import com.pelbelia.ecommerce.utils.Test;
import com.pelbelia.ecommerce.view.view.SwipeLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车
 */
public class ShopBagChargeActivity extends AbsActivity implements View.OnClickListener
        , ShopBagChargeListAdapter.OnMyClickListener,CompoundButton.OnCheckedChangeListener{

    /**
     * Opens the bag screen with no extras, so its rows come from the list loaded when the activity
     * object is created.
     */
    public static void forward(Context context) {
        context.startActivity(new Intent(context, ShopBagChargeActivity.class)) ;
    }

    private RelativeLayout rlDelete;
    private RelativeLayout rlJieSuan ;
    private CheckBox checkState ;
    private CheckBox checkDelete ;
    private TextView tvChoosedGoodsNum ;
    private TextView tvAllGoodsPrice ;
    private RecyclerView recycleGoodsList ;
    private TextView tvCharge ;

    /**
     * The adapter and its data are created together with the activity, before main() runs, so
     * initMyView only has to attach them.
     */
    private ShopBagChargeListAdapter mAdapter = new ShopBagChargeListAdapter() ;
    private List<GoodsChooseBean> beanList = Test.getShopBagList();
    private float totalPrice ;
    /**
     * This is the upper bound that onJiaClick applies to a row's quantity, and the same limit
     * holds for every row.
     */
    private int goodsLeft = 99 ;//模拟默认管辖商品剩余99件

    private Map<Integer,Float> map = new HashMap<>() ;


    public int getLayoutId() {
        return R.layout.activity_shop_bag_charge;
    }

    @Override
    public void main() {
        super.main();
        //设置沉浸式状态栏
        setStatusBar(findViewById(R.id.rl_parent));
        setTitle(WordUtil.getString(R.string.text_shop_bag_title));
        initMyView() ;
    }

    private void initMyView() {
        rlDelete = findViewById(R.id.rl_delete) ;
        rlJieSuan = findViewById(R.id.rl_jiesuan) ;
        checkState = findViewById(R.id.check_shop_bag_all_choose_state) ;
        checkDelete = findViewById(R.id.check_delete) ;
        tvChoosedGoodsNum = findViewById(R.id.tv_shop_bag_final_num) ;
        tvAllGoodsPrice = findViewById(R.id.tv_shop_bag_total_price) ;
        recycleGoodsList = findViewById(R.id.recycle_shop_bag_list) ;
        tvCharge = findViewById(R.id.tv_shop_bag_charge) ;
        recycleGoodsList.setLayoutManager(new LinearLayoutManager(mContext));
        recycleGoodsList.setAdapter(mAdapter);
        mAdapter.setNewData(beanList, mContext);
        // The adapter reports row actions to this activity through OnMyClickListener.
        mAdapter.setOnItemClickListener(this);
        recycleGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 开始拖动时收起已展开的侧滑条目
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    SwipeLayoutManager.getInstance().closeCurrentLayout();
                }
            }
        });
        tvCharge.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_jiesuan).setOnClickListener(this);
        findViewById(R.id.tv_delete).setOnClickListener(this);
        checkState.setOnCheckedChangeListener(this);
        checkDelete.setOnCheckedChangeListener(this);
    }


    @Override
    public void onClick(View v) {
        // Every registered click target shares this handler, and the view id tells them apart.
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.tv_shop_bag_charge) {
            // The label itself is the mode flag. While it reads "管理" the screen is in checkout
            // mode, and a click switches to edit mode by showing the delete bar and hiding the
            // checkout bar. Any other label switches back.
            if(tvCharge.getText().equals("管理")) {
                tvCharge.setText("完成");
                tvCharge.setTextColor(getResources().getColor(R.color.e_textColor));
                rlJieSuan.setVisibility(View.GONE);
                rlDelete.setVisibility(View.VISIBLE) ;
            } else {
                tvCharge.setText("管理");
                tvCharge.setTextColor(getResources().getColor(R.color.text_color2));
                rlJieSuan.setVisibility(View.VISIBLE);
                rlDelete.setVisibility(View.GONE) ;
            }
        } else if (id == R.id.tv_jiesuan) {
        } else if (id == R.id.tv_delete) {
        }
    }

    //列表条目选择
    @Override
    public void onChooseClick(int position, List<GoodsChooseBean> list) {
        GoodsChooseBean mBean = list.get(position) ;
        // totalPrice takes the chosen row's own total and replaces whatever value it held before.
        totalPrice = mBean.getGoodsTotalPrice() ;
    }

    /**
     * 商品+
     * @param position
     * @param list
     */
    @Override
    public void onJiaClick(int position, List<GoodsChooseBean> list) {
        GoodsChooseBean mBean = list.get(position) ;
        int oldNum = mBean.getGoodsNum() ;
        // Example: with goodsLeft at 99, a count of 98 becomes 99, while a count of 99 stays
        // unchanged.
        if (oldNum < goodsLeft) {
            int newNum = ++oldNum ;
            // The new count is written into the bean itself, so anything holding this list sees
            // the change.
            mBean.setGoodsNum(newNum);
        }
    }
    /**
     * 商品-
     * @param position
     * @param list
     */
    @Override
    public void onJianClick(int position, List<GoodsChooseBean> list) {
        GoodsChooseBean mBean = list.get(position) ;
        int oldNum = mBean.getGoodsNum() ;
        // The quantity never drops below 1. A count of 2 becomes 1 and a count of 1 is left as it
        // is, so a row can only be removed through onDeleteClick.
        if (oldNum > 1) {
            int newNum = --oldNum ;
            mBean.setGoodsNum(newNum);
        }
    }

    //删除条目
    @Override
    public void onDeleteClick(int position, List<GoodsChooseBean> list) {
        // position must be a valid index into list, or remove throws IndexOutOfBoundsException.
        list.remove(position) ;
        // A full refresh follows the removal, so the rows rebind and the rows after the deleted
        // one pick up their shifted positions.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both check boxes share this listener, and the view id decides which one changed.
        int id = buttonView.getId();
        if (id == R.id.check_shop_bag_all_choose_state) {
        } else if (id == R.id.check_delete) {
        }
    }
}
