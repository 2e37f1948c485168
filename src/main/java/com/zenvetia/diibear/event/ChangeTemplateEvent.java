/*
 * Holds one image URL, set once in the constructor and read through getImage.
 */
package com.zenvetia.diibear.event;

/**
 * Carries the URL of the template chosen as the page background.
 */
public class ChangeTemplateEvent {
    private String image;

    public ChangeTemplateEvent(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
