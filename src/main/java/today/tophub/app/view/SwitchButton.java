/*
 * Draws an on/off switch as a rounded track with a white knob and keeps the checked flag. A click
 * flips the flag, redraws and then calls the listener with the new value. setChecked only changes
 * the flag and redraws, so restoring a saved value does not fire the listener.
 */
package today.tophub.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import today.tophub.app.R;

/**
 * 开关：点击切换并通知监听；setChecked 只改状态，不通知
 */
public class SwitchButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // The flag flips before the listener runs, so isChecked() inside the callback already
        // gives the new value. super.performClick then runs any ordinary click listener.
        setChecked(!checked);
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50 by 30 dp, which is 100 by 60 px at density 2. resolveSize keeps that unless
        // the parent's spec is exact or smaller.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float r = h / 2;
        track.set(0, 0, getWidth(), h);
        // 开：主题强调色；关：灰色
        paint.setColor(getResources().getColor(checked ? R.color.colorAccent : R.color.color_DCDCDC));
        canvas.drawRoundRect(track, r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob's centre sits one radius in from the right edge when on and from the left edge
        // when off. Its radius is 3 px less than half the height, which leaves a thin ring of
        // track colour.
        canvas.drawCircle(checked ? getWidth() - r : r, r, r - 3, paint);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
