/*
 * Robolectric checks for small library pieces. They cover localized messages and how their
 * placeholders are filled, the default SDK config, and the ad database's tables across an upgrade.
 * They also cover cache sizes taken from the memory class and free disk space, and a fragment that
 * keeps an object across activity recreation.
 */
package com.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.FragmentActivity;

import com.b.a.a.AdDatabaseHelper;
import com.b.b.LocalizedStrings;
import com.b.b.SdkConfig;
import com.c.a.cache.CacheSizes;
import com.c.a.cache.RetainFragment;

import java.io.File;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
	@Test
	public void localizedStringsPickTheLanguageAndFillTheirPlaceholders() {
		// The default locale is global state, so it is restored in finally even when an assertion
		// fails.
		Locale before = Locale.getDefault();
		try {
			Locale.setDefault(new Locale("th"));
			assertEquals("ตกลง", LocalizedStrings.getMessage((byte) 0));
			assertEquals("io ผิดพลาด: timeout", LocalizedStrings.getFormattedMessage((byte) 29, "timeout"));
			// Under French, message 1 is expected in English.
			Locale.setDefault(Locale.FRENCH);
			assertEquals("Cancel", LocalizedStrings.getMessage((byte) 1));
			Locale.setDefault(Locale.ENGLISH);
			// A surplus argument is dropped, and with no arguments the {} placeholder stays as
			// written.
			assertEquals("io error: timeout", LocalizedStrings.getFormattedMessage((byte) 29, "timeout", "extra"));
			assertEquals("io error: {}", LocalizedStrings.getFormattedMessage((byte) 29));
		} finally {
			Locale.setDefault(before);
		}
		// Per these expectations, {} takes arguments in order and extra arguments are dropped. The
		// first [] after "{}" is expected to read "a", while the last [] in the second example
		// stays as written. A null template gives null.
		assertEquals("a and a then b", LocalizedStrings.formatTemplate("{} and [] then {}", "a", "b"));
		assertEquals("x a a []", LocalizedStrings.formatTemplate("x {} [] []", "a", "b"));
		assertEquals("x a", LocalizedStrings.formatTemplate("x {}", "a", "b"));
		assertNull(LocalizedStrings.formatTemplate(null));
	}

	@Test
	public void sdkConfigDefaultsToSmsOnPort80() {
		// Checks the built-in defaults: SMS mode on, DCB off, and port 80.
		assertTrue(SdkConfig.isSms());
		assertFalse(SdkConfig.isDcb());
		assertEquals("api.gateway.example", SdkConfig.getHost());
		assertEquals(80, SdkConfig.getPort());
	}

	/**
	 * Counts how many of the seven named tables exist in sqlite_master, so 7 means all of them
	 * were created.
	 */
	private static int tables(SQLiteDatabase db) {
		Cursor cursor = db.rawQuery("select count(*) from sqlite_master where type = 'table' and name in ('download_ad',"
				+ " 'interstitial_ad', 'push_apk', 'apk_wall', 'apk_statics', 'present_again', 'apps_record')", null);
		cursor.moveToFirst();
		int count = cursor.getInt(0);
		cursor.close();
		return count;
	}

	@Test
	public void adDatabaseMakesItsTablesAndMakesThemAgainOnUpgrade() {
		SQLiteDatabase db = new AdDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		assertEquals(7, tables(db));
		ContentValues row = new ContentValues();
		row.put("file_path", "/sdcard/a.apk");
		// A row is added before the upgrade, so the empty table afterwards shows that onUpgrade
		// recreated the tables rather than keeping their data.
		db.insert("apk_wall", null, row);
		new AdDatabaseHelper(RuntimeEnvironment.getApplication()).onUpgrade(db, 3, 4);
		assertEquals(7, tables(db));
		Cursor rows = db.rawQuery("select * from apk_wall", null);
		assertEquals(0, rows.getCount());
		rows.close();
	}

	@Test
	public void cacheSizesFollowTheMemoryClassAndTheFreeDiskSpace() {
		Application app = RuntimeEnvironment.getApplication();
		// The memory class is in megabytes; a class of 64 is expected to give an 8 MB memory
		// cache, one eighth of it.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryClass(64);
		assertEquals(8 * 1024 * 1024, CacheSizes.memoryCacheSize(app));
		// The third argument is a delta: the disk cache size must be within 64 MB of the cache
		// folder's usable space.
		assertEquals(app.getCacheDir().getUsableSpace(), CacheSizes.diskCacheSize(app.getCacheDir()), 64L * 1024 * 1024);
		File missing = new File(app.getCacheDir(), "missing");
		// For a folder that does not exist, the registered StatFs figures decide the size: 10
		// available blocks times a 4096-byte block give 40960 bytes.
		ShadowStatFs.registerStats(missing, 100, 20, 10);
		assertEquals(10L * 4096, CacheSizes.diskCacheSize(missing));
	}

	@Test
	public void retainFragmentKeepsItsObjectAcrossRecreation() {
		ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
		RetainFragment fragment = RetainFragment.obtain(controller.get().getSupportFragmentManager());
		// Running the pending transaction makes the added fragment findable, so the second obtain
		// returns the same instance instead of adding another.
		controller.get().getSupportFragmentManager().executePendingTransactions();
		assertSame(fragment, RetainFragment.obtain(controller.get().getSupportFragmentManager()));
		Object kept = new Object();
		fragment.setData(kept);
		// recreate destroys and rebuilds the activity; getting back the same object shows the
		// fragment was retained.
		controller.recreate();
		assertSame(kept, RetainFragment.obtain(controller.get().getSupportFragmentManager()).getData());
	}
}
