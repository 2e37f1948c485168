package com.zenvetia.diibear.event;

/**
 * Posted after a portfolio page is added, so the portfolio list reloads.
 */
public class RefreshPortfolioEvent {
}
