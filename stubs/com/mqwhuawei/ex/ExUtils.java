// Stand-in for the host channel SDK's error printer.
package com.mqwhuawei.ex;

public class ExUtils {
    public static void printThrowableInfo(Throwable throwable) {
        throwable.printStackTrace();
    }
}
