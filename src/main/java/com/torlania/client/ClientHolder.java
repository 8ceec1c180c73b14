package com.torlania.client;

import a.a.a.c;

/**
 * Final class with only static members.
 */
public final class ClientHolder {
	
	private static final c client = new c();
	public static c getClient(){
		return c.a();
	}
	
}
