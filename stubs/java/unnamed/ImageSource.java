// Stand-in for Compose UI's ImageBitmap on Android: the bitmap it wraps.
package unnamed;

import android.graphics.Bitmap;

public final class ImageSource {
    public final Bitmap bitmap;

    public ImageSource(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
