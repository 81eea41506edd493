/*
 * Lets the user type a search term, sends a search request after every text change, and shows the
 * returned users, skills and dynamics in one list, with an empty-state view when nothing is found.
 * init builds the loading dialog, the list and a text watcher. Each edit calls userSearchForThree,
 * which posts request flag 1 and shows the dialog; onSuccess or onFailure with that flag hide it.
 * onSuccess tags every result item with its category and a first or last marker, then refills the
 * list shared with the adapter. Tapping an item opens a homepage or a more-results screen carrying
 * the same keyword encoding the request used.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasalin.game.R;
import com.drasalin.game.adapter.SearchAdapter;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.SearchBean;
import com.drasalin.game.bean.SearchContentBean;
import com.drasalin.game.bean.SearchTechBean;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.utils.StringUtil;
import com.drasalin.game.view.BaseItemDecoration;
import com.drasalin.game.view.LoadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class SearchActivity extends BaseActivity {

    /**
     * SearchActivity_ViewBinding's constructor fills these fields. It also gives rvSearchBack and
     * rvClearSearch click listeners that call onViewClicked.
     */
    @BindView(R.id.rv_search_back)
    RelativeLayout rvSearchBack;
    @BindView(R.id.et_search_content)
    EditText etSearchContent;
    @BindView(R.id.rv_clear_search)
    RelativeLayout rvClearSearch;
    @BindView(R.id.rl_serch_head)
    RelativeLayout rlSerchHead;
    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;
    @BindView(R.id.iv_search_empty)
    LinearLayout ivSearchEmpty;
    @BindView(R.id.rl_search_parent)
    RelativeLayout rlSearchParent;

    private SearchAdapter adapter;
    /**
     * This one list object is given to the adapter at construction and passed again to setNewData.
     * onSuccess clears and refills it in place.
     */
    private List<SearchContentBean> searchList = new ArrayList<>();
    /**
     * Shown on every request and hidden when flag 1 succeeds or fails, so overlapping requests
     * share this single dialog.
     */
    private LoadDialog dialog;


    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void init() {
        StatusBarUtils.purple(this);
        //实例化loadingDialog
        dialog = new LoadDialog(mContext);

        //初始化recyclerview
        ininRecyclerView();
        //监听editext
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                userSearchForThree();
            }
        });


    }

    //初始化recyclerview
    private void ininRecyclerView() {
        //设置布局方向
        rvSearchResult.setLayoutManager(new LinearLayoutManager(mContext));
        //实例化
        adapter = new SearchAdapter(searchList);
        //设置分割线
        rvSearchResult.addItemDecoration(new BaseItemDecoration(mContext, 750, 30, 30, 30, 24, 30, 0, 1));
        //设置adapter
        rvSearchResult.setAdapter(adapter);

        // Each item tap opens PersonalHomepageActivity with the item's user id, isSearch 1, and a
        // searchType string equal to the label onSuccess assigns to that item's category. These
        // strings and those labels have to stay identical.
        adapter.setOnSearchClickListener(new SearchAdapter.SearchClickListener() {
            @Override
            public void onUserClick(SearchContentBean userBean) {
                Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                intent.putExtra("seqid", userBean.getUserid());
                intent.putExtra("isSearch", 1);
                intent.putExtra("searchType", "用户");
                startActivity(intent);
            }

            @Override
            public void onPubTecherClick(SearchContentBean techBean) {
                Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                intent.putExtra("seqid", techBean.getUserid());
                intent.putExtra("isSearch", 1);
                intent.putExtra("searchType", "技能");
                startActivity(intent);
            }


            @Override
            public void onDynamicsClick(SearchContentBean dynamicsBean) {
                Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                intent.putExtra("seqid", dynamicsBean.getUserid());
                intent.putExtra("isSearch", 1);
                intent.putExtra("searchType", "动态");
                startActivity(intent);
            }

            // tech_name is the category label that onSuccess stored in the item's tech bean, when
            // there is one. key_word is encoded exactly as in the request: digits-only text is
            // sent as typed, and anything else goes through StringUtil.utf8.
            @Override
            public void onSearchMore(SearchContentBean bean) {
                Intent intent = new Intent(mContext, SearchMoreActivity.class);
                if (bean != null) {
                    if (bean.getTechBean() != null) {
                        intent.putExtra("tech_name", bean.getTechBean().getTech_name());
                    }
                }
                intent.putExtra("key_word", isNumeric(etSearchContent.getText().toString()) ? etSearchContent.getText().toString() : StringUtil.utf8(etSearchContent.getText().toString()));
                startActivity(intent);
            }
        });


    }

    //发送网络获取数据
    private void userSearchForThree() {
        // words and type both follow isNumeric. For 12345, words is sent unchanged with type 1;
        // for abc, words is passed through StringUtil.utf8 with type 0.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("words", isNumeric(etSearchContent.getText().toString()) ? etSearchContent.getText().toString() : StringUtil.utf8(etSearchContent.getText().toString()));
        map.put("type", isNumeric(etSearchContent.getText().toString()) ? "1" : "0");
        // Flag 1 is what onSuccess and onFailure test before acting on a reply.
        post("http://203.0.113.11/game_inter/user/userSearchForThree.do", 1, map);
        dialog.show();
    }


    @Override
    protected void onSuccess(int flag, String success) {
        // The list is emptied and the empty view shown before parsing. A null root, null data or
        // an empty data array therefore all end with an empty list and the empty view visible.
        if (flag == 1) {
            dialog.hide();
            searchList.clear();
            adapter.notifyDataSetChanged();
            ivSearchEmpty.setVisibility(View.VISIBLE);
            RootBean<SearchBean> root = RootBean.fromJson(success, SearchBean.class);
            if (root != null) {

                if (root.getData() != null) {
                    //判断真实有效size
                    if (root.getData().size() > 0) {
                        //判断是那种数据
                        for (int i = 0; i < root.getData().size(); i++) {
                            if (root.getData().size() > 0) {

                                // Each data element carries three groups. Every item in a group
                                // gets a new SearchTechBean holding the element's seqid and that
                                // group's label, which onSearchMore later sends as tech_name.
                                if (root.getData().get(i).getDynamics().size() > 0) {
                                    //动态类型
                                    for (int j = 0; j < root.getData().get(i).getDynamics().size(); j++) {
                                        SearchTechBean searchTechBean = new SearchTechBean();
                                        searchTechBean.setSeqid(root.getData().get(i).getSeqid());
                                        searchTechBean.setTech_name("动态");
                                        root.getData().get(i).getDynamics().get(j).setTechBean(searchTechBean);
                                        // Only index 0 is marked first and only index 2 is marked
                                        // last. With five items, item 0 is first, item 2 is last,
                                        // and items 3 and 4 carry neither; with one or two items,
                                        // nothing is marked last.
                                        if (j == 0) {
                                            root.getData().get(i).getDynamics().get(j).setFirst(true);
                                        }
                                        if (j == 2) {
                                            root.getData().get(i).getDynamics().get(j).setLast(true);
                                        }

                                    }
                                }

                                if (root.getData().size() > 0) {
                                    if (root.getData().get(i).getPubTeches().size() > 0) {
                                        //技能类型
                                        for (int j = 0; j < root.getData().get(i).getPubTeches().size(); j++) {
                                            SearchTechBean searchTechBean = new SearchTechBean();
                                            searchTechBean.setSeqid(root.getData().get(i).getSeqid());
                                            searchTechBean.setTech_name("技能");
                                            root.getData().get(i).getPubTeches().get(j).setTechBean(searchTechBean);
                                            if (j == 0) {
                                                root.getData().get(i).getPubTeches().get(j).setFirst(true);
                                            }
                                            if (j == 2) {
                                                root.getData().get(i).getPubTeches().get(j).setLast(true);
                                            }
                                        }
                                    }
                                }

                                if (root.getData().size() > 0) {
                                    if (root.getData().get(i).getUsers().size() > 0) {
                                        //用户类型
                                        for (int j = 0; j < root.getData().get(i).getUsers().size(); j++) {
                                            SearchTechBean searchTechBean = new SearchTechBean();
                                            searchTechBean.setSeqid(root.getData().get(i).getSeqid());
                                            searchTechBean.setTech_name("用户");
                                            root.getData().get(i).getUsers().get(j).setTechBean(searchTechBean);
                                            if (j == 0) {
                                                root.getData().get(i).getUsers().get(j).setFirst(true);
                                            }
                                            if (j == 2) {
                                                root.getData().get(i).getUsers().get(j).setLast(true);
                                            }
                                        }
                                    }
                                }
                                // Visibility is decided again for each data element, so with
                                // several elements only the last element's groups decide whether
                                // the empty view stays visible.
                                if (root.getData().get(i).getUsers().size() <= 0 && root.getData().get(i).getPubTeches().size() <= 0 && root.getData().get(i).getDynamics().size() <= 0) {
                                    ivSearchEmpty.setVisibility(View.VISIBLE);
                                } else {
                                    ivSearchEmpty.setVisibility(View.GONE);
                                }

                                // Items are appended in the order users, skills, dynamics, and
                                // elements in response order, which fixes the order the list shows
                                // them in.
                                searchList.addAll(root.getData().get(i).getUsers());
                                searchList.addAll(root.getData().get(i).getPubTeches());
                                searchList.addAll(root.getData().get(i).getDynamics());

                            }
                        }
                        // The keyword given to the adapter uses the same isNumeric choice as the
                        // request, so it matches the encoded words value that was sent.
                        adapter.setNewData(searchList);
                        adapter.setKeyword(isNumeric(etSearchContent.getText().toString()) ? etSearchContent.getText().toString() : StringUtil.utf8(etSearchContent.getText().toString()));

                    }
                }


            }


        }

    }

    @Override
    protected void onFailure(int flag, String error) {
        // Only the dialog is hidden; the list keeps whatever the previous successful search left
        // in it.
        if (flag == 1) {
            dialog.hide();
        }

    }
    @OnClick({R.id.rv_search_back, R.id.rv_clear_search})
    public void onViewClicked(View view) {
        // Clearing the text triggers the text watcher, so the clear button also sends a new search
        // for the emptied field.
        switch (view.getId()) {
            case R.id.rv_search_back:
                //返回
                finish();
                break;
            case R.id.rv_clear_search:
                //清空搜索
                etSearchContent.setText("");
                break;
        }
    }

    /**
     * matches() requires the whole string to fit the pattern, so 123 is true while 12a is false.
     */
    private boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog, shown or hidden, when the activity is destroyed would leak its window, so it is
        // dismissed before the reference is dropped.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
