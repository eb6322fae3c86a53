/*
 * Shows an in-window overlay when the device has no active connection and keeps it up until the
 * user confirms connectivity. checkNet probes ConnectivityManager and, guarded by
 * isShowNotNetWork, calls showNoNetWorkTips once per outage. The overlay view is inflated into an
 * activity's content once and afterwards only toggled visible there; another activity gets its own.
 * The continue button rechecks the network and, on success, hides the overlay and clears the flag
 * so a later checkNet can show it again.
 */
package com.obvavo.core.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.obvavo.core.R;
import com.obvavo.core.tool.LogTool;

public class UpdateNetWorkConnectManager {
    public boolean isShowNotNetWork = false;
    /**
     * Lazily created singleton; the shared flag and overlay view belong to this one instance.
     */
    public static UpdateNetWorkConnectManager _instance;
    public View dialog_not_net = null;

    public static UpdateNetWorkConnectManager getInstance() {
        if (_instance == null){
            _instance = new UpdateNetWorkConnectManager();
        }
        return _instance;
    }


    /**
     * 判断网络是否连接，必须带permission---android.permission.ACCESS_NETWORK_STATE
     *
     * @param context
     * @return 是否连接
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }
    
    public void checkNet(final Activity activity) {
        // The flag blocks re-showing while the overlay is up; only the continue button resets it.
        if (!isNetworkAvailable(activity) && !isShowNotNetWork) {
            isShowNotNetWork = true;
            showNoNetWorkTips(activity);
        }
    }

    /**
     * 显示无网络的提示框
     *
     * @param activity
     */
    public void showNoNetWorkTips(final Activity activity) {
        // The view is kept after its inflation, so later calls for the same activity just make it
        // visible again; a new activity gets a new view in its own window.
        if (dialog_not_net == null || dialog_not_net.getContext() != activity) {
            dialog_not_net = LayoutInflater.from(activity).inflate(R.layout.dialog_not_net_update, null);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            activity.getWindow().addContentView(dialog_not_net, layoutParams);
            dialog_not_net.setVisibility(View.VISIBLE);

            Button btn_goNetSetting = dialog_not_net.findViewById(R.id.btn_quit);
            Button btn_continue = dialog_not_net.findViewById(R.id.btn_continue);

            btn_goNetSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogTool.d("btn_goNetSetting");
                    Intent intent = new Intent();
                    // Opens the system Wi-Fi picker.
                    intent.setAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
                    activity.startActivity(intent);
                }
            });

            btn_continue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogTool.d("btn_continue");
                    boolean isNetLinkOk = isNetworkAvailable(activity);
                    if (isNetLinkOk) {
                        // INVISIBLE keeps the overlay in the layout but undrawn, ready for the
                        // else branch below to reshow.
                        dialog_not_net.setVisibility(View.INVISIBLE);
                        isShowNotNetWork = false;
                    } else {
                        LogTool.d("网络异常，确保网络状态连接上才可以继续游戏");
                        Toast.makeText(activity, "网络异常，确保网络状态连接上才可以继续游戏", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            dialog_not_net.setVisibility(View.VISIBLE);
        }
    }//showNoNetWorkTips
}
