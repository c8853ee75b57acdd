/*
 * Shows the host app's version in a footer and switches to the SDK's version, and back, on each
 * tap. The constructors fetch AppInfo and SdkProperties from the injector, onFinishInflate finds
 * the text view and shows the app version, and onClick flips between the two strings using
 * appVersionVisible. showOnlySdkVersion pins the SDK text and stops the switching; it needs
 * onFinishInflate to have run first.
 */
package com.norvavo.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavo.android.R;
import com.norvavo.android.common.AppInfo;
import com.norvavo.android.common.SdkProperties;
import com.norvavo.android.inject.DaggerInjector;

public class VersionFooterLayout extends LinearLayout implements View.OnClickListener {
    public VersionFooterLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public VersionFooterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VersionFooterLayout(Context context) {
        super(context);
        init();
    }

    void init() {
        // In the layout editor the injector is skipped and both fields stay null; onFinishInflate
        // likewise skips setting the text there.
        if (!isInEditMode()) {
            appInfo = DaggerInjector.get().getAppInfo();
            sdkProperties = DaggerInjector.get().getProperties();
        }
    }

    AppInfo appInfo;
    SdkProperties sdkProperties;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The whole footer, not just the text, is the tap target.
        this.setOnClickListener(this);
        txvAppVersion = (TextView) findViewById(R.id.applause_login_footer_version);
        if (!isInEditMode()) {
            String showText = getContext().getString(R.string.applause_login_app_version, appInfo.getVersion().toString());
            txvAppVersion.setText(showText);
        }
    }

    /**
     * True while the app version is on screen; it starts true to match the text set in
     * onFinishInflate.
     */
    boolean appVersionVisible = true;
    TextView txvAppVersion;

    @Override
    public void onClick(View v) {
        String showText;
        if (appVersionVisible) {
            showText = getContext().getString(R.string.applause_login_sdk_version, sdkProperties.toString());
        } else {
            showText = getContext().getString(R.string.applause_login_app_version, appInfo.getVersion().toString());
        }
        appVersionVisible = !appVersionVisible;
        txvAppVersion.setText(showText);
    }

    public void showOnlySdkVersion() {
        // Removing the listener leaves appVersionVisible unchanged, so the flag no longer tracks
        // the text.
        this.setOnClickListener(null);
        String showText = getContext().getString(R.string.applause_login_sdk_version, sdkProperties.toString());
        txvAppVersion.setText(showText);
    }

}
