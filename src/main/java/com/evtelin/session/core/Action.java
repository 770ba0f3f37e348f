/*
 * Builds a tree of timed actions. startAction creates one through the segment factory, links it
 * under an optional parent and reports event type 1 through EventDispatcher.addEvent. a() reports
 * event type 2, and end() fixes the duration from the start and end times. Each action keeps the
 * session id that was current when it was constructed.
 */
package com.evtelin.session.core;

import com.evtelin.session.core.data.SegmentFactoryHolder;

import java.util.Vector;

/**
 * A timed action: opened by startAction, left by a(), when it ends and is stored with its
 * duration. Actions opened under it are its children and are counted.
 */
public abstract class Action extends Event implements Observer {

	/**
	 * Vector's methods are synchronized, so children started on different threads can be added to
	 * the same parent.
	 */
	protected Vector<Event> children = new Vector<>();
	protected int childCount = 0;
	protected int failCount = 0;
	protected String sessionId;
	private Action parent;

	/**
	 * threadId is accepted but not kept; an action starts open (type 5).
	 */
	protected Action(String name, long threadId) {
		super(name, 5, 0L);
		this.sessionId = EventDispatcher.beaconManager.beaconSignal.getSessionId();
	}

	/**
	 * Opens the named action, as a child of parent when one is given.
	 */
	public static Action startAction(String name, Action parent) {
		Action action = SegmentFactoryHolder.getInstance().createTimer(name, Thread.currentThread().getId());
		if (parent != null) {
			action.parent = parent;
			parent.children.add(action);
			parent.childCount++;
		}
		EventDispatcher.addEvent(name, 1, 0L, action);
		return action;
	}

	/**
	 * Leaves the action.
	 */
	@Override
	public void a() {
		EventDispatcher.addEvent(getName(), 2, 0L, this);
	}

	@Override
	protected void end() {
		super.end();
		// Runs after super.end() and uses the times it leaves; for example, start 1000 and end
		// 1250 give a duration of 250.
		setDuration(getEndTime() - getStartTime());
	}

	protected Vector<Event> getChildEvents() {
		return children;
	}

	protected int getState() {
		return code;
	}

	public int getStatus() {
		return getState();
	}

	/**
	 * Appends the parent action's id (its creation time) under the first key, when there is one.
	 */
	protected void appendParams(StringBuilder sb, String[] keys) {
		if (parent != null) {
			// keys must hold at least one entry whenever a parent is set; key "p=" with a parent
			// created at 1700 appends "p=1700".
			sb.append(keys[0] + parent.getCreationTime());
		}
	}
}
