/*
 * Injects a Context into the context field of a SplashMessage, taking a value from the provider on
 * each injectMembers call. create builds the injector from a provider. The constructor's assert
 * runs only when assertions are enabled, and a null instance is rejected with a
 * NullPointerException.
 */
package com.norvavo.android.protocol.model;

import android.content.Context;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Generated code. Member injector for member injection.
 * <p/> * Original class: {@link com.norvavo.android.protocol.model.SplashMessage}
 */
public final class SplashMessage$$MembersInjector implements MembersInjector<SplashMessage> {

    private final Provider<Context> contextProvider;

    public SplashMessage$$MembersInjector(Provider<Context> contextProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public void injectMembers(SplashMessage instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot javax.inject members into a null reference");
        }
        instance.context = contextProvider.get();
    }

    public static MembersInjector<SplashMessage> create(Provider<Context> contextProvider) {
        return new com.norvavo.android.protocol.model.SplashMessage$$MembersInjector(contextProvider);
    }
}
