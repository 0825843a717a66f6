/*
 * Adapts two calls to Kotlin's one-argument function type. Mode 0 passes the stored list, the
 * invoke argument cast to List, and the index to AmbiguousColumnResolver.a. Every other mode
 * applies the argument, cast to NinePatchDrawable, to the stored View.
 */
package androidx.room;

import android.graphics.drawable.NinePatchDrawable;
import android.view.View;

import com.selvavo.app.helper.ImageViewHelperKt$loadBackground$1$1;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class b_2 implements Function1 {
    // selects which function invoke() applies
    public final int a;
    public final int b;
    public final Object c;

    @Override
    public Object invoke(Object o) {
        switch (a) {
            case 0: {
                ArrayList columns = (ArrayList) this.c;
                int position = b;
                return AmbiguousColumnResolver.a(columns, (List) o, position);
            }
            default: {
                View image = (View) this.c;
                int position = b;
                return ImageViewHelperKt$loadBackground$1$1.applyBackgroundDrawable(image, position, (NinePatchDrawable) o);
            }
        }
    }

    /**
     * The mode is the last parameter: new b_2(view, 3, 1) makes invoke(d) call
     * applyBackgroundDrawable(view, 3, d).
     */
    public b_2(Object target, int index, int mode) {
        this.a = mode;
        this.c = target;
        this.b = index;
    }
}
