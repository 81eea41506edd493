/*
 * Shows one feed post passed in through the intent, followed by its paged comments, and lets the
 * viewer like, comment, copy text, open media, report the author or hide the author's posts. Every
 * server call goes through the inherited post() with an integer flag, and onSuccess/onFailure
 * dispatch on that flag: 1 loads comments, 2 likes or unlikes, 3 sends a comment, 4 hides the
 * author, 5 submits a report. The refresh layout drives paging: refresh() resets to page 1 and
 * replaces the comment list, while load() advances the page and appends. Adapter callbacks store
 * the views and ids that the popups and onFailure read later, so those fields only hold values
 * after the matching click.
 */
package com.drasalin.game.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.drasalin.game.R;
import com.drasalin.game.adapter.TrendsDetailAdapter;
import com.drasalin.game.adapter.TrendsReportAdapter;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.NewTrendsBean;
import com.drasalin.game.bean.RecycleViewItemData;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.TrendEvent;
import com.drasalin.game.bean.TrendsCommentsBean;
import com.drasalin.game.bean.TrendsReportBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.BroadCastReceiverUtils;
import com.drasalin.game.utils.ToastUtil;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.view.MyPop;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Relies on BaseActivity for getLayout(), init(), mContext and post(); mContext is passed to
 * showSoftInputFromWindow, which takes an Activity, so it refers to this activity.
 */
public class TrendsDetailActivity extends BaseActivity{

