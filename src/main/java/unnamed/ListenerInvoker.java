/*
 * Composable content lambda that turns a listener and a tag into a click action and hands it to
 * Execute.render, using one of two content slots chosen by the variant byte. Each call first asks
 * the composer whether to execute. If so, it reuses the remembered TaggedAction unless the
 * listener or the tag changed or nothing has been remembered yet; in that case it builds a new
 * action and stores it. Otherwise it skips to the end of the group.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListenerInvoker implements Function2
{
    public final byte variant;
    public final Function1 listener;
    public final String tag;

    public ListenerInvoker(Function1 listener, String tag, byte variant) {
        this.variant = variant;
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte variant = this.variant;

        UnitResult unit = UnitResult.INSTANCE;

        Object empty = Composers.EMPTY;

        switch (variant) {
            case 0: {
                Composer composer = (Composer) obj;
                Integer changed = (Integer) obj2;

                // Passes bit 0 of the changed mask and whether bits 0 and 1 differ from 2. For
                // example, changed 2 gives (0, false) and changed 3 gives (1, true).
                if (composer.shouldExecute(changed.intValue() & 1, (changed.intValue() & 3) != 2)) {
                    // The non-short-circuit | makes both changed calls run on every pass, so the
                    // composer checks the listener and the tag each time.
                    boolean changedInput = composer.changed(this.listener) | composer.changed(this.tag);
                    Object onClick = composer.rememberedValue();
                    // A new action is built only when an input changed or the slot still holds the
                    // EMPTY marker, so an unchanged listener and tag keep the same action object
                    // across recompositions.
                    if (changedInput || onClick == empty) {
                        Function1 listener = this.listener;
                        String tag = this.tag;

                        // The action gets byte 0 here and byte 1 in the default branch; this byte
                        // and the content slot are the only differences between the two branches.
                        onClick = new TaggedAction(listener, tag, (byte) 0);
                        composer.updateRememberedValue(onClick);
                    }

                    Execute.render((Function0) onClick,
                            null,
                            false,
                            null,
                            null,
                            null,
                            ScopeUtil.primaryContent,
                            composer,
                            805306368,
                            510);
                } else {
                    // When execution is not needed, the group's content is skipped, with no action
                    // built and no render call.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Same steps as case 0, except that the action is built with byte 1 and the content
            // slot is ContentSlots.secondaryContent.
            default: {
                Composer composer = (Composer) obj;
                Integer changed = (Integer) obj2;
                Function0 onClick;
                if (composer.shouldExecute(changed.intValue() & 1, (changed.intValue() & 3) != 2)) {
                    boolean changedInput = composer.changed(this.listener) | composer.changed(this.tag);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInput || rememberedValue == empty) {
                        Function1 listener = this.listener;
                        String tag = this.tag;

                        rememberedValue = new TaggedAction(listener, tag, (byte) 1);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    onClick = (Function0) rememberedValue;
                    Execute.render(onClick,
                            null,
                            false,
                            null,
                            null,
                            null,
                            ContentSlots.secondaryContent,
                            composer,
                            805306368,
                            510);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
