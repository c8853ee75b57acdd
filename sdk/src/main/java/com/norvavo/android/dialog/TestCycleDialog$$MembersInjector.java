/*
 * Sets the injected fields of a TestCycleDialog. injectMembers runs the ApplauseDialog injector
 * first for the inherited fields, then fills appInfo and dbInterface from their providers, asking
 * each provider again on every call. create is a static factory that just calls the constructor.
 */
package com.norvavo.android.dialog;

import com.norvavo.android.common.AppInfo;
import com.norvavo.android.db.DbInterface;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TestCycleDialog$$MembersInjector implements MembersInjector<TestCycleDialog> {
  private final MembersInjector<ApplauseDialog> supertypeInjector;
  private final Provider<AppInfo> appInfoProvider;
  private final Provider<DbInterface> dbInterfaceProvider;

  public TestCycleDialog$$MembersInjector(
      MembersInjector<ApplauseDialog> supertypeInjector,
      Provider<AppInfo> appInfoProvider,
      Provider<DbInterface> dbInterfaceProvider) {
    // These asserts are checked only when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert appInfoProvider != null;
    this.appInfoProvider = appInfoProvider;
    assert dbInterfaceProvider != null;
    this.dbInterfaceProvider = dbInterfaceProvider;
  }

  @Override
  public void injectMembers(TestCycleDialog instance) {
    // A null instance is rejected before any injector or provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.appInfo = appInfoProvider.get();
    instance.dbInterface = dbInterfaceProvider.get();
  }

  public static MembersInjector<TestCycleDialog> create(
      MembersInjector<ApplauseDialog> supertypeInjector,
      Provider<AppInfo> appInfoProvider,
      Provider<DbInterface> dbInterfaceProvider) {
    return new TestCycleDialog$$MembersInjector(
        supertypeInjector, appInfoProvider, dbInterfaceProvider);
  }
}
