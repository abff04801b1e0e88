/*
 * Holds a tag's id and name as strings behind getters and setters, and because it is Serializable
 * it can be written with Java serialization.
 */
package com.callenia.common_base.model.videomodel;

import java.io.Serializable;

public class TagBean implements Serializable {
    /**
     * id : 主键id
     * wcName : 作品中心介绍名字
     */

    private String id;
    private String wcName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWcName() {
        return wcName;
    }

    public void setWcName(String wcName) {
        this.wcName = wcName;
    }
}
