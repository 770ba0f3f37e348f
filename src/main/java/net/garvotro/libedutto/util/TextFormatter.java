/*
 * Collects static helpers that turn nullable numbers and strings into display text, format
 * durations and thousands, fill {n} placeholders, look up tenant-specific string resources, wrap
 * text to a TextView's width and bold parts of a TextView's text. The null and blank rules rest on
 * isNull and isBlank. The thousands helpers all pass through formatThousands, so the point and
 * count formats share its separators.
 */
package net.garvotro.libedutto.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.Formatter;
import java.util.Locale;
import java.util.regex.Matcher;

import net.garvotro.libedutto.api.SessionManager;

public final class TextFormatter {

    public static int intOrDefault(Integer val, int defaultVal) {
        return (!TextFormatter.isNull(val)) ? (int) val : defaultVal;
    }

    /**
     * @return if val is not null and not empty and parseable int then same value
     * else defaultVal returned
     * */
    public static int parseIntOr(String val, int defaultVal) {
        // Integer.parseInt throws NumberFormatException for null, empty and non-numeric text
        // alike, so all of these return defaultVal; e.g. " 7" with a leading space also gives
        // defaultVal.
        try {
            return Integer.parseInt(val);
        } catch (NumberFormatException e) {
            return defaultVal;
        }
    }

    /**
     * formats a duration into h:mm:ss or mm:ss
     *
     * @param millis a duration in milliseconds
     * @return a string [h:]mm:ss of the given millis
     */
    public static String formatDuration(int millis) {
        // Example: 3723000 ms gives hours 1, minutes 2, seconds 3 and formats as "1:02:03"; 65000
        // ms has no hours and gives "01:05". Hours are not wrapped at 24.
        int seconds = (millis / 1000) % 60;
        int minutes = (millis / (1000 * 60)) % 60;
        int hours = millis / (1000 * 60 * 60);

        StringBuilder formatBuilder = new StringBuilder();
        // The formatter uses the default locale, which decides the digits it prints.
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        formatBuilder.setLength(0);

        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() :
                formatter.format("%02d:%02d", minutes, seconds).toString();

    }

    /**
     * resId 의 문자열 중 {n} 형식의 항목을 변수(varArgs)로 치완한다.
     *
     * @example res:"대용량 파일은 PC에서 업로드 해 주시길 바랍니다. [최대 {0}MB]"
     * param : "10"
     * foramtString result : 대용량 파일은 PC에서 업로드 해 주시길 바랍니다. [최대 10MB]
     */
    public static String formatString(Context context, int resId, String... varArgs) {
        String result = "";

        // A null context or null varArgs gives an empty string without reading the resource.
        if (context == null || (varArgs == null)) {
            return result;
        }
        result = context.getString(resId);

        for (int i = 0; i < varArgs.length; i++) {
            // Blank arguments are written back into the caller's array as empty strings, so a
            // placeholder with a blank value disappears from the text.
            if (TextFormatter.isBlank(varArgs[i])) {
                varArgs[i] = "";
            }
            // Every occurrence of {i} is replaced; quoteReplacement keeps $ and backslashes in the
            // argument literal instead of being read as group references.
            result = result.replaceAll("\\{" + i + "\\}", Matcher.quoteReplacement(varArgs[i]));
        }

        return result;
    }

    /**
     * 테넌트 별로 문자열을 변경하여 리턴하는 기능
     * */
    public static String getLocalizedString(Context context, String key) {
        String name;

        // Looks up key_tenantId first, then key alone, and falls back to an empty string; e.g. key
        // title with no tenant tries title_A0001, then title.
        if (context != null && !TextUtils.isEmpty(key)) {
            String tenentCd = SessionManager.getInstance(context).getTenantId();

            if (tenentCd == null) {    //기본 테넌트
                tenentCd = "A0001";
            }

            int nameResourceID = context.getResources().getIdentifier(key + "_" + tenentCd, "string", context.getApplicationInfo().packageName);

            try {
                // getIdentifier returns 0 for a missing name, and getString(0) throws, which is
                // what sends the lookup on to the plain key.
                name = context.getString(nameResourceID); //해당 결과없으면 예외
            } catch (Exception e) {
                int nameDefResourceID = context.getResources().getIdentifier(key, "string", context.getApplicationInfo().packageName);
                if (nameDefResourceID == 0) {
                    name = "";
                } else {
                    name = context.getString(nameDefResourceID);
                }
            }
        } else {
            name = "";
        }

        return name;
    }

