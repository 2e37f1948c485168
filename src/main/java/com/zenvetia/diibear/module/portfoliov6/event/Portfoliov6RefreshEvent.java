package com.zenvetia.diibear.module.portfoliov6.event;

/**
 * Asks the portfolio editor to reload its pages after a page was added.
 */
public class Portfoliov6RefreshEvent {
}
