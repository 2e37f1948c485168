/*
 * Empty type with no fields; only its class carries meaning.
 */
package com.zenvetia.diibear.model.model;

public class CreateQuestionEvent {
}
