/*
 * Marker view contract for the history screen, adding nothing to BaseView.
 */
package today.tophub.app.main.my.history;

import com.nornenix.fastdevelop.basemodule.base.view.BaseView;

public interface HistoryView extends BaseView {
}
