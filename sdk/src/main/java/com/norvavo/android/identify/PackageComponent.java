/*
 * Declares the identify package's dependency graph, which Dagger_PackageComponent implements by
 * serving each accessor through providers wired to the parent DaggerAppComponent.
 */
package com.norvavo.android.identify;

import com.norvavo.android.dialog.tutorial.TutorialDialog;
import com.norvavo.android.inject.DaggerAppComponent;

import dagger.Component;

/**
 * Everything it hands out comes from DaggerAppComponent. PackageModule contributes no bindings.
 */
@Component(
        modules = PackageModule.class,
        dependencies = DaggerAppComponent.class
)
@PackageScope
interface PackageComponent {

    /**
     * Each call builds a new runnable, since no scoping is applied.
     */
    FrequentQueryRunnable getFrequentQueryRunnable();
    /**
     * The returned runnable has no response yet, so setResponse must be called before it runs.
     */
    FrequentResultRunnable getFrequentResultRunnable();

    TutorialDialog getTutorialDialog();
    void inject(FrequentQueryRunnable frequentQueryRunnable);
}
