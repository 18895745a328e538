/*
 * Holds one product review as a serializable value object. It stores the reviewer name, the
 * creation time both as a raw long and as a preformatted string, the content, a score and its
 * title, a reviewer rank and its title, and an image URL. Every setter stores its argument
 * unchanged, and nothing here keeps CreateTime and CreateDate in step, so whoever fills the object
 * must set both. The int and long fields read as 0 when never set.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;

public class ProductReview implements Serializable {

    /**
     * Fixed serialization id; changing it makes instances serialized under the current value
     * unreadable by this class.
     */
    private static final long serialVersionUID = -6941938913996901947L;

    // 用户名
    private String CustomerName;

    // 时间戳
    private long CreateTime;

    // 格式化时间
    private String CreateDate;

    // 评论内容
    private String Content;

    // 分数
    private int Score;

    // 分数标题
    private String ScoreTitle;

    // 用户等级
    private int CustomerRank;

    // 用户等级标题
    private String CustomerRankTitle;

    /**
     * Has no descriptive comment in the class; only its getter and setter touch it.
     */
    private String imgUrl;

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    /**
     * Writes only the long; CreateDate keeps its old value, unlike ProductReviews.setCreateTime,
     * which also derives the formatted date.
     */
    public void setCreateTime(long createTime) {
        CreateTime = createTime;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public String getScoreTitle() {
        return ScoreTitle;
    }

    public void setScoreTitle(String scoreTitle) {
        ScoreTitle = scoreTitle;
    }

    public int getCustomerRank() {
        return CustomerRank;
    }

    public void setCustomerRank(int customerRank) {
        CustomerRank = customerRank;
    }

    public String getCustomerRankTitle() {
        return CustomerRankTitle;
    }

    public void setCustomerRankTitle(String customerRankTitle) {
        CustomerRankTitle = customerRankTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

}
