/*
 * Keeps pending payment orders in a local SQLite table so they can be checked again later. One
 * shared instance from getInstance serves all callers. Each public method opens the single
 * connection field, runs its statement and closes it again, and synchronized keeps those
 * open-use-close steps from overlapping between threads. DataBean carries one row: it is built
 * from an OrderInfo when an order is stored and turns back into an OrderInfo when stored orders
 * are polled again.
 */
package com.qk.plugin.qianqianadnnooaid;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.mqwhuawei.entity.OrderInfo;

import java.util.ArrayList;
import java.util.List;

public class OrderInfoDataBase extends SQLiteOpenHelper {
    public static final String TAG = "com.qk.plugin.qianqian_noOaid";
    private static final int DATABASE_VERSION = 1;
    /**
     * Set by the first getInstance call and used by openWriteLink and openReadLink, so getInstance
     * must run before either of them.
     */
    public static OrderInfoDataBase orderInfoDataBase = null;
    private static final String DATABASE_NAME = "ORDER_INFO_DATA_BASE";
    private static final String TABLE_NAME = "ORDERINFO";
    /**
     * The one connection, shared by all methods; it is null or closed between operations.
     */
    private SQLiteDatabase db = null;
    /**
     * These fields hold column names, not values. Every column is TEXT NOT NULL, so a row with any
     * null value is not stored.
     */
    private final String sdkOrderID = "sdkOrderID";
    private final String cpOrderID = "cpOrderID";
    private final String uid = "uid";
    private final String userName = "userName";
    private final String goodsID = "goodsID";
    private final String goodsName = "goodsName";
    private final String amount = "amount";

    @Override
    public void onCreate(SQLiteDatabase db) {
        // amount is kept as text and parsed back into a double by DataBean.getOrderInfo.
        String sql = "CREATE TABLE IF NOT EXISTS " +
                TABLE_NAME + "(" +
                this.sdkOrderID + " TEXT NOT NULL," +
                this.cpOrderID + " TEXT NOT NULL," +
                this.uid + " TEXT NOT NULL," +
                this.userName + " TEXT NOT NULL," +
                this.goodsID + " TEXT NOT NULL," +
                this.goodsName + " TEXT NOT NULL," +
                this.amount + " TEXT NOT NULL" +
                ");";
        db.execSQL(sql);
    }

    /**
     * No migration: passing a higher version to the second constructor leaves the existing table
     * and rows as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public OrderInfoDataBase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public OrderInfoDataBase(Context context, int version) {
        super(context, DATABASE_NAME, null, version);
    }

    /**
     * The Context of the first call is kept for the life of the instance, and later calls get the
     * same object whatever Context they pass. Most callers pass the application context;
     * AfterLoginPlugin's test method and the delete in OnPayPlugin pass an Activity.
     */
    public static OrderInfoDataBase getInstance(Context context) {
        if (orderInfoDataBase == null) {
            orderInfoDataBase = new OrderInfoDataBase(context);
        }
        return orderInfoDataBase;
    }

    /**
     * Reuses the connection while it is still open; otherwise it opens one through the shared
     * instance.
     */
    public SQLiteDatabase openWriteLink() {
        if (db == null || !db.isOpen()) {
            this.db = orderInfoDataBase.getWritableDatabase();
        }
        return this.db;
    }

    /**
     * getReadableDatabase normally returns the same writable database and opens read-only only
     * when writing is not possible.
     */
    public SQLiteDatabase openReadLink() {
        if (db == null || !db.isOpen()) {
            this.db = orderInfoDataBase.getReadableDatabase();
        }
        return this.db;
    }

    /**
     * Closing after each operation leaves no connection open between calls, and the next open
     * reopens one.
     */
    public void closeLink() {
        if (db != null && db.isOpen()) {
            this.db.close();
            this.db = null;
        }
    }

    /**
     * insert returns the new row ID, or -1 when a NOT NULL column rejects the row; the result is
     * only logged. Other failures are also only logged.
     */
    public synchronized void addInfo(DataBean info) {
        try {
            openWriteLink();
            ContentValues contentValues = new ContentValues();
            contentValues.put(sdkOrderID, info.getSdkOrderId());
            contentValues.put(cpOrderID, info.getCpOrderID());
            contentValues.put(uid, info.getUid());
            contentValues.put(userName, info.getUserName());
            contentValues.put(goodsID, info.getGoodsID());
            contentValues.put(goodsName, info.getGoodsName());
            contentValues.put(amount, info.getAmount());
            long result = db.insert(TABLE_NAME, "", contentValues);
            Log.d(TAG, "addInfo: " + result);
            closeLink();
        } catch (Exception ex) {
            Log.e(TAG, "addInfo: " + ex.toString());
        }
    }

