/*
 * Shows one category of search results (user, skill or dynamics, named by the tech_name extra) in
 * a paged list with pull-to-refresh and load-more. init, every edit of the search box and each
 * pull-down call the category's refresh method, which resets paging to page 1. Pull-up calls the
 * matching load method for the next page. Every request posts the box's current text and shows the
 * loading dialog. Replies return through onSuccess and onFailure with a flag that packs a request
 * counter and the category, and how the reply is applied depends on the isRefresh and start fields
 * set by the request sent last.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasalin.game.R;
import com.drasalin.game.adapter.SearchMoreAdapter;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.SearchContentBean;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.utils.StringUtil;
import com.drasalin.game.view.BaseItemDecoration;
import com.drasalin.game.view.LoadDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class SearchMoreActivity extends BaseActivity {

    @BindView(R.id.rl_search_more_parent)
    RelativeLayout rlSearchMoreParent;
    @BindView(R.id.rv_search_more_back)
    RelativeLayout rvSearchMoreBack;
    @BindView(R.id.et_search_more_content)
    EditText etSearchMoreContent;
    @BindView(R.id.rv_clear_search_more)
    RelativeLayout rvClearSearchMore;
    @BindView(R.id.rl_serch_more_head)
    RelativeLayout rlSerchMoreHead;
    @BindView(R.id.rv_search_result_more)
    RecyclerView rvSearchResultMore;
    @BindView(R.id.refresh_search_more)
    SmartRefreshLayout refreshSearchMore;
    @BindView(R.id.iv_search_more_empty)
    LinearLayout ivSearchMoreEmpty;

    /**
     * Built once in ininRecyclerView over list; each reply later replaces or extends its data.
     */
    private SearchMoreAdapter adapter;
    private LoadDialog dialog;
    private String tech_name;
    private String key_word;
    /**
     * True while the newest request is a refresh. The reply handlers read it to choose between
     * replacing and appending and between finishRefresh and finishLoadMore. Replies to older
     * requests are dropped before this is read, so it always belongs to the request whose reply is
     * applied.
     */
    private boolean isRefresh;
    /**
     * Backing list handed to the adapter. The empty-refresh path clears it and passes it back so
     * the list shows zero rows.
     */
    private List<SearchContentBean> list = new ArrayList<>();
    /**
     * Number of the page last requested. Refresh sets it to 1, each load adds one before sending,
     * and a failed load takes that one back. For example, a refresh and two loads leave it at 3;
     * if that third page fails it drops to 2, and the next load asks for page 3 again.
     */
    private int start=1;
    // Each request's flag is seq * 10 + its kind. A reply to a request that a newer one replaced is
    // dropped; it only ends the load-more that it may have left showing.
    private int seq;

    @Override
    protected int getLayout() {
        return R.layout.activity_search_more;
    }

    @Override
    protected void init() {
        StatusBarUtils.purple(this);
        dialog = new LoadDialog(mContext);
        ininRecyclerView();
        initRefresh();
        // Either extra may be missing. Without a tech_name that matches one of the three names,
        // none of the switches below ever sends a search.
        tech_name = getIntent().getStringExtra("tech_name");
        key_word = getIntent().getStringExtra("key_word");
        // The box is filled before the text watcher is attached below, so this setText starts no
        // request. The switch that follows sends the first search itself.
        if (!TextUtils.isEmpty(key_word)){
            etSearchMoreContent.setText(key_word);
        }
        if (!TextUtils.isEmpty(tech_name)){
            switch (tech_name){
                case "用户":
                    userSearchInfosRefresh();
                    break;
                case "技能":
                    userSearchPubTechesRefresh();
                    break;
                case "动态":
                    userSearchDynamicsRefresh();
                    break;
                default:
                    break;
            }
        }
        // Every change to the text, including the clear button setting it to empty, starts a new
        // page-1 search. The search's higher seq causes replies to earlier searches to be dropped.
        etSearchMoreContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(tech_name)){
                    switch (tech_name){
                        case "用户":
                            userSearchInfosRefresh();
                            break;
                        case "技能":
                            userSearchPubTechesRefresh();
                            break;
                        case "动态":
                            userSearchDynamicsRefresh();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    private void initRefresh() {
        refreshSearchMore.setPrimaryColorsId(R.color.refresh_bg_color, R.color.title_bg_color_purple);
        // Pull-down reruns page 1 of the current category with whatever the box holds now.
        refreshSearchMore.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!TextUtils.isEmpty(tech_name)){
                    switch (tech_name){
                        case "用户":
                            userSearchInfosRefresh();
                            break;
                        case "技能":
                            userSearchPubTechesRefresh();
                            break;
                        case "动态":
                            userSearchDynamicsRefresh();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // Pull-up asks for the next page of the same category. Nothing is sent for an empty or
        // unknown tech_name, so the spinner is left for the layout to handle.
        refreshSearchMore.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!TextUtils.isEmpty(tech_name)){
                    switch (tech_name){
                        case "用户":
                            userSearchInfosLoad();
                            break;
                        case "技能":
                            userSearchPubTechesLoad();
                            break;
                        case "动态":
                            userSearchDynamicsLoad();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    //获取recycler数据适配器
    private void ininRecyclerView() {
        rvSearchResultMore.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SearchMoreAdapter(list);
        rvSearchResultMore.addItemDecoration(new BaseItemDecoration(mContext, 750, 30, 30, 30, 24, 30, 0, 1));
        rvSearchResultMore.setAdapter(adapter);
        // All three result kinds open the same personal homepage for the item's user id, marked as
        // coming from search; only searchType differs, carrying the category name.
        adapter.setOnSearchMoreClickListener(new SearchMoreAdapter.SearchMoreClickListener() {
            @Override
            public void onUserClick(SearchContentBean bean) {
                Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                intent.putExtra("seqid", bean.getUserid());
                intent.putExtra("isSearch", 1);
                intent.putExtra("searchType", "用户");
                startActivity(intent);
            }

            @Override
            public void onPubTecherClick(SearchContentBean bean) {
                Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                intent.putExtra("seqid", bean.getUserid());
                intent.putExtra("isSearch", 1);
                intent.putExtra("searchType", "技能");
                startActivity(intent);
            }

            @Override
            public void onDynamicsClick(SearchContentBean bean) {
                Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                intent.putExtra("seqid", bean.getUserid());
                intent.putExtra("isSearch", 1);
                intent.putExtra("searchType", "动态");
                startActivity(intent);
            }
        });
    }

    /**
     * 搜索用户信息刷新
     */
    private void userSearchInfosRefresh(){
        // isRefresh and start are set before posting, so the reply is read as a fresh first page.
        isRefresh=true;
        start=1;
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        // Digits-only text, including the empty string, is sent as typed; any other text goes
        // through StringUtil.utf8 first.
        map.put("words", isNumeric(etSearchMoreContent.getText().toString())?etSearchMoreContent.getText().toString(): StringUtil.utf8(etSearchMoreContent.getText().toString()));
        // isNumeric accepts zero or more digits, so an empty box also sends type 1.
        map.put("type",isNumeric(etSearchMoreContent.getText().toString())?"1":"0"); // 0、输入汉字或英文	1、输入数字
        map.put("start","1");
        map.put("limit","10");
        // Pre-incrementing seq makes this the newest request. The flag packs seq with kind 1; for
        // example, the fifth request overall gets 5 * 10 + 1 = 51.
        post("http://203.0.113.1/game_inter/user/userSearchInfos.do", ++seq * 10 + 1, map);
        dialog.show();
    }
    /**
     * 搜索用户信息加载
     */
    private void userSearchInfosLoad(){
        // start grows before sending so the page sent is the next one; onFailure takes it back if
        // this load fails.
        isRefresh=false;
        start++;
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("words", isNumeric(etSearchMoreContent.getText().toString())?etSearchMoreContent.getText().toString(): StringUtil.utf8(etSearchMoreContent.getText().toString()));
        map.put("type",isNumeric(etSearchMoreContent.getText().toString())?"1":"0");// 0、输入汉字或英文  1、输入数字
        // Sends the incremented page number, while the refresh always sends page 1; limit stays 10
        // per page.
        map.put("start",start);
        map.put("limit","10");
        post("http://203.0.113.1/game_inter/user/userSearchInfos.do", ++seq * 10 + 1, map);
        dialog.show();
    }
    /**
     * 搜索用户技能刷新
     */
    private void userSearchPubTechesRefresh(){
        // Skill search from page 1, tagged with kind 2; otherwise identical to the user refresh.
        isRefresh=true;
        start=1;
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("words", isNumeric(etSearchMoreContent.getText().toString())?etSearchMoreContent.getText().toString(): StringUtil.utf8(etSearchMoreContent.getText().toString()));
        map.put("type",isNumeric(etSearchMoreContent.getText().toString())?"1":"0");// 0、输入汉字或英文  1、输入数字
        map.put("start","1");
        map.put("limit","10");
        post("http://203.0.113.1/game_inter/user/userSearchPubTeches.do", ++seq * 10 + 2, map);
        dialog.show();
    }
    /**
     * 搜索用户技能加载
     */
    private void userSearchPubTechesLoad(){
        // Skill load-more: next page, kind 2, with the same rollback on failure.
        isRefresh=false;
        start++;
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("words", isNumeric(etSearchMoreContent.getText().toString())?etSearchMoreContent.getText().toString(): StringUtil.utf8(etSearchMoreContent.getText().toString()));
        map.put("type",isNumeric(etSearchMoreContent.getText().toString())?"1":"0"); // 0、输入汉字或英文  1、输入数字
        map.put("start",start);
        map.put("limit","10");
        post("http://203.0.113.1/game_inter/user/userSearchPubTeches.do", ++seq * 10 + 2, map);
        dialog.show();
    }
    /**
     * 搜索用户动态信息刷新
     */
    private void userSearchDynamicsRefresh(){
        // Dynamics search from page 1, tagged with kind 3.
        isRefresh=true;
        start=1;
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("words", isNumeric(etSearchMoreContent.getText().toString())?etSearchMoreContent.getText().toString(): StringUtil.utf8(etSearchMoreContent.getText().toString()));
        map.put("type", isNumeric(etSearchMoreContent.getText().toString())?"1":"0");// 0、输入汉字或英文  1、输入数字
        map.put("start", "1");
        map.put("limit", "10");
        post("http://203.0.113.1/game_inter/user/userSearchDynamics.do", ++seq * 10 + 3, map);
        dialog.show();
    }
    /**
     * 搜索用户动态信息加载
     */
    private void userSearchDynamicsLoad(){
        // Dynamics load-more: next page, kind 3.
        isRefresh=false;
        start++;
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("words", isNumeric(etSearchMoreContent.getText().toString())?etSearchMoreContent.getText().toString(): StringUtil.utf8(etSearchMoreContent.getText().toString()));
        map.put("type", isNumeric(etSearchMoreContent.getText().toString())?"1":"0");// 0、输入汉字或英文  1、输入数字
        map.put("start", start);
        map.put("limit", "10");
        post("http://203.0.113.1/game_inter/user/userSearchDynamics.do", ++seq * 10 + 3, map);
        dialog.show();
    }

    /**
     * The three kinds are applied the same way. A non-empty refresh replaces the data, a non-empty
     * load appends it, and an empty refresh shows the empty view. Only the reply to the newest
     * request gets this far.
     */
    @Override
    protected void onSuccess(int flag, String message) {
        // A reply whose counter differs from seq was replaced by a newer request. For example,
        // flag 32 arriving after seq reached 4 gives 3 != 4. That reply leaves the list, the
        // dialog and the empty view untouched.
        if (flag / 10 != seq) {
            refreshSearchMore.finishLoadMore();
            return;
        }
        // Keeps only the kind digit: 32 % 10 = 2 selects the skill branch.
        flag %= 10;
        if (flag == 1) {
            dialog.hide();
            // The body is parsed with RootBean.fromJson; the path taken below depends only on the
            // size of its data list.
            final RootBean<SearchContentBean> bean = RootBean.fromJson(message, SearchContentBean.class);
            if (bean.getData().size() > 0) {
                if (isRefresh){
                    for (int i = 0; i < bean.getData().size(); i++) {
                        // The loop visits every item but changes only index 0, marking the first
                        // item of a fresh page as first.
                        if (i==0){
                            bean.getData().get(i).setFirst(true);
                        }
                    }
                    adapter.setNewData(bean.getData());
                    // The adapter gets the category and the keyword in the form sent to the
                    // server: digits as typed, other text through StringUtil.utf8. The box is read
                    // again at reply time.
                    adapter.setTitleAndKeyword(tech_name,isNumeric(etSearchMoreContent.getText().toString())?etSearchMoreContent.getText().toString(): StringUtil.utf8(etSearchMoreContent.getText().toString()));
                    refreshSearchMore.finishRefresh();
                }else {
                    // On load-more, the first item of the appended page is explicitly marked not
                    // first.
                    for (int i = 0; i < bean.getData().size(); i++) {
                        if (i==0){
                            bean.getData().get(i).setFirst(false);
                        }
                    }
                    adapter.addData(bean.getData());
                    refreshSearchMore.finishLoadMore();
                }
                // Any non-empty reply hides the empty view, even one left showing by an earlier
                // empty refresh.
                ivSearchMoreEmpty.setVisibility(View.GONE);
            } else {
                // An empty refresh means no results, so the empty view shows and the rows are
                // removed. An empty load only stops the spinner and keeps the rows already shown.
                if (isRefresh){
                    ivSearchMoreEmpty.setVisibility(View.VISIBLE);
                    // Clearing list and passing it in makes the adapter show zero rows.
                    list.clear();
                    adapter.setNewData(list);
                    refreshSearchMore.finishRefresh();
                }else {
                    refreshSearchMore.finishLoadMore();
                }
            }
        }else if (flag == 2) {
            dialog.hide();
            final RootBean<SearchContentBean> bean = RootBean.fromJson(message, SearchContentBean.class);
            if (bean.getData().size() > 0) {
                if (isRefresh){
                    for (int i = 0; i < bean.getData().size(); i++) {
                        if (i==0){
                            bean.getData().get(i).setFirst(true);
                        }
                    }
                    adapter.setNewData(bean.getData());
                    adapter.setTitleAndKeyword(tech_name,isNumeric(etSearchMoreContent.getText().toString())?etSearchMoreContent.getText().toString(): StringUtil.utf8(etSearchMoreContent.getText().toString()));
                    refreshSearchMore.finishRefresh();
                }else {
                    for (int i = 0; i < bean.getData().size(); i++) {
                        if (i==0){
                            bean.getData().get(i).setFirst(false);
                        }
                    }
                    adapter.addData(bean.getData());
                    refreshSearchMore.finishLoadMore();
                }
                ivSearchMoreEmpty.setVisibility(View.GONE);
            } else {
                if (isRefresh){
                    ivSearchMoreEmpty.setVisibility(View.VISIBLE);
                    list.clear();
                    adapter.setNewData(list);
                    refreshSearchMore.finishRefresh();
                }else {
                    refreshSearchMore.finishLoadMore();
                }
            }
        }else if (flag == 3) {
            dialog.hide();
            final RootBean<SearchContentBean> bean = RootBean.fromJson(message, SearchContentBean.class);
            if (bean.getData().size() > 0) {
                if (isRefresh){
                    for (int i = 0; i < bean.getData().size(); i++) {
                        if (i==0){
                            bean.getData().get(i).setFirst(true);
                        }
                    }
                    adapter.setNewData(bean.getData());
                    adapter.setTitleAndKeyword(tech_name,isNumeric(etSearchMoreContent.getText().toString())?etSearchMoreContent.getText().toString(): StringUtil.utf8(etSearchMoreContent.getText().toString()));
                    refreshSearchMore.finishRefresh();
                }else {
                    for (int i = 0; i < bean.getData().size(); i++) {
                        if (i==0){
                            bean.getData().get(i).setFirst(false);
                        }
                    }
                    adapter.addData(bean.getData());
                    refreshSearchMore.finishLoadMore();
                }
                ivSearchMoreEmpty.setVisibility(View.GONE);
            } else {
                if (isRefresh){
                    ivSearchMoreEmpty.setVisibility(View.VISIBLE);
                    list.clear();
                    adapter.setNewData(list);
                    refreshSearchMore.finishRefresh();
                }else {
                    refreshSearchMore.finishLoadMore();
                }
            }
        }
    }

    /**
     * Mirrors onSuccess. A replaced request's reply only ends load-more. The newest one hides the
     * dialog, takes back the page of a failed load and stops whichever spinner its request
     * started.
     */
    @Override
    protected void onFailure(int flag, String error) {
        if (flag / 10 != seq) {
            refreshSearchMore.finishLoadMore();
            return;
        }
        flag %= 10;
        if (flag == 1) {
            dialog.hide();
            // The start > 1 test keeps the counter from going below page 1; a failed load at start
            // 3 sets it back to 2.
            if (!isRefresh && start > 1){
                start--;
            }
            if (refreshSearchMore != null){
                if (isRefresh){
                    refreshSearchMore.finishRefresh();
                }else {
                    refreshSearchMore.finishLoadMore();
                }
            }
        }
        if (flag == 2) {
            dialog.hide();
            if (!isRefresh && start > 1){
                start--;
            }
            if (refreshSearchMore != null){
                if (isRefresh){
                    refreshSearchMore.finishRefresh();
                }else {
                    refreshSearchMore.finishLoadMore();
                }
            }
        }
        if (flag == 3) {
            dialog.hide();
            if (!isRefresh && start > 1){
                start--;
            }
            if (refreshSearchMore != null){
                if (isRefresh){
                    refreshSearchMore.finishRefresh();
                }else {
                    refreshSearchMore.finishLoadMore();
                }
            }
        }
    }

    /**
     * The pattern is compiled on each call. matches() needs the whole string to be digits 0-9, and
     * zero digits also match, so "" gives true and "12a" gives false.
     */
    private boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * Back closes the screen. Clear empties the box, and the text watcher then reruns the current
     * category's search with empty words.
     */
    @OnClick({R.id.rv_search_more_back, R.id.rv_clear_search_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rv_search_more_back:
                finish();
                break;
            case R.id.rv_clear_search_more:
                etSearchMoreContent.setText("");
                break;
        }
    }

    /**
     * Dismisses the loading dialog along with the activity, then drops the reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog!=null){
            dialog.dismiss();
            dialog=null;
        }
    }
}
