/*
 * Converts dp to whole pixels at the screen's density.
 */
package com.solnodor.firstbank.view.filter.util;

import android.content.Context;

public class UIUtil {

    /**
     * dp to px.
     */
    public static int dp(Context context, int dp) {
        // Adding 0.5 before the int cast rounds, e.g. 1 dp at density 1.5 gives 1.5 + 0.5 = 2 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
