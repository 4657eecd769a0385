package unnamed;

/** The server picker's automatic item (kind 14): selects no server, then closes the picker. */
public final class ServerPickerLambdas implements fq1 {
    public final hq1 onServerSelected;
    public final fq1 onDone;
    public final byte kind;

    public ServerPickerLambdas(hq1 onServerSelected, fq1 onDone, byte kind) {
        this.onServerSelected = onServerSelected;
        this.onDone = onDone;
        this.kind = kind;
    }

    @Override
    public Object a() {
        onServerSelected.g(null);
        onDone.a();
        return UnitResult.INSTANCE;
    }
}
