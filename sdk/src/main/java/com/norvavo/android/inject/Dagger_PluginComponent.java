/*
 * Builds a PluginComponent from a PluginModule through a builder: build rejects a missing module,
 * and the constructor then wires two providers that the getters read. The plugin set comes from a
 * plain factory that asks the module again on every get. The manager factory is wrapped in
 * ScopedProvider, so one PluginManager is created on first use and reused by every later
 * getManager call.
 */
package com.norvavo.android.inject;

import com.norvavo.android.Plugin;
import com.norvavo.android.PluginManager;

import dagger.internal.ScopedProvider;
import javax.inject.Provider;

import java.util.Set;

public final class Dagger_PluginComponent implements PluginComponent {
  private final PluginModule pluginModule;

  private Provider<PluginManager> providePluginManagerProvider;
  private Provider<Set<Plugin>> getPluginsProvider;

  private Dagger_PluginComponent(Builder builder) {
    assert builder != null;
    pluginModule = builder.pluginModule;
    initialize();
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize() {
     this.getPluginsProvider = PluginModule$$GetPluginsFactory.create(pluginModule);
     // The plugin provider must already be assigned here because the manager factory takes it as
     // input; swapping these lines would hand it null.
     this.providePluginManagerProvider = ScopedProvider.create(PluginModule$$ProvidePluginManagerFactory.create(pluginModule, getPluginsProvider));
  }

  @Override
  public Set<Plugin> getPlugins() {
    return getPluginsProvider.get();
  }

  @Override
  public PluginManager getManager() {
    return providePluginManagerProvider.get();
  }

  public static final class Builder {
    private PluginModule pluginModule;
    private Builder() {}

    public PluginComponent build() {
      if (pluginModule == null) {
        throw new IllegalStateException("pluginModule must be set");
      }
      return new Dagger_PluginComponent(this);
    }

    public Builder pluginModule(PluginModule pluginModule) {
      if (pluginModule == null) {
        throw new NullPointerException("pluginModule");
      }
      this.pluginModule = pluginModule;
      return this;
    }
  }
}
