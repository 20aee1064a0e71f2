/*
 * Shows the policy page bundled in the app's assets as a dialog fragment whose whole content is a
 * WebView. showPolicyWithWebView adds it through the activity's fragment manager under a fixed
 * tag, and onCreateView builds and loads a new WebView each time the view is created.
 */
package com.evrimex.base.view.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Shows the shipped policy page in a WebView.
 */
public class PolicyDialogFragment extends DialogFragment {

    private static final String TAG = "zy_policy";
    private static final String POLICY_URL = "file:///android_asset/zy_policy.html";

    public static void showPolicyWithWebView(Activity activity) {
        new PolicyDialogFragment().show(activity.getFragmentManager(), TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        webView.loadUrl(POLICY_URL);
        return webView;
    }
}
