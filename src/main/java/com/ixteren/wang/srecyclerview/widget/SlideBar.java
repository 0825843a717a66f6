/*
 * Custom View that draws a vertical column of letters from ILetter items and reports which one is
 * under the finger. Touches map the y coordinate to an item index; the touched index is drawn
 * bold, and the listener hears of each change and once more with isTouch false when the finger
 * lifts or the gesture is cancelled.
 */
package com.ixteren.wang.srecyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧边字母索引栏：按住或滑动时回调当前字母
 */
public class SlideBar<T extends ILetter> extends View {

    public interface OnTouchLetterChangeListener<T> {
        void onTouchLetterChange(boolean isTouch, T letter);
    }

    private final List<T> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchLetterChangeListener<T> listener;
    /**
     * -1 while no letter is pressed.
     */
    private int touchIndex = -1;

    public SlideBar(Context context) {
        this(context, null);
    }

    public SlideBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f,
                getResources().getDisplayMetrics()));
    }

    public void setData(List<T> list) {
        data.clear();
        if (list != null) data.addAll(list);
        requestLayout();
        invalidate();
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener<T> listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        // Preferred row height for measuring: font spacing plus 20%.
        return paint.getFontSpacing() * 1.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wide enough for about two characters at the text size, plus padding.
        int width = (int) (paint.getTextSize() * 2) + getPaddingLeft() + getPaddingRight();
        // Asks for one row per item; drawing later spreads the rows over whatever height the
        // parent grants.
        int height = (int) (itemHeight() * data.size()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) return;
        // Rows split the actual content height evenly, so the letters fill the view even when it
        // is taller or shorter than measured.
        float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) data.size();
        float x = getWidth() / 2f;
        for (int i = 0; i < data.size(); i++) {
            String letter = data.get(i).getLetter();
            if (letter == null) continue;
            // Centres text in row i: half a row down, then shifted by the middle of ascent and
            // descent.
            float y = getPaddingTop() + itemHeight * i + itemHeight / 2f - (paint.descent() + paint.ascent()) / 2f;
            paint.setFakeBoldText(i == touchIndex);
            canvas.drawText(letter, x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) return false;
        float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) data.size();
        // Same row split as onDraw: 200 px of content and 20 items give 10 px rows, so y 57 below
        // the top padding hits index 5.
        int index = (int) ((event.getY() - getPaddingTop()) / itemHeight);
        // Clamped so touches above or below the letters pick the first or last.
        index = Math.max(0, Math.min(data.size() - 1, index));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Only a new row triggers a redraw and callback, so moving within a row stays
                // quiet.
                if (index != touchIndex) {
                    touchIndex = index;
                    invalidate();
                    if (listener != null) listener.onTouchLetterChange(true, data.get(index));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reports the last pressed item as released, then clears the highlight.
                if (touchIndex >= 0 && listener != null) listener.onTouchLetterChange(false, data.get(touchIndex));
                touchIndex = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
