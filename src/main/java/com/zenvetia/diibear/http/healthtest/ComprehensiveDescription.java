/*
 * With no constructor or setters, the fields keep their defaults, 0 and null, unless reflection
 * such as Gson's fills them.
 */
package com.zenvetia.diibear.http.healthtest;

import java.util.List;

/**
 * One part (shape, elements, movement) of a health test's overall assessment: its star rating and
 * its description lines, as the backend sends them.
 */
public class ComprehensiveDescription {
    private int start;
    private List<String> content;

    public int getStart() {
        return start;
    }

    public List<String> getContent() {
        return content;
    }
}
