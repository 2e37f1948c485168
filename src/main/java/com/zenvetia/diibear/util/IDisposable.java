/*
 * Declares one no-argument dispose() method with no result, for implementers to define.
 */
package com.zenvetia.diibear.util;

public interface IDisposable {
    void dispose();
}
