/*
 * Keeps a SQLite database file at schema version 3 with seven tables: ad downloads, interstitial
 * ads, pushed packages, stored file paths, statistics events, re-presented downloads and per-app
 * open counts. Android calls onCreate on the first open and onUpgrade when the stored version is
 * lower. Both end in createTables, so an upgrade deletes every table with its rows and rebuilds
 * the same schema. SQL errors are printed and swallowed rather than passed to the caller.
 */
package com.b.a.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 广告数据库助手
 */
public final class AdDatabaseHelper extends SQLiteOpenHelper {
	/**
	 * The version 3 here is compared with the version stored in the file, and raising it is what
	 * makes onUpgrade run on existing installs.
	 */
	public AdDatabaseHelper(Context context) {
		super(context, "snowfoxad1.db", null, 3);
	}

	@Override
	public final void onCreate(SQLiteDatabase sqLiteDatabase) {
		createTables(sqLiteDatabase);
	}

	@Override
	public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
		// A failing drop skips the drops after it, but createTables still runs. Because it uses
		// "if not exists", any table that was not dropped keeps its old columns and rows.
		try {
			sqLiteDatabase.execSQL("drop table if exists  download_ad");
			sqLiteDatabase.execSQL("drop table if exists  interstitial_ad");
			sqLiteDatabase.execSQL("drop table if exists  push_apk");
			sqLiteDatabase.execSQL("drop table if exists  apk_wall");
			sqLiteDatabase.execSQL("drop table if exists  apk_statics");
			sqLiteDatabase.execSQL("drop table if exists  present_again");
			sqLiteDatabase.execSQL("drop table if exists  apps_record");
		} catch (Exception e) {
			e.printStackTrace();
		}
		createTables(sqLiteDatabase);
	}

	/*
     * 创建表
     */
	private static void createTables(SQLiteDatabase db) {
		// One try covers every statement, so an exception stops the creates that follow it. The
		// error is only printed, and opening the database still succeeds with those tables
		// missing.
		try {
			db.execSQL("create table if not exists download_ad (_id integer primary key autoincrement, packagename text, apk_path text, ApkLink text, HistoryId integer, ApkSize integer, PolicyId long, AdminStatus integer);");

			// 广告
			db.execSQL("create table if not exists interstitial_ad (_id integer primary key autoincrement, AdType integer, Title text, Content text, ApkLink text, ImageLink text, HistoryId integer, ApkSize integer, ShowType integer, InstallType integer, PolicyId long, AdminStatus integer);");

			db.execSQL("create table if not exists push_apk (_id integer primary key autoincrement, packagename text, packageversion integer, packagelabel text, history_id Long, p_policy Long);");

			// 广告墙
			db.execSQL("create table if not exists apk_wall (_id integer primary key autoincrement, file_path text);");

			db.execSQL("create table if not exists apk_statics (_id integer primary key autoincrement, statics_type text, packagename text, history_id integer, p_policy Long);");

			// The columns are those of download_ad plus insert_time.
			db.execSQL("create table if not exists present_again (_id integer primary key autoincrement, insert_time long, packagename text, apk_path text, ApkLink text, HistoryId integer, ApkSize integer, PolicyId long, AdminStatus integer);");

			// 应用打开记录
			db.execSQL("create table if not exists apps_record (_id integer primary key autoincrement, packagename text, app_name text, version_name text, version_code integer, opens integer);");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
