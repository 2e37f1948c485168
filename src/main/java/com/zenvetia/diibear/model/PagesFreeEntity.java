/*
 * Holds one page's layout: a background string, lists of ImagesEntity and TextsEntity items, an
 * image path, a screenshot string, an int tag and an index. Every field is stored and returned as
 * given, so the lists are shared by reference with whoever set them.
 */
package com.zenvetia.diibear.model;

import java.util.List;

public class PagesFreeEntity {

    private String background;
    /**
     * A null images or texts list is returned as null, so callers looping over either must test
     * for it.
     */
    private List<ImagesEntity> images;
    private String imgPath;
    private int index;
    private String screenshot;
    private int tag;
    private List<TextsEntity> texts;

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public List<ImagesEntity> getImages() {
        return images;
    }

    public void setImages(List<ImagesEntity> images) {
        this.images = images;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getScreenshot() {
        return screenshot;
    }

    public void setScreenshot(String screenshot) {
        this.screenshot = screenshot;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public List<TextsEntity> getTexts() {
        return texts;
    }

    public void setTexts(List<TextsEntity> texts) {
        this.texts = texts;
    }
}
