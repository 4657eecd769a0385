// The settings screen's dialogs.
package unnamed;

public enum SettingsDialog {
    DNS_CUSTOM
}
