/*
 * Gates entry to the game behind a consent screen. On create it checks for a cert file in internal
 * files storage. If the file is present, consent was already given and it goes straight to
 * enterGameScene; otherwise it reveals the consent content. Agreeing writes the cert and deletes a
 * lock file in the cache dir, then after a one-second delay launches the activity named by the
 * MainActivity key in the lyConfig.properties asset. Refusing asks for confirmation, then deletes
 * the lock file and kills the process.
 */
package com.obvavo.core.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.obvavo.ads.ObvavoAds;
import com.obvavo.core.R;
import com.obvavo.core.dialog.DialogTool;
import com.obvavo.core.tool.LogTool;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 协议授权页
 */

public class AgreementAuthActivity extends Activity {

    /**
     * Lives in getCacheDir(); both the agree and refuse paths delete it and proceed only if that
     * succeeds.
     */
    public static final String LOCK_FILE_NAME = "request_agreement_auth.lock";
    /**
     * Lives in getFilesDir(); its mere existence marks consent, and nothing here deletes it once
     * created.
     */
    public static final String CERT_FILE_NAME = "agreement_auth.cert";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_request_agreement_auth);
        initBtn();
        View content_view = findViewById(R.id.view_content);
        // Hidden until the cert check below, so returning users never see the consent text before
        // the redirect.
        content_view.setVisibility(View.INVISIBLE);


        File authCertFile = new File(getFilesDir(), CERT_FILE_NAME);
        if (!authCertFile.exists()) {
            //查看协议授权书失败，显示协议授权界面
            content_view.setVisibility(View.VISIBLE);
        } else {
            //已同意协议授权，关闭该界面，进入游戏界面
            enterGameScene();
        }
    }

    private void initBtn() {
        findViewById(R.id.tv_go_privacy_policy_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogTool.showTermsAndConditionsDialog(AgreementAuthActivity.this, 1);
            }
        });

        findViewById(R.id.tv_go_user_agreement_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogTool.showTermsAndConditionsDialog(AgreementAuthActivity.this, 2);
            }
        });

        findViewById(R.id.refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogTool.showLyDialog(AgreementAuthActivity.this, R.layout.dialog_recall_user_agreement)
                        .setClickListen(R.id.btn1, (dialog, view) -> {
                            dialog.dismiss();
                        })
                        .setClickListen(R.id.tv3, (dialog, view) -> {
                            dialog.dismiss();
                            // The process is killed only after the lock is gone; if deletion fails
                            // the user stays here with a toast.
                            if (removeLockFile()) {
                                finish();
                                android.os.Process.killProcess(android.os.Process.myPid());
                            } else {
                                Toast.makeText(AgreementAuthActivity.this, "Please try again later !!", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });

        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Short-circuit: the lock is removed only if the cert was created. createNewFile
                // returns false when the cert already exists, so that case also lands in the retry
                // toast.
                boolean result = generateAgreementAuthCert() && removeLockFile();
                if (result) {
                    findViewById(R.id.view_content).setVisibility(View.INVISIBLE);
                    enterGameScene();
                } else {
                    //请稍后尝试
                    Toast.makeText(AgreementAuthActivity.this, "Please try again later !!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed, so the screen can only be left through agree or refuse.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 生成授权缓存文件
     *
     * @return true-生成成功，false-生成失败
     */
    private boolean generateAgreementAuthCert() {
        File certFile = new File(getFilesDir(), CERT_FILE_NAME);
        try {
            return certFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 移除解锁游戏时的文件锁
     */
    private boolean removeLockFile() {
        File lockFile = new File(getCacheDir(), LOCK_FILE_NAME);
        // True when the lock was already absent, so a missing lock counts as success.
        return !lockFile.exists() || lockFile.delete();
    }

    /**
     * 关闭该界面，进入游戏界面
     */
    public void enterGameScene() {
        // Defers the switch by 1000 ms through ObvavoAds.delayCall; this activity stays up until
        // then.
        ObvavoAds.Companion.getS_INSTANCE().delayCall(1000L, new ObvavoAds.DelayCallFun() {
            @Override
            public void run() {
                exitAgreementAuthActivity();
            }
        });
    }

    private void exitAgreementAuthActivity() {
        Properties p = new Properties();
        // The asset must hold a fully qualified class name under MainActivity; a missing key
        // or class throws and is only logged.
        try (InputStream is = getAssets().open("lyConfig.properties")) {
            p.load(is);
            String activityName = p.getProperty("MainActivity");
            LogTool.d("AgreementAuthActivity", "exitAgreementAuthActivity:activityName:" + activityName);
            Class clz = Class.forName(activityName);
            Intent intent = new Intent(this, clz);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            LogTool.e("AgreementAuthActivity", "exitAgreementAuthActivity:Exception:", e);
        }
        // Runs even on failure, so a bad config closes this screen without opening the game.
        finish();
    }
}
