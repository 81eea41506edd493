/*
 * Collects a shipping address (name, phone, area, detail and default flag) and either creates it
 * or changes an existing one on the server. The caller passes "isNew" and, optionally, a
 * MyAddressBean. The bean fills the form and supplies the address id and the three region ids. The
 * area label and the region ids are not typed in: they are taken from a "refresh_address"
 * broadcast that RefreshReceiver handles after the area chooser is opened. Save, update and delete
 * each call ShopHttpUtil, and on a code of 0 they return RESULT_OK and close.
 */
package com.pelbelia.ecommerce.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.ecommerce.R;
import com.pelbelia.ecommerce.bean.MyAddressBean;
import com.pelbelia.ecommerce.dialog.AddressDialog;
import com.pelbelia.ecommerce.http.ShopHttpUtil;

//地址添加和编辑
public class AddAddressActivity extends AbsActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private EditText etName;
    private EditText etPhone;
    private TextView tvChooseArea;
    private EditText etDetailAddress;
    private Switch switchState;
    /**
     * Holds 1 when the default switch is on and 0 otherwise; only onCheckedChanged changes it, and
     * add and update send it as the default flag.
     */
    private int addressIsDefault=0;
    private TextView tvCancel,tvDelete;

    /**
     * True means create mode; a missing extra defaults to false, so the screen edits unless the
     * caller asks for a new address.
     */
    private boolean isNew=false;
    /**
     * Stays 0 until a bean supplies it; update and delete use it to pick the server record.
     */
    private int addressId;
    /**
     * Region ids start at 0 and are set either from the bean or from a broadcast handled by
     * RefreshReceiver; they are sent to the server exactly as stored.
     */
    private int provinceId;
    private int cityId;
    private int countyId;
    /**
     * Registered in main and unregistered in onDestroy, so both calls must stay paired.
     */
    private RefreshReceiver mReceiver;
    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    public void main() {
        super.main();
        setStatusBar(findViewById(R.id.rl_parent));
        setTitle(WordUtil.getString(R.string.text_add_address));
        initMyView();
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh_address");
        mReceiver = new RefreshReceiver();
        // The overload with an export flag exists from API 33; RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps out, and older versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
    }

    private void initMyView() {
        etName = findViewById(R.id.et_input_user_name);
        etPhone = findViewById(R.id.et_input_user_phone);
        tvChooseArea = findViewById(R.id.tv_choose_area);
        etDetailAddress = findViewById(R.id.et_detail_address);
        switchState = findViewById(R.id.switch_set_default_address);
        tvCancel = findViewById(R.id.tv_cancel);
        tvDelete=findViewById(R.id.tv_delete);
        tvDelete.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvChooseArea.setOnClickListener(this);
        // The listener is attached before the bean is applied, so setChecked(true) below fires
        // onCheckedChanged and sets addressIsDefault to 1 for an existing default address.
        switchState.setOnCheckedChangeListener(this);
        etDetailAddress.setOnClickListener(this);
        findViewById(R.id.tv_save_address).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);

        isNew = getIntent().getBooleanExtra("isNew", false);
        MyAddressBean bean = (MyAddressBean) getIntent().getSerializableExtra("bean");
        if(isNew){
            // INVISIBLE rather than GONE keeps the space of both buttons in the layout.
            tvCancel.setVisibility(View.INVISIBLE);
            tvDelete.setVisibility(View.INVISIBLE);
        }else{
            tvCancel.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.VISIBLE);
        }
        if (bean != null) {
            addressId = bean.getId();
            provinceId = bean.getProvince_id();
            cityId = bean.getCity_id();
            countyId = bean.getArea_id();
            etName.setText(bean.getAddress_realname());
            etPhone.setText(bean.getAddress_mob_phone());
            etDetailAddress.setText(bean.getAddress_detail());
            tvChooseArea.setText(bean.getArea_info());
            // Any value other than 1 counts as not default.
            if (bean.getAddress_is_default() == 1) {
                switchState.setChecked(true);
            } else {
                switchState.setChecked(false);
            }
        }
    }
    //添加地址
    private void addAddress() {
        // Trimmed values are checked in order, and the first failure shows a toast and stops; for
        // example a name of "A" fails the two-character check before the phone is examined. The
        // phone is only checked for being non-empty.
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String addressDetail = etDetailAddress.getText().toString().trim();
        String address=tvChooseArea.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("姓名不能为空");
            return;
        }
        if (name.length() < 2) {
            ToastUtil.show("姓名长度不能低于两个字符");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("手机号不能为空");
            return;
        }
        if(TextUtils.isEmpty(address)){
            ToastUtil.show("请选择地区");
            return;
        }
        if(TextUtils.isEmpty(addressDetail)){
            ToastUtil.show("详细地址不能为空");
            return;
        }
        //网络请求
        ShopHttpUtil.addAddress(name, phone, cityId, countyId, provinceId, addressDetail, addressIsDefault, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // An empty body does nothing. Code 0 returns RESULT_OK so the caller can reload;
                // code 10001 shows the first entry of the "info" array; any other code leaves the
                // form open with no message.
                String result = response.body();
                if(!TextUtils.isEmpty(result)){
                    JSONObject obj=JSON.parseObject(result);
                    if(obj.getIntValue("code")==0){
                        setResult(RESULT_OK);
                        finish();
                    }else if(obj.getIntValue("code")==10001){
                        String msg=obj.getJSONArray("info").getString(0);
                        ToastUtil.show(msg);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });


    }

    /**
     * Applies the same checks as addAddress, except that the detail address is checked before the
     * area, so when both are empty the detail message appears.
     */
    private void updateAddress(){
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String addressDetail = etDetailAddress.getText().toString().trim();
        String address=tvChooseArea.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("姓名不能为空");
            return;
        }
        if (name.length() < 2) {
            ToastUtil.show("姓名长度不能低于两个字符");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("手机号不能为空");
            return;
        }
        if(TextUtils.isEmpty(addressDetail)){
            ToastUtil.show("详细地址不能为空");
            return;
        }
        if(TextUtils.isEmpty(address)){
            ToastUtil.show("请选择地区");
            return;
        }
        // Appending "" turns each int into a string, for example cityId 1101 becomes "1101", and
        // the default flag becomes "0" or "1"; addressId selects the record to change.
        ShopHttpUtil.updateAddress(addressId, name, phone, cityId+"", countyId+"",
                provinceId+"", addressDetail, addressIsDefault+"", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                if(!TextUtils.isEmpty(result)){
                    JSONObject obj=JSON.parseObject(result);
                    if(obj.getIntValue("code")==0){
                        setResult(RESULT_OK);
                        finish();
                    }else if(obj.getIntValue("code")==10001){
                        String msg=obj.getJSONArray("info").getString(0);
                        ToastUtil.show(msg);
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
        int i = v.getId();
        if (i == R.id.tv_choose_area) {
            //选择地址
            AddressDialog dialog=new AddressDialog();
            dialog.show(getSupportFragmentManager(),"open");
        } else if (i == R.id.btn_back) {
            // Back and cancel both close the screen without setting a result.
            finish();
        } else if (i == R.id.tv_cancel) {
            finish();
        } else if (i == R.id.tv_save_address) {
            // isNew alone decides between create and update, whether or not a bean was passed.
            if(isNew){
                addAddress();
            }else{
                updateAddress();
            }
        } else if (i == R.id.tv_delete) {
            deleteAddress();
        }
    }

    /**
     * Deletes by addressId, which stays 0 when no bean was passed. Only code 0 has an effect: a
     * toast, RESULT_OK and finish. Other codes and empty bodies leave the screen open.
     */
    private void deleteAddress() {
        ShopHttpUtil.deleteAddress(addressId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                if(!TextUtils.isEmpty(result)){
                    JSONObject obj=JSON.parseObject(result);
                    if(obj.getIntValue("code")==0){
                        ToastUtil.show("删除成功");
                        setResult(RESULT_OK);
                        finish();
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
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            addressIsDefault=1;
        } else {
            addressIsDefault=0;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled; "detailAddress" is the key that
        // DetailAddressInputActivity puts on its result.
        if (resultCode == RESULT_OK && requestCode == 1) {
            String detail = data.getStringExtra("detailAddress");
            etDetailAddress.setText(detail);
        }

    }

    /**
     * An inner, non-static class, so it writes the activity's region ids and area label directly.
     */
    class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null && intent.getAction().equals("refresh_address")) {
                String address = intent.getStringExtra("address");
                String id = intent.getStringExtra("addressId");
                if (id == null) {
                    return;
                }
                // The id extra holds up to three space-separated numbers: province, city and
                // county. For example, "11 1101 110101" sets all three, while "11 1101" sets
                // province and city and keeps the old county. String.split drops trailing empty
                // strings, so "11 " counts as one part.
                String[] strs=id.split(" ");
                int newProvinceId = provinceId;
                int newCityId = cityId;
                int newCountyId = countyId;
                // Parts are parsed into temporaries, so a NumberFormatException in any part
                // returns before any id or the label changes.
                try {
                    // More than three parts matches no branch; all ids are kept, but the label
                    // below is still replaced.
                    if(strs.length==1){
                        if(!TextUtils.isEmpty(strs[0])){
                            newProvinceId = Integer.valueOf(strs[0]);
                        }
                    }else if(strs.length==2){
                        if(!TextUtils.isEmpty(strs[0])){
                            newProvinceId = Integer.valueOf(strs[0]);
                        }
                        if(!TextUtils.isEmpty(strs[1])){
                            newCityId = Integer.valueOf(strs[1]);
                        }

                    }else if(strs.length==3){
                        if(!TextUtils.isEmpty(strs[0])){
                            newProvinceId = Integer.valueOf(strs[0]);
                        }
                        if(!TextUtils.isEmpty(strs[1])){
                            newCityId = Integer.valueOf(strs[1]);
                        }
                        if(!TextUtils.isEmpty(strs[2])){
                            newCountyId = Integer.valueOf(strs[2]);
                        }
                    }
                } catch (NumberFormatException e) {
                    return;
                }
                provinceId = newProvinceId;
                cityId = newCityId;
                countyId = newCountyId;
                tvChooseArea.setText(address);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in main.
        unregisterReceiver(mReceiver);
    }
}
