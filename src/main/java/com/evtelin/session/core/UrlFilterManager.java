package com.evtelin.session.core;

import com.evtelin.session.core.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * This class parses a Properties object for url filtering.
 * <p>
 * <b>Expects</b> keys in the form of <i>DTXUrlFilter.N.suffix</i> where 'N'
 * starts at 0 and increases. 'suffix' may be one of
 * <ul>
 * <li><b>UrlName = [regular expression]</b> A regular expression
 * <li><b>Filter = [all, server, file, server+file, none]</b>
 * </ul>
 */
public class UrlFilterManager implements Runnable {
    private static final String tag = AgentConstants.tagPrefix + UrlFilterManager.class.getSimpleName();
    protected static UrlFilterManager instance = null;
    protected List<UrlFilter> filters = new ArrayList<UrlFilter>();
    protected volatile Properties properties = null;
    /**
     * Initialize this class and load the url filters
     *
     * @param properties properties object containing urlfilter props
     */
    public static void init(Properties properties) {
        // The manager is only created when filter 0 has a non-empty UrlName; otherwise instance
        // stays null and later filters are never read.
        if (properties != null) {
            String filter = properties.getProperty("DTXUrlFilter.0.UrlName");
            if (filter != null && (filter.length() > 0)) {
                if (AgentConstants.debugEnabled) {
                    LogUtils.d(tag, String.format("First filter expression is '%s', initializing", filter));
                }
                // Each call with filter 0 present replaces the previous instance.
                instance = new UrlFilterManager();
                instance.properties = properties;
                // Seed filter structure
                instance.run();
            }
        }
    }
    @Override
    public void run() {
        // Parse properties
        String expression;
        int index = 0;
        String key;
        UrlFilter.FilterType type = UrlFilter.FilterType.UNKNOWN;
        do {
            key = new StringBuilder("DTXUrlFilter").append(".").append(index).append(".")
                    .append("UrlName").toString();

            if (AgentConstants.debugEnabled) {
                LogUtils.d(tag, String.format("Getting property '%s'", key));
            }
            expression = properties.getProperty(key);

            if (expression != null && expression.length() > 0) {
                if (AgentConstants.debugEnabled) {
                    LogUtils.d(tag, String.format("Filter expression %d is '%s'", index, expression));
                }
                key = new StringBuilder("DTXUrlFilter").append(".").append(index).append("." )
                        .append("Filter").toString();
                // A missing or unknown Filter value gives UNKNOWN, which makes the UrlFilter
                // constructor throw; the error is logged and the index still moves on.
                type = UrlFilter.FilterType.fromString(properties.getProperty(key));

                if (AgentConstants.debugEnabled) {
                    LogUtils.d(tag, "Filter type is " + type);
                }

                try {
                    filters.add(new UrlFilter(expression, type));
                } catch (Exception e) {
                    LogUtils.e(tag, String.format("Can't add '%s' filter: %s", expression, e.toString()));
                }
                // The index only moves on after a non-empty expression, so parsing stops at the
                // first gap: with filters 0, 1 and 3 set, filter 3 is never read.
                index += 1;
            }
            // Stop when there are no filters left to parse.
        } while (expression != null
                && type != null
                && expression.length() > 0);
        // Compile patterns
        for (int i = 0; i < filters.size(); i++) {
            try {
                UrlFilter filter = filters.get(i);
                if (AgentConstants.debugEnabled) {
                    LogUtils.d(tag, String.format("Compiling/Setting filter pattern using '%s'", filter.getExpression() ));
                }
                filter.setPattern(Pattern.compile(filter.getExpression()));
            } catch (PatternSyntaxException e) {
                LogUtils.e(tag, String.format("Can't compile regex pattern from '%s'", filters.get(i).getExpression()));
            }
        }
    }
}
