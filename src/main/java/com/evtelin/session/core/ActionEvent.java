/*
 * Abstract event that carries an action, a target and a path, and is built through the shared
 * segment factory.
 */
package com.evtelin.session.core;

import com.evtelin.session.core.data.SegmentFactoryHolder;

public abstract class ActionEvent extends Event {

	protected String action;
	protected String target;
	protected String path;

	/**
	 * An ActionEvent consists of a name, action, target, path and value.
	 */
	protected ActionEvent(String name, String action, String table, String uri, long df) {
		// Passes event type 6; the base constructor stores df as the event's duration, not its
		// start time.
		super(name, 6, df);
		// Replaces the base status code of -1 with 28.
		this.setCode(28);
		this.action = action;
		this.target = table;
		this.path = uri;
	}

	protected static ActionEvent create(String name, String action, String table, String uri, long df) {
		return SegmentFactoryHolder.getInstance().createRequest(name, action, table, uri, df);
	}
}
