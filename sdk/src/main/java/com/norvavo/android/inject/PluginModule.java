/*
 * Chooses the SDK's plugins from the Configuration and exposes them to Dagger. The constructor
 * fills one HashSet: a TestCyclePlugin only when withUTest is set, a SurveyPlugin only when
 * betaEnabled is set, and the shake, crash, notification and identify plugins always. getPlugins
 * hands out that same mutable set, not a copy. providePluginManager wraps whatever set it receives
 * in a new PluginManager and is marked singleton for the component's scope.
 */
package com.norvavo.android.inject;

import android.content.Context;

import com.norvavo.android.Plugin;
import com.norvavo.android.PluginManager;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.crash.CrashPlugin;
import com.norvavo.android.identify.FrequentIdentifyPlugin;
import com.norvavo.android.notification.NotificationPlugin;
import com.norvavo.android.shake.ShakePlugin;
import com.norvavo.android.survey.SurveyPlugin;
import com.norvavo.android.testcycle.TestCyclePlugin;

import dagger.Module;
import dagger.Provides;
import javax.inject.Singleton;

import java.util.HashSet;
import java.util.Set;

@Module
public class PluginModule {

    Set<Plugin> plugins = new HashSet<>();

    public PluginModule(Context context, Configuration config){
        if(config.withUTest){
            plugins.add(new TestCyclePlugin());
        }
        if(config.betaEnabled){
            plugins.add(new SurveyPlugin());
        }
        plugins.add(new ShakePlugin());
        plugins.add(new CrashPlugin());
        plugins.add(new NotificationPlugin());
        plugins.add(new FrequentIdentifyPlugin());
    }

    @Provides
    public Set<Plugin> getPlugins(){
        return plugins;
    }

    @Provides
    @Singleton
    public PluginManager providePluginManager(Set<Plugin> plugins){
        return new PluginManager(plugins);
    }
}
