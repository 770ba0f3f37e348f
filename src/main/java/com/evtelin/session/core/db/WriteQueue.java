/*
 * Batches write items on one background thread. Producers add to a blocking queue; the thread
 * blocks for a first item, then polls with a 250 ms timeout until the queue goes quiet, and passes
 * the batch to EventDispatcher.writeHandler. A private poison-pill item ends the loop after a
 * final flush.
 */
package com.evtelin.session.core.db;

import com.evtelin.session.core.AgentConstants;
import com.evtelin.session.core.EventDispatcher;
import com.evtelin.session.core.data.ElapsedTimer;
import com.evtelin.session.core.util.LogUtils;

import java.util.LinkedList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class WriteQueue extends Thread {
    private static final String logTag = AgentConstants.tagPrefix + WriteQueue.class.getSimpleName();

    // ensure that there is only one instance of the write queue.
    private static WriteQueue instance = new WriteQueue();

    private BlockingQueue<WriteItem> queue;

    /**
     * Holds items awaiting the next flush; code locks this list while adding, and flushPending
     * swaps in a new one.
     */
    private LinkedList<WriteItem> pending;
    private long pollTimeoutMillis;
    private WriteItem poisonPill;
    private static AtomicBoolean started = new AtomicBoolean(false);

    public static WriteQueue getInstance() {
        if (instance == null)
            instance = new WriteQueue();
        return instance;
    }

    private WriteQueue() {
        super();
        this.setName(logTag);
        this.queue = new LinkedBlockingQueue<WriteItem>();
        this.pending = new LinkedList<WriteItem>();
        this.pollTimeoutMillis = 250L;
        this.poisonPill = new WriteItem(null, null, null, false);
    }

    public void enqueue(WriteItem msg) {
        this.queue.add(msg);
    }

    public void flushPending() {
        LinkedList<WriteItem> writeItems = null;
        // Handing off the whole list and installing a new one under the lock lets the write below
        // run unlocked while later items fill the new list. An empty list causes no write.
        synchronized (this.pending) {
            if (this.pending.size()>0) {
                writeItems = this.pending;
                this.pending = new LinkedList<WriteItem>();
            }
        }
        if (writeItems != null) {
            EventDispatcher.writeHandler.write(writeItems);
        }
    }

    @Override
    public void run() {
        if (AgentConstants.debugEnabled) {
            LogUtils.debug(logTag, "Database write queue running ...");
        }
        WriteItem nextItem = null;
        while (true) {
            // first take uses blocking take
            try {
                // Blocking without a timeout here means an idle queue costs no polling.
                nextItem = this.queue.take();
                if (nextItem == this.poisonPill) {
                    this.flushPending();
                    break;
                }
                synchronized (this.pending) {
                    this.pending.add(nextItem);
                }
            } catch (InterruptedException ex) {
                LogUtils.error(logTag, ex.toString());
            }
            nextItem = null;

            // since we're in batch mode after the initial take we use timed poll
            while (true) {
                try {
                    // Each arriving item restarts the 250 ms wait, so items 100 ms apart keep
                    // extending one batch until a 250 ms gap occurs.
                    nextItem = this.queue.poll(this.pollTimeoutMillis, TimeUnit.MILLISECONDS);
                    // After this break, nextItem still holds the pill, so the check after the
                    // flush can end the thread.
                    if (nextItem == null || nextItem == poisonPill) {
                        break;
                    }

                    synchronized (this.pending) {
                        this.pending.add(nextItem);
                    }
                } catch (InterruptedException ex) {
                    LogUtils.error(logTag, ex.toString());
                    break;
                } catch (Exception ex) {
                    LogUtils.error(logTag, ex.toString());
                    break;
                }
            }

            this.flushPending();

            if (nextItem != null && nextItem == poisonPill) {
                break;
            }
        }
    }

    @Override
    public void start() {
        if (!started.get()) {
            started.set(true);
            super.start();
        }
    }

    /**
     * The queue never reads these fields; it only compares items with the pill by identity.
     */
    public static class WriteItem {
        public String key;
        public String value;
        public ElapsedTimer timer;
        public boolean flagged;

        public WriteItem(String k, String v, ElapsedTimer t, boolean f) {
            key = k;
            value = v;
            timer = t;
            flagged = f;
        }
    }
}
