// Stand-in for the host channel SDK's plug-in manager: keeps one plug-in per node and fires it, as the host does.
package com.mqwhuawei.plugin;

import java.util.EnumMap;
import java.util.Map;

public class PluginManager {
    private final Map<PluginNode, IPlugin> plugins = new EnumMap<>(PluginNode.class);

    public void registerPlugin(PluginNode node, IPlugin plugin) {
        plugins.put(node, plugin);
    }

    /**
     * The host's own call at a node: hands the params to the plug-in registered there, if any.
     */
    public void callPlugin(PluginNode node, Object... params) {
        IPlugin plugin = plugins.get(node);
        if (plugin != null) {
            plugin.callPlugin(params);
        }
    }
}
