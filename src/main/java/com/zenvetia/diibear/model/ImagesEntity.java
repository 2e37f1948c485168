/*
 * Mutable description of one placed image. It holds a center point, a rotation degree, and a width
 * and height as floats, plus offsets and scale kept as strings and several image references. Every
 * field has a getter and a setter and nothing is checked, so any value is stored as given,
 * including null strings and negative sizes.
 */
package com.zenvetia.diibear.model;

public class ImagesEntity {

    private float centerX;
    private float centerY;
    /**
     * No range is enforced, so a degree outside 0..360 or a negative degree is kept unchanged.
     */
    private float degree;
    private String filterImage;
    private float height;
    private String imageUrl;
    /**
     * offsetX, offsetY and scale are strings while the center and size are floats, so callers must
     * parse them before doing arithmetic. They may also be null, since nothing sets a default.
     */
    private String offsetX;
    private String offsetY;
    private String originImage;
    private String scale;
    private String templateImage;
    private float width;

    public float getCenterX() {
        return centerX;
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    public float getDegree() {
        return degree;
    }

    public void setDegree(float degree) {
        this.degree = degree;
    }

    public String getFilterImage() {
        return filterImage;
    }

    public void setFilterImage(String filterImage) {
        this.filterImage = filterImage;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(String offsetX) {
        this.offsetX = offsetX;
    }

    public String getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(String offsetY) {
        this.offsetY = offsetY;
    }

    public String getOriginImage() {
        return originImage;
    }

    public void setOriginImage(String originImage) {
        this.originImage = originImage;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getTemplateImage() {
        return templateImage;
    }

    public void setTemplateImage(String templateImage) {
        this.templateImage = templateImage;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
