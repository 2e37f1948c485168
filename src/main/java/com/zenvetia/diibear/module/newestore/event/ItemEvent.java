/*
 * Holds one ContentDetailModel, read and replaced through its accessors; the field stays null
 * until the setter is called.
 */
package com.zenvetia.diibear.module.newestore.event;

import com.zenvetia.diibear.model.model.ContentDetailModel;

public class ItemEvent {
    public ContentDetailModel getContentDetailModel() {
        return contentDetailModel;
    }

    public void setContentDetailModel(ContentDetailModel contentDetailModel) {
        this.contentDetailModel = contentDetailModel;
    }

    private ContentDetailModel contentDetailModel;
}
