/*
 * Read-only product page data: an image list, a video and its cover, prices, stock and sales, a
 * review count with a list of reviews, a question count with a list of questions, the owning
 * shop's ids, name and logo, and an introduction. The counts are ints stored apart from the lists,
 * so commentNum need not equal commentInfos.size(), and nothing here compares them. Reviews reuse
 * ProductEvaluateBean through the empty CommentBean subclass.
 */
package com.callenia.common_base.model.mallmodel;

import java.util.List;

public class ProductDetailBean {
    private String commodityId;
    private String commodityName;
    /**
     * A list of strings, unlike the single imgUrls string carried by the list beans.
     */
    private List<String> commodityImgUrlsList;
    private String video;
    private String videoImgUrl;
    private double discountPrice;
    private double originalPrice;
    private int salesVolume;
    private int inStock;
    private int commentNum;
    /**
     * Can be null or shorter than commentNum; callers should check before indexing into it.
     */
    private List<CommentBean> commentInfos;
    private int questionAnswerNum;
    private List<QuestionBean> questionAnswers;
    private String shopId;
    /**
     * Stored separately from shopId; this class does not relate the two.
     */
    private String shopUserId;
    private String shopName;
    private String shopLogo;
    private String introduction;

    public String getCommodityId() {
        return commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public List<String> getCommodityImgUrlsList() {
        return commodityImgUrlsList;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public int getInStock() {
        return inStock;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public List<CommentBean> getCommentInfos() {
        return commentInfos;
    }

    public int getQuestionAnswerNum() {
        return questionAnswerNum;
    }

    public List<QuestionBean> getQuestionAnswers() {
        return questionAnswers;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopUserId() {
        return shopUserId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getIntroduction() {
        return introduction;
    }

    public static class QuestionBean {
        private String qaInfo;
        /**
         * answerNum is text, unlike the int counts of the outer class, so it must be parsed before
         * comparing or adding.
         */
        private String answerNum;

        public String getQaInfo() {
            return qaInfo;
        }

        public String getAnswerNum() {
            return answerNum;
        }
    }

    /** The same row as a review of the reviews page. */
    public static class CommentBean extends ProductEvaluateBean {
    }
}
