/*
 * Empty type with no fields; an instance carries nothing but its type.
 */
package com.zenvetia.diibear.module.newestore.event;

public class RefreshAllDataEvent {
}
