/*
 * Shows a bottom sheet where the user picks an address level by level. A picker fragment sits in
 * the fragment_address container, and a list of breadcrumb rows sits above it. Broadcasts with the
 * refresh_province, refresh_city and refresh_county actions reach RefreshReceiver. It rebuilds
 * mList from the province and city fields cached by earlier broadcasts, so the levels must arrive
 * in order. Tapping a breadcrumb swaps in the picker for that level. A county pick, or a close
 * tap, joins the chosen names and ids and sends them in a refresh_address broadcast before the
 * dialog dismisses.
 */
package com.pelbelia.ecommerce.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.ecommerce.R;
import com.pelbelia.ecommerce.adapter.MyAddressChooseAdapter;
import com.pelbelia.ecommerce.bean.ChoosedAddressBean;
import com.pelbelia.ecommerce.fragment.CityChoose2Fragment;
import com.pelbelia.ecommerce.fragment.CityChoose3Fragment;
import com.pelbelia.ecommerce.fragment.CityChoose4Fragment;
import com.pelbelia.ecommerce.fragment.CityChooseFragment;

import java.util.ArrayList;
import java.util.List;

public class AddressDialog extends AbsDialogFragment implements View.OnClickListener, MyAddressChooseAdapter.OnItemClickListener {


    private RecyclerView mRecycleList;
    private FrameLayout flayout;
    private List<ChoosedAddressBean> mList = new ArrayList<>();
    private MyAddressChooseAdapter mAdapter;
    /**
     * These values are cached between broadcasts because each refresh method rebuilds the whole
     * list from them; a missing id extra is stored as 0.
     */
    private String province, city, county, street;
    private RelativeLayout rlLay;
    private int provinceId, cityId, countyId;
    /**
     * It is registered in onViewCreated and unregistered in onDestroy, so it only receives
     * broadcasts while the dialog's view exists.
     */
    private RefreshReceiver mReceiver;


    @Override
    public int getLayoutId() {
        return R.layout.dialog_address;
    }

