/*
 * Writes java.util.logging levels and messages to Android's Log under a fixed tag. Messages at OFF
 * are dropped, and other levels map to Android priorities by their intValue thresholds.
 */
package logging;

import android.util.Log;

import log.LogSink;

import java.util.logging.Level;

public class AndroidLogger
    implements LogSink
{
	public AndroidLogger(String tag) {
		this.tag = tag;
	}

	/*
	 * Returns true if the current runtime supports the android.util.Log class.
	 */
	public static boolean isAndroidLogAvailable() {
		return hasAndroidLog;
	}

	@Override
	public void logThrowable(Level level, String message, Throwable ex) {
		// OFF has the highest intValue, so without this check it would map to ERROR and be
		// printed.
		if (level != Level.OFF)
			Log.println(toAndroidPriority(level), tag, message + "\n" + Log.getStackTraceString(ex));
	}

	@Override
	public void log(Level level, String message) {
		if (level != Level.OFF)
			Log.println(toAndroidPriority(level), tag, message);
	}

	/**
	 * Each level is checked against the thresholds from highest down. For example, CONFIG (700)
	 * falls below INFO (800) but not FINE (500), so it maps to DEBUG, and FINER (400) maps to
	 * VERBOSE.
	 */
	public final int toAndroidPriority(Level level) {
		int v = level.intValue();
		if (v >= Level.SEVERE.intValue()) {
			return Log.ERROR;
		} else if (v >= Level.WARNING.intValue()) {
			return Log.WARN;
		} else if (v >= Level.INFO.intValue()) {
			return Log.INFO;
		} else if (v >= Level.FINE.intValue()) {
			return Log.DEBUG;
		} else {
			return Log.VERBOSE;
		}
	}

	public static final boolean hasAndroidLog;

	static {
		// The class is looked up by name once at class load, so runtimes without Android classes
		// report false instead of failing.
		boolean available = false;
		try {
			Class.forName("android.util.Log");
			available = true;
		} catch(ClassNotFoundException ignored) {
		}
		hasAndroidLog = available;
	}

	public final String tag;
}