    /**
     * Greedy word wrap: words are added to a line while the measured width fits, and a newline
     * goes before the word that would overflow. The limit is the view's width after measure(0, 0),
     * its unconstrained size. The paint copies the view's text size and typeface so the
     * measurements match.
     */
    public static String wrapTextToWidth(TextView textView, String text) {
        TextPaint textPaint = new TextPaint();
        int textPaintWidth;
        String textToWrap = text;

        textView.measure(0, 0);
        textPaint.setTextSize(textView.getTextSize());
        textPaint.setTypeface(textView.getTypeface());

        int viewWidth = textView.getMeasuredWidth();

        // Splitting on single whitespace characters means runs of spaces yield empty words, and
        // existing line breaks become ordinary word gaps.
        String[] words = textToWrap.split("\\s");
        StringBuffer buffer = new StringBuffer("");
        float wordWidth = 0;
        textPaintWidth = 0;

        for (String word : words) {
            wordWidth = textPaint.measureText(" " + word);

            // A word wider than the whole limit still gets a line of its own, which it then
            // overflows.
            if (textPaintWidth + wordWidth > viewWidth) {
                buffer.append("\n" + word);
                // A new line starts with the width of the word alone, since no leading space is
                // printed there.
                textPaintWidth = (int) textPaint.measureText(word);
            } else {
                if ("".equals(buffer.toString())) {
                    buffer.append(word);
                    textPaintWidth = (int) textPaint.measureText(word);
                } else {
                    buffer.append(" " + word);
                    textPaintWidth += textPaint.measureText(" " + word);
                }
            }
        }
        return buffer.toString();
    }

    /**
     * returns "0" if the given integer is null
     */
    public static String integerToString(Integer valOrNull) {
        return (isNull(valOrNull)) ? "0" : String.valueOf(valOrNull);
    }

    /**
     * returns defString if the given integer is null
     */
    public static String integerToStringOr(Integer valOrNull, String defString) {
        return (!isNull(valOrNull)) ? String.valueOf(valOrNull)
                : defString;
    }

    public static String formatThousands(Long value) {
        DecimalFormat decimalFormat;
        String formattedThousands = "0";

        // DecimalFormat with #,##0 groups by thousands using the default locale's separator, e.g.
        // 1234567 becomes "1,234,567" and 0 becomes "0". A null value makes format throw, which is
        // caught, so the result stays "0".
        decimalFormat = new DecimalFormat("#,##0");
        try {
            formattedThousands = decimalFormat.format(value);
        } catch (Exception e) {
        }

        return formattedThousands;
    }

    /**
     * Returns defaultString if blank
     */
    public static String stringOrDefault(String valOrNull, String defaultString) {
        return (!TextFormatter.isBlank(valOrNull)) ? valOrNull : defaultString;
    }

    /**
     * Join an array of string partings same as the javascript Array.join(' ')
     * method.
     */
    public static String joinWith(String glue, String[] parts) {
        StringBuffer buf = new StringBuffer();
        // Null glue or parts gives an empty string; e.g. glue "-" with a, b, c gives "a-b-c", and
        // null elements are appended as the text null.
        if (glue == null || parts == null) {
            return String.valueOf(buf);
        }

        for (int i = 0; i < parts.length; i++) {
            buf.append(parts[i]);
            if (i < parts.length - 1) {
                buf.append(glue);
            }
        }

        return String.valueOf(buf);
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    public static boolean isBlank(String str) {
        // trim removes leading and trailing characters up to the space character, so
        // whitespace-only strings count as blank.
        return str == null || str.trim().isEmpty();
    }

    /**
     * join String Dot point ( P . 12345 )
     */
    public static String formatPoint(int point) {
        return "P." + point;
    }

    /**
     * format null is - else [# thousands] + "P"
     */
    public static String formatPoints(Integer pointOrNull) {
        if (pointOrNull == null) {
            return "-";
        }
        // e.g. 12345 gives "12,345P".
        return formatIntThousands(pointOrNull) + "P";
    }

    public static String emptyIfBlank(String val) {
        return (TextFormatter.isBlank(val)) ? "" : val;
    }

    /**
     * 인덱스 이후 마스킹 처리
     *
     */
    public static String maskAfter(String strOrNull, int indexAfter) {
        if (strOrNull == null) {
            return "";
        }
        StringBuffer strBuf = new StringBuffer(strOrNull);
        StringBuffer maskBuf = new StringBuffer();

        // Characters from indexAfter on are replaced one for one with asterisks, e.g. "abcdef"
        // with 2 gives "ab****". An index of zero or less, or at or past the end, leaves the text
        // as it is.
        if (indexAfter > 0 && strOrNull.length() > indexAfter) {
            for (int i = indexAfter; i < strOrNull.length(); i++) {
                maskBuf.append("*");
            }

            strBuf.replace(indexAfter, strOrNull.length(), maskBuf.toString());
        }

        return strBuf.toString();
    }

    public static void boldDigits(TextView targetTextView, String text) {
        // Only the first run of digits is bolded. Text without digits is shown without bolding.
        int indexBegin = -1, indexEnd = -1;
        // e.g. "Room 12 of 345" gives indexBegin 5 and indexEnd 7, so only 12 is bolded. indexEnd
        // stays -1 when the digits run to the end, and is then set to the length below.
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                if (indexBegin == -1) {
                    indexBegin = i;
                }
            } else {
                if (indexBegin != -1 && indexEnd == -1) {
                    indexEnd = i;
                }
            }
        }

