/*
 * Inflates the empty-list layout and fills its title and content text views from the arguments.
 */
package today.tophub.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import today.tophub.app.R;

/**
 * 列表为空时显示的视图：标题和说明
 */
public class EmptyViewFactory {

    public static View createEmptyView(Context context, String title, String content) {
        // No parent is passed, so the root's XML layout parameters are dropped and the caller's
        // container decides its size.
        View view = LayoutInflater.from(context).inflate(R.layout.view_empty, null);
        ((TextView) view.findViewById(R.id.tv_empty_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_empty_content)).setText(content);
        return view;
    }
}
