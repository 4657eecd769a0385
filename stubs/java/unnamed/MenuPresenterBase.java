// Stand-in for appcompat's BaseMenuPresenter: its menu and the callback told of it.
package unnamed;

public class MenuPresenterBase {
    public MenuModel menu;
    public MenuCallback callback;
}
