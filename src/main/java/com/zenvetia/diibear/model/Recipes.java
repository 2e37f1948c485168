/*
 * Mutable holder for one recipe entry: a food text, two image strings and an int type. Each value
 * is read and written through a plain getter and setter, with no checks.
 */
package com.zenvetia.diibear.model;

public class Recipes {

    private String food;
    private String image;
    private String image_thumbnail;
    /**
     * Stored exactly as given; no range is enforced, so any int is accepted.
     */
    private int type;

    public String getFood() {
        return food;
    }

    public void setFood(String food) {
        this.food = food;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage_thumbnail() {
        return image_thumbnail;
    }

    public void setImage_thumbnail(String image_thumbnail) {
        this.image_thumbnail = image_thumbnail;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
