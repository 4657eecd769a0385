// Stand-in for androidx.core's FileProvider (served only as an Android archive): content URIs for files under the
// roots (files-path, cache-path) of the paths resource the manifest's provider for that authority names.
package androidx.core.content;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import java.io.File;
import java.io.IOException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FileProvider {
    /** content://authority/NAME/path for a file under a configured root NAME; any other file throws IllegalArgumentException. */
    public static Uri getUriForFile(Context context, String authority, File file) {
        ProviderInfo info = context.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA);
        if (info == null || info.metaData == null) {
            throw new IllegalArgumentException("Couldn't find meta-data for provider with authority " + authority);
        }
        try (XmlResourceParser paths = context.getResources().getXml(info.metaData.getInt("android.support.FILE_PROVIDER_PATHS"))) {
            String path = file.getCanonicalPath();
            for (int type; (type = paths.next()) != XmlPullParser.END_DOCUMENT; ) {
                if (type != XmlPullParser.START_TAG) continue;
                File base = paths.getName().equals("files-path") ? context.getFilesDir()
                        : paths.getName().equals("cache-path") ? context.getCacheDir() : null;
                if (base == null) continue;
                String root = new File(base, paths.getAttributeValue(null, "path")).getCanonicalPath();
                if (path.startsWith(root + File.separator)) {
                    return new Uri.Builder().scheme("content").authority(authority)
                            .encodedPath("/" + paths.getAttributeValue(null, "name") + Uri.encode(path.substring(root.length()), "/")).build();
                }
            }
            throw new IllegalArgumentException("Failed to find configured root that contains " + path);
        } catch (IOException | XmlPullParserException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
        }
    }
}
