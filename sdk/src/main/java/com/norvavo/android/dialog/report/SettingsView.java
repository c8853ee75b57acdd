package com.norvavo.android.dialog.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavo.android.R;
import com.norvavo.android.auth.AuthStorage;
import com.norvavo.android.common.AppInfo;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.dialog.ApplauseDialog;
import com.norvavo.android.dialog.tutorial.TutorialDialog;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.protocol.ApiResponseCache;
import com.norvavo.android.util.PreferencesStore;

import javax.inject.Inject;

/**
 * Settings of the report dialog: the app and the logged-in user, switching the user, uploads over
 * cellular data and showing the tutorial again.
 */
public class SettingsView extends LinearLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    @Inject
    TutorialDialog tutorialDialog;
    @Inject
    Configuration configuration;
    @Inject
    PreferencesStore preferencesStore;
    @Inject
    AuthStorage authStorage;
    @Inject
    AppInfo appInfo;
    @Inject
    ApiResponseCache apiResponseCache;

    View switchUserButton;
    View tutorialButton;
    CheckBox cellularCheckBox;
    /**
     * The dialog holding this view; it is closed before another dialog is shown.
     */
    ApplauseDialog dialog;

    public SettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.applause_settings_view, this, true);
        switchUserButton = findViewById(R.id.applause_settings_switch_user);
        tutorialButton = findViewById(R.id.applause_settings_show_tutorial);
        cellularCheckBox = (CheckBox) findViewById(R.id.applause_settings_cellular_upload);
        if (!isInEditMode()) {
            DaggerInjector.get().inject(this);
            init();
        }
    }

    void init() {
        ((TextView) findViewById(R.id.applause_settings_app)).setText(appInfo.getFullName());
        ((TextView) findViewById(R.id.applause_settings_user)).setText(authStorage.getUsername());
        // Set before the listener, so showing the stored value writes nothing back.
        cellularCheckBox.setChecked(preferencesStore.uploadViaCellular());
        cellularCheckBox.setOnCheckedChangeListener(this);
        switchUserButton.setOnClickListener(this);
        tutorialButton.setOnClickListener(this);
    }

    void setDialog(ApplauseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (v == switchUserButton) {
            DaggerInjector.get().getLoginDialogWrapper().showFromSettings(apiResponseCache.getIdentifyResponse());
        } else if (v == tutorialButton) {
            tutorialDialog.show();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        preferencesStore.setUploadViaCellular(isChecked);
    }
}
