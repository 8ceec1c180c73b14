/*
 * Gives callers an EventBus: getClient returns the library's default bus instance on every call.
 */
package com.torlania.client;

import de.greenrobot.event.EventBus;

public final class ClientHolder {
	
	private static final EventBus client = new EventBus();
	public static EventBus getClient(){
		return EventBus.getDefault();
	}
	
}
