// Stand-in for an ActivityResultLauncher: the stand-in document picker answers a CreateDocument with a new file under the app's files/documents;
// an OpenDocument goes out to the host through the activity's result registry, and the picked file's Uri (null when none) comes back.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import java.io.File;
import kotlin.jvm.functions.Function1;
public final class ActivityResultLauncher {
    private final Context context;
    private final FileContainer contract;
    private final Function1 onResult;

    public ActivityResultLauncher(Context context, FileContainer contract, Function1 onResult) {
        this.context = context;
        this.contract = contract;
        this.onResult = onResult;
    }

    public void a(Object input) {
        if (contract.kind == 1) {
            ActivityResultRegistry registry = ((AppCompatActivity) context).d0;
            String key = "activity_rq#" + ((AppCompatActivity) context).c0.getAndIncrement();
            ActivityResultContracts forResult = new ActivityResultContracts((byte) 4);
            registry.d(key);
            registry.e.put(key, new ActivityResultLifecycleObserver(registry, key, result -> {
                registry.f(key);
                Intent data = ((ActivityResultContracts.Result) result).data;
                onResult.invoke(data == null ? null : data.getData());
            }, forResult));
            registry.b(key, forResult, new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"));
            return;
        }
        File file = new File(new File(context.getFilesDir(), "documents"), (String) input);
        file.getParentFile().mkdirs();
        onResult.invoke(Uri.fromFile(file));
    }
}
