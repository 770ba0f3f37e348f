/*
 * Static logger that sends each message to Logcat, to a dated text file under external storage, or
 * to both, depending on two flags that setLoggingEnabled switches together. Each public log method
 * checks loggingEnabled for Logcat output and networkLoggingEnabled for file output. File output
 * goes through writeToLogFile or writeToNetworkLog, which pick a directory and call writeLogFile;
 * writeLogFile asks createLogFile for the day's file and appends one timestamped line. File output
 * needs the static context to be non-null, because writeLogFile and createLogFile both return
 * early without it.
 */
package net.garvotro.libedutto.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class AppLog {
    @SuppressLint("SimpleDateFormat")
    private static final String logFileDirectory = Environment.getExternalStorageDirectory().getPath() + "/Nexshop" + "/LogFile";
    private static final String networkLogDirectory = Environment.getExternalStorageDirectory().getPath() + "/Nexshop" + "/NetworkLog";
    /**
     * Controls Logcat output only; file output is governed separately by networkLoggingEnabled.
     */
    private static boolean loggingEnabled = false;

    /**
     * Turns on file output for every log method, not only for logNetwork.
     */
    private static boolean networkLoggingEnabled = false;

    /**
     * Supplies the package name used in log file names; while it is null no file is created or
     * written.
     */
    private static Context context;

    /**
     * Only this method writes into networkLogDirectory; every other level writes into
     * logFileDirectory.
     */
    public static void logNetwork(String inString){
        if( loggingEnabled ){
            Log.d("Network", inString);
        }
        if( networkLoggingEnabled == true ){
            writeToNetworkLog("Network", inString);
        }
    }

    public static void logDebug(String tag, String inString){
        if( loggingEnabled ){
            Log.d(tag, inString);
        }
        if( networkLoggingEnabled == true ){
            writeToLogFile(tag, inString);
        }
    }

    /**
     * The exception reaches Logcat only; the file line holds just the message text.
     */
    public static void logError(String tag, String inString, Exception e){
        if( loggingEnabled ){
            Log.e(tag, inString, e);
        }
        if( networkLoggingEnabled == true ){
            writeToLogFile(tag, inString);
        }
    }

    /**
     * Synchronized on the class, so lines from concurrent threads are appended whole rather than
     * interleaved. A null tag or message drops the file entry without any output.
     */
    private static synchronized void writeLogFile(String tag, String message, String strLogDirPath){

        if( tag == null || message == null || AppLog.context == null ){
            return;
        }

        // Check whether file exists.

        File fileObj = createLogFile(strLogDirPath);
        if( fileObj == null ){
            return;
        }

        // Write log.
        try( RandomAccessFile randomAccessFObj = new RandomAccessFile(fileObj.getAbsolutePath(), "rw") ) {
            // Move to last line.
            randomAccessFObj.seek(randomAccessFObj.length());

            // The Calendar only yields an instant; the GMT+9 zone takes effect through the
            // formatter set up below.
            Date curDate = Calendar.getInstance(TimeZone.getTimeZone("GMT+9")).getTime();

            SimpleDateFormat formatterObj = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            formatterObj.setTimeZone(TimeZone.getTimeZone("GMT+9"));
            String strDateString = formatterObj.format(curDate);

            // Write log message.
            randomAccessFObj.writeBytes(String.format("[%s %s] ", strDateString, tag));

            // writeBytes on the line above keeps only the low byte of each char of the prefix,
            // whereas the message is written as its full UTF-8 bytes.
            randomAccessFObj.write(message.getBytes("UTF-8"));

            // Each entry ends with CRLF, so a line reads like [yyyy-MM-dd HH:mm:ss Network]
            // message.
            randomAccessFObj.writeBytes("\r\n");
        }
        catch (FileNotFoundException e) {
            // Write failures are reported to Logcat under the caller's tag and are never rethrown.
            Log.e(tag, "FileNotFoundException = " + e.getMessage());
            Log.e(tag, "FileNotFoundException = " + e.toString());
        }
        catch (IOException e) {
            Log.e(tag, "IOException = " + e.getMessage());
            Log.e(tag, "IOException = " + e.toString());
        }
    }

    /**
     * Logcat gets the throwable's toString and then one entry per stack frame, while the file gets
     * a single entry with the frames joined by newlines. An empty stack trace gives only the
     * toString line.
     */
    public static void logException(String tag, Throwable t) {
        if( loggingEnabled ){
            Log.e(tag, t.toString());

            StackTraceElement listStackTrace[] = t.getStackTrace();
            for (int arrayIndex = 0; arrayIndex < listStackTrace.length; arrayIndex++) {
                Log.e(tag, listStackTrace[arrayIndex].toString());
            }
        }

        if( networkLoggingEnabled == true ){
            StringBuilder sbLogString = new StringBuilder(t.toString());

            StackTraceElement listStackTrace[] = t.getStackTrace();
            for (int arrayIndex = 0; arrayIndex < listStackTrace.length; arrayIndex++) {
                sbLogString.append("\n");
                sbLogString.append(listStackTrace[arrayIndex]);
            }

            writeToLogFile(tag, sbLogString.toString());
        }
    }

    /**
     * Both flags always take the same value here, so Logcat and file output cannot be enabled
     * separately through this method.
     */
    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
        networkLoggingEnabled = enabled;
    }

    /**
     * Package-private. Returns the day's log file under strLogDirPath, creating the directory and
     * file when absent, or null when context is null or the serial lookup throws.
     */
    static File createLogFile(String strLogDirPath) {
        if( AppLog.context == null ){
            return null;
        }

        Date curDate = Calendar.getInstance(TimeZone.getTimeZone("GMT+9")).getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("GMT+9"));
        // The name part uses yyyyMMdd in GMT+9, so a new file starts at midnight in that zone
        // rather than at device-local midnight.
        String strDateString = format.format(curDate);

        File fileObj = null;

        try {
            // Reads the system property by reflection on the hidden SystemProperties class; invoke
            // ignores its receiver argument for a static method. Any failure here jumps to the
            // catch with fileObj still null.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            String strFolderSerial = (String)get.invoke(c, "ril.serialnumber");

            fileObj = new File(strLogDirPath);

            if (!fileObj.exists()) {
                fileObj.mkdirs();
            }

            // The name is package_date_serial.txt, so all entries for one package on one day share
            // one file.
            fileObj = new File(strLogDirPath + "/" + context.getPackageName() + "_" + strDateString + "_" + strFolderSerial + ".txt");

            if (!fileObj.exists()) {
                fileObj.createNewFile();
            }
        }
        catch(Exception e){
            // If createNewFile throws, fileObj already holds the log file path and is still
            // returned; the rw open in writeLogFile then attempts to create it.
            Log.e("devlog", "mkFile = " + e.getMessage());
            Log.e("devlog", "mkFile = " + e.toString());
        }

        return fileObj;
    }

    public static void logVerbose(String tag, String inString){
        if( loggingEnabled ){
            Log.v(tag, inString);
        }
        if( networkLoggingEnabled == true ){
            writeToLogFile(tag, inString);
        }
    }

    public static void logInfo(String tag, String inString){
        if( loggingEnabled ){
            Log.i(tag, inString);
        }
        if( networkLoggingEnabled == true ){
            writeToLogFile(tag, inString);
        }
    }

    public static void logWarning(String tag, String inString){
        if( loggingEnabled ){
            Log.w(tag, inString);
        }
        if( networkLoggingEnabled == true ){
            writeToLogFile(tag, inString);
        }
    }

    public static void logErrorMessage(String tag, String inString){
        if( loggingEnabled ){
            Log.e(tag, inString);
        }
        if( networkLoggingEnabled == true ){
            writeToLogFile(tag, inString);
        }
    }

    /**
     * Only selects the directory; writeLogFile takes the same class lock again, which Java
     * monitors allow.
     */
    private static synchronized void writeToNetworkLog(String tag, String message){
        writeLogFile(tag, message, networkLogDirectory);
    }

    private static synchronized void writeToLogFile(String tag, String message){
        writeLogFile(tag, message, logFileDirectory);
    }
}
