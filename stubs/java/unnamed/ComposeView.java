// Stand-in for Compose UI's ComposeView: the view that holds the composition; its composer's node tree is what it shows.
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;
import kotlin.jvm.functions.Function2;

public final class ComposeView extends FrameLayout {
    public Composer composer;

    public ComposeView(Context context) {
        super(context);
    }

    public final void setParentCompositionContext(Object parent) {
    }

    public final void setContent(Function2 content) {
        if (composer == null) composer = new Composer(getResources());
        composer.context = getContext();
        composer.setContent(content);
    }
}
