// Stand-in for the host channel SDK's plug-in interface; the real one comes with the host program.
package com.mqwhuawei.plugin;

public interface IPlugin {
    void callPlugin(Object... params);
}
