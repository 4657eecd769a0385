package app.jalvevex.domain;

/** How much the tunnel core logs; serialized as none, error, warning, info, debug. */
public enum LogLevel {
    NONE,
    ERROR,
    WARNING,
    INFO,
    DEBUG
}
