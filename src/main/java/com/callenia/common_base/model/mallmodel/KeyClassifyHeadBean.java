/*
 * Serializable category header: public id and name plus the commodity beans listed under it.
 */
package com.callenia.common_base.model.mallmodel;

import java.io.Serializable;
import java.util.List;

public class KeyClassifyHeadBean implements Serializable {

    public String id;
    public String name;
    public List<KeyClassifyArrayBean> commodityList;

}
