/*
 * Immutable holder of a page name, kept as given with no check, so the caller must pass exactly
 * the name the screen expects.
 */
package com.zenvetia.diibear.event;

/**
 * Asks the media upload screen to switch to the named page ("recordPage" or another).
 */
public class SwitchPageEvent {
    private String targetPage;

    public SwitchPageEvent(String targetPage) {
        this.targetPage = targetPage;
    }

    public String getTargetPage() {
        return targetPage;
    }
}
