// Stand-in for an ActivityResultLauncher (obfuscated name): the stand-in document picker answers a CreateDocument with a new file under the app's files/documents.
package unnamed;

import android.content.Context;
import android.net.Uri;
import java.io.File;
public final class mr2 {
    private final Context context;
    private final hq1 onResult;

    public mr2(Context context, hq1 onResult) {
        this.context = context;
        this.onResult = onResult;
    }

    public void a(Object name) {
        File file = new File(new File(context.getFilesDir(), "documents"), (String) name);
        file.getParentFile().mkdirs();
        onResult.g(Uri.fromFile(file));
    }
}