    @BindView(R.id.rl_trends_detail_back)
    RelativeLayout rlTrendsDetailBack;
    @BindView(R.id.tv_trends_detail_title)
    TextView tvTrendsDetailTitle;
    @BindView(R.id.rl_trends_detail_add)
    RelativeLayout rlTrendsDetailAdd;
    @BindView(R.id.rl_trends_detail_parent)
    RelativeLayout rlTrendsDetailParent;
    @BindView(R.id.rv_trends_detail)
    RecyclerView rvTrendsDetail;
    @BindView(R.id.refresh_trends_detail)
    SmartRefreshLayout refreshTrendsDetail;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_trends_detail_conmment_send)
    TextView tv_trends_detail_conmment_send;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * The post taken from the "bean" intent extra in init(); it is the header row and supplies the
     * seqid for every request.
     */
    private NewTrendsBean bean;
    /**
     * 0 means not liked, and any other value is treated as liked; only a successful like request
     * flips it, so while a request is pending the UI already shows the new state but this still
     * holds the old one.
     */
    private int isLike;
    /**
     * Chooses the comment button style in onPingLunClick; a successful comment leaves it at 1.
     */
    private int iscomment;

    /**
     * Comment button icon and background kept by onPingLunClick.
     */
    private ImageView imageView;
    private View view;
    /**
     * Like views kept by onDianZanClick so onFailure can undo the optimistic change; they stay
     * null until the first like click, which is why onFailure checks likeNumText.
     */
    private View likeBackground;
    private ImageView likeIcon;
    private TextView likeNumText;
    /**
     * 是否刷新
     */
    private boolean isRefresh;

    /**
     * Created in initView(); initClick() registers its listener, so initView() has to run first.
     */
    private TrendsDetailAdapter adapter;

    //RecycleView数据源
    List<RecycleViewItemData> dataList = new ArrayList<>();
    //评论数据源
    private List<TrendsCommentsBean.DataBean> list = new ArrayList<>();

    /**
     * Popup listing report reasons; picking one reports the user stored in userid.
     */
    private MyPop popJubao;
    /**
     * Popup menu offering report (which opens popJubao) or hiding this user's posts.
     */
    private MyPop reportPop;
    /**
     * Copied from the post in onJuBaoClick before reportPop opens; both popup actions read userid.
     */
    private int userid;
    private int seqid;
    /**
     * Last text copied to the clipboard by onCopyClick.
     */
    private CharSequence content;
    /**
     * One-based comment page; refresh() sets it to 1, load() increments it before sending, and a
     * failed load decrements it.
     */
    private int start = 1;
    /**
     * Total comment count taken from the latest non-empty comment response and handed to the
     * adapter.
     */
    private int comments_count;
    @Override
    protected int getLayout() {
        return R.layout.activity_trends_detail;
    }

    /**
     * Order matters: the post must be read before initView() adds it as the header row, and the
     * adapter must exist before initClick() sets its listener.
     */
    @Override
    protected void init() {
        StatusBarUtil.setColorNoTranslucent(mContext, Color.parseColor("#6F86D6"));
        // A missing extra leaves bean null and the following line throws.
        bean = (NewTrendsBean) getIntent().getSerializableExtra("bean");
        isLike = bean.getIslike();
        iscomment = bean.getIscomment();

        // Hides the comment bar when the post belongs to the logged-in user; the stored seqid must
        // parse as an int or this throws NumberFormatException.
        if(bean.getUserid() == Integer.parseInt(DaoManager.getInstance().getUserBean().getSeqid())){
            llBottom.setVisibility(View.GONE);
        }else{
            llBottom.setVisibility(View.VISIBLE);
        }
        Log.e("zlg","islike=============="+isLike);
        Log.e("zlg","iscomment=============="+iscomment);
        initView();
        initPop();
        initClick();
    }



    /**
     * Dismisses both popups so their windows do not outlive the activity; popJubao is dismissed
     * only when showing and is then cleared, while reportPop is dismissed regardless.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(popJubao!=null){
            if(popJubao.isShowing()){
                popJubao.dismiss();
            }
            popJubao =null;
        }
        if(reportPop!=null){
            reportPop.dismiss();
        }
    }

    /**
     * Builds the two fixed rows: index 0 is the post with view type 0, index 1 a "comment" marker
     * row with view type 1; the comments themselves reach the adapter through setComment().
     */
    private void initView() {
        adapter = new TrendsDetailAdapter(mContext);
        rvTrendsDetail.setLayoutManager(new LinearLayoutManager(mContext));
        dataList.add(new RecycleViewItemData(bean, 0));
        dataList.add(new RecycleViewItemData("comment", 1));

        refreshTrendsDetail.setPrimaryColorsId(R.color.refresh_bg_color, R.color.title_bg_color_red);
        //初始化刷新
        refreshTrendsDetail.autoRefresh();
        // Pulling up asks for the next page, pulling down reloads page 1.
        refreshTrendsDetail.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                load();
            }
        });
        refreshTrendsDetail.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        // The row list is set before the adapter is attached, so the first layout already has both
        // rows.
        adapter.setDataList(dataList);
        rvTrendsDetail.setAdapter(adapter);
    }

    private void initClick() {
        adapter.setOnItemClickListener(new TrendsDetailAdapter.ItemClickListener() {
            @Override
            public void onJuBaoClick(View view, int position) {
                // Reporting is only offered on other users' posts; the ids are compared as strings
                // here, while init() compares them as ints.
                if(!(bean.getUserid()+"").equals(DaoManager.getInstance().getUserBean().getSeqid())){
                    userid = bean.getUserid();
                    seqid = bean.getSeqid();
                    reportPop.show(view);
                }
            }

            @Override
            public void onDianZanClick(int position, View background, View icon, View likeNumView) {
                // Optimistic update: the count and style change at once and the request follows,
                // e.g. text "5" with isLike 0 shows 6 and sends flag 1; text "5" with isLike 1
                // shows 4 and sends flag 0. The count text must be numeric.
                TextView tvlike_num = (TextView) likeNumView;
                likeBackground = background;
                likeIcon = (ImageView) icon;
                likeNumText = tvlike_num;
                if(isLike == 0){
                    int like_num = Integer.parseInt(tvlike_num.getText().toString())+1;
                    tvlike_num.setText(like_num+"");
                    //点赞
                    doLikeUserDynamic(bean.getSeqid(),1);
                    background.setBackgroundResource(R.drawable.bt_circle_title_gradient_bg);
                    ((ImageView)icon).setImageResource(R.drawable.icon_dianzaned);
                }else{
                    int like_num = Integer.parseInt(tvlike_num.getText().toString())-1;
                    tvlike_num.setText(like_num+"");
                    //取消点赞
                    doLikeUserDynamic(bean.getSeqid(),0);
                    background.setBackgroundResource(R.drawable.bt_gray_line);
                    ((ImageView)icon).setImageResource(R.drawable.icon_dianzan);
                }
            }

            @Override
            public void onPingLunClick(int position, View background, View icon) {
                // Stores the comment button views; both branches focus the comment box and raise
                // the keyboard, and only the button style depends on iscomment.
                imageView = (ImageView) icon;
                view = background;
                if(iscomment == 0){
                    //评论
                    showSoftInputFromWindow(mContext,etComment);
                    view.setBackgroundResource(R.drawable.bt_gray_line);
                    imageView.setImageResource(R.drawable.icon_dianzan);
                }else{
                    showSoftInputFromWindow(mContext,etComment);
                    view.setBackgroundResource(R.drawable.bt_circle_title_gradient_bg);
                    imageView.setImageResource(R.drawable.icon_commented);
                }
            }
            @Override
            public void onCopyClick(int position, View view) {
                // Copies the clicked text view's content and confirms with a toast.
                TextView textView = (TextView) view;
                content = textView.getText();
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(content);
                ToastUtil.showToast(mContext,"已将内容复制到系统剪贴板");
            }

            @Override
            public void onTrendsPhotoClick(int position,List<String> urlList) {
                // Opens the image viewer at the tapped index; the cast needs the adapter to pass
                // an ArrayList, otherwise it throws ClassCastException.
                Intent intent = new Intent(mContext,PictureActivity.class);
                intent.putExtra("style",1);
                intent.putStringArrayListExtra("list", (ArrayList<String>) urlList);
                intent.putExtra("position",position);
                intent.putExtra("tag","save");
                mContext.startActivity(intent);
            }

            @Override
            public void onTrendsVideoClick(int position,String videoUrl) {
                Intent intent = new Intent(mContext,BigVideoActivity.class);
                intent.putExtra("url",videoUrl);
                startActivity(intent);
            }

            @Override
            public void onHeadPhotoClick(NewTrendsBean bean, int position) {
                // Uses the callback's bean parameter, which hides the field, and opens that post
                // author's homepage by user id.
                Intent intent = new Intent(mContext,PersonalHomepageActivity.class);
                intent.putExtra("seqid",bean.getUserid());
                startActivity(intent);
            }
        });
    }

    private void initPop() {
        popJubao = new MyPop.Builder(mContext)
                .setClickOtherClose(true)
                .setContentLayout(R.layout.pop_jubao)
                .setIsMatchParent(false)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        //举报理由, as the feed's report menu
                        List<TrendsReportBean> reasons = new ArrayList<>();
                        // Each reason's text is sent to the server as the report content.
                        reasons.add(new TrendsReportBean("信息低俗", R.drawable.icon_trends_report_pop_1));
                        reasons.add(new TrendsReportBean("广告骚扰", R.drawable.icon_trends_report_pop_2));
                        reasons.add(new TrendsReportBean("政治敏感", R.drawable.icon_trends_report_pop_3));
                        reasons.add(new TrendsReportBean("欺诈欺骗", R.drawable.icon_trends_report_pop_4));
                        reasons.add(new TrendsReportBean("违法（暴力恐怖、违禁品等）", R.drawable.icon_trends_report_pop_5));
                        RecyclerView rv_pop_trends = view.findViewById(R.id.rv_pop_trends);
                        rv_pop_trends.setLayoutManager(new LinearLayoutManager(mContext));
                        TrendsReportAdapter trendsReportAdapter = new TrendsReportAdapter();
                        rv_pop_trends.setAdapter(trendsReportAdapter);
                        trendsReportAdapter.setNewData(reasons);
                        trendsReportAdapter.setOnItemClickListener(new TrendsReportAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(TrendsReportBean bean) {
                                // userid is the field set in onJuBaoClick, since the bean here is
                                // the chosen reason.
                                report(bean.getReport_content(), userid + "");
                                popJubao.dismiss();
                            }
                        });
                    }
                    @Override
                    public void ondismissed() {

                    }
                })
                .build();

        //举报 or 不看TA的动态
        reportPop = new MyPop.Builder(mContext)
                .setClickOtherClose(true)
                .setIsMatchParent(false)
                .setContentLayout(R.layout.pop_trends_all_report)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        view.findViewById(R.id.rl_pop_trends_all_report_parent).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the reason list anchored to the root layout, then closes
                                // this menu.
                                popJubao.show(rlTrendsDetailParent);
                                reportPop.dismiss();
                            }
                        });
                        view.findViewById(R.id.rl_pop_trends_all_nosee_parent).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Hides the stored user's posts; success finishes the activity.
                                noSeeUserDynamic(userid + "");
                                reportPop.dismiss();
                            }
                        });
                    }
                    @Override
                    public void ondismissed() {

                    }
                })
                .build();
    }

    // 举报用户
    private void report(String content, String seqid) {
        // The seqid parameter carries the reported user's id; the response arrives as flag 5.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("content", content);
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("report_userid", seqid);
        post("http://203.0.113.11/game_inter/gameSundry/report.do",5,map);
    }

    //不再查看好友动态
    private void noSeeUserDynamic(String duserid) {
        // Response arrives as flag 4.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("duserid", duserid);
        post("http://203.0.113.11/game_inter/userDynamic/noSeeUserDynamic.do",4,map);
    }

    @Override
    protected void onSuccess(int flag, String message) {
        if(flag == 1){//获取动态评论成功
            RootBean<TrendsCommentsBean.DataBean> bean = RootBean.fromJson(message, TrendsCommentsBean.DataBean.class);
            // An empty or unparsable page ends both spinners and leaves the list as it was.
            if(bean != null && bean.getData() != null && bean.getData().size() > 0){
                // The total count is read from the first comment of the page.
                comments_count = bean.getData().get(0).getComments_count();
                adapter.setCommentCount(comments_count);
                adapter.notifyDataSetChanged();

                if(isRefresh){
                    // Clearing before the swap empties the old list the adapter held, then the
                    // adapter gets the response list itself.
                    list.clear();
                    list = bean.getData();
                    adapter.setComment(list);
                    adapter.notifyDataSetChanged();
                    refreshTrendsDetail.finishRefresh();
                }else{
                    // Appends the page, e.g. a second page of 10 after the first gives 20
                    // comments.
                    list.addAll(bean.getData());
                    adapter.setComment(list);
                    adapter.notifyDataSetChanged();
                    refreshTrendsDetail.finishLoadMore();
                }
            }else{
                refreshTrendsDetail.finishRefresh();
                refreshTrendsDetail.finishLoadMore();
            }
        }else if(flag == 2){
            // Tells other screens through EventBus and the "refresh_trends" broadcast, then flips
            // isLike to match the UI already changed on click.
            EventBus.getDefault().post(new TrendEvent(true));
            BroadCastReceiverUtils.sendBroadCastReceiver(mContext,"refresh_trends");
            if(isLike == 0){
                isLike = 1;
            }else{
                isLike = 0;
            }
        }else if(flag == 3){
            // Clears the box, hides the keyboard, notifies other screens and reloads page 1 so the
            // new comment shows.
            etComment.setText("");
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
            EventBus.getDefault().post(new TrendEvent(true));
            BroadCastReceiverUtils.sendBroadCastReceiver(mContext,"refresh_trends");
            refresh();

            if(iscomment == 0){
                iscomment = 1;
            }else{
                iscomment = 1;
            }
        }else if(flag == 4){
            // Confirms, notifies other screens, and closes this screen because its post is now
            // hidden.
            Toaster.showSuccess(mContext,"屏蔽成功");
            EventBus.getDefault().post(new TrendEvent(true));
            finish();
        }else if(flag == 5){
            Toaster.showSuccess(mContext,"提交成功");
        }
    }

    @Override
    protected void onFailure(int flag, String error) {
        if(flag == 1){
            // A failed load undoes its increment so the same page is asked for again, e.g. start 3
            // fails, drops to 2, and the next load sends 3.
            if(!isRefresh){
                start--;
            }
            // Null check because the view may already be unbound when the failure arrives.
            if(refreshTrendsDetail!=null){
                refreshTrendsDetail.finishRefresh();
                refreshTrendsDetail.finishLoadMore();
            }
        }else if(flag == 2){
            // isLike still holds the pre-click state, so this reverses the click, e.g. isLike 0
            // and a click that showed 6 subtract 1 back to 5 and restore the unliked style.
            if(likeNumText != null){
                int like_num = Integer.parseInt(likeNumText.getText().toString()) + (isLike == 0 ? -1 : 1);
                likeNumText.setText(like_num+"");
                likeBackground.setBackgroundResource(isLike == 0 ? R.drawable.bt_gray_line : R.drawable.bt_circle_title_gradient_bg);
                likeIcon.setImageResource(isLike == 0 ? R.drawable.icon_dianzan : R.drawable.icon_dianzaned);
            }
        }else if(flag == 4){
            Toaster.showNormal(mContext,error);
        }
    }

    /**
     * Marks the request as a refresh so onSuccess replaces the list; page size is 10.
     */
    private void refresh(){
        isRefresh = true;
        start = 1;

        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("seqid", bean.getSeqid());
        map.put("limit", "10");
        map.put("start", "1");
        post("http://203.0.113.11/game_inter/userDynamic/getUserDynamicComments.do",1,map);
    }

    /**
     * Marks the request as a load so onSuccess appends and onFailure rolls start back.
     */
    private void load(){
        isRefresh = false;
        start ++;

        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("seqid", bean.getSeqid());
        map.put("limit", "10");
        map.put("start", start);
        post("http://203.0.113.11/game_inter/userDynamic/getUserDynamicComments.do",1,map);
    }

    //点赞
    private void doLikeUserDynamic(int seqid,int flag) {
        // flag is 1 to like and 0 to unlike; the response arrives as flag 2.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("seqid", seqid);
        map.put("flag", flag);
        post("http://203.0.113.11/game_inter/userDynamic/doLikeUserDynamic.do",2,map);
    }

    //评论
    private void commentUserDynamic(int seqid,String comment) {
        // Response arrives as flag 3, which clears the box and reloads page 1.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("seqid", seqid);
        map.put("comment", comment);
        post("http://203.0.113.11/game_inter/userDynamic/commentUserDynamic.do",3,map);
    }

    /**
     * Bound by the view binding; an empty box sends nothing, though whitespace-only text still
     * passes because isEmpty only checks length.
     */
    @OnClick({R.id.rl_trends_detail_back,R.id.rl_trends_detail_add,R.id.tv_trends_detail_conmment_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_trends_detail_back:
                finish();
                break;
            case R.id.rl_trends_detail_add:
                startActivity(new Intent(mContext,PublishTrendsActivity.class));
                break;
            case R.id.tv_trends_detail_conmment_send:
                if(!TextUtils.isEmpty(etComment.getText().toString())){
                    commentUserDynamic(bean.getSeqid(),etComment.getText().toString());
                }
                break;

        }
    }
    //提供一个静态方法，强制弹出输入法
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // Makes the box focusable and focuses it, then asks the window to show the keyboard.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
}
