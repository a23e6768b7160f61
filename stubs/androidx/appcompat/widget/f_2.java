// Stand-in for androidx appcompat's button class (shrunk name f_2): the framework Button.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class f_2 extends Button {
    public f_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
