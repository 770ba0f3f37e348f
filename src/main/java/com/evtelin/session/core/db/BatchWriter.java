/*
 * Receives a whole batch of queued write items in one call.
 */
package com.evtelin.session.core.db;

import java.util.LinkedList;

public interface BatchWriter {
    void write(LinkedList<WriteQueue.WriteItem> writeItems);
}
