/*
 * Keeps one static PluginComponent; get returns null until start has built it from a module.
 */
package com.norvavo.android.inject;

public class PluginInjector {

    static PluginComponent component;

    public static void start(PluginModule module){
        component = PluginComponent.Initializer.init(module);
    }

    public static PluginComponent get(){
        return component;
    }


}
