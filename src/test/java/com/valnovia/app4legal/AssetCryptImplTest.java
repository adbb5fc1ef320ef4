/*
 * Checks the registered asset crypt where the key cannot be obtained: listed paths are tried and
 * fail with a logged error, unlisted ones give null at once. decryptFailures counts failure lines
 * logged so far, so the test compares counts before and after a call.
 */
package com.valnovia.app4legal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.appcelerator.kroll.util.KrollAssetHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AssetCryptImplTest
{
	/**
	 * Counts every failure logged in this test, including any from app start.
	 */
	private static long decryptFailures()
	{
		return ShadowLog.getLogsForTag("AssetCryptImpl").stream()
			.filter(log -> log.msg.startsWith("Could not decrypt")).count();
	}

	@Test
	public void launchReadsTheMainScriptThroughTheRegisteredCrypt() throws Exception
	{
		App4legalStartTest.launch();

		// The crypt's failure names the stored ".bin" file while the root activity reports the
		// plain path it asked for, so the crypt maps the one to the other.
		assertTrue(ShadowLog.getLogsForTag("AssetCryptImpl").stream()
			.anyMatch(log -> log.msg.equals("Could not decrypt 'Resources/ti.main.js.bin'")));
		assertTrue(ShadowLog.getLogsForTag("TiRootActivity").stream()
			.anyMatch(log -> log.msg.equals("Could not read Resources/ti.main.js")));
	}

	@Test
	public void cryptAnswersNullForUnlistedPathsAndWithoutTheKey()
	{
		KrollAssetHelper.AssetCrypt crypt = KrollAssetHelper.getAssetCrypt();
		assertTrue(crypt instanceof AssetCryptImpl);
		assertTrue(crypt.getAssetPaths().contains("Resources/ti.main.js"));
		assertTrue(crypt.getAssetPaths().contains("Resources/ti.internal/bootstrap.json"));

		// Unlisted: null before any decryption is tried, also for the stored ".bin" name.
		long before = decryptFailures();
		assertNull(crypt.openAsset("Resources/unlisted.js"));
		assertNull(crypt.readAsset("Resources/unlisted.js"));
		assertNull(crypt.readAsset("Resources/app.js.bin"));
		assertEquals(before, decryptFailures());

		// Listed: the key can't be had, so each read fails, logged, with no exception.
		assertNull(crypt.openAsset("Resources/app.js"));
		assertNull(crypt.readAsset("Resources/app.js"));
		// openAsset and readAsset each try decryption once, so with before = 1 the count becomes
		// 3.
		assertEquals(before + 2, decryptFailures());
	}
}
