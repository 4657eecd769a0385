package app.jalvevex.domain;

/** The app's display language: the system's, Persian or English (serial names system, fa, en). */
public enum AppLanguage {
    SYSTEM,
    FA,
    EN
}
