/*
 * Converts dp to pixels with the system screen density, rounding to nearest, e.g. 10 dp at density
 * 1.5 gives 15 px.
 */
package com.solnodor.firstbank.utils;

import android.content.res.Resources;

/**
 * 尺寸换算
 */
public class DensityUtil {

    /** dp to px, rounded */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
