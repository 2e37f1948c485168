/*
 * Outer class with an empty nested SingleTouchViewModel; neither class holds any state.
 */
package com.zenvetia.diibear.model;

public class SingleDrawModel {

    public static class SingleTouchViewModel {
    }
}
