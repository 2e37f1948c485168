/*
 * Stands in for GPUImage 1.x's jp.co.cyberagent.android.gpuimage.GPUImageFilter, the name the
 * code uses; the served GPUImage 2.1.0 moved filters to jp.co.cyberagent.android.gpuimage.filter.
 * It is a group holding one 2.x filter, so GPUImageView renders it exactly as that filter.
 */
package jp.co.cyberagent.android.gpuimage;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

public class GPUImageFilter extends GPUImageFilterGroup {

    private final jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter filter;

    /**
     * GPUImage 1.x's GPUImageFilter has a no-argument constructor and passes the image through,
     * while this one needs a 2.x filter.
     */
    public GPUImageFilter(jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter filter) {
        super(listOf(filter));
        this.filter = filter;
    }

    /**
     * The 2.x filter this one renders.
     */
    public jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter getFilter() {
        return filter;
    }

    private static List<jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter> listOf(
            jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter filter) {
        List<jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter> filters = new ArrayList<>();
        filters.add(filter);
        return filters;
    }
}
