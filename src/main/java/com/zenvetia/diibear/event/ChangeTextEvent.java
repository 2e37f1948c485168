/*
 * Stores the edited content but exposes no getter for it.
 */
package com.zenvetia.diibear.event;

/**
 * Carries the edited text of a portfolio text item.
 */
public class ChangeTextEvent {
    private String content;

    public ChangeTextEvent(String content) {
        this.content = content;
    }

}
