package com.calsalia.log;

import java.util.UUID;

/**
 * 日志上下文: one per thread, with a new requestId for each context and the sequence of its log
 * lines.
 */
public class LogContext {

    private static final ThreadLocal<LogContext> CONTEXT = new ThreadLocal<LogContext>();

    private String requestId = UUID.randomUUID().toString();

    private int sequence;

    public static void set(LogContext logContext) {
        CONTEXT.set(logContext);
    }

    public static LogContext get() {
        return CONTEXT.get();
    }

    public static void remove() {
        CONTEXT.remove();
    }

    /**
     * Returns the next sequence number, starting from 1.
     */
    public int addSequence() {
        return ++sequence;
    }

    public String getRequestId() {
        return requestId;
    }

}
