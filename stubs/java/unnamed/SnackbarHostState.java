// Stand-in for Material's SnackbarHostState: the message shown, held in a state so the screen shows it when it comes.
package unnamed;

public final class SnackbarHostState extends StateHolder {
    public final MutableState shown = new MutableState(null);

    public SnackbarHostState() {
        super(null);
    }

    @Override
    public void showMessage(String text) {
        super.showMessage(text);
        shown.setValue(text);
    }
}
