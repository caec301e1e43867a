/*
 * Drives the plug-ins through the stub PluginManager as the host would and checks their effects
 * through log lines: PlugManager.TAG lines show each call that reached the ad-reporting stub, and
 * Manager.TAG lines starting with "deleteData" mark a finished pay-status poll. Each test gets a
 * fresh Activity and manager, and setUp resets the static state the plug-ins share. Pay tests mark
 * an order paid in the Connect stub and then wait in real time for the poll thread, while role
 * tests advance the main looper instead. Each test uses its own sdk order id because Connect's
 * paid set is static and never cleared.
 */
package com.qk.plugin.qianqianadnnooaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.mqaw.plug.PlugManager;
import com.mqwhuawei.entity.GameRoleInfo;
import com.mqwhuawei.entity.OrderInfo;
import com.mqwhuawei.entity.UserInfo;
import com.mqwhuawei.net.Connect;
import com.mqwhuawei.plugin.PluginManager;
import com.mqwhuawei.plugin.PluginNode;
import com.mqwhuawei.plugin.PluginStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Each plug-in as the host runs it: Manager registers, and PluginManager fires each node.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginsTest {
    /**
     * The text RoleInfo.toString gives for role(): id, name, server id, server name, level and vip
     * level in that order, so the plug-ins must copy all six GameRoleInfo fields.
     */
    private static final String ROLE = "RoleInfo{r1, hero, s1, server one, 10, 2}";
    private Activity activity;
    private PluginManager pm;

    @Before
    public void setUp() {
        // These statics outlive a test, so resetting them keeps one test's stored orders and login
        // from reaching the next.
        OrderInfoDataBase.orderInfoDataBase = null;
        AfterLoginPlugin.uid = null;
        AfterLoginPlugin.userName = null;
        // Clearing the log makes reported() and awaitPollsEnded count only this test's lines.
        ShadowLog.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        pm = new PluginManager();
        new Manager().registerPlugins(pm);
    }

    /**
     * Each stub call writes exactly one line, so this list is the order of the calls that reached
     * the ad-reporting SDK.
     */
    private List<String> reported() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(PlugManager.TAG)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private void login(String uid, PluginStatus status) {
        UserInfo user = new UserInfo();
        user.setUID(uid);
        user.setUserName("name-" + uid);
        // AFTER_LOGIN takes activity, status and user in that order; for "u1" the user name is
        // "name-u1".
        pm.callPlugin(PluginNode.AFTER_LOGIN, activity, status, user);
    }

    private static GameRoleInfo role() {
        GameRoleInfo role = new GameRoleInfo();
        role.setGameRoleID("r1");
        role.setGameRoleName("hero");
        role.setServerID("s1");
        role.setServerName("server one");
        role.setGameRoleLevel("10");
        role.setVipLevel("2");
        return role;
    }

    private static OrderInfo order(String cpOrderID) {
        OrderInfo order = new OrderInfo();
        order.setCpOrderID(cpOrderID);
        order.setGoodsID("g1");
        order.setGoodsName("gems");
        order.setAmount(6.0);
        return order;
    }

    /** Waits, bounded, until a poll thread has deleted its order's row, which is its last step. */
    private static void awaitPollsEnded(int count) throws InterruptedException {
        // 600 tries at 50 ms gives about 30 s. Any deleteData line counts, so with count 1 the
        // first finished poll ends the wait.
        for (int i = 0; i < 600; i++) {
            int ended = 0;
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Manager.TAG)) {
                if (item.msg.startsWith("deleteData")) {
                    ended++;
                }
            }
            if (ended >= count) {
                return;
            }
            Thread.sleep(50);
        }
        // Failing here keeps a poll that never ends from hanging the test run.
        throw new AssertionError("poll did not end");
    }

    private OrderInfoDataBase store() {
        // Going through getInstance each time reaches the same store the plug-ins write to.
        return OrderInfoDataBase.getInstance(activity);
    }

    @Test
    public void initHandsActivityAndConfiguredCodesToPlugManager() {
        pm.callPlugin(PluginNode.AFTER_INIT, activity);
        // The product and channel codes come from the configuration, and the activity appears
        // through its toString.
        assertEquals("[init " + activity + " demo_product demo_channel]", reported().toString());

        // A first param that is not an Activity must not reach PlugManager, so the count stays at
        // 1.
        pm.callPlugin(PluginNode.AFTER_INIT, "no activity");
        assertEquals(1, reported().size());
    }

    @Test
    public void loginKeepsUserAndFailedLoginLeavesIt() {
        login("u1", PluginStatus.LOGIN_SUCCESS);
        // A failed login must neither report nor overwrite the user saved by the earlier success.
        login("u2", PluginStatus.LOGIN_FAILED);

        assertEquals("[login u1 name-u1]", reported().toString());
        assertEquals("u1", AfterLoginPlugin.getUid());
        assertEquals("name-u1", AfterLoginPlugin.getUserName());
    }

    @Test
    public void exitReportsExit() {
        pm.callPlugin(PluginNode.BEFORE_EXIT);
        assertEquals("[exit]", reported().toString());
    }

    @Test
    public void paidOrderIsReportedOnceThenItsRowDeleted() throws InterruptedException {
        login("u1", PluginStatus.LOGIN_SUCCESS);
        // The pay node's params are activity, an unused null, order, role and the sdk order id.
        // Because a user is logged in, the order is stored at once.
        pm.callPlugin(PluginNode.BEFOER_CHANNEL_PAY, activity, null, order("cp-1"), role(), "sdk-1");
        assertEquals(1, store().queryWithSdkOrderId("sdk-1").size());

        // The next status check now answers pay_status "1".
        Connect.setPaid("sdk-1");
        awaitPollsEnded(1);
        // The 6.0 amount reaches pay as a float together with the currency CNY.
        assertEquals("[login u1 name-u1, pay sdk-1 cp-1 u1 name-u1 " + ROLE + " g1 gems 6.0 CNY]",
                reported().toString());
        assertTrue(store().query().isEmpty());
    }

    @Test
    public void orderBeforeLoginIsNotStoredButPolled() throws InterruptedException {
        // With no login yet, no row is written, but the order is still polled and later reported
        // with a null uid and name.
        pm.callPlugin(PluginNode.BEFOER_CHANNEL_PAY, activity, null, order("cp-0"), role(), "sdk-0");
        assertTrue(store().query().isEmpty());

        Connect.setPaid("sdk-0");
        awaitPollsEnded(1);
        assertEquals("[pay sdk-0 cp-0 null null " + ROLE + " g1 gems 6.0 CNY]", reported().toString());
    }

    @Test
    public void roleBeforeLoginWaitsForLogin() {
        pm.callPlugin(PluginNode.SET_GAME_ROLE, activity, role(), false);
        // Three seconds of looper time without a report show that the role is held until login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(reported().isEmpty());

        login("u1", PluginStatus.LOGIN_SUCCESS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("[login u1 name-u1, setGameRoleInfo u1 name-u1 " + ROLE + "]", reported().toString());
    }

    @Test
    public void roleAfterLoginPollsStoredOrdersAgain() throws InterruptedException {
        login("u1", PluginStatus.LOGIN_SUCCESS);
        // A stored, already paid row, as if left from an earlier session; setting the role after
        // login is expected to poll it again.
        store().addInfo(new OrderInfoDataBase.DataBean(order("cp-2"), "sdk-2", "u1", "name-u1"));
        Connect.setPaid("sdk-2");

        pm.callPlugin(PluginNode.SET_GAME_ROLE, activity, role(), true);
        awaitPollsEnded(1);
        assertEquals("[login u1 name-u1, setGameRoleInfo u1 name-u1 " + ROLE + ", pay sdk-2 cp-2 u1 name-u1 "
                + ROLE + " g1 gems 6.0 CNY]", reported().toString());
        assertTrue(store().query().isEmpty());
    }

    @Test
    public void storeQueriesDeletesAndRebuildsOrders() {
        OrderInfoDataBase store = store();
        store.addInfo(new OrderInfoDataBase.DataBean(order("cp-a"), "a", "u1", "n1"));
        store.addInfo(new OrderInfoDataBase.DataBean(order("cp-b"), "b", "u1", "n1"));
        // Duplicates are kept: sdk "a" twice plus "b" gives 3 rows, 2 of them "a".
        store.addInfo(new OrderInfoDataBase.DataBean(order("cp-a"), "a", "u1", "n1"));

        assertEquals(3, store.query().size());
        assertEquals(2, store.queryWithSdkOrderId("a").size());
        assertTrue(store.queryWithSdkOrderId("unknown").isEmpty());

        // deleteData removes every row for "a", leaving only "b".
        store.deleteData("a");
        List<OrderInfoDataBase.DataBean> left = store.query();
        assertEquals(1, left.size());
        // The OrderInfo rebuilt from a stored row must carry the cp id, goods and amount back
        // unchanged.
        OrderInfo rebuilt = left.get(0).getOrderInfo();
        assertEquals("cp-b", rebuilt.getCpOrderID());
        assertEquals("g1", rebuilt.getGoodsID());
        assertEquals("gems", rebuilt.getGoodsName());
        assertEquals(6.0, rebuilt.getAmount(), 0);
    }
}
