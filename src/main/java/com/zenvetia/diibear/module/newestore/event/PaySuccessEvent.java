/*
 * Empty type with no fields; when one is delivered, CourseFragment's subscriber starts a refresh
 * of its order list.
 */
package com.zenvetia.diibear.module.newestore.event;

public class PaySuccessEvent {

}
