/*
 * Both values are fixed at construction. Either may be null when only the other was chosen, so a
 * receiver tests each one before using it.
 */
package com.zenvetia.diibear.event;

/**
 * Carries the background chosen for a portfolio page: a colour, an image URI, or both.
 */
public class ChangeBgEvent {
    private String color;
    private String image;

    public ChangeBgEvent(String color, String image) {
        this.color = color;
        this.image = image;
    }

    public String getColor() {
        return color;
    }

    public String getImage() {
        return image;
    }
}
