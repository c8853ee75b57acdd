/*
 * Builds a component that hands out CaughtExceptionInterface instances through a provider made
 * from a CrashModule. Either create() or builder().build() leads to the private constructor, which
 * stores the module and then calls initialize() to wire the provider, so
 * getCaughtExceptionInterface() can rely on it being set.
 */
package com.norvavo.android.crash.di;

import com.norvavo.android.crash.CaughtExceptionInterface;

import javax.inject.Provider;

public final class Dagger_CrashAppComponent implements CrashAppComponent {

    private Provider<CaughtExceptionInterface> provideExceptionInterfaceProvider;

    private final CrashModule crashModule;

    private Dagger_CrashAppComponent(Builder builder) {
        assert builder != null;
        this.crashModule = builder.crashModule;
        initialize();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static CrashAppComponent create() {
        return builder().build();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

        this.provideExceptionInterfaceProvider =
                CrashModule$$ProvideExceptionInterfaceFactory.create(crashModule);
    }

    @Override
    public CaughtExceptionInterface getCaughtExceptionInterface() {
        return provideExceptionInterfaceProvider.get();
    }

    public static final class Builder {
        private CrashModule crashModule;

        private Builder() {
        }

        public CrashAppComponent build() {

            // A builder with no module set falls back to a new CrashModule, which is what lets
            // create() work without arguments.
            if (crashModule == null) {
                this.crashModule = new CrashModule();
            }

            return new Dagger_CrashAppComponent(this);
        }

        public Builder crashModule(CrashModule crashModule) {
            // A null module fails here at once, instead of being replaced later by the default in
            // build().
            if (crashModule == null) {
                throw new NullPointerException("crashModule");
            }
            this.crashModule = crashModule;
            return this;
        }
    }
}
