package com.sytevan.doctor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytevan.doctor.config.ConfigConstant;
import com.sytevan.doctor.utils.DoctorUserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Starts the stand-in server for each test, signed in as its seed doctor 1001 (state "3"). */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
	/** Colour of the server's doctor.png. */
	public static final int DOCTOR_BLUE = 0xff2878c8;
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

	/** An intent for cls with the given string extras, as key, value pairs. */
	public static Intent intent(Class<?> cls, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return intent;
	}

	public static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	public static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	public static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	public static void waitText(final Activity activity, final int id, final String expected) throws Exception {
		waitUntil(() -> expected.equals(text(activity, id)));
	}

	public static void waitToast(final String expected) throws Exception {
		waitUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The centre pixel's colour that an ImageView shows, or 0 while it shows no bitmap. */
	public static int centreColour(ImageView view) {
		Drawable drawable = view.getDrawable();
		if (!(drawable instanceof BitmapDrawable)) {
			return 0;
		}
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	/** The activity that activity started last, checked to be of class cls. */
	public static Intent started(Activity activity, Class<?> cls) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(cls.getName(), next == null ? null : next.getComponent().getClassName());
		return next;
	}
}
