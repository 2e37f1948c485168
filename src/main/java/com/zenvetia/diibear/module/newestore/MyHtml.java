/*
 * Wraps Android's flag-taking Html.fromHtml overload, which needs API 24, and turns the store's
 * ImageGetter and TagHandler into the framework's own callback types by method reference, parsing
 * in FROM_HTML_MODE_LEGACY.
 */
package com.zenvetia.diibear.module.newestore;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;

import org.xml.sax.XMLReader;

/**
 * Html parsing with the store's own image getter and tag handler interfaces; the parsing itself
 * is Android's Html.
 */
public class MyHtml {

    public interface ImageGetter {
        Drawable getDrawable(String source);
    }

    public interface TagHandler {
        void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader);
    }

    public static Spanned fromHtml(String source, final ImageGetter imageGetter, final TagHandler tagHandler) {
        // A null getter or handler is passed on as null, because a method reference on a null
        // receiver would throw NullPointerException right here.
        return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY,
                imageGetter == null ? null : imageGetter::getDrawable,
                tagHandler == null ? null : tagHandler::handleTag);
    }
}
