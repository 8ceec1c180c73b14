package com.torlania.activity;

/**
 * Shows the password's clear button while the field has text.
 */
class PasswordWatcher extends ClearButtonWatcher {

	/**
	 * clearPasswordButton is read once here, so it must be set before this watcher is built.
	 */
	PasswordWatcher(LoginActivity activity) {
		super(activity.clearPasswordButton);
	}
}
