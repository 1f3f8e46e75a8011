/*
 * Forwards logback events to the Crashlytics log. append receives each event, appendEvent formats
 * it with the configured encoder's layout, and toCrashlyticsPriority turns its logback level into
 * an android.util.Log priority. setEncoder must be called before events arrive, because
 * appendEvent reads the encoder without a null check. The static installUncaughtExceptionHandler
 * does not use any appender instance and only changes the process-wide default handler.
 */
package at.priletia.logback.appender;

import android.util.Log;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.AppenderBase;

import com.crashlytics.android.Crashlytics;

/**
 * Logback appender that lays out each event with the encoder and passes the text, with an Android
 * log priority, to Crashlytics.log.
 */
public class CrashlyticsLogbackAppender extends AppenderBase {
    private PatternLayoutEncoder encoder;

    @Override
    protected void append(final Object o) {
        // AppenderBase passes a plain Object, so anything that is not an ILoggingEvent fails here
        // with a ClassCastException.
        appendEvent((ILoggingEvent) o);
    }

    public PatternLayoutEncoder getEncoder() {
        return encoder;
    }

    public void setEncoder(final PatternLayoutEncoder pEncoder) {
        encoder = pEncoder;
    }

    protected void appendEvent(final ILoggingEvent event) {

        // Events that arrive before start() or after stop() are dropped without being formatted.
        if (!isStarted()) {
            return;
        }

        final String tag = "";
        final String message = encoder.getLayout().doLayout(event);

        Crashlytics.log(toCrashlyticsPriority(event.getLevel()), tag, message);
    }

    private int toCrashlyticsPriority(final Level level) {
        // Matches on levelInt, so a WARN event gives Log.WARN and ALL gives ASSERT; OFF and any
        // custom level fall through to INFO.
        switch (level.levelInt) {
            case Level.TRACE_INT:
                return Log.VERBOSE;
            case Level.DEBUG_INT:
                return Log.DEBUG;
            case Level.INFO_INT:
                return Log.INFO;
            case Level.WARN_INT:
                return Log.WARN;
            case Level.ERROR_INT:
                return Log.ERROR;
            case Level.ALL_INT:
                return Log.ASSERT;
            default:
                return Log.INFO;
        }
    }

    /**
     * Wraps the current default uncaught exception handler so that it is called after a short delay.
     */
    public static void installUncaughtExceptionHandler() {
        // The previous handler is captured once, at call time, so a handler installed later
        // replaces this wrapper instead of being wrapped by it.
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(final Thread thread, final Throwable throwable) {
                try {
                    // An interrupt only cuts the pause short, and the previous handler still runs.
                    Thread.sleep(100);
                } catch (InterruptedException ignored) { }

                defaultHandler.uncaughtException(thread, throwable);
            }
        });
    }
}
