/*
 * Empty shell: neither the outer class nor its nested ContentEntity declares fields or methods.
 */
package com.zenvetia.diibear.model;

public class CommonEditText {

    public static class ContentEntity {
    }
}
