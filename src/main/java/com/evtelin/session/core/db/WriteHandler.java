/*
 * Forwards item batches to a BatchWriter. Any exception the writer throws is logged at debug level
 * and the batch is dropped rather than rethrown.
 */
package com.evtelin.session.core.db;

import com.evtelin.session.core.util.LogUtils;

import java.util.LinkedList;

public class WriteHandler {
    private static final String logTag = WriteHandler.class.getSimpleName();

    private BatchWriter writer;

    public WriteHandler(BatchWriter writer) {
        this.writer = writer;
    }

    public void write(LinkedList<WriteQueue.WriteItem> items) {
        try {
            writer.write(items);
        } catch (Exception e) {
            LogUtils.debug(logTag, "Database error.", e);
        }
    }
}
