/*
 * One commodity review: id, score and text as strings, plus image URLs.
 */
package com.callenia.common_base.model.usermodel;

import java.util.List;

public class EvaluateInfoListBean {
    public String commodityId;
    public String commodityScore;
    public String info;
    public List<String> imgUrls;
}
