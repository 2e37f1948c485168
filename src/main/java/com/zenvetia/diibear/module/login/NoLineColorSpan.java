/*
 * Clickable span that keeps ClickableSpan's link colour but removes its underline; subclasses
 * supply onClick.
 */
package com.zenvetia.diibear.module.login;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable span drawn without the link underline; callers subclass it with their onClick and
 * their own colour.
 */
public abstract class NoLineColorSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Runs after super, which sets the underline, so this call overrides it.
        ds.setUnderlineText(false);
    }
}
