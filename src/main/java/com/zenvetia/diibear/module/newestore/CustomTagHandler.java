/*
 * Gives text inside myspan tags the TextView's own colours while HTML is parsed through MyHtml.
 * Each opening tag pushes the current output length and each closing tag pops it. Nested tags
 * therefore pair from the inside out, and each span covers exactly the text written between its
 * tags.
 */
package com.zenvetia.diibear.module.newestore;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Handles the "myspan" tags (span renamed by the caller): their text keeps the TextView's own
 * colours instead of the colours pasted into the description.
 */
public class CustomTagHandler implements MyHtml.TagHandler {
    private final ColorStateList textColors;
    /**
     * Start offsets of tags not yet closed; a closing tag with none open is ignored.
     */
    private final Deque<Integer> open = new ArrayDeque<>();

    public CustomTagHandler(Context context, ColorStateList textColors) {
        this.textColors = textColors;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!"myspan".equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            open.push(output.length());
        } else if (!open.isEmpty()) {
            int start = open.pop();
            // A tag with no content in between adds no span.
            if (start < output.length()) {
                // A null family with zero style and size leaves typeface and size as they are;
                // only the colours change.
                output.setSpan(new TextAppearanceSpan(null, 0, 0, textColors, null), start,
                        output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
