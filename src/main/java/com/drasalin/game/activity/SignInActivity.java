/*
 * Shows a monthly sign-in calendar for the stored user and lets them sign in for today. Each
 * server request goes through post with a numeric flag, and onSuccess and onFailure branch on that
 * flag: 1 signs in, 2 fetches one month's sign-in records, 3 fetches the day counts and 4 logs in.
 * The displayed year and month, today's date and the first sign-in date are shared fields, and
 * getList rebuilds the shared cell list from them for the adapter. The arrow buttons change only
 * the displayed month and refetch its records, while sign-in, refresh and login reload both the
 * counts and the records.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasalin.game.R;
import com.drasalin.game.adapter.SignInAdapter;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.PhotosBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.SignInBean;
import com.drasalin.game.bean.SignInDaysBean;
import com.drasalin.game.bean.SignedBean;
import com.drasalin.game.bean.UserBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.CalendarUtil;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.utils.TimeUtil;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.view.DividerGridItemDecoration;
import com.drasalin.game.view.MyPop;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignInActivity extends BaseActivity {


    @BindView(R.id.rl_sign_in_back)
    RelativeLayout rlSignInBack;
    @BindView(R.id.rl_sign_in_parent)
    RelativeLayout rlSignInParent;
    @BindView(R.id.tv_sign_in_sign)
    TextView tvSignInSign;
    @BindView(R.id.tv_sign_in_person_count)
    TextView tvSignInPersonCount;
    @BindView(R.id.tv_sign_in_sign_all_count)
    TextView tvSignInSignAllCount;
    @BindView(R.id.tv_sign_in_sign_lx_count)
    TextView tvSignInSignLxCount;
    @BindView(R.id.iv_sign_left)
    ImageView ivSignLeft;
    @BindView(R.id.tv_sign_date)
    TextView tvSignDate;
    @BindView(R.id.iv_sign_right)
    ImageView ivSignRight;
    @BindView(R.id.rv_sign_in)
    RecyclerView rvSignIn;
    @BindView(R.id.refresh_sign_in)
    SmartRefreshLayout refreshSignIn;

    /**
     * Pop-up built by initPop; its entry button opens SignWebViewActivity, and both of its buttons
     * dismiss it.
     */
    private MyPop signPop;
    /**
     * Cells of the calendar grid: leading blanks, then one cell per day of the displayed month.
     * The adapter is built on this same list, and getList refills it in place.
     */
    private List<SignInBean> list = new ArrayList<>();
    private List<SignedBean> signedList = new ArrayList<>();
    private SignInAdapter adapter;


    @Override
    protected int getLayout() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void init() {
        StatusBarUtils.red(this);
        refreshSignIn.setPrimaryColorsId(R.color.refresh_bg_color, R.color.title_bg_color_red);
        refreshSignIn.setEnableLoadMore(false);
        // Pull-to-refresh reloads the counts and the displayed month's records, and closes the
        // header after 1000 ms whether or not the requests have returned.
        refreshSignIn.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getUserSignInsDays();
                getUserSignIns(year, month);
                refreshSignIn.finishRefresh(1000);
            }
        });
        // Seven columns, one per weekday, so the blank cells that getList puts first move day 1
        // under its weekday.
        rvSignIn.setLayoutManager(new GridLayoutManager(mContext, 7));
        rvSignIn.addItemDecoration(new DividerGridItemDecoration(mContext, 10));
        adapter = new SignInAdapter(list);
        rvSignIn.setAdapter(adapter);

        // The displayed month starts at today's; getYMD index 0 is the year, 1 the month and 2 the
        // day.
        year = CalendarUtil.getYMD(new Date())[0];
        month = CalendarUtil.getYMD(new Date())[1];
        day = CalendarUtil.getYMD(new Date())[2];
        // Today's date is kept apart from the displayed one, so sign-in and the already-signed
        // check keep using today while the arrows move year and month. The first sign-in date also
        // starts at today until a records response replaces it.
        nowDay = day;
        nowMonth = month;
        nowYear = year;
        firstYear = nowYear;
        firstMonth = nowMonth;
        firstDay = nowDay;
        list.clear();
        signedList.clear();
        getUserSignInsDays();
        getUserSignIns(year, month);
    }

    /**
     * Builds a full-size pop-up from pop_sign that closes on a tap outside it; cancel only
     * dismisses it, while entry opens SignWebViewActivity first.
     */
    private void initPop() {
        signPop = new MyPop.Builder(mContext)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setClickOtherClose(true)
                .setContentLayout(R.layout.pop_sign)
                .setIsMatchParent(true)
                .setIsShowAnimation(false)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        view.findViewById(R.id.tv_sign_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                signPop.dismiss();
                            }
                        });
                        view.findViewById(R.id.tv_sign_entry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent(mContext,SignWebViewActivity.class);
                                startActivity(intent);
                                signPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();
    }

    @Override
    protected void onSuccess(int flag, String message) {
        // A successful sign-in refetches both the counts and the displayed month's records so the
        // new sign-in appears.
        if (flag == 1) {
            Toaster.showSuccess(mContext, "打卡成功");
            getUserSignInsDays();
            getUserSignIns(year, month);
        } else if (flag == 2) {
            RootBean<SignedBean> bean = RootBean.fromJson(message, SignedBean.class);
            if (null != bean && null != bean.getData() && bean.getData().size() > 0) {
                // Drops a records response for a month other than the displayed one, which happens
                // when an arrow is pressed again before an older request returns; drawing it would
                // paint one month's records onto another.
                if (bean.getData().get(0).getYear() != year
                        || bean.getData().get(0).getMonth() != month) {
                    return;
                }
                // The first record's start date becomes the first sign-in date, which getList uses
                // to separate days before it from days on or after it.
                firstDay = TimeUtil.getYMD(bean.getData().get(0).getStartDate())[2];
                firstMonth = TimeUtil.getYMD(bean.getData().get(0).getStartDate())[1];
                firstYear = TimeUtil.getYMD(bean.getData().get(0).getStartDate())[0];
                getList(year, month, bean.getData());
            } else {
                getList(year, month, null);
            }
        } else if (flag == 3) {
            RootBean<SignInDaysBean> bean = RootBean.fromJson(message, SignInDaysBean.class);
            if (null != bean && null != bean.getData() && bean.getData().size() > 0) {
                // Only the first element of the data feeds the three counters.
                tvSignInPersonCount.setText("今日打卡人数:" + bean.getData().get(0).getTotalSignInDays());
                tvSignInSignAllCount.setText(bean.getData().get(0).getMyTotalSingInDays() + "");
                tvSignInSignLxCount.setText(bean.getData().get(0).getContinuousSignInDays() + "");
            }
        } else if (flag == 4) {
            RootBean<UserBean> bean = RootBean.fromJson(message, UserBean.class);
            if (null != bean && null != bean.getData() && bean.getData().size() > 0) {
                // Replaces the stored user and their photos with the login result, then reloads
                // the page data for that user.
                UserBean userBean = bean.getData().get(0);
                List<PhotosBean> photos = userBean.getPhotos();
                DaoManager.getInstance().deleteUser();
                DaoManager.getInstance().insertUser(userBean);
                DaoManager.getInstance().deletePhotos();
                DaoManager.getInstance().insertPhotos(photos);
                getUserSignInsDays();
                getUserSignIns(year, month);
            }
        }
    }

    @Override
    protected void onFailure(int flag, String error) {
        // A failed sign-in shows the server's error text. A failed records request still draws the
        // month, with no days signed, so the grid and title appear anyway.
        if (flag == 1) {
            Toaster.showNormal(mContext, error);
        } else if (flag == 2) {
            getList(year, month, null);
        }
    }

    @OnClick({R.id.tv_sign_in_sign, R.id.iv_sign_left, R.id.iv_sign_right, R.id.rl_sign_in_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sign_in_sign:
                // Sign-in always sends today's date, not the displayed month's.
                publishSignIn(nowYear, nowMonth, nowDay);
                break;
            case R.id.iv_sign_left:
                sub();
                break;
            case R.id.iv_sign_right:
                add();

                break;
            case R.id.rl_sign_in_back:
                finish();
                break;
        }
    }

    private int year;
    private int month;
    private int day;

    private int nowYear;
    private int nowMonth;
    private int nowDay;

    private int firstYear;
    private int firstMonth;
    private int firstDay;


    /**
     * Moves the displayed month back one, wrapping month 1 of year Y to month 12 of Y-1, then
     * fetches that month's records; the counts are not refetched.
     */
    private void sub() {
        month--;
        if (month <= 0) {
            month = 12;
            year--;
        }
        getUserSignIns(year, month);
    }

    /**
     * Same as sub in the other direction: month 12 of year Y becomes month 1 of Y+1.
     */
    private void add() {
        month++;
        if (month > 12) {
            month = 1;
            year++;
        }
        getUserSignIns(year, month);
    }


    /**
     * Flag 1 request. Year, month and day are sent as strings, together with the common header map
     * and the stored user's id.
     */
    private void publishSignIn(int year, int month, int day) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        //用户id
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("year", year + "");
        map.put("month", month + "");
        map.put("day", day + "");
        post("http://203.0.113.10/game_inter/signIn/publishSignIn.do", 1, map);
    }

    /**
     * Flag 2 request for one month's records; onSuccess compares the response with the displayed
     * month before using it.
     */
    private void getUserSignIns(int year, int month) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        //用户id
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("year", year + "");
        map.put("month", month + "");
        post("http://203.0.113.10/game_inter/signIn/getUserSignIns.do", 2, map);
    }

    private void getUserSignInsDays() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        //用户id
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        post("http://203.0.113.10/game_inter/signIn/getUserSignInsDays.do", 3, map);
    }


    /**
     * Flag 4 request; on success the returned user is stored and the page data is reloaded.
     */
    private void phoneLogin(String username, String pwd) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        //0是明文登录，1是加密登陆
        map.put("login_type", "0");
        map.put("phone", username);
        map.put("pwd", pwd);
        post("http://203.0.113.10/game_inter/user/login.do", 4, map);
    }


    /**
     * Rebuilds the grid for one month. The number of blank cells is CalendarUtil.getDayOfWeek for
     * day 1: if it returns 3, cells 0 to 2 are blanks with day 0 and day 1 falls in the fourth
     * column. One cell per day follows, so a 30-day month with 3 blanks gives 33 cells.
     */
    private void getList(int year, int month, List<SignedBean> beens) {
        int length_null = CalendarUtil.getDayOfWeek(year, month, 1);
        list.clear();
        for (int i = 0; i < length_null; i++) {
            SignInBean bean = new SignInBean();
            bean.setDay(0);
            list.add(bean);
        }
        int length = CalendarUtil.getDayOfMaonth(year, month);
        // With records, each day is marked as on or after the first sign-in date (monthHasSign),
        // and as signed when a record has the same day number.
        if (null != beens && beens.size() > 0) {
            for (int i = 1; i <= length; i++) {
                SignInBean bean = new SignInBean();
                // Example: a first sign-in on day 15 of the displayed month gives false for days 1
                // to 14 and true from 15 on; a later month is true throughout, an earlier one
                // false throughout.
                if (year > firstYear) {//年份大于首次打卡年份
                    bean.setMonthHasSign(true);
                } else if (year == firstYear) {//年份相同，比较月份
                    if (month > firstMonth) {//月份大于首次打卡月份
                        bean.setMonthHasSign(true);
                    } else if (month == firstMonth) {
                        if (i >= firstDay) {
                            bean.setMonthHasSign(true);
                        } else {
                            bean.setMonthHasSign(false);
                        }
                    } else {
                        bean.setMonthHasSign(false);
                    }
                } else {
                    bean.setMonthHasSign(false);
                }
                bean.setMonth(month);
                bean.setYear(year);

                // Records are matched to a cell by day number alone.
                for (int j = 0; j < beens.size(); j++) {
                    // A record carrying today's year, month and day marks the sign-in button as
                    // signed, greys it and stops its clicks.
                    if (nowYear == beens.get(j).getYear()
                            && nowMonth == beens.get(j).getMonth()
                            && nowDay == beens.get(j).getDay()) {
                        tvSignInSign.setText("已打卡");
                        tvSignInSign.setClickable(false);
                        tvSignInSign.setBackgroundResource(R.drawable.bt_circle_sign_gray_bg);
                    }
                    if (i == beens.get(j).getDay()) {
                        bean.setSignIn(true);
                    }
                }
                bean.setDay(i);
                list.add(bean);
            }
        } else {
            // Without records, every day is unsigned and outside the sign-in range.
            for (int i = 1; i <= length; i++) {
                SignInBean bean = new SignInBean();
                bean.setMonthHasSign(false);
                bean.setSignIn(false);
                bean.setDay(i);
                bean.setMonth(month);
                bean.setYear(year);
                list.add(bean);
            }
        }
        adapter.setNewData(list);
        tvSignDate.setText(year + "年" + month + "月");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
