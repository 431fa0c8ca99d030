/*
 * Robolectric tests of the app's traffic with the shop's server: GCM registration and its retry,
 * the offline warning, push messages, and sending the appointment form. A local HttpServer records
 * each request as its path plus raw body and answers with the status held in a field, which a test
 * changes between steps. The server is stopped after each test.
 */
package com.selrorio.jullietrouwringen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.google.android.gcm.GCMRegistrar;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * The shop's server is played by a server of the test's own on 127.0.0.1:80, where stubs/hosts
 * points push-server.example.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopServerTest {

	/**
	 * CopyOnWriteArrayList, because the server's handler thread adds entries while the test thread
	 * reads them.
	 */
	final List<String> requests = new CopyOnWriteArrayList<String>();

	/**
	 * volatile, so a status set by the test thread is seen by the handler thread.
	 */
	volatile int status = 200;

	HttpServer server;

	void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", exchange -> {
			requests.add(exchange.getRequestURI().getPath() + " "
					+ new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1));
			// A length of -1 means no response body; the app reads only the status.
			exchange.sendResponseHeaders(status, -1);
			exchange.close();
		});
		server.start();
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop(0);
		}
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void registersWithGcmAndThenOnceOnTheServer() throws Exception {
		startServer();
		// A status of 500 makes the first server registration fail, so the on-server flag must
		// stay false.
		status = 500;
		MainScreenActivity main = Robolectric.setupActivity(MainScreenActivity.class);
		Intent registration = shadowOf(main).getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), registration.getComponent().getClassName());
		// Runs the service's intent on the test thread, which stores the id and posts it, so the
		// request is already recorded when this returns.
		Robolectric.buildIntentService(GCMIntentService.class, registration).create().handleIntent();
		String regId = GCMRegistrar.getRegistrationId(main);
		assertEquals("/jullieTrouwringenPush/push/android/register.php regId=" + regId, requests.get(0));
		assertFalse(GCMRegistrar.isRegisteredOnServer(main));

		status = 200;
		// Only create() runs here; with an id stored but the flag unset, this start must not ask
		// GCM again and instead retries only the server post in mRegisterTask, and get() waits for
		// that post.
		MainScreenActivity again = Robolectric.buildActivity(MainScreenActivity.class).create().get();
		assertNull(shadowOf(again).getNextStartedService());
		again.mRegisterTask.get();
		// The retry must send the same path and body, and so the same id.
		assertEquals(requests.get(0), requests.get(1));
		assertTrue(GCMRegistrar.isRegisteredOnServer(main));

		MainScreenActivity third = Robolectric.setupActivity(MainScreenActivity.class);
		// With both the id and the flag set, the third start creates no task at all.
		assertNull(third.mRegisterTask);
		assertNull(shadowOf(third).getNextStartedService());
	}

	@Test
	public void withoutNetworkTellsSoAndRegistersNothing() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With a null active network, ConnectionDetector reports offline.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		MainScreenActivity main = Robolectric.setupActivity(MainScreenActivity.class);
		assertEquals("Internet Connection Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertNull(shadowOf(main).getNextStartedService());
	}

	@Test
	public void pushMessageShowsOnStartScreen() {
		Robolectric.setupActivity(MainScreenActivity.class);
		Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Nieuwe collectie");
		Robolectric.buildIntentService(GCMIntentService.class, message).create().handleIntent();
		idle();
		assertEquals("New Message: Nieuwe collectie", ShadowToast.getTextOfLatestToast());
	}

	AfspraakActivity sendForm() {
		List<Runnable> background = new ArrayList<Runnable>();
		// Background tasks are queued in this list instead of being run, so the test decides when
		// the post happens.
		ShadowPausedAsyncTask.overrideExecutor(background::add);
		AfspraakActivity afspraak = Robolectric.setupActivity(AfspraakActivity.class);
		((EditText) afspraak.findViewById(R.id.afspraaknaam)).setText("Anna");
		((EditText) afspraak.findViewById(R.id.afspraakemail)).setText("anna@mail.example");
		((EditText) afspraak.findViewById(R.id.afspraakopmerkingen)).setText("Zaterdag");
		afspraak.findViewById(R.id.afspraakverstuurbutton).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// The click only hands the post to a background task, off the UI thread.
		assertTrue(requests.isEmpty());
		// Runs the one queued post on the test thread; the idle call after it delivers the result
		// to the UI.
		background.remove(0).run();
		idle();
		return afspraak;
	}

	@Test
	public void appointmentFormIsSentOrKept() throws Exception {
		// No server is running yet, so the post fails; the activity must stay open with the typed
		// name kept.
		AfspraakActivity failed = sendForm();
		assertEquals("Formulier verzenden mislukt", ShadowToast.getTextOfLatestToast());
		assertFalse(failed.isFinishing());
		assertEquals("Anna", ((EditText) failed.findViewById(R.id.afspraaknaam)).getText().toString());

		startServer();
		AfspraakActivity sent = sendForm();
		// The fields are sent as name, email and other, URL-encoded, so @ becomes %40.
		assertEquals("/jullieTrouwringenPush/email.php name=Anna&email=anna%40mail.example&other=Zaterdag", requests.get(0));
		assertEquals("Formulier verzonden", ShadowToast.getTextOfLatestToast());
		assertTrue(sent.isFinishing());
	}

}
