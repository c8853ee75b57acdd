/*
 * Injects a ProblemActivity by running the ReportActivity injector first, then assigning the bug
 * field from the BugModel provider. The static create method is the factory for this injector.
 */
package com.norvavo.android.ui;

import com.norvavo.android.model.BugModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProblemActivity$$MembersInjector implements MembersInjector<ProblemActivity> {
  private final MembersInjector<ReportActivity> supertypeInjector;
  private final Provider<BugModel> bugProvider;

  public ProblemActivity$$MembersInjector(MembersInjector<ReportActivity> supertypeInjector, Provider<BugModel> bugProvider) {
    // These asserts take effect only when assertions are enabled at run time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert bugProvider != null;
    this.bugProvider = bugProvider;
  }

  @Override public void injectMembers(ProblemActivity instance) {
    if (instance == null) {
      // A null instance stops injection before any member is touched.
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.bug = bugProvider.get();
  }

  public static MembersInjector<ProblemActivity> create(MembersInjector<ReportActivity> supertypeInjector, Provider<BugModel> bugProvider) {
    return new ProblemActivity$$MembersInjector(supertypeInjector, bugProvider);
  }
}
