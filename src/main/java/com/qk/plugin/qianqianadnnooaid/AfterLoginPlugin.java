/*
 * Handles the after-login hook. On a successful login it stores the user's UID and name in static
 * fields and reports them to PlugManager. OnPayPlugin and SetGameRolePlugin read those fields, so
 * payments and role reports carry this user, and SetGameRolePlugin waits until the UID is set.
 */
package com.qk.plugin.qianqianadnnooaid;

import android.app.Activity;
import android.util.Log;

import com.mqaw.plug.PlugManager;
import com.mqwhuawei.entity.OrderInfo;
import com.mqwhuawei.entity.UserInfo;
import com.mqwhuawei.plugin.IPlugin;
import com.mqwhuawei.plugin.PluginStatus;

public class AfterLoginPlugin implements IPlugin {
    private static final String TAG = "com.qk.plugin.qianqian_noOaid";
    /**
     * Stays null until a LOGIN_SUCCESS arrives, and later non-success calls leave the last value
     * in place.
     */
    public static String uid;
    public static String userName;

    @Override
    public void callPlugin(Object... params) {
        Log.d(TAG, "call AfterLoginPlugin1");

        Activity activity = (Activity) params[0];
        Log.d(TAG, "call AfterLoginPlugin, activity = " + activity);

        PluginStatus status = (PluginStatus) params[1];
        // A null status throws a NullPointerException from the switch, and nothing here catches
        // it.
        switch (status) {
            case LOGIN_SUCCESS:
                Log.d(TAG, "callPlugin: login success");
                UserInfo userInfo = (UserInfo) params[2];
                uid = userInfo.getUID();
                userName = userInfo.getUserName();
                PlugManager.getInstance().login(uid, userName);
                break;
            default:
                Log.d(TAG, "callPlugin: login failed");
                break;
        }

    }

    public static String getUid() {
        Log.d(TAG, "getUid: " + uid);
        return uid;
    }

    public static String getUserName() {
        Log.d(TAG, "getUserName: " + userName);
        return userName;
    }

    /**
     * Fills the order table with 50 rows, order numbers orderNum-0 to orderNum-49, each built from
     * a new OrderInfo and the current uid and name.
     */
    private void test(Activity activity) {
        OrderInfoDataBase dataBase = OrderInfoDataBase.getInstance(activity);
        for (int i = 0; i < 50; i++) {
            OrderInfoDataBase.DataBean temp = new OrderInfoDataBase.DataBean(
                    new OrderInfo(), "orderNum-" + i, uid, userName
            );
            dataBase.addInfo(temp);
        }
    }

}
