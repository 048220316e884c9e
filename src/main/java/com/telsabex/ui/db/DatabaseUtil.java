/*
 * Keeps withdrawal bank details in a local SQLite table named withdrawals. open() must run before
 * any insert, query, update or clear, because it creates the helper and sets mDb; close() releases
 * both. Insert and update write the same seven columns and encrypt the card number with RSA before
 * storing it. Update matches the row by its id.
 */
package com.telsabex.ui.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zentetec.more.basil.Conts;
import com.zentetec.more.utils.RSAUtil;
import com.telsabex.entity.CustomBean;

/**
 * 所有数据库的操作公用类
 */
public class DatabaseUtil {
	/********************************************************************************************************************
	 * 数据库常量
	 * 
	 *******************************************************************************************************************/
	private static final String TAG = "DatabaseUtil";

	private static final String DATABASE_NAME = "telsabex";
	/**
	 * The helper calls onCreate only when the database file does not exist yet. Raising this
	 * number triggers onUpgrade, which only logs, so the table is never altered.
	 */
	private static final int DATABASE_VERSION = 1;

	/**
	 * Primary-key column from the create statement, used as the filter in updateWithdrawals.
	 */
	public static final String KEY_ID = "id";

	// withdrawals
	private static final String WITHDRAWALS_TABLE = "withdrawals";

	public static final String KEY_WITHDRAWALS_BANKCODE = "bankCode";
	public static final String KEY_WITHDRAWALS_BANKNAME = "bankName";
	public static final String KEY_WITHDRAWALS_PROVICECODE = "proviceCode";
	public static final String KEY_WITHDRAWALS_PROVICENAME = "proviceName";
	public static final String KEY_WITHDRAWALS_CITYCODE = "cityCode";
	public static final String KEY_WITHDRAWALS_CITYNAME = "cityName";
	/**
	 * This column holds the RSA-encrypted card text, not the plain number. SQLite does not enforce
	 * varchar lengths, so 256 is not a hard limit.
	 */
	public static final String KEY_WITHDRAWALS_CARD = "card";

	/**
	 * Database creation sql statement
	 */
	private static final String CREATE_WITHDRAWALS_TABLE = "create table "
			+ WITHDRAWALS_TABLE + " (id integer primary key, "
			+ KEY_WITHDRAWALS_BANKCODE + " varchar(12), "
			+ KEY_WITHDRAWALS_BANKNAME + " varchar(100), "
			+ KEY_WITHDRAWALS_PROVICECODE + " varchar(12), "
			+ KEY_WITHDRAWALS_PROVICENAME + " varchar(100), "
			+ KEY_WITHDRAWALS_CITYCODE + " varchar(12), "
			+ KEY_WITHDRAWALS_CITYNAME + " varchar(100), "
			+ KEY_WITHDRAWALS_CARD + " varchar(256));";

	/**
	 * Both fields stay null until open() runs; the data methods use mDb without a null check.
	 */
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	public Context ctxt;

	public DatabaseUtil(Context cxt) {
		this.ctxt = cxt;
	}

	/**
	 * Creates the withdrawals table the first time the database file is opened.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(CREATE_WITHDRAWALS_TABLE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Logs the version change only; the schema and rows are left unchanged.
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion);
			System.out.println("Upgrading database from version " + oldVersion
					+ " to " + newVersion);
		}
	}

	// ---opens the database---
	public void open() throws SQLException {
		mDbHelper = new DatabaseHelper(ctxt);
		mDb = mDbHelper.getWritableDatabase();
	}

	// ---closes the database---
	public void close() {
		// Null checks let close() run without error when open() was never called.
		if (mDbHelper != null)
			mDbHelper.close();
		if (mDb != null)
			mDb.close();
	}

	public long insertWithdrawals(CustomBean bean) {
		ContentValues values = new ContentValues();
		values.put(KEY_WITHDRAWALS_BANKCODE, bean.getWITHDRAWALS_BANKCODE());
		values.put(KEY_WITHDRAWALS_BANKNAME, bean.getWITHDRAWALS_BANKNAME());
		values.put(KEY_WITHDRAWALS_PROVICECODE,
				bean.getWITHDRAWALS_PROVICECODE());
		values.put(KEY_WITHDRAWALS_PROVICENAME,
				bean.getWITHDRAWALS_PROVICENAME());
		values.put(KEY_WITHDRAWALS_CITYCODE, bean.getWITHDRAWALS_CITYCODE());
		values.put(KEY_WITHDRAWALS_CITYNAME, bean.getWITHDRAWALS_CITYNAME());
		// The card number is encrypted with the public key from Conts, so the stored value is not
		// the plain number.
		values.put(KEY_WITHDRAWALS_CARD, RSAUtil.getInstance().encryptData(
				bean.getWITHDRAWALS_CARD(), Conts.getMddPublicKey()));
		// SQLiteDatabase.insert returns the new row id, or -1 if the insert fails.
		return mDb.insert(WITHDRAWALS_TABLE, null, values);
	}

	public Cursor queryWithdrawals() {
		// Null arguments select every column of every row in default order; the caller owns the
		// cursor and must close it.
		Cursor mCursor = mDb.query(WITHDRAWALS_TABLE, null, null, null, null,
				null, null);
		return mCursor;
	}

	public int clearWithdrawals() throws SQLException {
		// A null where clause deletes every row; the return value is the number of rows removed.
		return mDb.delete(WITHDRAWALS_TABLE, null, null);
	}

	public int updateWithdrawals(CustomBean bean) {
		ContentValues values = new ContentValues();
		values.put(KEY_WITHDRAWALS_BANKCODE, bean.getWITHDRAWALS_BANKCODE());
		values.put(KEY_WITHDRAWALS_BANKNAME, bean.getWITHDRAWALS_BANKNAME());
		values.put(KEY_WITHDRAWALS_PROVICECODE,
				bean.getWITHDRAWALS_PROVICECODE());
		values.put(KEY_WITHDRAWALS_PROVICENAME,
				bean.getWITHDRAWALS_PROVICENAME());
		values.put(KEY_WITHDRAWALS_CITYCODE, bean.getWITHDRAWALS_CITYCODE());
		values.put(KEY_WITHDRAWALS_CITYNAME, bean.getWITHDRAWALS_CITYNAME());
		// As in insertWithdrawals, the card number is stored RSA-encrypted with the public key from Conts.
		values.put(KEY_WITHDRAWALS_CARD, RSAUtil.getInstance().encryptData(
				bean.getWITHDRAWALS_CARD(), Conts.getMddPublicKey()));
		// Returns the number of rows changed, which is 0 when no row has the bean's id.
		return mDb.update(WITHDRAWALS_TABLE, values, KEY_ID + "=?", new String[]{String.valueOf(bean.getID())});
	}
}
