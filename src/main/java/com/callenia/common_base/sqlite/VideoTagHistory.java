/*
 * LitePal record pairing a name with a tag id string; extending LitePalSupport lets instances be
 * saved to and read from the local database.
 */
package com.callenia.common_base.sqlite;

import org.litepal.crud.LitePalSupport;

public class VideoTagHistory extends LitePalSupport {
    private String name;
    private String tagId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }
}
