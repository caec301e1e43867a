package com.qk.plugin.qianqianadnnooaid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.mqwhuawei.entity.GameRoleInfo;
import com.mqwhuawei.entity.OrderInfo;
import com.mqwhuawei.entity.UserInfo;
import com.mqwhuawei.plugin.PluginManager;
import com.mqwhuawei.plugin.PluginNode;
import com.mqwhuawei.plugin.PluginStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Does the host's part as a game would, with the log on stdout. Not a test; run it with
 * mvn -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws InterruptedException {
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PluginManager pm = new PluginManager();
        new Manager().registerPlugins(pm);

        pm.callPlugin(PluginNode.AFTER_INIT, activity);

        UserInfo user = new UserInfo();
        user.setUID("10001");
        user.setUserName("player");
        pm.callPlugin(PluginNode.AFTER_LOGIN, activity, PluginStatus.LOGIN_SUCCESS, user);

        GameRoleInfo role = new GameRoleInfo();
        role.setGameRoleID("1");
        role.setGameRoleName("hero");
        role.setServerID("1");
        role.setServerName("server 1");
        role.setGameRoleLevel("1");
        role.setVipLevel("0");
        pm.callPlugin(PluginNode.SET_GAME_ROLE, activity, role, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        OrderInfo order = new OrderInfo();
        order.setCpOrderID("cp-1");
        order.setGoodsID("gems");
        order.setGoodsName("60 gems");
        order.setAmount(6.0);
        pm.callPlugin(PluginNode.BEFOER_CHANNEL_PAY, activity, null, order, role, "sdk-1");
        // The server stand-in answers unpaid, so the order is polled 7 times (66 s) before its row goes;
        // this waits for that at most two minutes.
        for (int second = 0; second < 120
                && !ShadowLog.getLogsForTag(Manager.TAG).toString().contains("deleteData"); second++) {
            Thread.sleep(1000);
        }

        pm.callPlugin(PluginNode.BEFORE_EXIT);
    }
}
