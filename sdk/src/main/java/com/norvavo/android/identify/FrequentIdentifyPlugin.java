/*
 * Runs the identify query when the network connects, but only after a login has finished; until
 * then the inherited NOOP is returned. setupInjector must run first, or Injector.get() is null.
 */
package com.norvavo.android.identify;

import com.norvavo.android.Plugin;
import com.norvavo.android.inject.DaggerAppComponent;
import com.norvavo.android.protocol.login.LoginResponse;

public class FrequentIdentifyPlugin extends Plugin.SimplePluginImpl {

    boolean readyToWork = false;

    @Override
    public void setupInjector( DaggerAppComponent daggerAppComponent) {
        Injector.start(daggerAppComponent);
    }

    @Override
    public Runnable onNetworkConnection() {
        return readyToWork ? Injector.get().getFrequentQueryRunnable() : NOOP;
    }

    @Override
    public void onLoginFinished(LoginResponse loginResponse) {
        readyToWork = true;
    }
}
