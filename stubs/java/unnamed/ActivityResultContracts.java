// Stand-in for androidx ActivityResultContracts; kind 4 is StartActivityForResult: the input intent goes out as is, the result comes back with its code.
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class ActivityResultContracts {
    public final byte kind;

    public ActivityResultContracts(byte kind) {
        this.kind = kind;
    }

    /** createIntent. */
    public final Intent a(Context context, Object input) {
        return (Intent) input;
    }

    /** parseResult. */
    public final Object b(int resultCode, Intent data) {
        return new Result(resultCode, data);
    }

    /** androidx ActivityResult. */
    public static final class Result {
        public final int resultCode;
        public final Intent data;

        public Result(int resultCode, Intent data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }
}
