/*
 * Fills StepsLayout's injected fields. After the LinearLayout supertype injector runs,
 * layoutInflater and bug each take a fresh get() from their providers. create builds an injector
 * from the three collaborators.
 */
package com.norvavo.android.ui.steps;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.norvavo.android.model.BugModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class StepsLayout$$MembersInjector implements MembersInjector<StepsLayout> {
  private final MembersInjector<LinearLayout> supertypeInjector;
  private final Provider<LayoutInflater> layoutInflaterProvider;
  private final Provider<BugModel> bugProvider;

  public StepsLayout$$MembersInjector(MembersInjector<LinearLayout> supertypeInjector, Provider<LayoutInflater> layoutInflaterProvider, Provider<BugModel> bugProvider) {
    // These asserts fire only when assertions are enabled; otherwise a null argument fails later,
    // inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert layoutInflaterProvider != null;
    this.layoutInflaterProvider = layoutInflaterProvider;
    assert bugProvider != null;
    this.bugProvider = bugProvider;
  }

  @Override
  public void injectMembers(StepsLayout instance) {
    // A null target fails fast, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    // Supertype members are filled first, then this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.layoutInflater = layoutInflaterProvider.get();
    instance.bug = bugProvider.get();
  }

  public static MembersInjector<StepsLayout> create(MembersInjector<LinearLayout> supertypeInjector, Provider<LayoutInflater> layoutInflaterProvider, Provider<BugModel> bugProvider) {
    return new StepsLayout$$MembersInjector(supertypeInjector, layoutInflaterProvider, bugProvider);
  }
}
