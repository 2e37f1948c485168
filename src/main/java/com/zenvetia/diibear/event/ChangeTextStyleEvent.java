/*
 * The two constructors fill separate sets of fields, which lets receivers tell the two uses apart.
 * An event from the one-argument constructor has null styleType, fontType, content and color, with
 * added false. An event from the five-argument constructor has null type.
 */
package com.zenvetia.diibear.event;

import android.graphics.Typeface;

/**
 * A text style choice. The style and font pickers send only its type ("bold", "serif", ...); the
 * text editor sends the finished text item with its typeface, content and colour.
 */
public class ChangeTextStyleEvent {
    private String type;
    private String styleType;
    private Typeface fontType;
    private String content;
    private boolean added;
    private String color;

    /**
     * type can be any string the pickers pass, since nothing here checks it.
     */
    public ChangeTextStyleEvent(String type) {
        this.type = type;
    }

    public ChangeTextStyleEvent(String styleType, Typeface fontType, String content, boolean added, String color) {
        this.styleType = styleType;
        this.fontType = fontType;
        this.content = content;
        this.added = added;
        this.color = color;
    }

    public String getType() {
        return type;
    }

    public String getStyleType() {
        return styleType;
    }

    public Typeface getFontType() {
        return fontType;
    }

    public String getContent() {
        return content;
    }

    public boolean isAdded() {
        return added;
    }

    public String getColor() {
        return color;
    }
}
