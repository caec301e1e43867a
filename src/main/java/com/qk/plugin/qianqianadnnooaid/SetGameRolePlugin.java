/*
 * Reports the game role to PlugManager once a user is logged in. On each call it also restarts
 * payment polling for every order still stored in OrderInfoDataBase. Until AfterLoginPlugin has a
 * UID, each call reschedules itself every second with no limit.
 */
package com.qk.plugin.qianqianadnnooaid;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.mqaw.plug.PlugManager;
import com.mqaw.plug.entity.RoleInfo;
import com.mqwhuawei.entity.GameRoleInfo;
import com.mqwhuawei.plugin.IPlugin;

import java.util.List;

public class SetGameRolePlugin implements IPlugin {
    private static final String TAG = "com.qk.plugin.qianqian_noOaid";

    @Override
    public void callPlugin(Object... params) {
        // 等待登录成功
        if (TextUtils.isEmpty(AfterLoginPlugin.getUid())) {
            // new Handler() binds to the calling thread's Looper, so this hook must be called on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    callPlugin(params);
                }
            }, 1000);
            return;
        }

        Log.d(TAG, "call SetGameRolePlugin");

        Activity activity = (Activity) params[0];
        Log.d(TAG, "callPlugin: activity == " + activity);
        GameRoleInfo gameRoleInfo = (GameRoleInfo) params[1];
        Boolean isCreated = (Boolean) params[2];

        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setGameRoleID(gameRoleInfo.getGameRoleID());
        roleInfo.setGameRoleName(gameRoleInfo.getGameRoleName());
        roleInfo.setServerID(gameRoleInfo.getServerID());
        roleInfo.setServerName(gameRoleInfo.getServerName());
        roleInfo.setGameRoleLevel(gameRoleInfo.getGameRoleLevel());
        roleInfo.setVipLevel(gameRoleInfo.getVipLevel());
        Log.d(TAG, "callPlugin: " + roleInfo.toString());

        OrderInfoDataBase dataBase = OrderInfoDataBase.getInstance(activity.getApplicationContext());
        // Every stored order is polled with the role from this call, not the one active when it
        // was paid, and an order already being polled gets a second poll.
        List<OrderInfoDataBase.DataBean> list = dataBase.query();
        for (OrderInfoDataBase.DataBean temp : list) {
            OnPayPlugin.pollPayStatus(
                    activity,
                    temp.getSdkOrderId(),
                    temp.getOrderInfo(),
                    gameRoleInfo
            );
        }

        PlugManager.getInstance().setGameRoleInfo(
                AfterLoginPlugin.getUid(),
                AfterLoginPlugin.userName,
                roleInfo
        );
    }
}
