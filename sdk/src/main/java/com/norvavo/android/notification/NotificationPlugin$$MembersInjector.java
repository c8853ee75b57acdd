package com.norvavo.android.notification;

import com.norvavo.android.Plugin;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the superclass members first, then notifier. NotificationPlugin.load() runs it before
 * any other callback uses the notifier.
 */
public final class NotificationPlugin$$MembersInjector implements MembersInjector<NotificationPlugin> {
  private final MembersInjector<Plugin.SimplePluginImpl> supertypeInjector;
  private final Provider<Notifier> notifierProvider;

  public NotificationPlugin$$MembersInjector(MembersInjector<Plugin.SimplePluginImpl> supertypeInjector, Provider<Notifier> notifierProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert notifierProvider != null;
    this.notifierProvider = notifierProvider;
  }

  @Override
  public void injectMembers(NotificationPlugin instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot javax.inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.notifier = notifierProvider.get();
  }

  public static MembersInjector<NotificationPlugin> create(MembersInjector<Plugin.SimplePluginImpl> supertypeInjector, Provider<Notifier> notifierProvider) {
    return new NotificationPlugin$$MembersInjector(supertypeInjector, notifierProvider);
  }
}
