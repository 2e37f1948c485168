/*
 * Holds no fields, so an instance carries no data beyond its type.
 */
package com.zenvetia.diibear.module.login.event;

public class ReceiveEvent {

    public ReceiveEvent() {
        super();
    }

}
