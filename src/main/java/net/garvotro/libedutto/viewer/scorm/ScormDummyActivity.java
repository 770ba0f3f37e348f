/*
 * Plays a SCORM package through the inherited web content screen with no changes, adding only a
 * tag that holds the class's simple name.
 */
package net.garvotro.libedutto.viewer.scorm;

import net.garvotro.libedutto.viewer.html5.HTML5Activity;

/**
 * SCORM content: a web package played like web content, online or from a download, with the same
 * extras ("EXTRA_START_POSITION"/"EXTRA_END_POSITION" are not used by the web player).
 */
public class ScormDummyActivity extends HTML5Activity {

    public static final String TAG = ScormDummyActivity.class.getSimpleName();
}
