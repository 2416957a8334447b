/*
 * Converts dp to whole pixels using the application's screen density.
 */
package com.dordadex.xiaosenchongdian.utils;

import com.dordadex.xiaosenchongdian.app.App;

public class DensityUtil {

    public static int dip2px(float dpValue) {
        final float scale = App.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 10dp at density 2.75 is 27.5, which
        // becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
