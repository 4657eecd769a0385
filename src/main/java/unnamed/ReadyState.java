package unnamed;

public final class ReadyState implements ReadyStateContract {
    public final String description;

    public final ReadySource source;

    public ReadyState(String description, ReadySource source) {
        this.description = description;
        this.source = source;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ReadyState) {
                ReadyState readyState = (ReadyState) obj;
                // description is compared by value, and source by identity.
                return description.equals(readyState.description) && source == readyState.source;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes in RequestKey.engine, which is not a field. Equal instances hash alike only while
        // engine stays the same.
        return source.hashCode() + StringFormatter.combineHash(RequestKey.engine.hashCode() * 31, 31, description);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Ready(engine=");
        sb.append(RequestKey.engine);
        sb.append(", description=");
        sb.append(description);
        sb.append(", source=");
        sb.append(source);
        sb.append(')');
        return sb.toString();
    }
}
