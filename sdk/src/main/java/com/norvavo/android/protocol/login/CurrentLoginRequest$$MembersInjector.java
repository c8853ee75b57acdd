/*
 * Injects a CurrentLoginRequest. It first hands the instance to the LoginRequest injector for
 * inherited members, then fills appInfo, sdkProperties and context from its own providers. The
 * constructor and create only store the four collaborators. The providers are asked for values on
 * every injectMembers call.
 */
package com.norvavo.android.protocol.login;

import android.content.Context;

import com.norvavo.android.common.AppInfo;
import com.norvavo.android.common.SdkProperties;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CurrentLoginRequest$$MembersInjector implements MembersInjector<CurrentLoginRequest> {
  private final MembersInjector<LoginRequest> supertypeInjector;
  private final Provider<AppInfo> appInfoProvider;

  private final Provider<SdkProperties> sdkPropertiesProvider;

  private final Provider<Context> contextProvider;

  public CurrentLoginRequest$$MembersInjector(MembersInjector<LoginRequest> supertypeInjector, Provider<AppInfo> appInfoProvider, Provider<SdkProperties> sdkPropertiesProvider, Provider<Context> contextProvider) {  
    // These null checks take effect only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert appInfoProvider != null;
    this.appInfoProvider = appInfoProvider;
    assert sdkPropertiesProvider != null;
    this.sdkPropertiesProvider = sdkPropertiesProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(CurrentLoginRequest instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    // Superclass members are injected first, so the subclass's own fields are written last on the
    // same instance.
    supertypeInjector.injectMembers(instance);
    
    // Each get returns whatever the provider yields at that moment; the injector keeps no value of
    // its own.
    instance.appInfo = appInfoProvider.get();
    instance.sdkProperties = sdkPropertiesProvider.get();
    instance.context = contextProvider.get();
  }

  public static MembersInjector<CurrentLoginRequest> create(MembersInjector<LoginRequest> supertypeInjector, Provider<AppInfo> appInfoProvider, Provider<SdkProperties> sdkPropertiesProvider, Provider<Context> contextProvider) {  return new CurrentLoginRequest$$MembersInjector(supertypeInjector, appInfoProvider, sdkPropertiesProvider, contextProvider);
  }
}
