package com.callenia.common_base.model.mallmodel;

import java.io.Serializable;

/**
 * Serializable, read-only pair of an id and a name; both have getters only.
 */
public class ShopCategoryBean implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
