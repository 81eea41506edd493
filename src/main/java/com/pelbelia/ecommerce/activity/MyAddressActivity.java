/*
 * Fetches the user's saved addresses from the server and shows them in a list. From there the user
 * can add or edit an address in AddAddressActivity, or pick one to hand back to the caller. main
 * sets up the views and starts the first fetch, and getAddressList replaces the list and passes it
 * to the adapter along with the isBack flag. Adding and editing both use request code 3, and a
 * RESULT_OK from either triggers a new fetch.
 */
package com.pelbelia.ecommerce.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.ecommerce.R;
import com.pelbelia.ecommerce.adapter.MyAddressListAdapter;
import com.pelbelia.ecommerce.bean.MyAddressBean;
import com.pelbelia.ecommerce.http.ShopHttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的地址列表
 *
 */

public class MyAddressActivity extends AbsActivity implements View.OnClickListener, MyAddressListAdapter.OnEditClickListener {

    private RecyclerView recycleAddressList;
    private MyAddressListAdapter mAdapter = new MyAddressListAdapter();
    /**
     * Holds the same list instance that was last given to the adapter, so adapter positions index
     * straight into it when editing.
     */
    private List<MyAddressBean> list = new ArrayList<>();
    /**
     * Read from the "isBack" intent extra in initMyView; forward() does not set that extra, so
     * launches through forward() leave it false.
     */
    private boolean isBack = false;//是否是确认订单进来的

    public static void forward(Context context) {
        context.startActivity(new Intent(context, MyAddressActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_address_list;
    }

    @Override
    public void main() {
        super.main();
        setStatusBar(findViewById(R.id.rl_parent));
        setTitle(WordUtil.getString(R.string.text_my_address_title));
        initMyView();
    }

    private void initMyView() {
        findViewById(R.id.tv_add_new_address).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        isBack = getIntent().getBooleanExtra("isBack",false);
        recycleAddressList = (RecyclerView) findViewById(R.id.recycle_my_address);
        recycleAddressList.setLayoutManager(new LinearLayoutManager(mContext));
        recycleAddressList.setAdapter(mAdapter);
        mAdapter.setOnEditClickListener(this);
        getAddressList();
    }

    private void getAddressList() {
        // Always passes the fixed arguments "1" and "10", so every reload sends the same request.
        // An empty body or a non-zero code keeps the previous list and adapter contents.
        ShopHttpUtil.getAddress("1", "10", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                if (!TextUtils.isEmpty(result)) {
                    JSONObject obj = JSON.parseObject(result);
                    if (obj.getIntValue("code") == 0) {
                        String dataStr = obj.getJSONObject("info").getJSONArray("data").toJSONString();
                        // Replaces the field instead of filling the old list, which keeps it the
                        // exact object the adapter was given.
                        list = JSON.parseArray(dataStr, MyAddressBean.class);
                        mAdapter.setNewData(list,isBack);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtil.show("网络异常，请稍后重试");
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            // Returns RESULT_OK without a data intent, unlike onResultClickListener, which
            // attaches the chosen address.
            setResult(RESULT_OK);
            finish();
        } else if (id == R.id.tv_add_new_address) {
            Intent intent = new Intent(this, AddAddressActivity.class);
            intent.putExtra("isNew", true);
            // Code 3 is what onActivityResult checks before fetching the list again after the new
            // address is saved.
            startActivityForResult(intent, 3);
        }
    }

    @Override
    public void onEditClickListener(int position) {
        Intent intent = new Intent(this, AddAddressActivity.class);
        // position comes from the adapter, so this relies on list still matching the data passed
        // in the last setNewData call.
        intent.putExtra("bean", list.get(position));
        startActivityForResult(intent, 3);

    }

    @Override
    public void onResultClickListener(MyAddressBean addressBean) {
        Intent intent = new Intent();
        // Sends the picked address back under "address" with "isNew" set to false, then closes
        // this screen.
        intent.putExtra("address", addressBean).putExtra("isNew", false);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the add and the edit screen use code 3. Any other code, or a cancelled result,
        // leaves the list as it is.
        if (resultCode == RESULT_OK && requestCode == 3) {
            getAddressList();
        }
    }

}
