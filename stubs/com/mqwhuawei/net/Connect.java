// Stand-in for the host channel SDK's server, a billing service: every order is unpaid unless a test's own
// call to setPaid marked it paid.
package com.mqwhuawei.net;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Connect {
    private static final Connect instance = new Connect();
    private static final Set<String> paidOrders = ConcurrentHashMap.newKeySet();

    public static Connect getInstance() {
        return instance;
    }

    /**
     * For tests only: the order's next pay-status check answers paid.
     */
    public static void setPaid(String orderNo) {
        paidOrders.add(orderNo);
    }

    public ApiResult<JSONObject> extramsNetApi(Context context, String path, HashMap<String, Object> params)
            throws JSONException {
        if (!"/v2/users/checkpaystatus".equals(path)) {
            return new ApiResult<>(false, null, "unknown path " + path);
        }
        String payStatus = paidOrders.contains(String.valueOf(params.get("order_no"))) ? "1" : "0";
        return new ApiResult<>(true, new JSONObject().put("pay_status", payStatus), null);
    }
}
