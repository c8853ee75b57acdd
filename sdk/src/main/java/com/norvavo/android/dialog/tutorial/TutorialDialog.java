package com.norvavo.android.dialog.tutorial;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.norvavo.android.R;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.dialog.ApplauseDialog;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.protocol.ApiResponseCache;
import com.norvavo.android.protocol.model.BootstrapConfiguration;
import com.norvavo.android.protocol.model.SplashMessage;
import com.norvavo.android.util.PreferencesStore;

import android.support.v4.view.ViewPager;
import javax.inject.Inject;

/**
 * Tutorial pages (TutorialPagerAdapter) in a pager, led by the server's splash message when there
 * is one.
 */
@SuppressLint("ViewConstructor")
public class TutorialDialog extends ApplauseDialog implements View.OnClickListener {

    @Inject
    Configuration configuration;
    @Inject
    PreferencesStore preferencesStore;
    @Inject
    BootstrapConfiguration bootstrapConfiguration;
    @Inject
    ApiResponseCache apiResponseCache;

    public TutorialDialog(Context context) {
        super(context, R.layout.applause_tutorial);
        DaggerInjector.get().inject(this);
    }

    /**
     * Shows the tutorial if the server allows it and it was not seen yet, or the server sends a
     * splash message other than the one seen last.
     */
    public void showIfNeeded() {
        if (!bootstrapConfiguration.getShowTutorial()) {
            return;
        }
        SplashMessage splashMessage = apiResponseCache.getIdentifyResponse().getSplashMessage();
        boolean newSplashMessage = !splashMessage.isEmpty() && !splashMessage.hasSameHash(preferencesStore.getSplashMessage());
        if (!preferencesStore.getSeenTutorial() || newSplashMessage) {
            show();
        }
    }

    @Override
    public void show() {
        super.show();
        SplashMessage splashMessage = apiResponseCache.getIdentifyResponse().getSplashMessage();
        ViewPager pager = (ViewPager) findViewById(R.id.applause_tutorial_pager);
        pager.setAdapter(new TutorialPagerAdapter(splashMessage));
        findViewById(R.id.applause_tutorial_close).setOnClickListener(this);

        preferencesStore.putSeenTutorial(true);
        preferencesStore.putSplashMessage(splashMessage);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
