/*
 * Keeps a video's progress as a string on its progress object, with one flag character per
 * update-save interval. Y marks a watched interval, and N and T are the other flags that
 * compensateProgress converts between. Playback positions come in through shouldSaveProgress,
 * which maps a position to an interval index. It then calls makeProgressData to mark that
 * interval, normalize the flags and recompute the rate as the share of Y characters.
 * padProgressData grows the string to cover a duration. Content, rate and saved play location all
 * live on the shared progress object, so every accessor reads and writes through it.
 */
package net.garvotro.libedutto.viewer.video.progress;

import com.garvotro.cms.eco.ply.mvo.VideoMvo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;

/**
 * Tracks per-segment viewing progress of a video, stored as a string of flag characters ("Y", "N", "T").
 */
public final class VideoProgressTracker {
	private static final String TAG = VideoProgressTracker.class.getSimpleName();

	private final VideoMvo video;
	/**
	 * Index of the first non-Y flag after the first one, multiplied by the update save time; set
	 * by makeProgressData and kept at 0 once complete or frozen.
	 */
	private int compensateOffset = 0;
	private boolean complete = false;
	/**
	 * Set through freeze when the final save completes the video; from then on compensateOffset
	 * stays 0.
	 */
	private boolean frozen = false;
	private boolean enabled = true;
	/**
	 * Interval index of the last save, so repeated positions within one interval are handled only
	 * once.
	 */
	private int lastSaveIndex = 0;
	private boolean playing = false;

	public int savedPosition;
	public int pendingPosition;

    public VideoProgressTracker(VideoMvo videoMvo) {
		video = videoMvo;

		// Marks the first interval as watched: index 0 reaches replaceCharAt as offset -1, which
		// is clamped to 0.
		makeProgressData(0);
		// Playback counts as in progress when a saved play fraction is positive, or when the saved
		// index lies strictly inside the string, e.g. index 3 of 10 but neither 0 nor 10.
		setPlaying((video.getPrgsMvo() != null && video.getPrgsMvo().getLastPlayLocFgr() != null ? video.getPrgsMvo().getLastPlayLocFgr() : -1) > 0 ||
				(getLastPlayIndex() > 0 && getLastPlayIndex() < getProgressLength()));
		savedPosition = 0;
		pendingPosition = 0;
	}

	/**
	 * Replaces the one character at offset with substring, clamping negative offsets to 0. When
	 * offset equals the length, the last character is replaced, so "YNN" at 3 with "Y" gives
	 * "YNY". An empty string yields "". An offset past the length makes substring throw, which is
	 * logged, and the input is returned unchanged.
	 */
	public static String replaceCharAt(String string, int offset, String substring) {
		String strReturn = "";
		int rbs;
		if (offset < 0)
			offset = 0;
		try {
			rbs = string.length();
			if (rbs > 0) {
				if (offset == 0) {
					strReturn = substring + string.substring(1, rbs);
				} else if (offset == rbs) {
					strReturn = string.substring(0, offset-1) + substring;
				} else {
					strReturn = string.substring(0, offset) + substring + string.substring(offset+1, rbs);
				}
			}
		} catch (Exception e) {
			AppLog.logException(TAG, e);
			strReturn = string;
		}

		return strReturn;
    }

	public VideoMvo getVideo() {
		return video;
	}

	public void setProgressRate(int progressRate) {
		video.getPrgsMvo().setPrgsRt(progressRate);
	}

	public void setProgressContent(String progressContent) {
		video.getPrgsMvo().setPrgsCont(progressContent);
	}

