/*
 * Creates a PluginManager by pulling the plugin set from the injected provider and passing it to
 * PluginModule.providePluginManager, and turns a null result into a NullPointerException. It
 * caches nothing itself. In Dagger_PluginComponent it is wrapped in a ScopedProvider, so there get
 * runs only once, and the manager keeps the set as it was fetched at that moment.
 */
package com.norvavo.android.inject;

import com.norvavo.android.Plugin;
import com.norvavo.android.PluginManager;

import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.Set;

public final class PluginModule$$ProvidePluginManagerFactory implements Factory<PluginManager> {
  private final PluginModule module;
  private final Provider<Set<Plugin>> pluginsProvider;

  public PluginModule$$ProvidePluginManagerFactory(PluginModule module, Provider<Set<Plugin>> pluginsProvider) {
    assert module != null;
    this.module = module;
    assert pluginsProvider != null;
    this.pluginsProvider = pluginsProvider;
  }

  @Override
  public PluginManager get() {
    PluginManager provided = module.providePluginManager(pluginsProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PluginManager> create(PluginModule module, Provider<Set<Plugin>> pluginsProvider) {
    return new PluginModule$$ProvidePluginManagerFactory(module, pluginsProvider);
  }
}
