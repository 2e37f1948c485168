/*
 * Carries no fields, so a receiver learns only from its type.
 */
package com.zenvetia.diibear.module.home.event;

public class ResourceReadEvent {
}