	/**
	 * Rewrites flags relative to mainPosition, an interval index. N turns every T into N. Y turns
	 * T into Y before mainPosition, or every N into T once mainPosition reaches the length; at
	 * position 0 it changes nothing. T turns N into T before mainPosition and T into N from there
	 * on, so "YNTN" at 2 becomes "YTNN"; at position 0 it acts like N. Unknown flags change
	 * nothing.
	 */
	public void compensateProgress(String mainFlag, int mainPosition) {
		AppLog.logDebug(TAG, "compensateProgressData TYPE ==> " + mainFlag);
		AppLog.logDebug(TAG, "compensateProgressData pt ==> " + mainPosition);
		AppLog.logDebug(TAG, "compensateProgressData data ==> " + getProgressContent());

		if (TextFormatter.isBlank(getProgressContent())) {
			AppLog.logDebug(TAG, "getProgressData() is null");
			return;
		}

		String str = getProgressContent();
		int rbs = getProgressContent().length();
		String strNew;

		int catchType = -1;
		switch (mainFlag) {
			case "Y" : catchType = 1; break;
			case "T" : catchType = 2; break;
			case "N" : catchType = 0; break;
			default: catchType = -1; break;
		}

		switch (catchType) {
			case 0 :
				strNew = str.replaceAll("T", "N");
				setProgressContent(strNew);
				break;
			case 1 :
				if (mainPosition != 0) {
					if (mainPosition >= rbs) {
						strNew = str.replaceAll("N", "T");
						setProgressContent(strNew);
						break;
					}

					// A negative mainPosition makes substring throw; the exception is swallowed
					// and the content stays as it was.
					try {
						strNew = str.substring(0, mainPosition);
						strNew = strNew.replaceAll("T", "Y");
						strNew += str.substring(mainPosition, rbs);
						setProgressContent(strNew);
					} catch (Exception e) {
					}
				}

				break;
			case 2:
				if (mainPosition == 0) {
					str = str.replaceAll("T", "N");
					setProgressContent(str);
					break;
				} else if (mainPosition >= rbs) {
					strNew = str.replaceAll("N", "T");
					setProgressContent(strNew);
					break;
				}

				try {
					strNew = str.substring(0, mainPosition);
					strNew = strNew.replaceAll("N", "T");
					strNew += str.substring(mainPosition, rbs).replaceAll("T", "N");
					setProgressContent(strNew);
				} catch (Exception e) {
				}
				break;
		}
	}

	public void setPlaying(boolean playing) {
		this.playing = playing;
	}

	/**
	 * Marks progress only on exact multiples of the update save time or at playEnd. The index is
	 * position divided by the save time, rounded up at playEnd so a partial last interval counts:
	 * save time 10 and end position 35 give index 4, not 3.
	 */
	public boolean shouldSaveProgress(int position, boolean playEnd) {
		boolean saveProgress = false;
		int index;

		if (position == 0) {
			return false;
		}

		try {
			// A save time of 0 makes % throw ArithmeticException, which is caught below, so the
			// method returns false.
			if (position % getVideo().getUpdateSaveTime() == 0 || playEnd) {
				if (playEnd) {
					index = (int) Math.ceil((float)position / (float)getVideo().getUpdateSaveTime());
				} else {
					index = position / getVideo().getUpdateSaveTime();
				}

				// Within one interval only the first call marks progress; a playEnd call always
				// does.
				if (index != lastSaveIndex || playEnd) {
					lastSaveIndex = index;
					// Reaching 100 percent at the end of playback freezes the tracker.
					if (makeProgressData(index) && playEnd) {
						freeze();
					}
					// Index 0 never asks for a save.
					saveProgress = index > 0 && enabled;
				}
			}
		} catch (Exception e) {
			AppLog.logException(TAG, e);
		}

		return saveProgress;
	}

	public void freeze() {
    	frozen = true;
	}

	/**
	 * Appends N until the string holds ceil(duration / save time) flags, using 10 when the save
	 * time is 0; e.g. duration 95 with save time 10 needs 10 flags. A longer existing string is
	 * kept as it is, and afterwards every T is reset to N.
	 */
	public void padProgressData(int duration) {
		StringBuffer streamBuffer = new StringBuffer();

		if (!TextFormatter.isBlank(getProgressContent())) {
			streamBuffer.append(getProgressContent());
		}

		int len = (getVideo().getUpdateSaveTime() == 0) ?
					10 :
					getVideo().getUpdateSaveTime();
		int vodLen = (int) Math.ceil((float)duration / (float)len);

		if (vodLen > streamBuffer.length()) {
			for (int i = streamBuffer.length(); i < vodLen; i++) {
				streamBuffer.append("N");
			}
		}

		setProgressContent(streamBuffer.toString());
		compensateProgress("N", 0);
	}

