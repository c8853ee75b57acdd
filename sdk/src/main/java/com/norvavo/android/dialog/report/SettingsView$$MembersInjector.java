package com.norvavo.android.dialog.report;

import android.widget.LinearLayout;

import com.norvavo.android.auth.AuthStorage;
import com.norvavo.android.common.AppInfo;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.dialog.tutorial.TutorialDialog;
import com.norvavo.android.protocol.ApiResponseCache;
import com.norvavo.android.util.PreferencesStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SettingsView$$MembersInjector implements MembersInjector<SettingsView> {
  private final MembersInjector<LinearLayout> supertypeInjector;
  private final Provider<TutorialDialog> tutorialDialogProvider;
  private final Provider<Configuration> configurationProvider;
  private final Provider<PreferencesStore> preferencesStoreProvider;
  private final Provider<AuthStorage> authStorageProvider;
  private final Provider<AppInfo> appInfoProvider;
  private final Provider<ApiResponseCache> apiResponseCacheProvider;

  public SettingsView$$MembersInjector(MembersInjector<LinearLayout> supertypeInjector, Provider<TutorialDialog> tutorialDialogProvider, Provider<Configuration> configurationProvider, Provider<PreferencesStore> preferencesStoreProvider, Provider<AuthStorage> authStorageProvider, Provider<AppInfo> appInfoProvider, Provider<ApiResponseCache> apiResponseCacheProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert tutorialDialogProvider != null;
    this.tutorialDialogProvider = tutorialDialogProvider;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert preferencesStoreProvider != null;
    this.preferencesStoreProvider = preferencesStoreProvider;
    assert authStorageProvider != null;
    this.authStorageProvider = authStorageProvider;
    assert appInfoProvider != null;
    this.appInfoProvider = appInfoProvider;
    assert apiResponseCacheProvider != null;
    this.apiResponseCacheProvider = apiResponseCacheProvider;
  }

  @Override
  public void injectMembers(SettingsView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.tutorialDialog = tutorialDialogProvider.get();
    instance.configuration = configurationProvider.get();
    instance.preferencesStore = preferencesStoreProvider.get();
    instance.authStorage = authStorageProvider.get();
    instance.appInfo = appInfoProvider.get();
    instance.apiResponseCache = apiResponseCacheProvider.get();
  }

  public static MembersInjector<SettingsView> create(MembersInjector<LinearLayout> supertypeInjector, Provider<TutorialDialog> tutorialDialogProvider, Provider<Configuration> configurationProvider, Provider<PreferencesStore> preferencesStoreProvider, Provider<AuthStorage> authStorageProvider, Provider<AppInfo> appInfoProvider, Provider<ApiResponseCache> apiResponseCacheProvider) {
    return new SettingsView$$MembersInjector(supertypeInjector, tutorialDialogProvider, configurationProvider, preferencesStoreProvider, authStorageProvider, appInfoProvider, apiResponseCacheProvider);
  }
}
