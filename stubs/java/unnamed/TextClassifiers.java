// Stand-in for Compose's text classifier creation: a session of the system's classifier.
package unnamed;

import android.content.Context;
import android.view.textclassifier.TextClassificationContext;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;

public final class TextClassifiers {
    public static TextClassifier create(Context context, TextClassificationContext session) {
        TextClassificationManager manager = context.getSystemService(TextClassificationManager.class);
        return session == null ? manager.getTextClassifier() : manager.createTextClassificationSession(session);
    }
}
