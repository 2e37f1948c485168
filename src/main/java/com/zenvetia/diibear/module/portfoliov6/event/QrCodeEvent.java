/*
 * Mutable holder of one image path; imagePath stays null until setImagePath is called.
 */
package com.zenvetia.diibear.module.portfoliov6.event;

/**
 * Carries the QR code image of a committed video back to the portfolio editor.
 */
public class QrCodeEvent {

    String imagePath;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
