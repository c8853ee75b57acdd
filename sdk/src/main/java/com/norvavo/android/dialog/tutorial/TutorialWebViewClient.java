/*
 * Drives the welcome page's web view. applyMessage sets the text encoding, loads the splash
 * message URL and sets the background colour. It also installs this client plus a progress watcher
 * that hides the progress bar and shows the web view once loading reaches 100. Every link the page
 * tries to follow is sent to another app instead of loading in place.
 */
package com.norvavo.android.dialog.tutorial;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norvavo.android.R;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.protocol.model.SplashMessage;

import javax.inject.Inject;

/**
 * Loads the splash message page and opens followed links in an external browser.
 */
public class TutorialWebViewClient extends WebViewClient {
    /**
     * Set from the injector graph in the constructor; the annotation also lets the members
     * injector assign it.
     */
    @Inject Context context;
    WebView webView;
    View progressBar;

    public TutorialWebViewClient(WebView webView, View progress) {
        context = DaggerInjector.get().getContext();
        this.webView = webView;
        this.progressBar = progress;
    }


    /**
     * Returns true in every case, including when no app handles the link, so the web view never
     * navigates away from the splash page.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Needed because the context is not necessarily an Activity, and starting an activity from
        // a plain context requires a new task.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Passing the package name as the application id lets a browser reuse one window for links
        // coming from this app.
        i.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
        try {
            context.startActivity(i);
        } catch (ActivityNotFoundException e) {
            // No installed app handles this link; ignore it.
        }
        return true;
    }

    public void applyMessage(SplashMessage splashMessage) {
        WebSettings settings = webView.getSettings();
        // Use utf-8 as the default text encoding
        settings.setDefaultTextEncodingName("utf-8");
        webView.loadUrl(splashMessage.url);
        webView.setBackgroundColor(context.getResources().getColor(R.color.applause_lightBlue));
        webView.setWebViewClient(this);
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // Only the final value of 100 swaps the views; intermediate progress leaves the
                // progress bar showing.
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
