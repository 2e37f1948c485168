/*
 * Stores the list passed in by reference, without copying it. Changes the sender makes to that
 * list after posting are visible to the receiver.
 */
package com.zenvetia.diibear.event;

import com.zenvetia.diibear.model.Photo;

import java.util.ArrayList;

/**
 * Carries the photos chosen to add to the portfolio page being drawn.
 */
public class AddImagesEvent {
    private ArrayList<Photo> images;

    public AddImagesEvent(ArrayList<Photo> images) {
        this.images = images;
    }

    public ArrayList<Photo> getImages() {
        return images;
    }
}
