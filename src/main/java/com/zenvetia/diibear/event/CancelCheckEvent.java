/*
 * Mutable: the sender fills uri and checked through setters after creating the event. If left
 * unset, they read null and false.
 */
package com.zenvetia.diibear.event;

/**
 * Posted when a photo is checked or unchecked in the local preview, so the picker list follows.
 */
public class CancelCheckEvent {
    private String uri;
    private boolean checked;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
