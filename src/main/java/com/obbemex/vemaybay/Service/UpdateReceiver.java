/*
 * Checks for a newer app version when the alarm broadcast arrives, and posts a notification when
 * one is found. onReceive keeps the context and starts an UpdateRequest with this object as
 * listener. onVersionLoaded compares the first returned entry with the version saved through
 * AccountHelper, and saves the new one after notifying. Failure, error, start and finish callbacks
 * do nothing.
 */
package com.obbemex.vemaybay.Service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import unnamed.AccountHelper;
import unnamed.AppConstants;
import unnamed.AppHelper;
import unnamed.ConfigReader;
import unnamed.NotificationHelper;
import unnamed.UpdateRequest;
import unnamed.VersionInfo;
import unnamed.VersionListener;

public class UpdateReceiver extends BroadcastReceiver implements VersionListener {
    public Context context;
    public UpdateRequest requestManager;

    @Override
    public void onStart() {

    }

    @Override
    public void onVersionLoaded(ArrayList<VersionInfo> arrayList) {
        // Notify only when the latest version differs from the one already saved
        boolean isExist = false;
        if (AccountHelper.hasSavedVersion(context)) {
            VersionInfo v = AccountHelper.getSavedVersion(context);
            // Expects a non-empty list and takes its first entry as the latest version. Both sides
            // are trimmed, so surrounding whitespace alone does not count as a new version.
            if (v != null && v.getVersion().trim().equals(arrayList.get(0).getVersion().trim())) {
                isExist = true;
            }
        }
        if (!isExist) {
            NotificationHelper.showNotification(context, 1, arrayList.get(0));
            AccountHelper.saveVersion(context, arrayList.get(0));
        }
    }

    @Override
    public void onFailure(String error) {

    }

    @Override
    public void onError(int errorCode, String error) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        requestManager = new UpdateRequest(context, this);
        // Without a network connection the check is skipped until the next broadcast.
        if (AppHelper.isNetworkAvailable(context)) {
            requestManager.execute(ConfigReader.getValue(AppConstants.UPDATE_CHECK_KEY));
        }
    }
}
