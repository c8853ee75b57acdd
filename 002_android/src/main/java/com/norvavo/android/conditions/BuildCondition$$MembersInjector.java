/*
 * Fills the two injected fields of a BuildCondition, its executor service and its app info, from
 * providers passed in at construction. The create method is only a static shortcut to the
 * constructor.
 */
package com.norvavo.android.conditions;

import com.norvavo.android.common.AppInfo;

import dagger.MembersInjector;
import javax.inject.Provider;

import java.util.concurrent.ExecutorService;

/**
 * {@link MembersInjector} for {@link BuildCondition}.
 */
public final class BuildCondition$$MembersInjector implements MembersInjector<BuildCondition> {
  private final Provider<ExecutorService> executorServiceProvider;
  private final Provider<AppInfo> appInfoProvider;

  public BuildCondition$$MembersInjector(
      Provider<ExecutorService> executorServiceProvider,
      Provider<AppInfo> appInfoProvider) {
    // These null checks run only when assertions are enabled. Otherwise a null provider goes
    // unnoticed here and fails later, inside injectMembers.
    assert executorServiceProvider != null;
    this.executorServiceProvider = executorServiceProvider;
    assert appInfoProvider != null;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public void injectMembers(BuildCondition instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    // Each call asks both providers again, so whether instances are shared depends on how those
    // providers scope them.
    instance.executorService = executorServiceProvider.get();
    instance.appInfo = appInfoProvider.get();
  }

  public static MembersInjector<BuildCondition> create(
      Provider<ExecutorService> executorServiceProvider,
      Provider<AppInfo> appInfoProvider) {
    return new BuildCondition$$MembersInjector(executorServiceProvider, appInfoProvider);
  }
}
