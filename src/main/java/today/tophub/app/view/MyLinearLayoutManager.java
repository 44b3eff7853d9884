/*
 * Subclasses LinearLayoutManager with pass-through constructors only, so it lays out a list
 * exactly as the parent class does.
 */
package today.tophub.app.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 列表的 LinearLayoutManager
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
