/*
 * Owns a single draggable floating button added to the WindowManager as an overlay, plus a popup
 * menu shown beside it. createView adds the button and removeView or destroyFloat remove it, with
 * isDisplay making each call idempotent. Tapping the button toggles the popup. Showing it stops
 * the button's own timer and starts a one-shot popup timer whose task sends message 0 to handler,
 * so the popup is dismissed and the button's 3000 ms timer restarted off the Timer thread.
 * Dragging the button dismisses the popup and cancels that timer, and the popup entries open
 * dialogs on the stored activity or call a static callback.
 */
package com.obvavo.floatView;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.obvavo.ads.AdPlatformType;
import com.obvavo.ads.ObvavoAds;
import com.obvavo.core.dialog.DialogTool;

import java.util.Timer;
import java.util.TimerTask;

public class FloatManager {
    /**
     * True between a createView and the next removeView or destroyFloat; guards both against
     * adding or removing twice.
     */
    private boolean isDisplay;

    /**
     * Passed to each new FloatView and exposed through getWindowParams; createView sets only its
     * window type.
     */
    private WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
    private FloatView floatView = null;

    // 弹出窗口
    private boolean isRight;
    private View popupView;
    private PopupWindow popupWindow;

    private static Activity gameActivity;

    private Context context;
    private static FloatManager instance;
    private PreferebceManager mPreferenceManager;

    private FloatManager(Context context) {
        isDisplay = false;
        this.context = context;
        mPreferenceManager = new PreferebceManager(context);
    }

    /**
     * The first call fixes the context and casts it to Activity for gameActivity, so it must be an
     * Activity. Later calls ignore their argument until destroyFloat clears instance.
     */
    public static FloatManager getFloatManager(Context context) {
        if (instance == null) {
            instance = new FloatManager(context);
            gameActivity = (Activity)context;
        }

        return instance;
    }

    public WindowManager.LayoutParams getWindowParams() {
        return windowParams;
    }

    public Context getContent() {
        return context;
    }

