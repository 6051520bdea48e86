/*
 * Converts dp values to whole pixels using the display density.
 */
package unnamed;

import android.content.Context;

/**
 * @desc 尺寸换算
 */
public class DensityUtil {

    /**
     * dp转px
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 gives 27.5 +
        // 0.5, which is 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }
}
