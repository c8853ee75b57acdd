/*
 * Fills the injectable field of a ProblemSeverityFragment: the Fragment-level injector runs first,
 * then the bug field receives a BugModel from its provider. Instances are built through the static
 * factory or the constructor, and both need non-null collaborators.
 */
package com.norvavo.android.ui;

import android.app.Fragment;

import com.norvavo.android.model.BugModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProblemSeverityFragment$$MembersInjector implements MembersInjector<ProblemSeverityFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<BugModel> bugProvider;

  public ProblemSeverityFragment$$MembersInjector(MembersInjector<Fragment> supertypeInjector,
      Provider<BugModel> bugProvider) {
    // These asserts only run when the JVM has assertions enabled, so a null argument is otherwise
    // stored silently and fails later, in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert bugProvider != null;
    this.bugProvider = bugProvider;
  }

  @Override
  public void injectMembers(ProblemSeverityFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    // Superclass members are injected before this class's own field, so the base state is in place
    // when the field is set.
    supertypeInjector.injectMembers(instance);
    // Each call asks the provider again, so whether the fragment shares a BugModel with others
    // depends on the provider's scope.
    instance.bug = bugProvider.get();
  }

  public static MembersInjector<ProblemSeverityFragment> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<BugModel> bugProvider) {  
    return new ProblemSeverityFragment$$MembersInjector(supertypeInjector, bugProvider);
  }
}
