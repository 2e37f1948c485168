/*
 * Supplies the fixed, ordered list of filter choices the editor shows. Each entry pairs a label
 * with a GPUImageFilterTools.FilterType, which createFilterForType later turns into a real filter.
 * One shared instance serves every caller, and it holds no state.
 */
package com.zenvetia.diibear.view.gpuimage;

import java.util.ArrayList;
import java.util.List;

/**
 * Source of the photo filters the editor offers, the unfiltered original first.
 */
public class EffectService {

    /**
     * Created eagerly when the class loads, so getInst needs no locking.
     */
    private static final EffectService INSTANCE = new EffectService();

    private EffectService() {
    }

    public static EffectService getInst() {
        return INSTANCE;
    }

    /**
     * Builds a new list on each call, so a caller may reorder or trim it without affecting others.
     * Index 0 is always the NORMAL entry.
     */
    public List<FilterEffect> getLocalFilters() {
        List<FilterEffect> filters = new ArrayList<>();
        filters.add(new FilterEffect("Original", GPUImageFilterTools.FilterType.NORMAL));
        filters.add(new FilterEffect("Sepia", GPUImageFilterTools.FilterType.SEPIA));
        filters.add(new FilterEffect("Mono", GPUImageFilterTools.FilterType.GRAYSCALE));
        filters.add(new FilterEffect("Vivid", GPUImageFilterTools.FilterType.SATURATION));
        filters.add(new FilterEffect("Bright", GPUImageFilterTools.FilterType.BRIGHTNESS));
        filters.add(new FilterEffect("Contrast", GPUImageFilterTools.FilterType.CONTRAST));
        filters.add(new FilterEffect("Vignette", GPUImageFilterTools.FilterType.VIGNETTE));
        filters.add(new FilterEffect("Sketch", GPUImageFilterTools.FilterType.SKETCH));
        return filters;
    }
}
