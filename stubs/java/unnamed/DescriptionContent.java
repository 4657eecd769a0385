// Stand-in for material3's merged tooltip lambdas: kind 4 shows the description as the tooltip's text.
package unnamed;

import kotlin.jvm.functions.Function2;

public final class DescriptionContent implements Function2 {
    public final String description;
    public final byte kind;

    public DescriptionContent(String description, byte kind) {
        this.description = description;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ((Composer) composer).node("text", null, null).text = description;
        return UnitResult.INSTANCE;
    }
}
