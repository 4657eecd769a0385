/*
 * One-argument function whose behaviour is fixed at construction by the kind byte. invoke casts
 * its argument to the type that kind expects and returns a string, a flag, a value or the unit
 * result. The kinds cover URL query pairs, trimming and joining strings, deactivating and checking
 * nodes, and choosing TV or phone mode from the context's leanback feature. Any throwable, checked
 * or not, leaves through rethrow unwrapped, so an argument of the wrong type surfaces as a
 * ClassCastException.
 */
package unnamed;

import android.content.Context;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function1;

public final class TaggedFunction implements Function1
{

    /**
     * Selects the branch in invoke. Any value not matched by a case, including values above 28,
     * falls to the default branch, which performs the same steps as cases 27 and 28.
     */
    public final byte kind;
    public TaggedFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            byte kind = this.kind;

            UnitResult unit = UnitResult.INSTANCE;

            switch (kind) {
                case 0: {
                    kotlin.Pair pair = (kotlin.Pair) obj;
                    String key = (String) pair.getFirst();
                    String value = (String) pair.getSecond();
                    // Only the value is URL-encoded as UTF-8. For example, the pair (q, "a b")
                    // gives q=a+b.
                    return key + "=" + URLEncoder.encode(value, "UTF-8");
                }
                case 1: {
                    return String.format("", Arrays.copyOf(new Object[]{(Byte) obj}, 1));
                }
                case 2: {
                    return unit;
                }
                // Like cases 4, 5 and 9, the getClass call only makes a null argument fail with
                // NullPointerException; otherwise this kind just returns the unit result.
                case 3: {
                    ((ArtifactRef) obj).getClass();
                    return unit;
                }
                case 4: {
                    ((ArtifactRef) obj).getClass();
                    return unit;
                }
                case 5: {
                    ((String) obj).getClass();
                    return unit;
                }
                case 6: {
                    DelegateHolder holder = (DelegateHolder) obj;
                    // Returns whatever the holder's delegate yields at the time of the call.
                    return holder.delegate.get();
                }
                case 7: {
                    // Joins the list elements with ':' as the separator.
                    return CollectionUtils.joinToString((List) obj, ":", null, null, null, 62);
                }
                case 8: {
                    LocalReader localReader = (LocalReader) obj;
                    // Returns TvMode.VALUE when the package manager of the current Context reports
                    // the android.software.leanback feature, and PhoneMode.VALUE otherwise.
                    if (!((Context) LocalAccess.currentValue(localReader, AndroidLocals.CONTEXT))
                            .getPackageManager()
                            .hasSystemFeature("android.software.leanback")) {
                        InputModeDefaults.INSTANCE.getClass();
                        return PhoneMode.VALUE;
                    }
                    return TvMode.VALUE;
                }
                case 9: {
                    ((Bundle) obj).getClass();
                    return unit;
                }
                case 10: {
                    TargetUpdates.refresh((UpdateTarget) obj, 0);
                    return unit;
                }

                case 11: {
                    return new HttpClient(
                            ContextUtils.combine((ArtifactRef) obj, BundleFetcher.buildClient(null)));
                }
                case 12: {
                    UpdateTarget target = (UpdateTarget) obj;
                    return unit;
                }
                case 13: {
                    // Clears the active flag before invalidating the node, then always returns
                    // FALSE.
                    TraversableNode traversableNode = (TraversableNode) obj;
                    ((TrackedNode) traversableNode).active = false;
                    NodeInvalidation.invalidate((TrackedNode) traversableNode);
                    return Boolean.FALSE;
                }
                case 14: {
                    return unit;
                }
                case 15: {
                    TreeNode treeNode = (TreeNode) obj;
                    // Only ManagedNode instances are checked. Any other TreeNode, or a ManagedNode
                    // that is not deactivated, returns unit without a report.
                    ManagedNode managedNode = (ManagedNode) (treeNode instanceof ManagedNode ? treeNode : null);
                    if (managedNode != null && managedNode.deactivated) {
                        Errors.report("Apply is called on deactivated node " + treeNode);
                    }
                    return unit;
                }
                case 16: {
                    // True for every item that is not a CombinedItem.
                    return !((ModifierItem) obj instanceof CombinedItem);
                }
                case 17: {
                    ((String) obj).getClass();
                    // Trims '\r' from the end of the string after the null check.
                    return StringSplitter.trimEnd((String) obj, '\r');
                }
                case 18: {
                    // True unless the string is blank.
                    return !StringSplitter.isBlank((String) obj);
                }
                // Every non-null string maps to the char 'I'; a null argument fails in getClass.
                case 19: {
                    ((String) obj).getClass();
                    return 'I';
                }
                case 20: {
                    EventPayload payload = (EventPayload) obj;
                    return unit;
                }
                case 21: {
                    ContextElement contextElement = (ContextElement) obj;
                    // Narrows a context element to Dispatcher, returning null for any other
                    // element.
                    return (Dispatcher) (contextElement instanceof Dispatcher ? contextElement : null);
                }
                case 22: {
                    Map.Entry entry = (Map.Entry) obj;
                    entry.getClass();
                    String key = (String) entry.getKey();
                    Object value = entry.getValue();
                    // Array values are rendered with Arrays.toString, so the key k with value {1,
                    // 2} gives "k : [1, 2]". Any other value is concatenated as is.
                    if (value instanceof Object[]) {
                        value = Arrays.toString((Object[]) value);
                        value.getClass();
                    }
                    return key + " : " + value;
                }
                case 23: {
                    if (obj instanceof Object[]) {
                        // Recurses with a new kind-23 function, so nested arrays are bracketed the
                        // same way at every depth.
                        return Sets.joinToString((Object[]) obj, "[", "]", new TaggedFunction((byte) 23), 25);
                    } else {
                        // Anything that is not an array, null included, goes through
                        // String.valueOf, so null becomes "null".
                        return String.valueOf(obj);
                    }
                }
                case 24: {
                    TargetUpdates.clear((UpdateTarget) obj);
                    return unit;
                }
                case 25: {
                    return ContextUtils.describe(obj);
                }
                case 26: {
                    // Trims the '"' character from the string.
                    return StringSplitter.trimChar((String) obj, '"');
                }
                // Cases 27, 28 and the default share these steps: trim whitespace, keep the text
                // after the index from lastIndexOfAny when that index is non-negative, then trim
                // '"'.
                case 27: {
                    String trimmed = StringSplitter.trimWhitespace((String) obj).toString();
                    int index = StringSplitter.lastIndexOfAny(trimmed, new char[]{}, StringSplitter.lastIndex(trimmed));
                    return StringSplitter.trimChar(index >= 0 ? trimmed.substring(index + 1) : trimmed, '"');
                }
                case 28: {
                    String trimmed = StringSplitter.trimWhitespace((String) obj).toString();
                    int index = StringSplitter.lastIndexOfAny(trimmed, new char[]{}, StringSplitter.lastIndex(trimmed));
                    return StringSplitter.trimChar(index >= 0 ? trimmed.substring(index + 1) : trimmed, '"');
                }
                default: {
                    String trimmed = StringSplitter.trimWhitespace((String) obj).toString();
                    int index = StringSplitter.lastIndexOfAny(trimmed, new char[]{}, StringSplitter.lastIndex(trimmed));
                    return StringSplitter.trimChar(index >= 0 ? trimmed.substring(index + 1) : trimmed, '"');
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable be thrown from a method that declares
        // no checked exceptions.
        throw (T) thrown;
    }
}
