/*
 * Serves both as a single review (name, content, score, rank, times, replies) and as a summary
 * container with rating-bucket counters, a score count, a GoodP string and a list of nested
 * ProductReviews. The int getters for the counters, score and rank map a null Integer to 0, so
 * callers can read them without null checks. Overloaded setters take either int or Integer, and a
 * null Integer stores null, which those getters then report as 0. setCreateTime also fills
 * CreateDate by formatting the timestamp through StringFunction, so a later setCreateDate
 * overrides it and an earlier one gets overwritten.
 */
package com.lanbelor.app.bean;

import com.lanbelor.app.util.StringFunction;

import java.io.Serializable;
import java.util.List;

public class ProductReviews implements Serializable{

	private static final long serialVersionUID = -8822526223633515801L;
    /**
     * The String replayList and the List replayLists are independent; setting one leaves the other
     * as it was.
     */
    private String replayList;
    
    public List<ProductReviewReplays> getReplayLists() {
		return replayLists;
	}

	public void setReplayLists(List<ProductReviewReplays> replayLists) {
		this.replayLists = replayLists;
	}

	public String getReplayList() {
		return replayList;
	}

	public void setReplayList(String replayList) {
		this.replayList = replayList;
	}
    
    private Integer SysNo;
    
    private Integer QuoteSysNo;

    private String ProvinceName;
    
    /**
     * Long here, while ProductReviewReplays keeps RegisterTime as a String.
     */
    private Long RegisterTime;
    
    private String CustomerRankSrc;
    
    private Integer CreateUserType;
	
	private List<ProductReviewReplays> replayLists;
	
	public Integer getScoreCount() {
		return scoreCount;
	}

	public void setScoreCount(Integer scoreCount) {
		this.scoreCount = scoreCount;
	}

	/**
	 * Unlike the counters below, scoreCount's getter returns the boxed Integer, so it yields null
	 * when unset rather than 0.
	 */
	private Integer scoreCount;
	
	// 非常好
    private Integer veryGood;

	// 好
    private Integer good;

	// 有待改进
    private Integer noGood;

	// 有评论
    private Integer hasReview;

	/**
	 * Returns int from an Integer field, giving 0 when the count was never set. getGood,
	 * getNoGood, getHasReview, getScore and getCustomerRank behave the same.
	 */
	public int getVeryGood() {
		return veryGood == null ? 0 : veryGood;
	}

	public void setVeryGood(int veryGood) {
		this.veryGood = veryGood;
	}

	public int getGood() {
		return good == null ? 0 : good;
	}

	public void setGood(int good) {
		this.good = good;
	}

	public int getNoGood() {
		return noGood == null ? 0 : noGood;
	}

	public void setNoGood(int noGood) {
		this.noGood = noGood;
	}

	public int getHasReview() {
		return hasReview == null ? 0 : hasReview;
	}

	public void setHasReview(int hasReview) {
		this.hasReview = hasReview;
	}

	// 评论(集合)
    private List<ProductReviews> reviews;
    
    

	/**
	 * Entries are themselves ProductReviews, so one instance can be the summary whose list holds
	 * the individual reviews.
	 */
	public List<ProductReviews> getReviews() {
		return reviews;
	}

	public void setReviews(List<ProductReviews> reviews) {
		this.reviews = reviews;
	}

	/**
	 * GoodP is only stored and returned; nothing here computes it from the veryGood, good or
	 * noGood counts.
	 */
	public String getGoodP() {
		return GoodP;
	}

	public void setGoodP(String goodP) {
		GoodP = goodP;
	}

    // 商品等级
    private String GoodP;

    // 用户名
    private String CustomerName;

    // 时间戳
    private Long CreateTime;

    // 格式化时间
    private String CreateDate;

    // 评论内容
    private String Content;

    // 分数
    private Integer Score;

    // 分数标题
    private String ScoreTitle;

    // 用户等级
    private Integer CustomerRank;

    // 用户等级标题
    private String CustomerRankTitle;

    private String imgUrl;

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public Long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(Long createTime) {
        CreateTime = createTime;
        // The timestamp goes in as its decimal string, and the pattern ends with a space, so the
        // stored CreateDate carries a trailing space. A null createTime is stored first and then
        // throws NullPointerException at toString, which leaves CreateTime null and CreateDate
        // unchanged.
        this.setCreateDate(StringFunction.timeStampDate(CreateTime.toString(),"yyyy-MM-dd HH:mm:ss "));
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
        // Unboxes only when non-null, so an unset score reads as 0 instead of throwing.
        return Score == null ? 0 : Score;
    }

    /**
     * An int argument selects this overload, while an Integer variable or a literal null selects
     * setScore(Integer) further down.
     */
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
        return CustomerRank == null ? 0 : CustomerRank;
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

	public Integer getSysNo() {
		return SysNo;
	}

	public void setSysNo(Integer sysNo) {
		SysNo = sysNo;
	}

	public Integer getQuoteSysNo() {
		return QuoteSysNo;
	}

	public void setQuoteSysNo(Integer quoteSysNo) {
		QuoteSysNo = quoteSysNo;
	}

	public String getProvinceName() {
		return ProvinceName;
	}

	public void setProvinceName(String provinceName) {
		ProvinceName = provinceName;
	}

	public Long getRegisterTime() {
		return RegisterTime;
	}

	public void setRegisterTime(Long registerTime) {
		RegisterTime = registerTime;
	}

	public String getCustomerRankSrc() {
		return CustomerRankSrc;
	}

	public void setCustomerRankSrc(String customerRankSrc) {
		CustomerRankSrc = customerRankSrc;
	}

	public Integer getCreateUserType() {
		return CreateUserType;
	}

	public void setCreateUserType(Integer createUserType) {
		CreateUserType = createUserType;
	}

	/**
	 * Integer overloads of the counter setters: setVeryGood(null) can only resolve here and clears
	 * the count, which getVeryGood then reports as 0. The same holds for the three setters that
	 * follow.
	 */
	public void setVeryGood(Integer veryGood) {
		this.veryGood = veryGood;
	}

	public void setGood(Integer good) {
		this.good = good;
	}

	public void setNoGood(Integer noGood) {
		this.noGood = noGood;
	}

	public void setHasReview(Integer hasReview) {
		this.hasReview = hasReview;
	}

	/**
	 * Same pairing for score and rank: a null stored here makes getScore and getCustomerRank
	 * return 0.
	 */
	public void setScore(Integer score) {
		Score = score;
	}

	public void setCustomerRank(Integer customerRank) {
		CustomerRank = customerRank;
	}
    
}
