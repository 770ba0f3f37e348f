/*
 * Runs WriteQueue directly on a plain thread, with EventDispatcher.writeHandler swapped for a
 * handler whose BatchWriter records each batch's item keys. It checks how items are grouped into
 * batches and how the queue's poison pill ends the run. The queue is made through its non-public
 * constructor and the pill is read from its private field by reflection, so renaming either of
 * them breaks these tests. The swap is undone after each case because the handler field is static
 * and shared.
 */
package com.evtelin.session.core;

import com.evtelin.session.core.db.BatchWriter;
import com.evtelin.session.core.db.WriteHandler;
import com.evtelin.session.core.db.WriteQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The write queue's thread: a batch grows until the queue is quiet for 250 ms; the poison pill
 * flushes what is pending and ends the thread. Each case runs a queue of its own.
 */
public class WriteQueueTest {
    /**
     * The queue's thread writes this list and the test thread reads it, hence the synchronized
     * wrapper.
     */
    private final List<List<String>> batches = Collections.synchronizedList(new ArrayList<List<String>>());
    private WriteHandler saved;

    @Before
    public void recordBatches() {
        // The original handler is kept so that restore can put it back for the rest of the
        // process.
        saved = EventDispatcher.writeHandler;
        EventDispatcher.writeHandler = new WriteHandler(new BatchWriter() {
            public void write(LinkedList<WriteQueue.WriteItem> items) {
                List<String> keys = new ArrayList<>();
                for (WriteQueue.WriteItem item : items) {
                    keys.add(item.key);
                }
                batches.add(keys);
            }
        });
    }

    @After
    public void restore() {
        EventDispatcher.writeHandler = saved;
    }

    @Test
    public void batchesUntilTheQueueIsQuiet() throws Exception {
        WriteQueue queue = newQueue();
        Thread thread = new Thread(queue);
        thread.start();
        queue.enqueue(item("a"));
        // Gaps of 50 ms stay under the 250 ms quiet period, so a, b and c land in one batch.
        // Waiting for that batch before enqueueing d forces d into a second one.
        Thread.sleep(50);
        queue.enqueue(item("b"));
        Thread.sleep(50);
        queue.enqueue(item("c"));
        awaitBatches(1);
        queue.enqueue(item("d"));
        awaitBatches(2);

        assertEquals(Arrays.asList(Arrays.asList("a", "b", "c"), Arrays.asList("d")), batches);
        // The pill and the join stop the thread so it does not outlive the test.
        queue.enqueue(poisonPill(queue));
        thread.join(2000);
    }

    @Test
    public void poisonPillFlushesWhatIsPendingAndStops() throws Exception {
        WriteQueue queue = newQueue();
        // The items are queued before the thread starts, so the run sees a, b, the pill, then c.
        // Only [a, b] is written, and c, behind the pill, never is.
        queue.enqueue(item("a"));
        queue.enqueue(item("b"));
        queue.enqueue(poisonPill(queue));
        queue.enqueue(item("c"));
        Thread thread = new Thread(queue);
        thread.start();
        thread.join(2000);
        assertFalse(thread.isAlive());
        assertEquals(Arrays.asList(Arrays.asList("a", "b")), batches);

        // An idle queue stops on the pill and writes nothing.
        batches.clear();
        queue = newQueue();
        thread = new Thread(queue);
        thread.start();
        queue.enqueue(poisonPill(queue));
        thread.join(2000);
        assertFalse(thread.isAlive());
        // No batch at all: an empty pending list never reaches the writer.
        assertEquals(0, batches.size());
    }

    private static WriteQueue newQueue() throws Exception {
        Constructor<WriteQueue> constructor = WriteQueue.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    private static WriteQueue.WriteItem poisonPill(WriteQueue queue) throws Exception {
        Field pill = WriteQueue.class.getDeclaredField("poisonPill");
        pill.setAccessible(true);
        return (WriteQueue.WriteItem) pill.get(queue);
    }

    private static WriteQueue.WriteItem item(String key) {
        // Only the key matters to the recording writer; the other constructor arguments are the
        // same for every item.
        return new WriteQueue.WriteItem(key, "{}", null, true);
    }

    /**
     * Waits up to about 2 s, 100 rounds of 20 ms, and returns quietly on timeout, leaving the
     * following assertion to report the shortfall.
     */
    private void awaitBatches(int count) throws InterruptedException {
        for (int i = 0; i < 100 && batches.size() < count; i++) {
            Thread.sleep(20);
        }
    }
}
