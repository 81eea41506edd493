/*
 * Searches users by the text in the search field, sending a new page-one request on every edit and
 * on pull-to-refresh, and requesting the next page on load-more. Digit-only input is sent as-is
 * with type "1"; any other input goes through StringUtil.utf8 and is sent with type "0". Responses
 * with flag 1 end whichever refresh or load-more indicator isRefresh selects, and a failed load
 * rolls the page counter back.
 */
package com.drasalin.game.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasalin.game.R;
import com.drasalin.game.adapter.SearchAdapter;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.UserBean;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class UserSearchActivity extends BaseActivity {

    @BindView(R.id.rl_user_search_back)
    RelativeLayout rlUserSearchBack;
    @BindView(R.id.et_user_search_content)
    EditText etUserSearchContent;
    @BindView(R.id.rl_user_search_parent)
    RelativeLayout rlUserSearchParent;
    @BindView(R.id.rv_user_search)
    RecyclerView rvUserSearch;
    @BindView(R.id.refresh_user_search)
    SmartRefreshLayout refreshUserSearch;

    /**
     * Tells the flag-1 callbacks whether the pending request came from refresh or from load.
     */
    private boolean isRefresh;
    /**
     * Page counter: refresh resets it to 1 and load increments it, so the first load-more after a
     * search asks for page 2.
     */
    private int start = 1;
    List<UserBean> list = new ArrayList<>();

    private SearchAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_search;
    }


    @Override
    protected void init() {
        StatusBarUtils.purple(this);
        initRv();
        initRefresh();
        etUserSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change to the text, including deleting characters, sends a request straight
                // away, with no delay between keystrokes.
                refresh();
            }
        });
    }

    private void initRefresh() {
        refreshUserSearch.setPrimaryColorsId(R.color.refresh_bg_color, R.color.title_bg_color_purple);
        refreshUserSearch.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        refreshUserSearch.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                load();
            }
        });
    }

    private void initRv() {
        rvUserSearch.setLayoutManager(new LinearLayoutManager(mContext));
        rvUserSearch.setAdapter(adapter);
    }


    @Override
    protected void onSuccess(int flag, String message) {
        if (flag == 1) {
            RootBean<UserBean> bean = RootBean.fromJson(message, UserBean.class);
            // Only a response that parses and contains data stops an indicator.
            if (bean != null && bean.getData() != null) {
                if (isRefresh) {
                    refreshUserSearch.finishRefresh();
                } else {
                    refreshUserSearch.finishLoadMore();
                }
            }
        }
    }

    @Override
    protected void onFailure(int flag, String error) {
        // The null check skips handling when the refresh layout field is not set.
        if (flag == 1 && refreshUserSearch != null) {
            if (isRefresh) {
                refreshUserSearch.finishRefresh();
            } else {
                // Undoes the increment from load, so the same page is requested on the next
                // attempt.
                start--;
                refreshUserSearch.finishLoadMore();
            }
        }
    }


    private void refresh() {
        isRefresh = true;
        start = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        // Example: "12345" is sent unchanged with type "1", and "abc" is sent as
        // StringUtil.utf8("abc") with type "0"; because the pattern allows zero digits, empty
        // input also counts as numeric.
        map.put("words", isNumeric(etUserSearchContent.getText().toString()) ? etUserSearchContent.getText().toString() : StringUtil.utf8(etUserSearchContent.getText().toString()));
        map.put("type", isNumeric(etUserSearchContent.getText().toString()) ? "1" : "0");
        map.put("start", "1");
        map.put("limit", "10");
        post("http://203.0.113.10/game_inter/user/userSearch.do", 1, map);
    }

    private void load() {
        isRefresh = false;
        start++;
        Map<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("head", AppVersionUtils.getMap(mContext));
        mHashMap.put("words", isNumeric(etUserSearchContent.getText().toString()) ? etUserSearchContent.getText().toString() : StringUtil.utf8(etUserSearchContent.getText().toString()));
        mHashMap.put("type", isNumeric(etUserSearchContent.getText().toString()) ? "1" : "0");
        // Sends the incremented Integer counter, whereas refresh always sends the string "1".
        mHashMap.put("start", start);
        mHashMap.put("limit", "10");
        post("http://203.0.113.10/game_inter/user/userSearch.do", 1, mHashMap);
    }


    private boolean isNumeric(String str) {
        // Accepts only the ASCII digits 0 to 9 across the whole string, so "-5" and "1.5" do not
        // count as numeric; the pattern is compiled again on every call.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }




    @OnClick(R.id.rl_user_search_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_user_search_back:
                finish();
                break;
        }
    }
}
