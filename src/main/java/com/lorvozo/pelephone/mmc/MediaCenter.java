/*
 * Opens a URL through the platform and then ends the MIDlet. startApp runs a thread that reads the
 * StubURL property, falls back to a fixed URL, and calls platformRequest; its finally block calls
 * notifyDestroyed, so the MIDlet ends even if the request throws.
 */
package com.lorvozo.pelephone.mmc;

import javax.microedition.midlet.MIDlet;

public class MediaCenter extends MIDlet {

	public static final String URL_KEY = "StubURL";
	
	// Using a default URL in case the KEY is not found.
	public static final String DEFAULT_URL = "http://javadownload.carrier.example?app=mobiletv";
	
	
	private Thread launcher = 
		new Thread() {
                         
			private final MediaCenter midlet = MediaCenter.this;
		
			public final void run() {
            
                try {    

                	String url = midlet.getAppProperty(URL_KEY);
                
                	if (url == null) {
                		url = DEFAULT_URL;
                	}
                	
                	midlet.platformRequest(url);
                }
                catch(Throwable th) {}
                finally { midlet.notifyDestroyed(); }                
			}

		};


	public void startApp() {
		// Skips start while the thread is still running, such as when startApp is called again
		// after a pause.
		if (!launcher.isAlive()) launcher.start();
	}

	public void pauseApp() {
		
	}

	public void destroyApp(boolean unconditional) { notifyDestroyed(); }

}