	public int getProgressRate() {
		return video.getPrgsMvo().getPrgsRt();
	}

	/**
	 * Marks interval index as watched and recomputes rate and completion, returning whether the
	 * rate reached 100. The first flag is always forced to Y. The character at index - 1 becomes
	 * Y, and compensateProgress then turns earlier T flags into Y.
	 */
	public boolean makeProgressData(int index) {
		int count = 0;

		// Cleared first so that a blank string, or an exception before the rate is computed,
		// reports false.
		complete = false;

		try {
			String objString = getProgressContent();

			if (TextFormatter.isBlank(objString)) {
				return false;
			}

			int length = objString.length();

			if ("N".equals(objString.substring(0, 1))) {
				objString = replaceCharAt(objString, 0, "Y");
			}

			// With index equal to the length, offset index also lands on the last character
			// through replaceCharAt's end case.
			if (length == index) {
				objString = replaceCharAt(objString, index - 1, "Y");
				objString = replaceCharAt(objString, index, "Y");
			} else {
				objString = replaceCharAt(objString, index - 1, "Y");
			}

			setProgressContent(objString);

			compensateProgress("Y", index);

			int idx_N = getProgressContent().indexOf("N");
			int idx_T = getProgressContent().indexOf("T");

			int nearestOffset;

			// Index 0 is never taken; since the first flag is already Y, this finds the first
			// unwatched interval after it, or 0 when every flag is Y.
			if (idx_N > 0 && idx_T > 0) {
				nearestOffset = Math.min(idx_N, idx_T);
			} else if (idx_N > 0) {
				nearestOffset = idx_N;
			} else if (idx_T > 0) {
				nearestOffset = idx_T;
			} else {
				nearestOffset = 0;
			}

			Pattern p = Pattern.compile("Y");
			Matcher m = p.matcher(getProgressContent());

			for (int start = 0; m.find(start); start = m.end())
				count++;

			// The divisor is the length read before compensation; e.g. 3 Y flags in 8 give 300 / 8
			// = 37 after integer division.
			setProgressRate((count == 0 ? 0 : (count * 100) / length));

			complete = getProgressRate() >= 100;

			AppLog.logInfo(TAG, "makeProgressData count = " + count + ", rate = " + getProgressRate());

			if (complete || frozen) {
				compensateOffset = 0;
			} else {
				// E.g. the first non-Y flag at index 2 with save time 10 gives 20.
				compensateOffset = (nearestOffset == 0) ? 0 : (nearestOffset * video.getUpdateSaveTime());
			}

			return complete;
		} catch (Exception e) {
			AppLog.logException(TAG, e);
		}

		return complete;
	}

	public String getProgressContent() {
		return video.getPrgsMvo().getPrgsCont();
	}

	public int getProgressLength() {
		return getProgressContent() != null ? getProgressContent().length() : 0;
	}

	/**
	 * Any exception while reading the saved index, such as a missing progress object, is logged
	 * and treated as index 0.
	 */
	public int getLastPlayIndex() {
		int lastPlayIndex = 0;

		try {
			lastPlayIndex = video.getPrgsMvo().getLastPlayLocIdx();
		} catch (Exception e) {
			AppLog.logException(TAG, e);
		}

		return lastPlayIndex;
	}

	/**
	 * Converts the saved interval index to a position (index 3 with save time 10 gives 30).
	 * Returns 0 when the index equals the string length, meaning the last playback ran to the end,
	 * and also when video is null.
	 */
	public int getLastPlayPosition() {
        return (getProgressContent() == null || getLastPlayIndex() != getProgressContent().length()) && video != null ? getLastPlayIndex() * video.getUpdateSaveTime() : 0;
	}

	/**
	 * Yields 0 when the video, its progress object or the saved fraction is missing.
	 */
	public int getLastPlayFraction() {
		return video == null || video.getPrgsMvo() == null || video.getPrgsMvo().getLastPlayLocFgr() == null ? 0 : video.getPrgsMvo().getLastPlayLocFgr();
	}

	public boolean isPlaying() {
		return playing;
	}

}
