/*
 * Declares a singleton-scoped Dagger component exposing a CaughtExceptionInterface built from
 * CrashModule, and Initializer.init builds it from a caller-supplied module.
 */
package com.norvavo.android.crash.di;

import com.norvavo.android.crash.CaughtExceptionInterface;

import dagger.Component;
import javax.inject.Singleton;

@Singleton
@Component(modules = {
        CrashModule.class
})
public interface CrashAppComponent {

    CaughtExceptionInterface getCaughtExceptionInterface();

    final class Initializer {

        /**
         * Builds the component with the given module. A null module throws NullPointerException.
         */
        public static CrashAppComponent init(CrashModule crashModule) {

            // Because the module is set explicitly, build() never falls back to a default
            // CrashModule.
            return Dagger_CrashAppComponent.builder()
                    .crashModule(crashModule)
                    .build();
        }
    }

}