    /**
     * Returns every stored order, or an empty list when none are stored. Errors are not caught
     * here and reach the caller.
     */
    public synchronized List<DataBean> query() {
        openReadLink();
        List<DataBean> data = new ArrayList<>();
        String sql = "select * from " + TABLE_NAME;
        Cursor c = db.rawQuery(sql, null);
        while (c.moveToNext()) {
            DataBean temp = new DataBean();
            temp.setSdkOrderId(c.getString(c.getColumnIndex(sdkOrderID)));
            temp.setCpOrderID(c.getString(c.getColumnIndex(cpOrderID)));
            temp.setUid(c.getString(c.getColumnIndex(uid)));
            temp.setUserName(c.getString(c.getColumnIndex(userName)));
            temp.setGoodsID(c.getString(c.getColumnIndex(goodsID)));
            temp.setGoodsName(c.getString(c.getColumnIndex(goodsName)));
            temp.setAmount(c.getString(c.getColumnIndex(amount)));
            data.add(temp);
        }
        c.close();
        closeLink();
        return data;
    }

    /**
     * Works like query but keeps only rows whose sdkOrderID equals the argument, bound as a
     * parameter; an order stored twice comes back twice.
     */
    public synchronized List<DataBean> queryWithSdkOrderId(String sdkorderID) {
        openReadLink();
        List<DataBean> data = new ArrayList<>();
        String sql = "select * from " + TABLE_NAME + " where " + sdkOrderID + " == ?";
        Log.d(TAG, "queryWithSdkOrderId: sql == " + sql);
        Cursor c = db.rawQuery(sql, new String[]{String.valueOf(sdkorderID)});
        while (c.moveToNext()) {
            DataBean temp = new DataBean();
            temp.setSdkOrderId(c.getString(c.getColumnIndex(sdkOrderID)));
            temp.setCpOrderID(c.getString(c.getColumnIndex(cpOrderID)));
            temp.setUid(c.getString(c.getColumnIndex(uid)));
            temp.setUserName(c.getString(c.getColumnIndex(userName)));
            temp.setGoodsID(c.getString(c.getColumnIndex(goodsID)));
            temp.setGoodsName(c.getString(c.getColumnIndex(goodsName)));
            temp.setAmount(c.getString(c.getColumnIndex(amount)));
            data.add(temp);
        }
        c.close();
        closeLink();
        return data;
    }

    /**
     * Deletes every row with that order number, so duplicates of one order all go at once; errors
     * are logged, not thrown.
     */
    public synchronized void deleteData(String sdkorderID) {
        try {
            openWriteLink();
            String sql = "delete from " + TABLE_NAME + " where " + sdkOrderID + " = ?";
            Log.d(TAG, "deleteData: sql == " + sql);
            db.execSQL(sql, new Object[]{String.valueOf(sdkorderID)});
            closeLink();
        } catch (Exception exception) {
            Log.e(TAG, "deleteData: " + exception.toString());
        }
    }

    /**
     * One table row with every value held as a String; the no-argument constructor is used when
     * reading rows back.
     */
    public static class DataBean {
        String sdkOrderId;
        String cpOrderID;
        String uid;
        String userName;
        String goodsID;
        String goodsName;
        String amount;

        public DataBean() {
        }

        public DataBean(OrderInfo info, String sdkOrderId, String uid, String userName) {
            this.sdkOrderId = sdkOrderId;
            cpOrderID = info.getCpOrderID();
            this.uid = uid;
            this.userName = userName;
            goodsID = info.getGoodsID();
            goodsName = info.getGoodsName();
            // The amount becomes text here, for example a double 6.0 becomes "6.0", and
            // getOrderInfo parses it back.
            amount = String.valueOf(info.getAmount());
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "sdkorderInfo='" + sdkOrderId + '\'' +
                    ", cpOrderID='" + cpOrderID + '\'' +
                    ", uid='" + uid + '\'' +
                    ", userName='" + userName + '\'' +
                    ", goodsID='" + goodsID + '\'' +
                    ", goodsName='" + goodsName + '\'' +
                    ", amount='" + amount + '\'' +
                    '}';
        }

        public String getSdkOrderId() {
            return sdkOrderId;
        }

        public void setSdkOrderId(String sdkOrderId) {
            this.sdkOrderId = sdkOrderId;
        }

        public String getCpOrderID() {
            return cpOrderID;
        }

        public void setCpOrderID(String cpOrderID) {
            this.cpOrderID = cpOrderID;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getGoodsID() {
            return goodsID;
        }

        public void setGoodsID(String goodsID) {
            this.goodsID = goodsID;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        /**
         * Rebuilds an OrderInfo from the stored text and sets only the amount, goods ID, goods
         * name and CP order ID. Double.parseDouble throws if amount is null or not a number.
         */
        public OrderInfo getOrderInfo() {
            OrderInfo orderInfo = new OrderInfo();
            orderInfo.setAmount(Double.parseDouble(this.amount));
            orderInfo.setGoodsID(this.goodsID);
            orderInfo.setGoodsName(this.goodsName);
            orderInfo.setCpOrderID(this.cpOrderID);
            return orderInfo;
        }
    }
}
