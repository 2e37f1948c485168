/*
 * Callback that reports whether a network connection is available, along with an integer network
 * type.
 */
package com.zenvetia.diibear.module.portfoliov6.event;

public interface OnConnectivityChangedListener {

    void onConnectivityChanged(boolean available, int networkType);

}
