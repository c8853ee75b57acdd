/*
 * Declares the plugin graph. getPlugins returns the set that PluginModule built from the
 * configuration, and getManager returns one PluginManager per component, made from that set.
 */
package com.norvavo.android.inject;

import com.norvavo.android.Plugin;
import com.norvavo.android.PluginManager;

import dagger.Component;
import javax.inject.Singleton;

import java.util.Set;

@Singleton
@Component(modules = {PluginModule.class})
public interface PluginComponent {

    Set<Plugin> getPlugins();
    PluginManager getManager();


	final class Initializer {

        /**
         * Each call makes a new component, and with it a separate PluginManager.
         */
        public static PluginComponent init(PluginModule module) {
            return Dagger_PluginComponent.builder()
                   .pluginModule(module)
                    .build();
		}
	}
}
