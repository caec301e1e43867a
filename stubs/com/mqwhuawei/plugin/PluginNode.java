// Stand-in for the host channel SDK's nodes that plug-ins bind to, spelled as the plug-in spells them.
package com.mqwhuawei.plugin;

public enum PluginNode {
    AFTER_INIT,
    AFTER_LOGIN,
    SET_GAME_ROLE,
    BEFORE_EXIT,
    BEFOER_CHANNEL_PAY
}
