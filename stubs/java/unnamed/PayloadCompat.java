// Stand-in for androidx.core's ContentInfoCompat.Compat: the clip, source and flags of received content.
package unnamed;

import android.content.ClipData;

public interface PayloadCompat {
    int getSource();

    ClipData getClip();

    int getFlags();
}
