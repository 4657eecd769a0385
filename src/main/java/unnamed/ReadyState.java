/*
 * An immutable value that reports a ready core: a description, the CoreSource it came from and a
 * version. equals, hashCode and toString all use description and source. hashCode and toString
 * also fold in the RequestKey singleton.
 */
package unnamed;

import app.jalvevex.domain.CoreSource;

public final class ReadyState implements ReadyStateContract {
    public final String description;

    public final CoreSource source;

    /** The installed version that was loaded. */
    public final String version;

    public ReadyState(String description, CoreSource source, String version) {
        this.description = description;
        this.source = source;
        this.version = version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ReadyState) {
                ReadyState readyState = (ReadyState) obj;
                // version is left out, so two states that differ only in version, such as "1.0"
                // and "1.1", are equal.
                return description.equals(readyState.description) && source == readyState.source;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes in the engine, the RequestKey singleton, so equal instances hash alike.
        return source.hashCode() + StringFormatter.hashString(RequestKey.INSTANCE.hashCode() * 31, 31, description);
    }

    @Override
    public final String toString() {
        // Printed as Ready(engine=..., description=..., source=...), with no version.
        StringBuilder sb = new StringBuilder("Ready(engine=");
        sb.append(RequestKey.INSTANCE);
        sb.append(", description=");
        sb.append(description);
        sb.append(", source=");
        sb.append(source);
        sb.append(')');
        return sb.toString();
    }
}
