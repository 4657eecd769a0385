package unnamed;

/** Stand-in for animateDpAsState: no animation here, the state holds the target at once. */
public final class Animations {
    public static MutableState animateValue(float target, Object spec, String label, Composer composer, int changed, int mask) {
        Object state = composer.rememberedValue();
        if (state == Composers.EMPTY) {
            state = new MutableState(null);
            composer.updateRememberedValue(state);
        }
        ((MutableState) state).setValue(new Dimension(target));
        return (MutableState) state;
    }
}
