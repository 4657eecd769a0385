package unnamed;

/** Stand-in for Material's SnackbarHostState: holds the message on show. */
public final class StateHolder {
    public final MutableState message = new MutableState(null);

    public void showMessage(String text) {
        message.setValue(text);
    }
}