        Spannable boldString = new SpannableString(text);
        if (indexBegin != -1) {
            if (indexEnd == -1) {
                indexEnd = text.length();
            }
            boldString.setSpan(new StyleSpan(Typeface.BOLD), indexBegin, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        targetTextView.setText(boldString, TextView.BufferType.SPANNABLE);
    }

    /**
     * format null is - else [# thousands] + "p"
     */
    public static String formatPointsLowerCase(Integer pointOrNull) {
        if (pointOrNull == null) {
            return "-";
        }
        return formatIntThousands(pointOrNull) + "p";
    }

    /**
     * parses the given number text and formats it with thousands separators, "0" if not a number
     */
    public static String parseAndFormatThousands(String value) {
        // Null or non-numeric text makes parseLong throw NumberFormatException and leaves "0";
        // e.g. "1234567" gives "1,234,567".
        String formatted = "0";
        try {
            formatted = formatThousands(Long.parseLong(value));
        } catch (NumberFormatException e) {
        }
        return formatted;
    }

    /**
     * Returns the index two past the first colon, assuming one space follows it, or 0 when there
     * is no colon, so the value span then starts at the beginning.
     */
    private static int indexAfterColon(String text) {
        final char COLON = ':';
        int indexColon = 0;

        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == COLON) {
                indexColon = i + 1 + 1; // +1 for spacing
                break;
            }
        }
        return indexColon;
    }

    /**
     * Returns the index of the next comma after beginIndex, or the text length, so the span ends
     * just before the comma; if beginIndex is at or past the end it is returned unchanged.
     */
    private static int findSegmentEnd(int beginIndex, String text) {
        final char COMMA = ',';
        int end = beginIndex;

        for (int i = beginIndex; i < text.length(); i++) {
            end = i + 1;
            if (end == text.length() || text.charAt(end) == COMMA) {
                break;
            }
        }

        return end;
    }

    /**
     * Bolds the values of the first two items of the given text. Assuming all items are of 'NAME: VALUE'
     * comma separated format.
     *
     * @example given 'Building: 18206, Floor: 7, Unit: A702, Phone: 9800'
     *          bolded 18206 and 7
     */
    public static void boldSecondSegment(TextView targetTextView, String text) {
        Spannable boldString = new SpannableString(text);

        int end;
        // Traced on the example: the colon is at 8, so begin is 10, and the comma at 15 ends the
        // first span, bolding 18206. The rest starts at that comma; its own colon gives beginLocal
        // 9 and endLocal 10, so the second span runs from 24 to 25, the 7.
        int begin = indexAfterColon(text);

        end = findSegmentEnd(begin, text);
        boldString.setSpan(new StyleSpan(Typeface.BOLD), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The second span is found in the text after the first span, and its offsets are shifted
        // back by end.
        if (text.length() > end) {
            String subString = text.substring(end);
            int beginLocal = indexAfterColon(subString);
            int endLocal = findSegmentEnd(beginLocal, subString);
            boldString.setSpan(new StyleSpan(Typeface.BOLD), end + beginLocal, end + endLocal,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        targetTextView.setText(boldString, TextView.BufferType.SPANNABLE);
    }

    public static String formatIntThousands(Integer intVal) {

        // null becomes "0" through integerToStringOr before being parsed back to a long.
        return TextFormatter.formatThousands(Long.parseLong(integerToStringOr(intVal, "0")));
    }

    public static String nbspify(String string) {
        if (string != null) {
            // Non-breaking spaces keep the words from being split across lines; null gives an
            // empty string.
            return string.replace(" ", "\u00a0");
        }

        return "";
    }

    /**
     * 가변형 숫자를 받아와서 문자열로 만드는거
     */
    public static String integerToDisplayString(Integer integer) {
        return integer == null ? "-" : String.valueOf(integer);
    }

    /**
     * null is nothing
     * 9,999 is 9,999
     * 10,001 is 10K
     * 89,999 is 89K
     * 90,000+ is 90K+
     */
    public static String formatCount(Integer count) {
        if (count == null) {
            return "";
        } else {

            StringBuilder result = new StringBuilder();

            // Ranges are chosen on the absolute value, e.g. 12345 gives "12K" and -15000 gives
            // "-15K", with thousands truncated by integer division; from 90000 on the text is
            // capped, e.g. -95000 gives "-90K+".
            int absCount = Math.abs(count);

            if (absCount < 10000) {
                result.append(TextFormatter.formatIntThousands(count));
            } else if (absCount < 90000) {
                result.append(count / 1000);
                result.append("K");
            } else {
                if (count < 0) {
                    result.append("-");
                }
                result.append("90K+");
            }

            return result.toString();
        }
    }
}
