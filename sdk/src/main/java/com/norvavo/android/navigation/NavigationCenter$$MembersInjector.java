/*
 * Sets the injectable fields of a NavigationCenter from six providers, one per field. The static
 * create factory and the constructor take the providers in the same fixed order, and the
 * constructor keeps them for the injector's lifetime. Each injectMembers call asks every provider
 * for a value and assigns it straight to the package-visible field of the same type, which only
 * works because this class sits in the same package as NavigationCenter.
 */
package com.norvavo.android.navigation;

import android.content.Context;

import com.norvavo.android.common.AppInfo;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.executors.UiExecutor;
import com.norvavo.android.protocol.ApiResponseCache;
import com.norvavo.android.util.monitor.WindowManagerWrapper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NavigationCenter$$MembersInjector implements MembersInjector<NavigationCenter> {
  private final Provider<Context> contextProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<UiExecutor> uiExecutorProvider;

  private final Provider<WindowManagerWrapper> windowManagerWrapperProvider;

  private final Provider<ApiResponseCache> apiResponseCacheProvider;

  public NavigationCenter$$MembersInjector(
      Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider,
      Provider<AppInfo> appInfoProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<WindowManagerWrapper> windowManagerWrapperProvider,
      Provider<ApiResponseCache> apiResponseCacheProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider is stored as
    // is and is first dereferenced inside injectMembers.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert appInfoProvider != null;
    this.appInfoProvider = appInfoProvider;
    assert uiExecutorProvider != null;
    this.uiExecutorProvider = uiExecutorProvider;
    assert windowManagerWrapperProvider != null;
    this.windowManagerWrapperProvider = windowManagerWrapperProvider;
    assert apiResponseCacheProvider != null;
    this.apiResponseCacheProvider = apiResponseCacheProvider;
  }

  @Override
  public void injectMembers(NavigationCenter instance) {
    // A null target is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    // Fields are filled in declaration order, so a provider that throws leaves the fields before
    // it assigned and the ones after it unset.
    instance.context = contextProvider.get();
    instance.configuration = configurationProvider.get();
    instance.appInfo = appInfoProvider.get();
    instance.uiExecutor = uiExecutorProvider.get();
    instance.windowManagerWrapper = windowManagerWrapperProvider.get();
    instance.apiResponseCache = apiResponseCacheProvider.get();
  }

  /**
   * Same parameter order as the constructor; the result is typed as the MembersInjector interface.
   */
  public static MembersInjector<NavigationCenter> create(
      Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider,
      Provider<AppInfo> appInfoProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<WindowManagerWrapper> windowManagerWrapperProvider,
      Provider<ApiResponseCache> apiResponseCacheProvider) {
    return new NavigationCenter$$MembersInjector(
        contextProvider,
        configurationProvider,
        appInfoProvider,
        uiExecutorProvider,
        windowManagerWrapperProvider,
        apiResponseCacheProvider);
  }
}
