/*
 * Dialogs of the shell: the privacy policy and user agreement pages in a WebView, and plain
 * dialogs of a given layout whose views get click handlers by id.
 */
package com.obvavo.core.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import com.obvavo.core.R;
import com.obvavo.core.linkConfTool.LinkConfTool;

/**
 * Static helpers only; each call builds and shows a new dialog on the given activity.
 */
public class DialogTool {
    /**
     * 默认的隐私政策和用户协议页面，随应用一起发布
     */
    public static final String DEFAULT_PRIVACY_POLICY_URL = "file:///android_asset/privacy_policy.html";
    /**
     * Both default pages load from the APK's asset folder and are only handed to LinkConfTool as
     * fallbacks.
     */
    public static final String DEFAULT_USER_AGREEMENT_URL = "file:///android_asset/user_agreement.html";

    /**
     * type 为 1 时打开隐私政策，为 2 时打开用户协议
     */
    public static void showTermsAndConditionsDialog(Activity activity, int type) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_terms_and_conditions);
        WebView webView = dialog.findViewById(R.id.web_view);
        // Any type other than 1 picks the user agreement, so 2 and 0 both load it.
        String defaultUrl = type == 1 ? DEFAULT_PRIVACY_POLICY_URL : DEFAULT_USER_AGREEMENT_URL;
        // LinkConfTool gets both the type and the fallback and decides there which page the
        // WebView opens.
        LinkConfTool.Companion.getS_INSTANCE().loadWebViewUrl(activity, webView, type, defaultUrl);
        dialog.show();
    }

    public static LyDialog showLyDialog(Activity activity, int layoutId) {
        LyDialog dialog = new LyDialog(activity);
        // The content view is set before returning, so setClickListen on the result can find the
        // layout's views.
        dialog.setContentView(layoutId);
        dialog.show();
        return dialog;
    }

    public static class LyDialog extends Dialog {
        public LyDialog(Activity activity) {
            super(activity);
        }

        public LyDialog setClickListen(int viewId, ClickListen listen) {
            // viewId must name a view in the dialog's layout, since findViewById returns null
            // otherwise and the call throws. The handler gets the dialog itself and nothing
            // dismisses it on its own; returning this lets calls chain.
            findViewById(viewId).setOnClickListener(view -> listen.onClick(this, view));
            return this;
        }
    }

    public interface ClickListen {
        void onClick(LyDialog dialog, View view);
    }
}
