/*
 * Shows the top level of an area picker. Once the view exists it requests the areas under parent
 * id "0", parses the JSON reply into CityNameBean items and hands them to an AddressListAdapter in
 * a vertical RecyclerView. Tapping an item first runs the superclass click handling, then builds a
 * CityChoose2Fragment from that item's area id and passes it to showNext. The layout, list id,
 * action string and two key names are supplied to BaseFragment through the package-private
 * overrides.
 */
package com.pelbelia.ecommerce.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.pelbelia.ecommerce.R;
import com.pelbelia.ecommerce.adapter.AddressListAdapter;
import com.pelbelia.ecommerce.bean.CityNameBean;
import com.pelbelia.ecommerce.http.ShopHttpUtil;

import java.util.List;

public class CityChooseFragment extends BaseFragment {

    private RecyclerView mRecycleList;
    private AddressListAdapter mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    int getResourceId() {
        return R.layout.fragment_choose_city;
    }

    @Override
    int getListId() {
        return R.id.recycle_city_list;
    }

    @Override
    String getAction() {
        return "refresh_province";
    }

    @Override
    String getNameKey() {
        return "province";
    }

    @Override
    String getAreaIdKey() {
        return "provinceId";
    }

    /**
     * The adapter and its click listener are set up before getArea runs because the asynchronous
     * success callback writes straight into mAdapter. The list stays empty until the reply
     * arrives.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecycleList = (RecyclerView) view.findViewById(R.id.recycle_city_list);
        mRecycleList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new AddressListAdapter();
        mAdapter.setOnItemClickListener(this);
        mRecycleList.setAdapter(mAdapter);
        getArea();
    }

    private void getArea() {

        // "0" requests the top level (provinces)
        ShopHttpUtil.getArea("0", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                // A null or empty body, or a code other than 0, leaves the list unchanged and
                // shows the user nothing.
                if (!TextUtils.isEmpty(body)) {
                    JSONObject jsonObject = JSON.parseObject(body);
                    if (jsonObject.getIntValue("code") == 0) {

                        JSONObject info = jsonObject.getJSONObject("info");
                        // The data array is turned back into text and parsed again so that
                        // fastjson can map each element onto a CityNameBean.
                        String data = info.getJSONArray("data").toJSONString();
                        List<CityNameBean> list = JSON.parseArray(data, CityNameBean.class);

                        // setNewData replaces whatever the adapter held, so a repeated request
                        // shows only the latest reply.
                        mAdapter.setNewData(list);

                    }
                }

            }
        });
    }

    @Override
    public void OnItemClickListener(int position, List<CityNameBean> list) {
        super.OnItemClickListener(position, list);

        // Concatenating with "" turns the numeric area id into the String that newInstance takes.
        // For example, an id of 12 is passed as "12". position must index into list.
        CityChoose2Fragment cityChoose2Fragment = CityChoose2Fragment.newInstance("" + list.get(position).getArea_id());
        showNext(cityChoose2Fragment);
    }
}
