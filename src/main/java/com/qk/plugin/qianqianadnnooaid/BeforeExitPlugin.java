/*
 * Handles the before-exit hook by telling PlugManager to exit and ignores the arguments passed in.
 */
package com.qk.plugin.qianqianadnnooaid;

import android.util.Log;

import com.mqaw.plug.PlugManager;
import com.mqwhuawei.plugin.IPlugin;

public class BeforeExitPlugin implements IPlugin {

    @Override
    public void callPlugin(Object... params) {
        Log.d("com.qk.plugin.qianqian_noOaid", "call ExitPlugin");
        PlugManager.getInstance().exit();
    }
}
