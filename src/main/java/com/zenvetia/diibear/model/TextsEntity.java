/*
 * Describes one piece of placed text: the string itself, its color, a font id, a scale, a rotation
 * angle, and the center and size of its box. The class is Serializable, so every field here is
 * part of its serialized form. equals compares all nine fields, and hashCode mixes the same nine,
 * so equal entities share a hash.
 */
package com.zenvetia.diibear.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 文字实体类
 */
public class TextsEntity implements Serializable {
    /**
     * The string fields start as empty rather than null, though a setter can still store null in
     * them.
     */
    private String text = "";// 文字
    /**
     * Scale defaults to 1, meaning unscaled. Degree and the box geometry default to 0.
     */
    private float scale = 1;//缩放
    private float degree;// 旋转角度
    private String color = "";// 文字颜色
    private String fontName = "";//字体ID

    private float centerX; //中心X
    private float centerY; // 中心Y
    private float width; //宽度
    private float height; //高度

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }


    public float getDegree() {
        return degree;
    }

    public void setDegree(float degree) {
        this.degree = degree;
    }

    /**
     * Falls back to black when color is null or empty, so callers always receive a color string.
     * equals and hashCode use the raw field instead, so an entity holding "" and one holding
     * "#000000" return the same color here but are not equal.
     */
    public String getColor() {
        String colorStr="#000000";
        if(!TextUtils.isEmpty(color)){
            colorStr = color;
        }
        return colorStr;
    }

    public void setColor(String color) {
        this.color = color;
    }


    /**
     * getFont/setFont and getFontName/setFontName read and write the same fontName field, so the
     * two pairs are interchangeable.
     */
    public String getFont() {
        return fontName;
    }

    public void setFont(String fontName) {
        this.fontName = fontName;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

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

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TextsEntity entity = (TextsEntity) o;

        // Unlike ==, Float.compare treats NaN as equal to itself and tells 0.0f apart from -0.0f.
        if (Float.compare(entity.scale, scale) != 0) return false;
        if (Float.compare(entity.degree, degree) != 0) return false;
        if (Float.compare(entity.centerX, centerX) != 0) return false;
        if (Float.compare(entity.centerY, centerY) != 0) return false;
        if (Float.compare(entity.width, width) != 0) return false;
        if (Float.compare(entity.height, height) != 0) return false;
        // The string comparisons accept null: two null fields match, but a null field and a
        // non-null field do not.
        if (text != null ? !text.equals(entity.text) : entity.text != null) return false;
        if (color != null ? !color.equals(entity.color) : entity.color != null) return false;
        return fontName != null ? fontName.equals(entity.fontName) : entity.fontName == null;
    }

    @Override
    public int hashCode() {
        int result1 = text != null ? text.hashCode() : 0;
        // Any zero term adds 0, including -0.0f, because -0.0f != +0.0f is false. For scale 1 the
        // term is floatToIntBits(1f) = 1065353216. Each step multiplies the running result by 31
        // before adding, so field order changes the hash.
        result1 = 31 * result1 + (scale != +0.0f ? Float.floatToIntBits(scale) : 0);
        result1 = 31 * result1 + (degree != +0.0f ? Float.floatToIntBits(degree) : 0);
        result1 = 31 * result1 + (color != null ? color.hashCode() : 0);
        result1 = 31 * result1 + (fontName != null ? fontName.hashCode() : 0);
        result1 = 31 * result1 + (centerX != +0.0f ? Float.floatToIntBits(centerX) : 0);
        result1 = 31 * result1 + (centerY != +0.0f ? Float.floatToIntBits(centerY) : 0);
        result1 = 31 * result1 + (width != +0.0f ? Float.floatToIntBits(width) : 0);
        result1 = 31 * result1 + (height != +0.0f ? Float.floatToIntBits(height) : 0);
        return result1;
    }

    @Override
    public String toString() {
        return "TextsEntity{" +
                "text='" + text + '\'' +
                ", scale=" + scale +
                ", degree=" + degree +
                ", color='" + color + '\'' +
                ", fontName='" + fontName + '\'' +
                ", centerX=" + centerX +
                ", centerY=" + centerY +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
