package com.zenvetia.diibear.event;

/**
 * Default event the base screens subscribe to, so every registered subscriber has a handler.
 */
public class DefaultEvent {
}
