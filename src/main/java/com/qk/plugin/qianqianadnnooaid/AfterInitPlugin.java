/*
 * Handles the after-init hook: takes the Activity from the first argument, reads the product code
 * and channel type from AppConfig, and initializes PlugManager with them, keeping the Activity in
 * a static field.
 */
package com.qk.plugin.qianqianadnnooaid;

import android.app.Activity;
import android.util.Log;

import com.mqaw.plug.PlugManager;
import com.mqwhuawei.plugin.IPlugin;
import com.mqwhuawei.utility.AppConfig;

public class AfterInitPlugin implements IPlugin {

    public static Activity mActivity;

    @Override
    public void callPlugin(Object... params) {
        Log.d("com.qk.plugin.qianqian_noOaid", "call AfterInitPlugin");
        try {
            // A missing argument, or one that is not an Activity, throws here and is caught below,
            // and PlugManager is then not initialized.
            mActivity = (Activity) params[0];
            Log.d("com.qk.plugin.qianqian_noOaid", "call AfterInitPlugin, activity = " + mActivity);

            String productCode = AppConfig.getInstance().getConfigValue("product_code");
            String channelType = AppConfig.getInstance().getConfigValue("channel_type");
            Log.d("com.qk.plugin.qianqian_noOaid", "callPlugin: productCode == " + productCode);
            Log.d("com.qk.plugin.qianqian_noOaid", "callPlugin: channelType == " + channelType);
            PlugManager.getInstance().init(mActivity, productCode, channelType);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
