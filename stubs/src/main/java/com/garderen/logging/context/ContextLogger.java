// Stand-in for the host program's logging library (com.garderen.logging.context.ContextLogger):
// a small working replacement over log4j 1.2.
package com.garderen.logging.context;

import java.util.ArrayDeque;
import java.util.Deque;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.MDC;

/**
 * Logger named after a class that writes through log4j. The logging context pushed for the current
 * thread is kept in the log4j MDC under "context", so a layout can show it with
 * <code>%X{context}</code>.
 */
public class ContextLogger {

    /** MDC key holding the current thread's logging context. */
    private static final String CONTEXT_KEY = "context";

    private static final ThreadLocal<Deque<String>> contexts = new ThreadLocal<Deque<String>>() {
        @Override
        protected Deque<String> initialValue() {
            return new ArrayDeque<String>();
        }
    };

    private final Logger logger;

    protected ContextLogger(Logger logger) {
        this.logger = logger;
    }

    public static ContextLogger getLogger(Class<?> type) {
        return new ContextLogger(Logger.getLogger(type));
    }

    /**
     * Makes the context current for this thread until the matching {@link #popContext()}. With
     * inherit, the context is appended to the current one ("vui.core" + "action" gives
     * "vui.core.action"); otherwise it replaces it.
     */
    public static void pushContext(String context, boolean inherit) {
        Deque<String> stack = contexts.get();
        String current = stack.peek();
        String value = (inherit && null != current) ? current + "." + context : context;
        stack.push(value);
        MDC.put(CONTEXT_KEY, value);
    }

    /** Restores the context that was current before the last push. Extra pops are ignored. */
    public static void popContext() {
        Deque<String> stack = contexts.get();
        stack.poll();
        String current = stack.peek();
        if (null == current) {
            MDC.remove(CONTEXT_KEY);
        } else {
            MDC.put(CONTEXT_KEY, current);
        }
    }

    public boolean isTraceEnabled() {
        return logger.isTraceEnabled();
    }

    public boolean isDebugEnabled() {
        return logger.isDebugEnabled();
    }

    public boolean isInfoEnabled() {
        return logger.isInfoEnabled();
    }

    public boolean isWarnEnabled() {
        return logger.isEnabledFor(Level.WARN);
    }

    public boolean isErrorEnabled() {
        return logger.isEnabledFor(Level.ERROR);
    }

    public boolean isEnabledFor(Level level) {
        return logger.isEnabledFor(level);
    }

    public void trace(Object message) {
        logger.trace(message);
    }

    public void debug(Object message) {
        logger.debug(message);
    }

    public void debug(Object message, Throwable t) {
        logger.debug(message, t);
    }

    public void info(Object message) {
        logger.info(message);
    }

    public void warn(Object message) {
        logger.warn(message);
    }

    public void warn(Object message, Throwable t) {
        logger.warn(message, t);
    }

    public void error(Object message) {
        logger.error(message);
    }

    public void error(Object message, Throwable t) {
        logger.error(message, t);
    }
}
