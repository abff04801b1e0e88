/*
 * One short-video post with its author, counters, comments and goods. It implements Serializable,
 * as do its nested Comment and GoodsList, which Java serialization needs for the list elements.
 * Most fields are read-only; the mutators adjust the like, collect and comment state after a user
 * action.
 */
package com.callenia.common_base.global;

import java.io.Serializable;
import java.util.List;

public class TikTokBean implements Serializable {
    private String id;
    private String userId;
    private String userName;
    private String userPhoto;
    private int userType;
    private String thumbnailUrl;
    private String videoUrls;
    private String worksContent;
    private String content;
    private String dynamicDay;
    private String dynamicMonth;
    private String shopId;
    private int site;
    private int isKDJ;
    private int isCashBack;
    private int isLike;
    private int isCollect;
    private int likeNum;
    private int commentsNum;
    private List<Comment> comments;
    private List<GoodsList> goodsAttrs;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public int getUserType() {
        return userType;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getVideoUrls() {
        return videoUrls;
    }

    public String getWorksContent() {
        return worksContent;
    }

    public String getContent() {
        return content;
    }

    public String getDynamicDay() {
        return dynamicDay;
    }

    public String getDynamicMonth() {
        return dynamicMonth;
    }

    public String getShopId() {
        return shopId;
    }

    public int getSite() {
        return site;
    }

    public int getIsKDJ() {
        return isKDJ;
    }

    public int getIsCashBack() {
        return isCashBack;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getCommentsNum() {
        return commentsNum;
    }

    /**
     * Only the count changes; the comments list is left as it is.
     */
    public void increaseCommentsNum() {
        commentsNum++;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public List<GoodsList> getGoodsAttrs() {
        return goodsAttrs;
    }

    /**
     * Counts below 10000 print as they are, so 9999 gives 9999. Larger counts print in units of
     * 10000 with one decimal and a w suffix, so 12345 gives 1.2w.
     */
    public String getFormatLikeNum() {
        if (likeNum < 10000) {
            return String.valueOf(likeNum);
        }
        // String.format uses the default locale, so the decimal mark follows that locale.
        return String.format("%.1fw", likeNum / 10000.0);
    }

    /**
     * Applies a change without checking isLike. true adds 1 and sets isLike to 1; false subtracts
     * 1 and sets isLike to 0. Two calls with true therefore add 2.
     */
    public void updateLikeNum(boolean like) {
        likeNum += like ? 1 : -1;
        isLike = like ? 1 : 0;
    }

    /**
     * A static nested class, so it serializes without an enclosing TikTokBean.
     */
    public static class Comment implements Serializable {
        private String avatar;
        private String content;

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * One goods entry shown with the post: id, name, image, price and sales volume.
     */
    public static class GoodsList implements Serializable {
        private String goodsId;
        private String goodsName;
        private String goodsImg;
        private double price;
        private int salesVolume;

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public double getPrice() {
            return price;
        }

        public int getSalesVolume() {
            return salesVolume;
        }
    }
}
