package com.norvavo.android.example;

import android.app.Activity;
import android.os.Bundle;

import com.norvavo.android.Applause;
import com.norvavo.android.config.Configuration;

/**
 * The one short host app: it starts the SDK against the server whose URL its intent carries, with
 * an app key that the stand-in server of stubs/ knows.
 */
public class ExampleActivity extends Activity {

    public static final String EXTRA_SERVER_URL = "serverURL";

    static final String API_KEY = "1g5e1d7a2c90b34f18g1g1g4e18068d";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Configuration configuration = new Configuration.Builder(this)
                .withAPIKey(API_KEY)
                .withServerURL(getIntent().getStringExtra(EXTRA_SERVER_URL))
                .withDefaultUser("anonymous@login.example")
                .build();
        Applause.startNewSession(this, configuration);
    }
}
