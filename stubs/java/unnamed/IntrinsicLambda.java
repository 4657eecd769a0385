// Stand-in for Compose's merged intrinsic lambdas: 1 min height, 2 max width, 3 max height, 4 min width.
package unnamed;

public final class IntrinsicLambda implements IntrinsicFunction {
    public final byte kind;

    public IntrinsicLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object measurable, Object size) {
        ChildMeasurable child = (ChildMeasurable) measurable;
        int value = (Integer) size;
        switch (kind) {
            case 1:
                return child.minIntrinsicHeight(value);
            case 2:
                return child.maxIntrinsicWidth(value);
            case 3:
                return child.maxIntrinsicHeight(value);
            default:
                return child.minIntrinsicWidth(value);
        }
    }
}
