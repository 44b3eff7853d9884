/*
 * Shows a bottom-anchored theme picker and turns each choice into a ChangeThemeEvent on the
 * default EventBus, so the theme switch itself happens in whatever subscribes to that event.
 * onCreateView inflates the layout and sends all six rows to one shared listener. onStart then
 * restyles the dialog window, which exists only after the dialog has been created. Every row,
 * including cancel, dismisses the dialog after it is handled.
 */
package today.tophub.app.main.my;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import org.greenrobot.eventbus.EventBus;

import today.tophub.app.R;
import today.tophub.app.main.event.ChangeThemeEvent;

public class CheckThemeDialog extends DialogFragment {
    private View rootView;
    /**
     * The arguments bundle is empty; the factory only gives the fragment a non-null arguments
     * object.
     */
    public static CheckThemeDialog newInstance() {
        Bundle args = new Bundle();
        CheckThemeDialog fragment = new CheckThemeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.dialog_change_theme,container,false);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.tv_morning).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.tv_evening).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.tv_night).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.tv_late_night).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.tv_auto_switch).setOnClickListener(onClickListener);
        return rootView;
    }

    /**
     * The codes do not follow screen order: morning posts 1, evening 0, night 3, late night 2 and
     * auto switch 4, while cancel posts nothing. Each event is posted before dismiss is called. A
     * click on any other id does nothing.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.tv_cancel:
                    dismiss();
                    break;
                case R.id.tv_morning:
                    EventBus.getDefault().post(new ChangeThemeEvent(1));
                    dismiss();
                    break;
                case R.id.tv_evening:
                    EventBus.getDefault().post(new ChangeThemeEvent(0));
                    dismiss();
                    break;
                case R.id.tv_night:
                    EventBus.getDefault().post(new ChangeThemeEvent(3));
                    dismiss();
                    break;
                case R.id.tv_late_night:
                    EventBus.getDefault().post(new ChangeThemeEvent(2));
                    dismiss();
                    break;
                case R.id.tv_auto_switch:
                    EventBus.getDefault().post(new ChangeThemeEvent(4));
                    dismiss();
                    break;
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are set here and not in onCreateView because getDialog() and its
        // window only exist once the dialog has been created, and onStart runs after that.
        Window window=getDialog().getWindow();
        window.setWindowAnimations(R.style.bottomDialog);
        WindowManager.LayoutParams lp=window.getAttributes();
        // Bottom gravity with MATCH_PARENT width makes the sheet span the full screen width at the
        // bottom. The transparent background drawable removes the default dialog frame, so the
        // layout's own background shows.
        lp.gravity= Gravity.BOTTOM;
        lp.width= WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
