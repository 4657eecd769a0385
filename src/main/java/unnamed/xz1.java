// Helpers R8 merged under one name: Compose's Outline with an icon cache, androidx's ViewTreeViewModelStoreOwner.get and the app's deep-link parsers.
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.jalvevex.R;

public final class xz1 {
    /** The cache of the Rounded.HourglassEmpty icon, merged here. */
    public static ImageVector a;

    /** The view-model store owner tagged on the view or its nearest parent. */
    public static Object l(View view) {
        return ViewTreeLifecycleOwner.tagged(view, R.id.view_tree_view_model_store_owner);
    }

    /** The auth code of a jalvevex://auth?code=... link; null when the intent carries none. */
    public static String extractJalvevexAuthCode(Intent intent) {
        return parameter(intent, "auth", "code");
    }

    /** The OAuth token of the sign-in redirect, jalvevex://oauth?token=...; null when the intent carries none. */
    public static String extractFirebaseOAuthToken(Intent intent) {
        return parameter(intent, "oauth", "token");
    }

    private static String parameter(Intent intent, String host, String name) {
        Uri data = intent.getData();
        if (data == null || !"jalvevex".equals(data.getScheme()) || !host.equals(data.getHost())) return null;
        String value = data.getQueryParameter(name);
        return value == null || value.isEmpty() ? null : value;
    }
}
