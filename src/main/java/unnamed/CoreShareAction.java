package unnamed;

import android.content.Context;

/** Exports the installed core and shares it (kind 3). */
public final class CoreShareAction implements fq1 {
    public final DiagnosticsViewModel viewModel;
    public final Context context;
    public final String title;
    public final hq1 showMessage;
    public final byte kind;

    public CoreShareAction(DiagnosticsViewModel viewModel, Context context, String title, hq1 showMessage, byte kind) {
        this.viewModel = viewModel;
        this.context = context;
        this.title = title;
        this.showMessage = showMessage;
        this.kind = kind;
    }

    @Override
    public Object a() {
        viewModel.shareCore(context, title, showMessage);
        return UnitResult.INSTANCE;
    }
}
