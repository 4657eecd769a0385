package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListenerInvoker implements Function2
{
    public final byte variant;
    public final Function1 action;
    public final String tag;

    public ListenerInvoker(Function1 logger, String str, byte variant) {
        this.variant = variant;
        this.action = logger;
        this.tag = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte variant = this.variant;

        UnitResult unit = UnitResult.INSTANCE;

        Object policyHelper = Composers.EMPTY;

        switch (variant) {
            case 0: {
                Composer composer = (Composer) obj;
                Integer changed = (Integer) obj2;

                if (composer.shouldExecute(changed.intValue() & 1, (changed.intValue() & 3) != 2)) {
                    boolean changedInput = composer.changed(this.action) | composer.changed(this.tag);
                    Object clock = composer.rememberedValue();
                    if (changedInput || clock == policyHelper) {
                        Function1 logger = this.action;
                        String str = this.tag;

                        clock = new TaggedAction(logger, str, (byte) 0);
                        composer.updateRememberedValue(clock);
                    }

                    Execute.render((Function0) clock,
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
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) obj;
                Integer changed = (Integer) obj2;
                Function0 clock;
                if (composer.shouldExecute(changed.intValue() & 1, (changed.intValue() & 3) != 2)) {
                    boolean changedInput = composer.changed(this.action) | composer.changed(this.tag);
                    Object nextScope = composer.rememberedValue();
                    if (changedInput || nextScope == policyHelper) {
                        Function1 logger = this.action;
                        String str = this.tag;

                        nextScope = new TaggedAction(logger, str, (byte) 1);
                        composer.updateRememberedValue(nextScope);
                    }
                    clock = (Function0) nextScope;
                    Execute.render(clock,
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
