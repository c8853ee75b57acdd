/*
 * Injects a ProblemExpectedResultFragment by running the Fragment injector for inherited members,
 * then assigning the bug field from the BugModel provider. The static create method builds this
 * injector from the two collaborators.
 */
package com.norvavo.android.ui;

import android.app.Fragment;

import com.norvavo.android.model.BugModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProblemExpectedResultFragment$$MembersInjector implements MembersInjector<ProblemExpectedResultFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<BugModel> bugProvider;

  public ProblemExpectedResultFragment$$MembersInjector(MembersInjector<Fragment> supertypeInjector, Provider<BugModel> bugProvider) {
    // These asserts check only when assertions are enabled; otherwise null collaborators are
    // stored unchecked.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert bugProvider != null;
    this.bugProvider = bugProvider;
  }

  @Override public void injectMembers(ProblemExpectedResultFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The bug is taken from the provider on each call, after supertype injection completes.
    instance.bug = bugProvider.get();
  }

  public static MembersInjector<ProblemExpectedResultFragment> create(MembersInjector<Fragment> supertypeInjector, Provider<BugModel> bugProvider) {
    return new ProblemExpectedResultFragment$$MembersInjector(supertypeInjector, bugProvider);
  }
}
