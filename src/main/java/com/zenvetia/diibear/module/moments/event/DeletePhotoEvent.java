/*
 * Holds no state; only its type carries meaning to a receiver.
 */
package com.zenvetia.diibear.module.moments.event;

public class DeletePhotoEvent {

    public DeletePhotoEvent() {
    }
}
