/*
 * Message object holding one Crop value, set before the event is sent and read back by the
 * receiver; it is null until set.
 */
package com.zenvetia.diibear.module.portfoliov6.event;

import com.zenvetia.diibear.model.portfoliov6.Crop;

public class EditImageEvent {

    Crop crop;

    public Crop getCrop() {
        return crop;
    }

    public void setCrop(Crop crop) {
        this.crop = crop;
    }
}
