/*
 * Finds the shell's resources by name and converts dp to pixels.
 */
package com.obvavo.floatView;

import android.content.Context;

public class Utils {

    /**
     * getIdentifier returns 0 when the app package has no resource of that name and type.
     */
    public static int getLayout(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int dip2px(Context context, float dp) {
        // The + 0.5 rounds to nearest: 1 dp at density 2.625 gives 3.125, so 3 px, where plain
        // truncation would give 2.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
