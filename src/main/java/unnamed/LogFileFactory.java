package unnamed;

import android.content.Context;
import app.jalvevex.JalvevexApp;
import java.io.File;
import kotlin.jvm.functions.Function1;

/** The diagnostics view model's initializer (kind 16): builds it over the app graph, for the route, reading the core's log file. */
public final class LogFileFactory implements Function1 {
    public final DiagnosticsRoute route;
    public final File logFile;
    public final byte kind;

    public LogFileFactory(DiagnosticsRoute route, File logFile, byte kind) {
        this.route = route;
        this.logFile = logFile;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object extras) {
        Context context = (Context) extras;
        AppGraph graph = ((JalvevexApp) context.getApplicationContext()).getGraph();
        return new DiagnosticsViewModel(graph.presenter, graph.installer, graph.serviceGateway, route, logFile, context.getCacheDir());
    }
}
