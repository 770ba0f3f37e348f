/*
 * Abstract action event for a labelled, categorized value, built through the shared segment
 * factory.
 */
package com.evtelin.session.core;

import com.evtelin.session.core.data.SegmentFactoryHolder;

public abstract class ValueEvent extends ActionEvent {

	protected String label;
	protected String category;

	protected ValueEvent(String name, String label, String category, long value) {
		// The name serves as both name and action; label becomes the target, and category the
		// path.
		super(name, name, label, category, value);
		// Replaces ActionEvent's status code 28 with 3.
		this.setCode(3);
	}

	/**
	 * Create a value event through the segment factory.
	 */
	protected static ValueEvent create(String name, String label, String category, long value, boolean end) {
		return SegmentFactoryHolder.getInstance().createAction(name, label, category, value, end);
	}
}