    @Override
    public int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    public boolean canCancel() {
        // Back and outside taps do not close the dialog; only the close icon or a finished county
        // pick does.
        return false;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_address, container, false);
        return view;
    }

    @Override
    public void setWindowAttributes(Window window) {
        // The window spans the full width, wraps its height and is pinned to the bottom, so the
        // animation style slides it up from the screen edge.
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecycleList = view.findViewById(R.id.recycle_address_list);
        flayout = view.findViewById(R.id.fragment_address);
        rlLay = view.findViewById(R.id.rl_recycle_lay);
        view.findViewById(R.id.img_close).setOnClickListener(this);

        mRecycleList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MyAddressChooseAdapter();
        mAdapter.setOnItemClickListener(this);
        mRecycleList.setAdapter(mAdapter);

        // The province picker is shown first, so the container always holds a fragment before any
        // broadcast arrives.
        CityChooseFragment firstFragment = new CityChooseFragment();
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fragment_address, firstFragment)
                .commit();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refresh_province");
        intentFilter.addAction("refresh_city");
        intentFilter.addAction("refresh_county");
        intentFilter.addAction("refresh_street");
        mReceiver = new RefreshReceiver();
        // On API 33 and later the flagged overload is used; RECEIVER_NOT_EXPORTED stops other apps
        // from delivering these actions to the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(mReceiver, intentFilter);
        }

    }

    @Override
    public void onItemClickListener(int position) {
        // Each tap builds a new fragment instance, so the picker for that level starts fresh;
        // positions above 3 are ignored.
        if (position == 0) {
            //  跳到省界面
            showFragment(new CityChooseFragment());
        } else if (position == 1) {
            //  跳到市界面
            showFragment(new CityChoose2Fragment());
        } else if (position == 2) {
            //  跳到县/区界面
            showFragment(new CityChoose3Fragment());
        } else if (position == 3) {
            //  跳到乡/镇/街道界面
            showFragment(new CityChoose4Fragment());
        }
    }

    private void showFragment(Fragment fragment) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Replace keeps only one picker in the container; commit runs asynchronously on the main
        // thread.
        transaction.replace(R.id.fragment_address, fragment)
                .commit();
    }


    private void sendRefreshAddress(String address, String addressId) {
        Intent intent = new Intent("refresh_address");
        // setPackage limits delivery to receivers inside this app. Both strings end with a space,
        // for example "P C X " and "1 2 3 ".
        intent.setPackage(getActivity().getPackageName());
        intent.putExtra("address", address)
                .putExtra("addressId", addressId);
        getActivity().sendBroadcast(intent);
        dismiss();
    }


    private void refreshProvince(Intent intent){
        // Clearing the list drops any earlier city or county, so choosing the province again
        // restarts the chain. The list becomes the province row plus an unselected prompt row.
        mList.clear();
        rlLay.setVisibility(View.VISIBLE);
        province = intent.getStringExtra("province");
        provinceId = intent.getIntExtra("provinceId", 0);
        ChoosedAddressBean bean = new ChoosedAddressBean();
        bean.setChoosedCity(province);
        bean.setArea_id(provinceId);
        bean.setChoosedState(true);
        mList.add(bean);
        ChoosedAddressBean promptBean = new ChoosedAddressBean();
        promptBean.setChoosedCity("请选择市");
        promptBean.setChoosedState(false);
        mList.add(promptBean);
        mAdapter.setNewData(mList, getActivity());
    }


    /**
     * This relies on province and provinceId set by an earlier refresh_province broadcast; the
     * list becomes province, city and a prompt row.
     */
    private void refreshCity(Intent intent){
        mList.clear();
        city = intent.getStringExtra("city");
        cityId = intent.getIntExtra("cityId", 0);
        ChoosedAddressBean provinceBean = new ChoosedAddressBean();
        provinceBean.setChoosedCity(province);
        provinceBean.setArea_id(provinceId);
        provinceBean.setChoosedState(true);
        mList.add(provinceBean);

        ChoosedAddressBean cityBean = new ChoosedAddressBean();
        cityBean.setChoosedCity(city);
        cityBean.setArea_id(cityId);
        cityBean.setChoosedState(true);
        mList.add(cityBean);
        ChoosedAddressBean promptBean = new ChoosedAddressBean();
        promptBean.setChoosedCity("请选择县/区");
        promptBean.setChoosedState(false);
        mList.add(promptBean);
        mAdapter.setNewData(mList, getActivity());
    }


    /**
     * No prompt row is added because county is the last level handled here, so the list holds
     * exactly three chosen rows.
     */
    private void refreshCounty(Intent intent) {
        mList.clear();
        county = intent.getStringExtra("county");
        countyId = intent.getIntExtra("countyId", 0);
        ChoosedAddressBean provinceBean = new ChoosedAddressBean();
        provinceBean.setChoosedCity(province);
        provinceBean.setArea_id(provinceId);
        provinceBean.setChoosedState(true);
        mList.add(provinceBean);

        ChoosedAddressBean cityBean = new ChoosedAddressBean();
        cityBean.setChoosedCity(city);
        cityBean.setArea_id(cityId);
        cityBean.setChoosedState(true);
        mList.add(cityBean);

        ChoosedAddressBean countyBean = new ChoosedAddressBean();
        countyBean.setChoosedCity(county);
        countyBean.setArea_id(countyId);
        countyBean.setChoosedState(true);
        mList.add(countyBean);

        mAdapter.setNewData(mList, getActivity());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_close) {
            // With an empty list nothing is sent. After only a province pick, the list is [P(12),
            // prompt], so the loop stops before the prompt and sends "P " and "12 ".
            if (mList.size() > 0) {
                String address = "";
                String addressId = "";
                // the last entry is left out of the joined address
                for (int i = 0; i < mList.size() - 1; i++) {
                    address += mList.get(i).getChoosedCity() + " ";
                    addressId += mList.get(i).getArea_id() + " ";
                }
                sendRefreshAddress(address, addressId);
            }
            // This runs whether or not a broadcast was sent.
            dismiss();
        }
    }

    /**
     * It is an inner class, so it can reach the dialog's list, fields and adapter directly; any
     * other action is ignored.
     */
    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (null != action) {
                switch (action) {
                    case "refresh_province":
                        refreshProvince(intent);
                        break;
                    case "refresh_city":
                        refreshCity(intent);
                        break;
                    //  县
                    case "refresh_county":
                        refreshCounty(intent);
                        // Unlike the close path, every row is joined here because the county list
                        // has no prompt row. Rows P(1), C(2), X(3) give "P C X " and "1 2 3 ".
                        String address = "";
                        String addressId = "";
                        for (int i = 0; i < mList.size(); i++) {
                            address += mList.get(i).getChoosedCity() + " ";
                            addressId += mList.get(i).getArea_id() + " ";
                        }
                        sendRefreshAddress(address, addressId);
                        break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onViewCreated; the dialog must still
        // be attached to its activity at this point.
        getActivity().unregisterReceiver(mReceiver);
    }
}
