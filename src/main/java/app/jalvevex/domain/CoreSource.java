package app.jalvevex.domain;

/** Where the installed tunnel core came from. */
public enum CoreSource {
    DOWNLOADED,
    IMPORTED
}
