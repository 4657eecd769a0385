// Stand-in for appcompat's CascadingMenuPopup submenu hover handler: the popup it acts for.
package unnamed;

public final class PopupHolder {
    public final CascadingPopup popup;

    public PopupHolder(CascadingPopup popup) {
        this.popup = popup;
    }
}
