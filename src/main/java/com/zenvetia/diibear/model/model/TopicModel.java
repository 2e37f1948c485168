/*
 * Holds one topic's title, exposed only through a getter.
 */
package com.zenvetia.diibear.model.model;

public class TopicModel {

    private String title;

    public String getTitle() {
        return title;
    }
}
