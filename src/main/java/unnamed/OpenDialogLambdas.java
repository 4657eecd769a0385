package unnamed;

/** Opens a dialog by setting its state (kind 27: the I2P networks). */
public final class OpenDialogLambdas implements fq1 {
    public final gz2 shown;
    public final byte kind;

    public OpenDialogLambdas(gz2 shown, byte kind) {
        this.shown = shown;
        this.kind = kind;
    }

    @Override
    public Object a() {
        shown.setValue(Boolean.TRUE);
        return UnitResult.INSTANCE;
    }
}
