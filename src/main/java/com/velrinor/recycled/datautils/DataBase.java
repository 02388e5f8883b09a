/*
 * Keeps date/data string pairs in a private SQLite table. Every public method opens the database,
 * does its work and closes it again, so mSqLiteDatabase is null between calls and close() needs a
 * preceding open. insert keeps one row per date by deleting any rows with that date, then runs
 * autoDel before it adds the new row.
 */
package com.velrinor.recycled.datautils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class DataBase {
    private final String DATA_NAME = "Data";// 数据库名称
    private final String TABLE_NAME = "record";// 表名
    private final String COLUMN_DATA = "data";// 列名
    private final String COLUMN_DATE = "date";// 列名
    private SQLiteDatabase mSqLiteDatabase;
    private Context context;

    public DataBase(Context context) {
        this.context = context;
    }

    public void openOrCreateDatabase() {// 建立数据库和表
        mSqLiteDatabase = context.openOrCreateDatabase(DATA_NAME, Context.MODE_PRIVATE, null);
        String mCreateTableCommand = "create TABLE " + TABLE_NAME
                + "(Id INTEGER PRIMARY KEY AUTOINCREMENT, " + COLUMN_DATE + " VARCHAR(50) NOT NULL, "
                + COLUMN_DATA + " VARCHAR(500) NOT NULL" + ")"; // 创建数据表
        // Creating the table throws SQLException once it exists; swallowing that lets every call
        // reopen the database with the same code.
        try {
            mSqLiteDatabase.execSQL(mCreateTableCommand);
        } catch (SQLException e) {

        }
    }

    public long insert(String date, String data) {// 添加数据
        String SQL = "select date from " + TABLE_NAME + " where date=?";
        openOrCreateDatabase();
        Cursor mResult = mSqLiteDatabase.rawQuery(SQL, new String[]{date});
        if (mResult != null) {
            if (mResult.getCount() > 0) {
                mSqLiteDatabase.delete(TABLE_NAME, "date=?", new String[]{date});
            }
            mResult.close();
        }
        // The database is closed here because autoDel opens and closes it itself; it is reopened
        // below for the insert.
        close();
        autoDel();

        ContentValues mNewValues = new ContentValues();
        mNewValues.put(COLUMN_DATE, date);
        mNewValues.put(COLUMN_DATA, data);
        openOrCreateDatabase();
        // Returns the new row id, or -1 if the insert fails.
        long row = mSqLiteDatabase.insert(TABLE_NAME, "", mNewValues);
        close();
        return row;
    }

    public String[] selectData() {// 查询数据
        openOrCreateDatabase();
        String SQL = "select * from " + TABLE_NAME;
        String data[] = null;
            try {
                // An empty table returns null; otherwise there is one entry per row, in query
                // order.
                Cursor mResult = mSqLiteDatabase.rawQuery(SQL, null);
                if (mResult != null) {
                    if (mResult.getCount() > 0) {
                        if (mResult.moveToFirst()) {
                            data = new String[mResult.getCount()];
                            for (int i = 0; i < mResult.getCount(); i++) {
                                data[i] = mResult.getString(mResult.getColumnIndex(COLUMN_DATA));
                                mResult.moveToNext();
                            }

                        }
                        mResult.close();
                    } else {
                        mResult.close();
                    }
                }
            } catch (Exception e) {
            }
            close();
        return data;
    }

    public void autoDel() {// 超过9条记录时删除最早的一条
        openOrCreateDatabase();
        String SQL = "select * from " + TABLE_NAME;
        try {
            Cursor mResult = mSqLiteDatabase.rawQuery(SQL, null);
            if (mResult != null) {
                // With more than 9 rows, the first row the query returns is deleted, so the insert
                // that follows leaves at most 10 rows: 10 rows drop to 9, then grow back to 10.
                if (mResult.getCount() > 9) {
                    if (mResult.moveToFirst()) {
                        mSqLiteDatabase.delete(TABLE_NAME, "Id=?", new String[]{mResult.getString(mResult.getColumnIndex("Id"))});
                    }
                    mResult.close();
                } else {
                    mResult.close();
                }
            }
        } catch (Exception e) {
        }
        close();
    }

    public void updateData(String date, String data) {// 更新数据
        openOrCreateDatabase();
        ContentValues mUpdateDateValues = new ContentValues();
        mUpdateDateValues.put(COLUMN_DATA, data);
        // Only rows whose date matches are changed, and nothing is added when none match.
        mSqLiteDatabase.update(TABLE_NAME, mUpdateDateValues, "date = ?", new String[]{date});
        close();
    }

    public void close() {// 关闭数据库
        // Requires an open database; calling this twice in a row throws, because the field is then
        // null.
        mSqLiteDatabase.close();
        mSqLiteDatabase = null;
    }
}
