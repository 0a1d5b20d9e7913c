package log;

import java.util.logging.Level;

/**
 * Where log lines of a java.util.logging level end up.
 */
public interface LogSink {
    void log(Level level, String message);

    void logThrowable(Level level, String message, Throwable ex);
}
