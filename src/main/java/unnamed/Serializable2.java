package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** kotlinx.serialization.Serializable as it stands on decompiled classes: a marker only. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Serializable2 {
}
