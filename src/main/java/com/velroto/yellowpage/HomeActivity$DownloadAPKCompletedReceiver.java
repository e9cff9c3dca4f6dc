package com.velroto.yellowpage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velroto.yellowpage.util.LogUtil;

import java.io.File;

public class HomeActivity$DownloadAPKCompletedReceiver extends BroadcastReceiver {

    final HomeActivity activity;

    public HomeActivity$DownloadAPKCompletedReceiver(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        long longExtra = intent.getLongExtra("extra_download_id", -1);
        LogUtil.d(HomeActivity.TAG, new StringBuilder("onReceive download apk over,id:").append(longExtra).append("-downloadId:").append(this.activity.downloadId).toString());
        if (this.activity.downloadId == longExtra) {
            File file = new File(this.activity.apkPath);
            LogUtil.e(HomeActivity.TAG, new StringBuilder("install apk path:").append(file.getAbsolutePath()).toString());
            Intent installIntent = new Intent();
            installIntent.setAction("android.intent.action.VIEW");
            installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            this.activity.startActivity(installIntent);
        }
    }
}
