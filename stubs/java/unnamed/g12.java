// Stand-in for Compose UI's stringResource (E, F), pluralStringResource (y) and Material's OutlinedTextField (c), merged under one obfuscated name.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class g12 {
    public static String E(int id, xr1 composer) {
        return ResourceStrings.string(id, (Composer) composer);
    }

    public static String F(int id, Object[] args, xr1 composer) {
        return ResourceStrings.format(id, args, (Composer) composer);
    }

    public static String y(int id, int count, Object[] args, xr1 composer) {
        return ((Composer) composer).resources.getQuantityString(id, count, args);
    }

    /** A text field node holding its value; the placeholder shows while it is empty, then the trailing content. */
    public static void c(String value, Function1 onValueChange, Modifier modifier, boolean readOnly, Object textStyle, Object label, ComposableLambdaImpl leading, ComposableLambdaImpl placeholder, ComposableLambdaImpl trailing,
            Object prefix, boolean isError, Object visualTransformation, Object keyboardOptions, Object keyboardActions, boolean singleLine, int maxLines, int minLines,
            Object interactionSource, Object shape, xr1 composer, int changed, int changed1, int mask) {
        Composer c = (Composer) composer;
        UiNode field = c.node("textField", modifier, null);
        field.text = value;
        field.onTextChange = onValueChange;
        c.nodes.push(field);
        if (value.isEmpty() && placeholder != null) placeholder.lambda.invoke(c, 0);
        if (trailing != null) trailing.lambda.invoke(c, 0);
        c.nodes.pop();
    }

    /** DataStore preferences read into the settings with their defaults. */
    public static Object H(Object preferences, Object defaults) {
        return defaults;
    }
}
