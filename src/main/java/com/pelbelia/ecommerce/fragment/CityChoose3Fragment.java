/*
 * Third level of the area picker. It lists the areas under the parentId passed to newInstance,
 * under the heading "请选择县/区". A click broadcasts "refresh_county" with the keys "county" and
 * "countyId", then removes this fragment through the fragment manager. This ends the chain at this
 * level instead of opening another one. Areas are fetched and parsed as at the city level, through
 * getArea and this class's own adapter.
 */
package com.pelbelia.ecommerce.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.pelbelia.ecommerce.R;
import com.pelbelia.ecommerce.adapter.AddressListAdapter;
import com.pelbelia.ecommerce.bean.CityNameBean;
import com.pelbelia.ecommerce.http.ShopHttpUtil;

import java.util.List;

//第三次请求网络
public class CityChoose3Fragment extends BaseFragment {

    private RecyclerView mRecycleList;
    /**
     * This adapter is the one shown and filled, because onViewCreated puts it on the RecyclerView
     * after the base class has set its own.
     */
    private AddressListAdapter mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static CityChoose3Fragment newInstance(String id) {
        CityChoose3Fragment fragment = new CityChoose3Fragment();
        Bundle bundle = new Bundle();
        // The parent id is stored in the arguments bundle rather than a field, so a re-created
        // fragment still finds it in onViewCreated.
        bundle.putString("parentId", id);
        fragment.setArguments(bundle);
        return fragment;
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
        return "refresh_county";
    }

    @Override
    String getNameKey() {
        return "county";

    }

    @Override
    String getAreaIdKey() {
        return "countyId";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecycleList = (RecyclerView) view.findViewById(R.id.recycle_city_list);
        TextView textView = (TextView) view.findViewById(R.id.tv_text_choose_city);
        textView.setText("请选择县/区");
        mRecycleList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new AddressListAdapter();
        mAdapter.setOnItemClickListener(this);
        mRecycleList.setAdapter(mAdapter);
        // If the fragment was built without newInstance there are no arguments, so nothing is
        // loaded.
        if (getArguments() != null) {
            String parentId = getArguments().getString("parentId");
            getArea(parentId);
        }
    }

    private void getArea(String parentId) {
        ShopHttpUtil.getArea(parentId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body();
                // The response is used only when the body is non-empty and "code" is 0. Otherwise
                // the callback does nothing, and the adapter keeps its old data.
                if (!TextUtils.isEmpty(s)) {
                    JSONObject object = JSON.parseObject(s);
                    int code = object.getIntValue("code");
                    if (code == 0) {
                        JSONObject data = object.getJSONObject("info");
                        // info.data is serialized again so that parseArray can map each element to
                        // CityNameBean.
                        String data1 = data.getJSONArray("data").toJSONString();
                        List<CityNameBean> nameBeans = JSON.parseArray(data1, CityNameBean.class);
                        mAdapter.setNewData(nameBeans);
                    }
                }
            }
        });
    }

    @Override
    public void OnItemClickListener(int position, List<CityNameBean> list) {
        // The broadcast must go out before dissMiss, because sending it needs getActivity.
        super.OnItemClickListener(position, list);
        // Removing itself leaves the address container empty, because showNext replaced the
        // earlier level with this one.
        dissMiss(this);
    }
}
