/*
 * Supplies BuildCondition instances for dependency injection. Each get builds a fresh instance and
 * then runs the members injector on it to set its injected fields.
 */
package com.norvavo.android.conditions;

import android.content.Context;

import dagger.internal.Factory;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * {@link Factory} for {@link BuildCondition}.
 */
public final class BuildCondition$$Factory implements Factory<BuildCondition> {
  private final MembersInjector<BuildCondition> membersInjector;
  private final Provider<Context> contextProvider;

  public BuildCondition$$Factory(
      MembersInjector<BuildCondition> membersInjector,
      Provider<Context> contextProvider) {
    // These null checks take effect only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * Nothing is cached here, so every call returns a new object.
   */
  @Override public BuildCondition get() {
    BuildCondition instance = new BuildCondition();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BuildCondition> create(
      MembersInjector<BuildCondition> membersInjector,
      Provider<Context> contextProvider) {
    return new BuildCondition$$Factory(membersInjector, contextProvider);
  }
}
