/*
 * Supplies the plugin set by calling PluginModule.getPlugins on every get, with no caching. A null
 * result becomes a NullPointerException, so consumers never receive null.
 */
package com.norvavo.android.inject;

import com.norvavo.android.Plugin;

import dagger.internal.Factory;

import java.util.Set;

public final class PluginModule$$GetPluginsFactory implements Factory<Set<Plugin>> {
  private final PluginModule module;

  public PluginModule$$GetPluginsFactory(PluginModule module) {
    // The check runs only when JVM assertions are enabled; otherwise a null module fails later, in
    // get.
    assert module != null;
    this.module = module;
  }

  @Override
  public Set<Plugin> get() {
    Set<Plugin> provided = module.getPlugins();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Set<Plugin>> create(PluginModule module) {
    return new PluginModule$$GetPluginsFactory(module);
  }
}
