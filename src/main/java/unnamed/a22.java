package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Helpers that R8 merged from several libraries under one obfuscated name. */
public final class a22 {
    private a22() {
    }

    /** Firebase Messaging's own preferences. */
    public static SharedPreferences p(Context context) {
        return context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }

    /** Material's typography and color scheme of the theme. */
    public static ty4 s(xr1 composer) {
        return (ty4) composer.j(vy4.a);
    }

    public static zf0 n(xr1 composer) {
        return (zf0) composer.j(bg0.a);
    }
}
