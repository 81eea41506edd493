/*
 * Colours the day cells of a sign-in calendar grid by comparing each SignInBean's year, month and
 * day with the date captured when the adapter was built. A bean with day 0 is a blank padding
 * cell. Days in later months, and later days of this month, get a plain white circle. Today shows
 * a blue circle with white text until it is signed. Earlier days show a signed icon, a missed icon
 * when their month has any sign-in, or a plain circle.
 */
package com.drasalin.game.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.SignInBean;
import com.drasalin.game.utils.CalendarUtil;
import com.drasalin.game.utils.DensityHelper;

import java.util.Date;
import java.util.List;

public class SignInAdapter extends BaseQuickAdapter<SignInBean> {

    private SignInClickListener listener;

    //获取当前的年、月、日
    private int year = CalendarUtil.getYMD(new Date())[0];
    /**
     * Each value comes from its own getYMD call made at construction, so the comparisons keep
     * using the creation day. Bean months must use the same numbering as index 1 of getYMD.
     */
    private int month = CalendarUtil.getYMD(new Date())[1];
    private int today = CalendarUtil.getYMD(new Date())[2];

    public SignInAdapter(List<SignInBean> data) {
        super(R.layout.adapter_sign_in_item, data);
        // Android系统适配
        DensityHelper.resetDensity(mContext, 750);
    }

    /**
     * Each branch sets text, text colour and background, so a reused cell never keeps styling from
     * the day it showed before.
     */
    @Override
    protected void convert(BaseViewHolder holder, SignInBean bean) {
        //天数
        if (bean.getDay() != 0) {
            //设置天数
            holder.setText(R.id.tv_adapter_sign_in_item_content, "" + bean.getDay());
            // Bean in another month. With current month 5, a bean in month 7 of the same year is
            // drawn as a future cell, while a bean in month 3 falls to the past-month branch.
            if (year != bean.getYear() || month != bean.getMonth()) {//不是今年或者是不是同月份
                // Given the outer test, an equal year with month >= current can only mean a later
                // month, so >= acts as > here.
                if (bean.getYear() > year || (bean.getYear() == year && bean.getMonth() >= month)) {
                    //比当前月份大，不显示签到按钮
                    ((TextView) holder.getView(R.id.tv_adapter_sign_in_item_content)).setTextColor(Color.parseColor("#494345"));
                    holder.getView(R.id.tv_adapter_sign_in_item_content).setBackgroundResource(R.drawable.bt_circle_sign_white_bg);
                } else {//比当前月份小
                    ((TextView) holder.getView(R.id.tv_adapter_sign_in_item_content)).setTextColor(Color.parseColor("#494345"));
                    // For past days, signed takes priority. An unsigned day is marked missed only
                    // if its month has at least one sign-in; otherwise it stays a plain circle.
                    if (bean.isSignIn()) {//已签到
                        holder.getView(R.id.tv_adapter_sign_in_item_content).setBackgroundResource(R.drawable.icon_sign_in_signed);
                    } else if (bean.isMonthHasSign()) {//未签到但是当月有签到
                        holder.getView(R.id.tv_adapter_sign_in_item_content).setBackgroundResource(R.drawable.icon_sign_in_no);
                    } else {//未签到当月没签到
                        holder.getView(R.id.tv_adapter_sign_in_item_content).setBackgroundResource(R.drawable.bt_circle_sign_white_bg);
                    }
                }
            } else {//当前年月
                // With today = 15, unsigned day 15 gets the blue circle and white text, and day 20
                // gets the white circle. Day 10 follows the same signed, missed or plain rule as
                // past months.
                if (bean.getDay() == today) {//等于当前日期
                    if (bean.isSignIn()) {//已签到
                        ((TextView) holder.getView(R.id.tv_adapter_sign_in_item_content)).setTextColor(Color.parseColor("#494345"));
                        holder.getView(R.id.tv_adapter_sign_in_item_content).setBackgroundResource(R.drawable.icon_sign_in_signed);
                    } else {//未签到
                        ((TextView) holder.getView(R.id.tv_adapter_sign_in_item_content)).setTextColor(Color.parseColor("#ffffff"));
                        holder.getView(R.id.tv_adapter_sign_in_item_content).setBackgroundResource(R.drawable.bt_circle_sign_blue_bg);
                    }
                } else if (bean.getDay() > today) {//比当前日期大
                    ((TextView) holder.getView(R.id.tv_adapter_sign_in_item_content)).setTextColor(Color.parseColor("#494345"));
                    holder.getView(R.id.tv_adapter_sign_in_item_content).setBackgroundResource(R.drawable.bt_circle_sign_white_bg);
                } else {//比当前日期小
                    ((TextView) holder.getView(R.id.tv_adapter_sign_in_item_content)).setTextColor(Color.parseColor("#494345"));
                    if (bean.isSignIn()) {//已签到
                        holder.getView(R.id.tv_adapter_sign_in_item_content).setBackgroundResource(R.drawable.icon_sign_in_signed);
                    } else {//未签到
                        if (bean.isMonthHasSign()) {//未签到但是当月有签到
                            holder.getView(R.id.tv_adapter_sign_in_item_content).setBackgroundResource(R.drawable.icon_sign_in_no);
                        } else {//未签到当月没签到
                            holder.getView(R.id.tv_adapter_sign_in_item_content).setBackgroundResource(R.drawable.bt_circle_sign_white_bg);
                        }
                    }
                }
            }
        } else {//无日期项
            ((TextView) holder.getView(R.id.tv_adapter_sign_in_item_content)).setTextColor(Color.parseColor("#494345"));
            holder.getView(R.id.tv_adapter_sign_in_item_content).setBackgroundResource(R.drawable.bt_circle_sign_white_bg);
            holder.setText(R.id.tv_adapter_sign_in_item_content, "");
        }
    }

    /**
     * 签到点击监听
     *
     * @param listener
     */
    public void setOnSignInClickListener(SignInClickListener listener) {
        this.listener = listener;
    }

    public interface SignInClickListener {
        void onSignClick(SignInBean bean);
    }


}
