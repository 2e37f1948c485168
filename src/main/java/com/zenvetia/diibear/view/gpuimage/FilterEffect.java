/*
 * Immutable pair of a display label and a filter type: createFilterForType receives the type,
 * while the label is only shown.
 */
package com.zenvetia.diibear.view.gpuimage;

/**
 * One photo filter offered to the user: its label and the filter type that builds it.
 */
public class FilterEffect {

    private final String title;
    private final GPUImageFilterTools.FilterType type;

    public FilterEffect(String title, GPUImageFilterTools.FilterType type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public GPUImageFilterTools.FilterType getType() {
        return type;
    }
}