    private View.OnClickListener floatViewClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            createPopupWindow();
        }
    };

    /**
     * Static, so it outlives destroyFloat and applies to whichever manager is current.
     */
    private static OnClickCallback OnClickmoreExcitingCallback;

    public static void setOnClickmoreExcitingCallback(OnClickCallback onclick) {
        OnClickmoreExcitingCallback = onclick;
    }

    //移除浮标
    public void removeView() {
        if (!isDisplay) {
            return;
        }
        if (floatView != null) {
            floatView.cancelTimerCount();
        }

        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.removeView(floatView);
        floatView = null;
        isDisplay = false;
    }

    //生成浮标
    public void createView() {
        if (isDisplay) {
            return;
        }

        floatView = new FloatView(context, windowParams);
        floatView.setOnClickListener(floatViewClick);

        floatView.setOnMoveListener(new FloatView.OnMoveListener() {
            @Override
            public void onMove() {
                dismisPopupWindow();
                cancelPopUpWindowTimerCount();
            }
        });

        // 获得WindowManager
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        // 设置LayoutParams(全局变量）相关参数
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The overlay window type depends on API level: TYPE_APPLICATION_OVERLAY from O
            // onward, TYPE_SYSTEM_ALERT before.
            windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        else {
            windowParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // 将悬浮窗控件添加到WindowManager
        windowManager.addView(floatView, windowParams);
        isDisplay = true;
    }

    public void createPopupWindow() {
        // Read on each tap; it picks the gravity and padding used below.
        isRight = mPreferenceManager.isDisplayRight();

        // A fresh view is inflated on every call, even when the branch below only dismisses the
        // open popup.
        popupView = View.inflate(context, Utils.getLayout(context, "float_window_big"), null);

        RelativeLayout privacyPolicyLayout = popupView.findViewById(Utils.getId(context, "privacy_policy"));
        RelativeLayout userAgreementLayout = popupView.findViewById(Utils.getId(context, "user_agreement"));
        RelativeLayout moreExcitingLayout = popupView.findViewById(Utils.getId(context, "moreExciting"));
        // The more-exciting entry stays visible only for the OPPO and OPPOASTORE channel ids.
        if (ObvavoAds.Companion.getCHANNEL_ID() != AdPlatformType.OPPO.getFlag() &&
                ObvavoAds.Companion.getCHANNEL_ID() != AdPlatformType.OPPOASTORE.getFlag()) {
            //隐藏更多精彩
            moreExcitingLayout.setVisibility(View.GONE);
        }

        // A second tap closes the popup, restarts the button timer at 3000 ms and cancels the
        // popup timer so it cannot fire later.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            floatView.startTimerCount(3000);
            cancelPopUpWindowTimerCount();
        } else {
            floatView.cancelTimerCount();

            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            popupWindow.setClippingEnabled(false);

            if (isRight) {
                popupWindow.showAtLocation(floatView, Gravity.RIGHT, floatView.getWidth(), 0);
            }
            else {
                // Left-side popups get a 10 dp left inset; right-side ones get none.
                popupView.setPadding(Utils.dip2px(context, 10), 0, 0, 0);
                popupWindow.showAtLocation(floatView, Gravity.LEFT, floatView.getWidth(), 0);
            }

            PreferenceManager.getDefaultSharedPreferences(context);

            privacyPolicyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismisPopupWindow();
                    DialogTool.showTermsAndConditionsDialog(gameActivity, 1);
                }
            });

            userAgreementLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismisPopupWindow();
                    DialogTool.showTermsAndConditionsDialog(gameActivity, 2);
                }
            });

            moreExcitingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismisPopupWindow();
                    if (OnClickmoreExcitingCallback != null) {
                        OnClickmoreExcitingCallback.onClick(v);
                    }
                }
            });

            // The popup lingers 6000 ms while getFirstFloatView reports true, otherwise 3000 ms.
            long time = 3000; //一般情况3秒消失
            if (mPreferenceManager.getFirstFloatView()) {
                time = 6000; //第一次6秒消失
            }
            startPopUpWindowTimerCount(time);
        }
    }

    private void dismisPopupWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    //弹出窗口定时消失
    private boolean isCancelpopUpWindow;
    private Timer popUpWindowTimer;
    private TimerTask popUpWindowTimerTask;

    public void startPopUpWindowTimerCount(long time) {
        // A timer left from an earlier popup is stopped first, so it cannot close this one.
        cancelPopUpWindowTimerCount();
        // Cleared so this run fires; cancelPopUpWindowTimerCount sets it to stop a task that is
        // already running.
        isCancelpopUpWindow = false;

        popUpWindowTimer = new Timer();
        popUpWindowTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Rechecks the flag in case cancel came after the task began; the dismissal itself
                // is handed to handler.
                if (!isCancelpopUpWindow) {
                    handler.sendEmptyMessage(0);
                }
            }
        };

        popUpWindowTimer.schedule(popUpWindowTimerTask, time);
    }

    public void cancelPopUpWindowTimerCount() {
        // Set before cancelling, so a task racing with this call still skips sending the message.
        isCancelpopUpWindow = true;
        if (popUpWindowTimer != null) {
            popUpWindowTimer.cancel();
            popUpWindowTimer = null;
        }

        if (popUpWindowTimerTask != null) {
            popUpWindowTimerTask.cancel();
            popUpWindowTimerTask = null;
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 0 is used, posted by the popup timer; it closes the popup, ends the timer's
            // thread and lets the button's 3000 ms timer start.
            switch (msg.what) {
                case 0:
                    dismisPopupWindow();
                    cancelPopUpWindowTimerCount();
                    if (floatView != null) {
                        floatView.startTimerCount(3000);
                    }
                    break;
            }
        }
    };

    public void cancelTimerCount() {
        if (floatView != null) {
            floatView.cancelTimerCount();
        }
    }

    //销毁浮标
    public void destroyFloat() {
        if (!isDisplay) {
            return;
        }

        if (floatView != null) {
            floatView.cancelTimerCount();
        }

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.removeView(floatView);
        floatView = null;

        // Unlike removeView, this also drops the click listener and the singleton, so the next
        // getFloatManager builds a fresh manager with a new context.
        floatViewClick = null;
        isDisplay = false;
        instance = null;
    }

    public static interface OnClickCallback {
        public void onClick(View v);
    }
}
