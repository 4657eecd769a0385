// Stand-in for Compose UI's stringResource (E, F), pluralStringResource (y) and Material's OutlinedTextField (c), merged under one name.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class g12 {
    public static String E(int id, Composer composer) {
        return ResourceStrings.string(id, composer);
    }

    public static String F(int id, Object[] args, Composer composer) {
        return ResourceStrings.format(id, args, composer);
    }

    public static String y(int id, int count, Object[] args, Composer composer) {
        return composer.resources.getQuantityString(id, count, args);
    }

    /** A text field node holding its value; the placeholder shows while it is empty, then the trailing content. */
    public static void c(String value, Function1 onValueChange, Modifier modifier, boolean readOnly, Object textStyle, Object label, ComposableLambdaImpl leading, ComposableLambdaImpl placeholder, ComposableLambdaImpl trailing,
            Object prefix, boolean isError, Object visualTransformation, Object keyboardOptions, Object keyboardActions, boolean singleLine, int maxLines, int minLines,
            Object interactionSource, Object shape, Composer composer, int changed, int changed1, int mask) {
        UiNode field = composer.node("textField", modifier, null);
        field.text = value;
        field.onTextChange = onValueChange;
        composer.nodes.push(field);
        if (value.isEmpty() && placeholder != null) placeholder.lambda.invoke(composer, 0);
        if (trailing != null) trailing.lambda.invoke(composer, 0);
        composer.nodes.pop();
    }

    /** DataStore preferences read into the settings with their defaults. */
    public static Object H(Object preferences, Object defaults) {
        return defaults;
    }
}
