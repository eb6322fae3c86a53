/*
 * Keeps the floating button's settings: the screen side it last settled on, and whether its popup
 * has not been shown yet.
 */
package com.obvavo.floatView;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferebceManager {
    private static final String PREFERENCE_NAME = "float_view";
    private static final String KEY_DISPLAY_RIGHT = "display_right";
    private static final String KEY_FIRST_FLOAT_VIEW = "first_float_view";

    private final SharedPreferences preferences;

    public PreferebceManager(Context context) {
        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public boolean isDisplayRight() {
        return preferences.getBoolean(KEY_DISPLAY_RIGHT, false);
    }

    public void setDisplayRight(boolean isRight) {
        preferences.edit().putBoolean(KEY_DISPLAY_RIGHT, isRight).apply();
    }

    /**
     * True until the popup has been shown once: asked each time the popup shows, it records that
     * the first time has passed.
     */
    public boolean getFirstFloatView() {
        boolean first = preferences.getBoolean(KEY_FIRST_FLOAT_VIEW, true);
        if (first) {
            preferences.edit().putBoolean(KEY_FIRST_FLOAT_VIEW, false).apply();
        }
        return first;
    }
}
