/*
 * Second level of the area picker. It loads the areas under the parentId in its arguments and
 * lists them under the heading "请选择市". On a click it broadcasts "refresh_city" with the city name
 * and id, then opens CityChoose3Fragment in the same container for that city's children. Data
 * flows from the newInstance arguments through onViewCreated to getArea, whose callback fills this
 * class's adapter.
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

//第二次请求网络
public class CityChoose2Fragment extends BaseFragment {

    private RecyclerView mRecycleList;
    /**
     * This adapter is separate from the base class's private one; it is the one that receives the
     * downloaded list and reports clicks.
     */
    private AddressListAdapter mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The id is kept under "parentId" in the fragment arguments, so it survives re-creation of the
     * fragment; onViewCreated reads it back.
     */
    public static CityChoose2Fragment newInstance(String id) {
        CityChoose2Fragment fragment = new CityChoose2Fragment();
        Bundle bundle = new Bundle();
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
        return "refresh_city";
    }

    @Override
    String getNameKey() {
        return "city";
    }

    @Override
    String getAreaIdKey() {
        return "cityId";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecycleList = (RecyclerView) view.findViewById(R.id.recycle_city_list);
        TextView textView = (TextView) view.findViewById(R.id.tv_text_choose_city);
        textView.setText("请选择市");
        mRecycleList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new AddressListAdapter();
        mAdapter.setOnItemClickListener(this);
        // Setting this adapter after the base onCreateView replaces the base adapter on the same
        // RecyclerView.
        mRecycleList.setAdapter(mAdapter);
        // Without arguments, no request is sent and the list stays empty.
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
                // Only onSuccess is handled. An empty body or any code other than 0 leaves the
                // list as it was, and request failures get no handling here.
                if (!TextUtils.isEmpty(s)) {
                    JSONObject object = JSON.parseObject(s);
                    int code = object.getIntValue("code");
                    if (code == 0) {
                        JSONObject data = object.getJSONObject("info");
                        // The array at info.data is turned back into JSON text so fastjson can
                        // bind each element to a CityNameBean.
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
        // The base call sends the broadcast first; the next level is then built from the same
        // item's area_id.
        super.OnItemClickListener(position, list);
        // Concatenating with "" turns the area id into the String that newInstance takes.
        CityChoose3Fragment choose3Fragment = CityChoose3Fragment.newInstance(list.get(position).getArea_id() + "");
        showNext(choose3Fragment);
    }
}
