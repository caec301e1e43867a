// Stand-in for the host channel SDK's entry that a plug-in implements to register its plug-ins.
package com.mqwhuawei.plugin;

public interface IPluginInit {
    void registerPlugins(PluginManager pm);
}
