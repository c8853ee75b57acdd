/*
 * Holds the one package component in a static field. Each call to start replaces it, and get
 * returns null until start has run.
 */
package com.norvavo.android.identify;

import com.norvavo.android.inject.DaggerAppComponent;

class Injector {

    static PackageComponent component;

    static void start(DaggerAppComponent daggerAppComponent) {
        component =  Dagger_PackageComponent.builder()
                .packageModule(new PackageModule())
                .daggerAppComponent(daggerAppComponent)
                .build();
    }

    static PackageComponent get() {
        return component;
    }

}
