/*
 * Registers the package's five plugins with the host PluginManager and binds each to its hook:
 * init, login, game role, exit, and the point before a channel payment.
 */
package com.qk.plugin.qianqianadnnooaid;

import android.util.Log;

import com.mqwhuawei.plugin.IPluginInit;
import com.mqwhuawei.plugin.PluginManager;
import com.mqwhuawei.plugin.PluginNode;

public class Manager implements IPluginInit {
    public static final String TAG = "com.qk.plugin.qianqian_noOaid";

    @Override
    public void registerPlugins(PluginManager pm) {
        Log.d(TAG, "registerPlugins1");
        // Each node gets its own new instance, so the plugins share state only through static
        // fields.
        pm.registerPlugin(PluginNode.AFTER_INIT, new AfterInitPlugin());
        pm.registerPlugin(PluginNode.AFTER_LOGIN, new AfterLoginPlugin());
        pm.registerPlugin(PluginNode.SET_GAME_ROLE, new SetGameRolePlugin());
        pm.registerPlugin(PluginNode.BEFORE_EXIT, new BeforeExitPlugin());
        pm.registerPlugin(PluginNode.BEFOER_CHANNEL_PAY, new OnPayPlugin());
    }
}
