package unnamed;

import java.io.File;
import java.io.FileFilter;

/** Directory filters of the core store: kind 1 lists ABI directories, kind 2 the ABIs to scan for a library. */
public final class CacheFileFilter implements FileFilter {
    public final byte kind;

    public CacheFileFilter(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        return file.isDirectory();
    }
}
