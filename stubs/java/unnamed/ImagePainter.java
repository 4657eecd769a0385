// Stand-in for Compose UI's BitmapPainter: draws a bitmap at its packed size.
package unnamed;

public final class ImagePainter extends LazyItem {
    public final ImageSource image;
    public final long size;
    public boolean reused;

    public ImagePainter(ImageSource image, long size) {
        this.image = image;
        this.size = size;
    }
}
