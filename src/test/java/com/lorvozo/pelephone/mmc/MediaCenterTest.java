/*
 * Runs MediaCenter against a proxy emulator that records every call in a queue, then checks that
 * the MIDlet looks up StubURL, requests the expected URL and exits, in that order.
 */
package com.lorvozo.pelephone.mmc;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.concurrent.*;
import org.junit.Test;
import org.microemu.*;

public class MediaCenterTest {

	private final BlockingQueue<String> calls = new LinkedBlockingQueue<>();
	private MediaCenter midlet;

	private void start(String stubUrl, boolean requestThrows, String requested) throws Exception {
		MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class[] { MicroEmulator.class }, (proxy, method, args) -> {
				calls.add(method.getName() + (args[0] instanceof String ? " " + args[0] : ""));
				if (requestThrows && method.getName().equals("platformRequest")) throw new RuntimeException();
				if (!method.getName().equals("getAppProperty")) return false;
				// The MIDlet is assigned before its first startApp runs, so this nested startApp
				// call reaches the same instance.
				midlet.startApp();
				return stubUrl;
			}));
		(midlet = new MediaCenter()).startApp();
		for (String call : new String[] { "getAppProperty StubURL", "platformRequest " + requested, "notifyDestroyed" }) {
			// The poll gives null after five seconds, so a missing call fails as a mismatch.
			assertEquals(call, calls.poll(5, TimeUnit.SECONDS));
		}
	}

	@Test
	public void opensStubUrl() throws Exception {
		start("http://localhost/", false, "http://localhost/");
	}

	@Test
	public void opensDefaultUrlWithoutStubUrl() throws Exception {
		start(null, false, MediaCenter.DEFAULT_URL);
	}

	@Test
	public void exitsWhenRequestThrows() throws Exception {
		start("http://localhost/", true, "http://localhost/");
	}
}
