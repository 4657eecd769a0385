// Stand-in for androidx.core's ContentInfoCompat.Compat: the fields of a content info.
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoSource {
    int getSource();

    ClipData getClip();

    int getFlags();

    ContentInfo getWrapped();
}
