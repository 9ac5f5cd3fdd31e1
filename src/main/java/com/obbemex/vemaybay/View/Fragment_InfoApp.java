package com.obbemex.vemaybay.View;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbemex.vemaybay.R;

/**
 * About screen: app name and hotlines come from the layout, the version from the installed
 * package.
 */
public class Fragment_InfoApp extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info_app, container, false);
        String version = "";
        try {
            version = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The running app's own package is always found.
        }
        ((TextView) view.findViewById(R.id.info_app_txt_version)).setText(getString(R.string.version) + " " + version);
        return view;
    }
}
