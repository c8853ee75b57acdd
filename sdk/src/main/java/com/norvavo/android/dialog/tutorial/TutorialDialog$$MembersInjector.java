package com.norvavo.android.dialog.tutorial;

import com.norvavo.android.config.Configuration;
import com.norvavo.android.dialog.ApplauseDialog;
import com.norvavo.android.protocol.ApiResponseCache;
import com.norvavo.android.protocol.model.BootstrapConfiguration;
import com.norvavo.android.util.PreferencesStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TutorialDialog$$MembersInjector implements MembersInjector<TutorialDialog> {
  private final MembersInjector<ApplauseDialog> supertypeInjector;
  private final Provider<Configuration> configurationProvider;
  private final Provider<PreferencesStore> preferencesStoreProvider;
  private final Provider<BootstrapConfiguration> bootstrapConfigurationProvider;
  private final Provider<ApiResponseCache> apiResponseCacheProvider;

  public TutorialDialog$$MembersInjector(MembersInjector<ApplauseDialog> supertypeInjector, Provider<Configuration> configurationProvider, Provider<PreferencesStore> preferencesStoreProvider, Provider<BootstrapConfiguration> bootstrapConfigurationProvider, Provider<ApiResponseCache> apiResponseCacheProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert preferencesStoreProvider != null;
    this.preferencesStoreProvider = preferencesStoreProvider;
    assert bootstrapConfigurationProvider != null;
    this.bootstrapConfigurationProvider = bootstrapConfigurationProvider;
    assert apiResponseCacheProvider != null;
    this.apiResponseCacheProvider = apiResponseCacheProvider;
  }

  @Override
  public void injectMembers(TutorialDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.configuration = configurationProvider.get();
    instance.preferencesStore = preferencesStoreProvider.get();
    instance.bootstrapConfiguration = bootstrapConfigurationProvider.get();
    instance.apiResponseCache = apiResponseCacheProvider.get();
  }

  public static MembersInjector<TutorialDialog> create(MembersInjector<ApplauseDialog> supertypeInjector, Provider<Configuration> configurationProvider, Provider<PreferencesStore> preferencesStoreProvider, Provider<BootstrapConfiguration> bootstrapConfigurationProvider, Provider<ApiResponseCache> apiResponseCacheProvider) {
    return new TutorialDialog$$MembersInjector(supertypeInjector, configurationProvider, preferencesStoreProvider, bootstrapConfigurationProvider, apiResponseCacheProvider);
  }
}
