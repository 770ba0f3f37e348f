/*
 * Feeds UrlFilterManager.init a Properties set of numbered DTXUrlFilter entries and inspects the
 * static instance it builds. It checks which indexes are read, how the Filter text maps to a type,
 * and what pattern a bad expression leaves behind. Because init publishes into a static field that
 * outlives each test, a case that checks for absence must clear that field first.
 */
package com.evtelin.session.core;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The URL filters read from the settings: parsing stops at the first gap, a filter of unknown
 * type is left out, and a pattern that does not compile keeps the empty-only placeholder.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlFilterManagerTest {

    @Test
    public void filtersAreReadUpToTheFirstGap() {
        Properties p = new Properties();
        p.setProperty("DTXUrlFilter.0.UrlName", "^https://host/.*");
        p.setProperty("DTXUrlFilter.0.Filter", "ALL");
        p.setProperty("DTXUrlFilter.1.UrlName", "[unclosed");
        p.setProperty("DTXUrlFilter.1.Filter", "server+file");
        p.setProperty("DTXUrlFilter.2.UrlName", "unknown");
        p.setProperty("DTXUrlFilter.2.Filter", "some");
        // Index 3 is absent, so entry 4 is never reached. Entry 2 is dropped for its unknown type,
        // which leaves entries 0 and 1, hence a size of 2.
        p.setProperty("DTXUrlFilter.4.UrlName", "after-gap");
        p.setProperty("DTXUrlFilter.4.Filter", "file");
        UrlFilterManager.init(p);

        UrlFilterManager manager = UrlFilterManager.instance;
        assertEquals(2, manager.filters.size());
        UrlFilter all = manager.filters.get(0);
        assertEquals(UrlFilter.FilterType.ALL, all.type);
        assertTrue(all.pattern.matcher("https://host/page").matches());
        UrlFilter bad = manager.filters.get(1);
        assertEquals(UrlFilter.FilterType.SERVER_PLUS_FILE, bad.type);
        // The unclosed bracket fails to compile, yet the filter is kept with ^$, which matches
        // only the empty string.
        assertEquals("^$", bad.pattern.pattern());
    }

    @Test
    public void noFirstFilterMeansNoManager() {
        // Resetting first matters: if the other case had already set instance, this check could
        // not tell whether init created anything.
        UrlFilterManager.instance = null;
        Properties p = new Properties();
        // Only index 1 is present; with index 0 missing, reading stops before any filter and init
        // leaves instance null.
        p.setProperty("DTXUrlFilter.1.UrlName", "x");
        p.setProperty("DTXUrlFilter.1.Filter", "all");
        UrlFilterManager.init(p);
        assertNull(UrlFilterManager.instance);
    }
}
