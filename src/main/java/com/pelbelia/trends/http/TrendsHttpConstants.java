/*
 * Fixed strings that TrendsHttpUtil passes as the second argument to HttpClient.get, one per
 * request kind, each used by a single TrendsHttpUtil method.
 */
package com.pelbelia.trends.http;

/**
 * Holds only static constants with nothing computed; the values mix camel, snake and capitalised
 * forms, so each must be reused exactly as written.
 */
public class TrendsHttpConstants {
    /**
     * 发布动态
     */
    public static final String ADD_DYNAMIC = "add_dynamic";
    /**
     * 动态列表 关注，热门，最新
     */
    public static final String GET_TRENDS_LIST="get_trends_list";
    /**
     * 我的动态列表/他人动态列表
     */
    public static final String GET_MY_LIST="get_my_list";
    /**
     * 动态详情页
     */
    public static final String TRENDS_DETAIL="DynamicDetail";
    /**
     * 评论列表
     */
    public static final String COMMENT_LIST = "CommentList";
    /**
     * 评论添加
     */
    public static final String ADD_COMMENT = "AddComment";
    /**
     * 关注
     */
    public static final String  ATTENTION= "attention";
    /**
     * 点赞
     */
    public static final String APPROVE = "Approve";
    /**
     * 评论点赞
     */
    public static final String COMMENTAPPROVE = "commentApprove";
    /**
     * 评论回复
     */
    public static final String COMMENTREPLY = "CommentReply";
    /**
     * 删除动态
     */
    public static final String DELDYNAMIC = "DelDynamic";
    /**
     * 删除动态的评论
     */
    public static final String DELCOMMENT = "DelComment";
    /**
     * 动态举报
     */
    public static final String REPORT_TREND="report_trend";
    /**
     * 动态举报列表
     */
    public static final String GET_TREND_REPORT_LIST="get_trend_report_list";

}
