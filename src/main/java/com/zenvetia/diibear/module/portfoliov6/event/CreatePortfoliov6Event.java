/*
 * Carries no data, so a receiver learns everything from the event's type alone.
 */
package com.zenvetia.diibear.module.portfoliov6.event;

public class CreatePortfoliov6Event {

    public CreatePortfoliov6Event() {
    }

}
