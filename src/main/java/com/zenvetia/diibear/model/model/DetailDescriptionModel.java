/*
 * A row for a multi-type list holding optional text and an image reference. Its item type is fixed
 * in the constructor and returned by getItemType, so a row never changes type afterwards.
 */
package com.zenvetia.diibear.model.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DetailDescriptionModel implements MultiItemEntity {

    private String content;
    private String img;
    private int itemType;

    public DetailDescriptionModel(int itemType) {
        this.itemType = itemType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
