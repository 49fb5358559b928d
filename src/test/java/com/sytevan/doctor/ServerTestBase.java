package com.sytevan.doctor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sytevan.doctor.config.ConfigConstant;
import com.sytevan.doctor.utils.DoctorUserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Starts the stand-in server for each test, signed in as its seed doctor 1001 (state "3"). */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
	protected StubServer server;

	@Before
	public void startServer() {
		server = StubServer.start();
		DoctorUserManager.setUserID(RuntimeEnvironment.getApplication(), "1001");
		ConfigConstant.DoctorState = "3";
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Idles the main looper, where replies arrive, until the condition holds (at most 10 s). */
	public static void waitUntil(Callable<Boolean> condition) throws Exception {
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
		}
		throw new AssertionError("condition not met in time");
	}
}
