package com.evtelin.session.core;

import java.util.Vector;

public final class EventBuffer {

	private static final String TAG = AgentConstants.tagPrefix
			+ EventBuffer.class.getSimpleName();

	/**
	 * Each thread gets its own buffer, so actions added on one thread are never seen or flushed by
	 * another.
	 */
	private static final ThreadLocal<Vector<Action>> threadQueues = new ThreadLocal<Vector<Action>>() {
		protected Vector<Action> createQueue() {
			return new Vector<>();
		}

		@Override
		protected Vector<Action> initialValue() {
			return createQueue();
		}
	};

	/**
	 * Removes all actions whose active flag is set from the current thread's buffer.
	 */
	@SuppressWarnings("unused")
	static synchronized final void flush() {
		Vector<Action> vector = new Vector<>(threadQueues.get());

		// The loop is bounded by a snapshot size while the live buffer shrinks on each removal, so
		// indexes can run past its end; the catch below ends the loop then.
		for (int i = 0; i < vector.size(); i++) {
			Action ev = null;
			try {
				ev = threadQueues.get().get(i);
			} catch (ArrayIndexOutOfBoundsException e) {
				break;
			}

			if (ev != null) {
				if (ev.isActive()) {
					threadQueues.get().remove(ev);
				}
			}
		}
		vector.clear();
	}

	/**
	 * Add an Action to the current thread's buffer unless it is null or already active.
	 */
	static final boolean add2(Action event) {
		flush();

		if (event == null || event.isActive()) {
			return false;
		}

		return threadQueues.get().add(event);
	}

	@SuppressWarnings("unused")
	static final boolean remove2(Action event) {
		boolean rtn = threadQueues.get().remove(event);
		flush();
		return rtn;
	}
}
