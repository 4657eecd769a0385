/*
 * When the success callback fires, writes the proxyRetention flag captured at construction under
 * the "proxy_retention" key of the preferences a22.p returns for the stored context. The
 * callback's own argument is ignored, and apply() writes the value without reporting whether the
 * write succeeded.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class ProxyRetentionSaver
    implements OnSuccessListener {

    public final Context context;

    public final boolean proxyRetention;

    public ProxyRetentionSaver(Context context, boolean proxyRetention) {
        this.context = context;
        this.proxyRetention = proxyRetention;

    }


    @Override
    public final void c(Object obj) {

        SharedPreferences sharedPreferences = a22.p(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("proxy_retention", proxyRetention);
        editor.apply();

    }
}
