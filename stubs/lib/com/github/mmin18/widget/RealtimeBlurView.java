// Stand-in for com.github.mmin18.widget.RealtimeBlurView (RealtimeBlurView library): a view that
// shows a blurred copy of what lies behind it, under a translucent overlay colour. The app calls
// setBlurRadius(float) and (in CustomShapeBlurView) overrides drawBlurredBitmap. This stand-in
// captures the window content behind the view (scaled down) just before a draw, whenever the
// radius, size or visibility changed, box-blurs it in software and draws it with the overlay.
// It does not recapture on every frame as the library does.
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

public class RealtimeBlurView extends View {

    private static final int DOWNSAMPLE = 4;
    private static final int MAX_RADIUS = 25;
    private static final int DEFAULT_OVERLAY_COLOR = 0xAAFFFFFF;
    private static final float DEFAULT_RADIUS_DP = 10f;

    /** Greater than 0 while some blur view draws the window into its capture. */
    private static int capturing;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect dstRect = new Rect();
    /**
     * Fixed here, unlike the library, which reads realtimeOverlayColor from XML and offers
     * setOverlayColor.
     */
    private final int overlayColor = DEFAULT_OVERLAY_COLOR;
    private float blurRadius;
    private Bitmap blurredBitmap;
    private int[] pixels;
    private int[] scratch;
    private boolean dirty = true;

    private final ViewTreeObserver.OnPreDrawListener preDrawListener =
            new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (dirty && isShown() && capture()) {
                        dirty = false;
                        invalidate();
                    }
                    return true;
                }
            };

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The XML attributes are ignored here; the library reads realtimeBlurRadius and
        // realtimeDownsampleFactor from them and uses this same 10dp default only when the radius
        // is not set.
        blurRadius = DEFAULT_RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    /** Sets the blur radius in pixels. */
    public void setBlurRadius(float radius) {
        if (blurRadius != radius) {
            blurRadius = radius;
            dirty = true;
            invalidate();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        dirty = true;
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        blurredBitmap = null;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        dirty = true;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            dirty = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skipped while a capture draws the window, so the view never blurs itself.
        if (capturing > 0) {
            return;
        }
        drawBlurredBitmap(canvas, blurredBitmap, overlayColor);
    }

    /**
     * Draws the blurred capture stretched over the view, then the overlay colour on top. A null
     * bitmap (nothing captured yet) draws only the overlay.
     */
    protected void drawBlurredBitmap(Canvas canvas, Bitmap blurredBitmap, int overlayColor) {
        if (blurredBitmap != null) {
            dstRect.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(blurredBitmap, null, dstRect, bitmapPaint);
        }
        canvas.drawColor(overlayColor);
    }

    /** Draws the window behind this view into a scaled-down bitmap and blurs it. */
    private boolean capture() {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return false;
        }
        int bw = Math.max(1, w / DOWNSAMPLE);
        int bh = Math.max(1, h / DOWNSAMPLE);
        if (blurredBitmap == null || blurredBitmap.getWidth() != bw || blurredBitmap.getHeight() != bh) {
            blurredBitmap = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
            pixels = new int[bw * bh];
            scratch = new int[bw * bh];
        }
        blurredBitmap.eraseColor(Color.TRANSPARENT);

        View root = getRootView();
        int[] rootLocation = new int[2];
        int[] location = new int[2];
        root.getLocationInWindow(rootLocation);
        getLocationInWindow(location);
        Canvas canvas = new Canvas(blurredBitmap);
        canvas.scale(bw / (float) w, bh / (float) h);
        canvas.translate(rootLocation[0] - location[0], rootLocation[1] - location[1]);
        capturing++;
        try {
            root.draw(canvas);
        } finally {
            capturing--;
        }

        int radius = Math.min(MAX_RADIUS, Math.round(blurRadius / DOWNSAMPLE));
        if (radius > 0) {
            blurredBitmap.getPixels(pixels, 0, bw, 0, 0, bw, bh);
            blurPass(pixels, scratch, bw, bh, radius, true);
            blurPass(scratch, pixels, bw, bh, radius, false);
            blurredBitmap.setPixels(pixels, 0, bw, 0, 0, bw, bh);
        }
        return true;
    }

    /** One pass of a box blur along rows (horizontal) or columns, with clamped edges. */
    private static void blurPass(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * w : line;
            int sa = 0, sr = 0, sg = 0, sb = 0;
            for (int i = -r; i <= r; i++) {
                int c = src[start + clamp(i, length) * step];
                sa += c >>> 24;
                sr += (c >> 16) & 0xFF;
                sg += (c >> 8) & 0xFF;
                sb += c & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                dst[start + i * step] = ((sa / window) << 24) | ((sr / window) << 16)
                        | ((sg / window) << 8) | (sb / window);
                int out = src[start + clamp(i - r, length) * step];
                int in = src[start + clamp(i + r + 1, length) * step];
                sa += (in >>> 24) - (out >>> 24);
                sr += ((in >> 16) & 0xFF) - ((out >> 16) & 0xFF);
                sg += ((in >> 8) & 0xFF) - ((out >> 8) & 0xFF);
                sb += (in & 0xFF) - (out & 0xFF);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }
}
