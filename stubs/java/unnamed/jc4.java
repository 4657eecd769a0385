// Stand-in for Material's SnackbarHostState (obfuscated name): the message shown, held in a state so the screen shows it when it comes.
package unnamed;

public final class jc4 extends StateHolder {
    public final MutableState shown = new MutableState(null);

    public jc4() {
        super(null);
    }

    @Override
    public void showMessage(String text) {
        super.showMessage(text);
        shown.setValue(text);
    }
}
