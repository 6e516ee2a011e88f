// Stand-in for com.kofigyan.stateprogressbar.StateProgressBar (StateProgressBar library): a step
// bar. Offers what the app calls: setStateDescriptionData, setCurrentStateNumber(StateNumber),
// setAllStatesCompleted, setStateDescriptionTypeface / setStateNumberTypeface (asset paths) and
// setOnStateItemClickListener. One numbered circle is drawn per description, joined by lines;
// states up to the current one (or all, once completed) take the accent colour, and each
// description is written under its circle. A tap on a state reaches the listener.
package com.kofigyan.stateprogressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.kofigyan.stateprogressbar.listeners.OnStateItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class StateProgressBar extends View {

    /** The state numbers the app sets as current. */
    public enum StateNumber {
        /**
         * Only three states here; the library's StateNumber goes up to FIVE.
         */
        ONE(1), TWO(2), THREE(3);

        private final int value;

        StateNumber(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private static final int PENDING_COLOR = 0xFFDDDDDD;
    private static final int PENDING_TEXT_COLOR = 0xFF757575;
    private static final int DONE_TEXT_COLOR = 0xFFFFFFFF;

    private final List<String> descriptions = new ArrayList<>();
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint numberPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint descriptionPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final int accentColor;
    private final float density;
    private final float radius;
    private final float gap;

    private int currentStateNumber = 1;
    private boolean allStatesCompleted;
    private OnStateItemClickListener onStateItemClickListener;

    public StateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        radius = 14 * density;
        gap = 6 * density;
        TypedArray a = context.obtainStyledAttributes(new int[] {androidx.appcompat.R.attr.colorAccent});
        try {
            accentColor = a.getColor(0, 0xFF009688);
        } finally {
            a.recycle();
        }
        linePaint.setStrokeWidth(3 * density);
        numberPaint.setTextAlign(Paint.Align.CENTER);
        numberPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                context.getResources().getDisplayMetrics()));
        numberPaint.setFakeBoldText(true);
        descriptionPaint.setTextAlign(Paint.Align.CENTER);
        descriptionPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
    }

    /** One state per description, in order; the number of states follows this list. */
    public void setStateDescriptionData(List<String> stateDescriptionData) {
        descriptions.clear();
        // The state count follows this list here; in the library it is set separately with
        // setMaxStateNumber.
        descriptions.addAll(stateDescriptionData);
        requestLayout();
        invalidate();
    }

    public void setCurrentStateNumber(StateNumber stateNumber) {
        currentStateNumber = stateNumber.getValue();
        allStatesCompleted = false;
        invalidate();
    }

    public void setAllStatesCompleted(boolean allStatesCompleted) {
        this.allStatesCompleted = allStatesCompleted;
        invalidate();
    }

    /** Loads the descriptions' typeface from an asset path. */
    public void setStateDescriptionTypeface(String fontAssetPath) {
        descriptionPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontAssetPath));
        requestLayout();
        invalidate();
    }

    /** Loads the state numbers' typeface from an asset path. */
    public void setStateNumberTypeface(String fontAssetPath) {
        numberPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontAssetPath));
        invalidate();
    }

    public void setOnStateItemClickListener(OnStateItemClickListener onStateItemClickListener) {
        this.onStateItemClickListener = onStateItemClickListener;
    }

    private boolean isDone(int stateNumber) {
        return allStatesCompleted || stateNumber <= currentStateNumber;
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) descriptions.size();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = descriptionPaint.getFontMetrics();
        int height = (int) Math.ceil(getPaddingTop() + gap + 2 * radius + gap + (fm.descent - fm.ascent) + gap
                + getPaddingBottom());
        int width = getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = descriptions.size();
        if (count == 0) {
            return;
        }
        float cell = cellWidth();
        float cy = getPaddingTop() + gap + radius;

        // Lines first, so the circles are drawn over their ends.
        for (int state = 1; state < count; state++) {
            linePaint.setColor(isDone(state + 1) ? accentColor : PENDING_COLOR);
            float x1 = getPaddingLeft() + cell * (state - 0.5f);
            canvas.drawLine(x1, cy, x1 + cell, cy, linePaint);
        }

        Paint.FontMetrics nfm = numberPaint.getFontMetrics();
        Paint.FontMetrics dfm = descriptionPaint.getFontMetrics();
        float descriptionBaseline = cy + radius + gap - dfm.ascent;
        for (int state = 1; state <= count; state++) {
            float cx = getPaddingLeft() + cell * (state - 0.5f);
            boolean done = isDone(state);
            circlePaint.setColor(done ? accentColor : PENDING_COLOR);
            canvas.drawCircle(cx, cy, radius, circlePaint);
            numberPaint.setColor(done ? DONE_TEXT_COLOR : PENDING_TEXT_COLOR);
            canvas.drawText(String.valueOf(state), cx, cy - (nfm.ascent + nfm.descent) / 2, numberPaint);

            descriptionPaint.setColor(state == currentStateNumber && !allStatesCompleted
                    ? accentColor : PENDING_TEXT_COLOR);
            CharSequence text = TextUtils.ellipsize(descriptions.get(state - 1), descriptionPaint, cell,
                    TextUtils.TruncateAt.END);
            canvas.drawText(text, 0, text.length(), cx, descriptionBaseline, descriptionPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onStateItemClickListener == null || descriptions.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int state = (int) ((event.getX() - getPaddingLeft()) / cellWidth()) + 1;
            if (state >= 1 && state <= descriptions.size()) {
                performClick();
                onStateItemClickListener.onStateItemClick(this, state, state == currentStateNumber);
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
