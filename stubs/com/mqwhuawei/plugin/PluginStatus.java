// Stand-in for the host channel SDK's status handed to the login node.
package com.mqwhuawei.plugin;

public enum PluginStatus {
    LOGIN_SUCCESS,
    LOGIN_FAILED
}
