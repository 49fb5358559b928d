/*
 * A test entry point. It starts StubServer, prints its base URL, launches LoginActivity through
 * Robolectric and prints the visible texts of its window.
 */
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytevan.doctor.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The start: runs the launcher activity in its host against the stand-in server and prints its texts. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		StubServer server = StubServer.start();
		System.out.println("Server: " + server.baseUrl());
		LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
		print(activity.getWindow().getDecorView());
		server.stop();
	}

	private static void print(View view) {
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			TextView text = (TextView) view;
			// A field with empty text prints its hint in brackets, so input fields show what they
			// ask for.
			System.out.println(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
		}
		// The walk is depth-first from the decor view, so texts print in layout order.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
