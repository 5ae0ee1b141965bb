package com.evlavik.pharmacy.home_work.dianmian;

/**
 * 评论输入框的配置: 评论的是第几条动态(circlePosition), 回复时是其中第几条评论(commentPosition)
 */
public class CommentConfig {
    public enum Type {
        /** 评论动态 */
        PUBLIC,
        /** 回复某条评论 */
        REPLY
    }

    /** 动态在列表数据中的位置(不含ListView的头部) */
    public int circlePosition;
    /** 被回复的评论在评论列表中的位置, 评论动态时不用 */
    public int commentPosition;
    public Type commentType;
}
