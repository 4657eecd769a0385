package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Helpers that R8 merged from several libraries under one name. */
public final class a22 {
    private a22() {
    }

    /** Firebase Messaging's own preferences. */
    public static SharedPreferences p(Context context) {
        return context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }

    /** Material's typography and color scheme of the theme. */
    public static Typography s(Composer composer) {
        return (Typography) composer.j(LocalTypography.a);
    }

    public static ColorScheme n(Composer composer) {
        return (ColorScheme) composer.j(LocalColorScheme.a);
    }
}
