package com.torlania.activity;

/**
 * Shows the user name's clear button while the field has text.
 */
class UsernameWatcher extends ClearButtonWatcher {

	/**
	 * clearUsernameButton is read once here, so it must be set before this watcher is built.
	 */
	UsernameWatcher(LoginActivity activity) {
		super(activity.clearUsernameButton);
	}
}
