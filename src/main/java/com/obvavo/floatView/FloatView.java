/*
 * The floating button that FloatManager adds to the WindowManager. A drag moves it by updating its
 * window params and tells the OnMoveListener; a tap without a drag is a click. On release after a
 * drag it settles at the nearer screen side and records that side. startTimerCount fades it to
 * half-transparent after the given time untouched; a touch or cancelTimerCount brings it back.
 */
package com.obvavo.floatView;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;

import com.obvavo.core.R;

public class FloatView extends ImageView {
    /**
     * Converted with dip2px in the constructor; at density 2 the button is 96 px square.
     */
    private static final int SIZE_DP = 48;

    private final WindowManager windowManager;
    private final WindowManager.LayoutParams windowParams;
    private final PreferebceManager preferenceManager;
    /**
     * Movement from the down point shorter than this counts as a tap, not a drag.
     */
    private final int touchSlop;
    /**
     * Bound to the main looper so fadeTask changes alpha on the UI thread whoever calls
     * startTimerCount.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable fadeTask = () -> setAlpha(0.5f);
    private OnMoveListener onMoveListener;

    private float downRawX;
    private float downRawY;
    private int downX;
    private int downY;
    private boolean moved;

    /**
     * The given params are written here and kept, so the same object is what drags change and pass
     * to updateViewLayout.
     */
    public FloatView(Context context, WindowManager.LayoutParams params) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowParams = params;
        preferenceManager = new PreferebceManager(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setImageResource(R.drawable.float_icon);

        int size = Utils.dip2px(context, SIZE_DP);
        params.width = size;
        params.height = size;
        // Left-top gravity makes x and y offsets from the screen's top-left corner, which the drag
        // math and the side snap rely on.
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.format = PixelFormat.TRANSLUCENT;
        // Not focusable, so the window under the button keeps key input.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // On the right side x is screen width minus size, e.g. 1080 - 144 = 936 at density 3.
        params.x = preferenceManager.isDisplayRight() ? screenWidth() - size : 0;
        // y is not saved, so each new button starts a third of the way down, e.g. 640 on a 1920 px
        // high screen.
        params.y = getResources().getDisplayMetrics().heightPixels / 3;
    }

    public void setOnMoveListener(OnMoveListener listener) {
        onMoveListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops any pending fade and restores full alpha; the fade starts again
                // only when startTimerCount is called.
                cancelTimerCount();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // The down finger position and window position are kept so each move sets an
                // absolute offset from the start instead of adding steps, which would drift.
                downX = windowParams.x;
                downY = windowParams.y;
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // With slop 8, a move of dx 3, dy 4 is 5 away and ignored; once a drag has
                // started, every later move updates, even back inside the slop.
                if (!moved && Math.hypot(dx, dy) < touchSlop) {
                    break;
                }
                moved = true;
                windowParams.x = downX + (int) dx;
                windowParams.y = downY + (int) dy;
                windowManager.updateViewLayout(this, windowParams);
                if (onMoveListener != null) {
                    onMoveListener.onMove();
                }
                break;
            case MotionEvent.ACTION_UP:
                // A gesture that never passed the slop is a tap and goes to performClick, which
                // calls any click listener set on the view.
                if (!moved) {
                    performClick();
                    break;
                }
                // The side follows the release point: on a 1080 px wide screen, x 600 is past 540,
                // so the button goes to x = 1080 - width.
                boolean isRight = event.getRawX() > screenWidth() / 2f;
                windowParams.x = isRight ? screenWidth() - windowParams.width : 0;
                windowManager.updateViewLayout(this, windowParams);
                // Saved so the next FloatView built starts on this side.
                preferenceManager.setDisplayRight(isRight);
                break;
        }
        // Always true, so the view gets the whole gesture down to the release.
        return true;
    }

    public void startTimerCount(long time) {
        // Removing first makes a repeated call restart the countdown instead of adding a second
        // fade.
        handler.removeCallbacks(fadeTask);
        handler.postDelayed(fadeTask, time);
    }

    public void cancelTimerCount() {
        handler.removeCallbacks(fadeTask);
        setAlpha(1f);
    }

    /**
     * Read each time, so a rotated screen's width is used.
     */
    private int screenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public interface OnMoveListener {
        void onMove();
    }
}
