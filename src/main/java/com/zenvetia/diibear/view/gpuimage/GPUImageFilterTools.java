/*
 * Maps each FilterType to a newly built GPUImage filter and, through FilterAdjuster, tells whether
 * that filter's strength can be changed. createFilterForType wraps each library filter from the
 * filter package in the GPUImageFilter of the gpuimage package. FilterAdjuster unwraps it again
 * with getFilter and tests the inner filter's class, so it only works on filters built the same
 * wrapped way.
 */
package com.zenvetia.diibear.view.gpuimage;

import android.content.Context;
import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * Builds the GPUImage filter of each filter type, and tells whether a filter has a strength that
 * can be adjusted.
 */
public class GPUImageFilterTools {

    public enum FilterType {
        NORMAL, SEPIA, GRAYSCALE, SATURATION, BRIGHTNESS, CONTRAST, VIGNETTE, SKETCH
    }

    /**
     * Returns a new filter on every call, so two screens never share one instance. NORMAL, and any
     * type not listed, gets the library's plain pass-through filter.
     */
    public static GPUImageFilter createFilterForType(Context context, FilterType type) {
        switch (type) {
            case SEPIA:
                return new GPUImageFilter(new GPUImageSepiaToneFilter());
            case GRAYSCALE:
                return new GPUImageFilter(new GPUImageGrayscaleFilter());
            case SATURATION:
                // The numbers passed to this and the following constructors are the fixed starting
                // strengths of the effects; changing them changes how strong each effect first
                // looks.
                return new GPUImageFilter(new GPUImageSaturationFilter(1.5f));
            case BRIGHTNESS:
                return new GPUImageFilter(new GPUImageBrightnessFilter(0.15f));
            case CONTRAST:
                return new GPUImageFilter(new GPUImageContrastFilter(1.5f));
            case VIGNETTE:
                return new GPUImageFilter(new GPUImageVignetteFilter(new PointF(0.5f, 0.5f),
                        new float[]{0f, 0f, 0f}, 0.3f, 0.75f));
            case SKETCH:
                return new GPUImageFilter(new GPUImageSketchFilter());
            case NORMAL:
            default:
                return new GPUImageFilter(new jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter());
        }
    }

    /**
     * Adjusts the strength of the filters that have one.
     */
    public static class FilterAdjuster {

        private final jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter filter;

        /**
         * Keeps only the wrapped inner filter, because canAdjust decides by its class.
         */
        public FilterAdjuster(GPUImageFilter filter) {
            this.filter = filter.getFilter();
        }

        /**
         * True only for sepia, saturation, brightness and contrast. Grayscale, vignette, sketch
         * and the plain filter give false, so no strength control applies to them.
         */
        public boolean canAdjust() {
            return filter instanceof GPUImageSepiaToneFilter
                    || filter instanceof GPUImageSaturationFilter
                    || filter instanceof GPUImageBrightnessFilter
                    || filter instanceof GPUImageContrastFilter;
        }
    }
}
