/*
 * Tracks a payment after it is handed to the channel. It stores the order in OrderInfoDataBase,
 * then polls the server on a background thread until the server reports the order paid or the
 * attempts run out. On a paid result it reports the purchase to PlugManager with the user from
 * AfterLoginPlugin and the role passed in. It then deletes the stored order either way.
 * SetGameRolePlugin calls pollPayStatus for orders still in the table, so an order whose polling
 * never finished is checked again later.
 */
package com.qk.plugin.qianqianadnnooaid;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.mqaw.plug.PlugManager;
import com.mqaw.plug.entity.RoleInfo;
import com.mqwhuawei.entity.GameRoleInfo;
import com.mqwhuawei.entity.OrderInfo;
import com.mqwhuawei.ex.ExUtils;
import com.mqwhuawei.net.ApiResult;
import com.mqwhuawei.net.Connect;
import com.mqwhuawei.plugin.IPlugin;
import com.mqwhuawei.utility.AppConfig;

import java.util.HashMap;

import org.json.JSONObject;

public class OnPayPlugin implements IPlugin {
    public static Activity mActivity = null;
    private static Connect connect = Connect.getInstance();
    /**
     * Read once when the class loads; the value "1" selects the short waits between polls.
     */
    private static final String testPayRecall = AppConfig.getInstance().getConfigValue("quicksdk_test_payRecall");
    Handler handler;

    @Override
    public void callPlugin(Object... params) {
        Log.d("com.qk.plugin.qianqian_noOaid", "call OnPayPlugin");
        try {
            Activity activity = (Activity) params[0];
            mActivity = activity;
            // Argument layout: 0 is the Activity, 2 the OrderInfo, 3 the GameRoleInfo and 4 the
            // SDK order number; index 1 is not read.
            GameRoleInfo roleInfo = (GameRoleInfo) params[3];
            OrderInfo orderInfo = (OrderInfo) params[2];
            String sdkOrderID = (String) params[4];

            // The order is saved before polling starts so it is still in the table if the app
            // stops mid-poll. With no logged-in user, uid and userName are null, the NOT NULL
            // columns reject the row, and addInfo only logs it.
            OrderInfoDataBase dataBase = OrderInfoDataBase.getInstance(activity.getApplicationContext());
            OrderInfoDataBase.DataBean temp = new OrderInfoDataBase.DataBean(orderInfo, sdkOrderID, AfterLoginPlugin.uid, AfterLoginPlugin.userName);
            dataBase.addInfo(temp);

            pollPayStatus(mActivity, sdkOrderID, orderInfo, roleInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The synchronized lock covers only creating and starting the thread, so polls for several
     * orders can run at the same time.
     */
    public static synchronized void pollPayStatus(
            final Activity activity,
            final String sdkOrderID,
            final OrderInfo orderInfo,
            final GameRoleInfo gameRoleInfo
    ) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.i("com.qk.plugin.qianqian_noOaid", "订单号：" + sdkOrderID);
                if (connect == null) {
                    connect = Connect.getInstance();
                }
                // The passed Activity is used for requests only when no payment has set the static
                // one yet.
                if (mActivity == null) {
                    mActivity = activity;
                }

                ApiResult<JSONObject> result;
                int tryCount = 0;
                // At most seven checks. Normal mode waits 60 s after each of the first five and
                // 180 s after the sixth and seventh, 5×60 + 2×180 = 660 s in all. The short mode
                // waits 6 s and 18 s, 66 s in all.
                while (tryCount < 7) {
                    tryCount++;
                    try {
                        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
                        paramsMap.put("order_no", sdkOrderID);
                        result = connect.extramsNetApi(mActivity, "/v2/users/checkpaystatus", paramsMap);

                        Log.d("com.qk.plugin.qianqian_noOaid", "run: paramsMap == " + paramsMap.toString());
                        Log.i("com.qk.plugin.qianqian_noOaid", "完成:" + result.getResult());
                        if (result.getResult()) {
                            JSONObject json = result.getData();
                            String payStatus = json.getString("pay_status");
                            Log.i("com.qk.plugin.qianqian_noOaid", "result = " + json.toString());
                            // Any other pay_status, a failed request or an exception leaves the
                            // loop running for the next attempt.
                            if (payStatus.equalsIgnoreCase("1")) { //支付成功
                                RoleInfo roleInfo = new RoleInfo();
                                roleInfo.setGameRoleID(gameRoleInfo.getGameRoleID());
                                roleInfo.setGameRoleName(gameRoleInfo.getGameRoleName());
                                roleInfo.setServerID(gameRoleInfo.getServerID());
                                roleInfo.setServerName(gameRoleInfo.getServerName());
                                roleInfo.setGameRoleLevel(gameRoleInfo.getGameRoleLevel());
                                roleInfo.setVipLevel(gameRoleInfo.getVipLevel());

                                Log.d("com.qk.plugin.qianqian_noOaid", "run: call pay");
                                // Reports the purchase with the role given to this call, the
                                // current logged-in user, and the order amount cast to float, in
                                // CNY.
                                PlugManager.getInstance().pay(
                                        sdkOrderID,
                                        orderInfo.getCpOrderID(),
                                        AfterLoginPlugin.uid,
                                        AfterLoginPlugin.userName,
                                        roleInfo,
                                        orderInfo.getGoodsID(),
                                        orderInfo.getGoodsName(),
                                        (float) orderInfo.getAmount(),
                                        "CNY"
                                );
                                // 999 is not below 10, so the wait step below breaks out of the
                                // loop at once instead of sleeping.
                                tryCount = 999; //跳出循环
                            }

                        } else {
                            Log.e("com.qk.plugin.qianqian_noOaid", "error = " + result.getError());
                        }
                    } catch (Exception ex) {
                        Log.e("com.qk.plugin.qianqian_noOaid", ex.toString());
                        ExUtils.printThrowableInfo(ex);
                    }
                    try {
                        if (testPayRecall.equals("1")) {
                            Log.d("com.qk.plugin.qianqian_noOaid", "run: test sleep");
                            // Inside the loop tryCount is at most 7 unless it was set to 999
                            // above, so this check ends the loop only after a paid result.
                            if (tryCount < 10) {
                                if (tryCount <= 5) {
                                    Thread.sleep(6 * 1000);
                                } else {
                                    Thread.sleep(6 * 3 * 1000);
                                }
                            } else {
                                break;
                            }

                        } else {
                            if (tryCount < 10) {
                                if (tryCount <= 5) {
                                    Thread.sleep(6 * 10 * 1000);
                                } else {
                                    Thread.sleep(6 * 3 * 10 * 1000);
                                }
                            } else {
                                break;
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                // Runs after a paid result and after the seventh unpaid check alike. The stored
                // order is removed either way and is polled again only if the app stops before
                // this point.
                try {
                    OrderInfoDataBase dataBase = OrderInfoDataBase.getInstance(activity);
                    dataBase.deleteData(sdkOrderID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
