// Stand-in for es.dmoral.toasty.Toasty (Toasty library): coloured toasts with an icon. Offers what
// the app calls: error(...) (red, cross), success(...) (green, check), info(...) (blue, "i"), each
// returning the Toast to show, and Toasty.Config.getInstance().setToastTypeface(..).setTextSize(..)
// .apply() to set the typeface and text size (sp) that every later toast uses.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public final class Toasty {

    private static final int ERROR_COLOR = 0xFFD50000;
    private static final int SUCCESS_COLOR = 0xFF388E3C;
    private static final int INFO_COLOR = 0xFF3F51B5;
    private static final int TEXT_COLOR = 0xFFFFFFFF;

    private static final int GLYPH_ERROR = 0;
    private static final int GLYPH_SUCCESS = 1;
    private static final int GLYPH_INFO = 2;

    private static Typeface currentTypeface = Typeface.DEFAULT;
    private static int textSize = 16;

    private Toasty() {
    }

    public static Toast error(Context context, int message) {
        return error(context, context.getString(message));
    }

    public static Toast error(Context context, CharSequence message) {
        return error(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast error(Context context, CharSequence message, int duration) {
        return custom(context, message, GLYPH_ERROR, ERROR_COLOR, duration, true);
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, GLYPH_SUCCESS, SUCCESS_COLOR, duration, withIcon);
    }

    public static Toast info(Context context, CharSequence message) {
        return custom(context, message, GLYPH_INFO, INFO_COLOR, Toast.LENGTH_SHORT, true);
    }

    private static Toast custom(Context context, CharSequence message, int glyph, int tintColor,
                                int duration, boolean withIcon) {
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int padH = (int) (16 * density);
        int padV = (int) (10 * density);
        layout.setPadding(padH, padV, padH, padV);
        // A rounded rectangle here; the library tints its own toast frame drawable instead.
        GradientDrawable background = new GradientDrawable();
        background.setColor(tintColor);
        background.setCornerRadius(24 * density);
        layout.setBackground(background);

        if (withIcon) {
            ImageView icon = new ImageView(context);
            // Drawn with strokes here; the library shows its own icon drawables.
            icon.setImageDrawable(new GlyphDrawable(glyph, (int) (24 * density)));
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            iconParams.setMarginEnd((int) (8 * density));
            layout.addView(icon, iconParams);
        }

        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(TEXT_COLOR);
        text.setTypeface(currentTypeface);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        layout.addView(text, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(duration);
        return toast;
    }

    /** The toast settings; apply() makes them the ones every later toast uses. */
    public static class Config {
        private Typeface typeface = currentTypeface;
        private int textSize = Toasty.textSize;

        private Config() {
        }

        public static Config getInstance() {
            return new Config();
        }

        public Config setToastTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        /** @param sizeInSp the toast text size in sp */
        public Config setTextSize(int sizeInSp) {
            this.textSize = sizeInSp;
            return this;
        }

        public void apply() {
            currentTypeface = typeface;
            Toasty.textSize = textSize;
        }
    }

    /** A white cross, check mark or "i" drawn with strokes. */
    private static final class GlyphDrawable extends Drawable {
        private final int glyph;
        private final int size;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        GlyphDrawable(int glyph, int size) {
            this.glyph = glyph;
            this.size = size;
            paint.setColor(TEXT_COLOR);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(size / 8f);
        }

        @Override
        public void draw(Canvas canvas) {
            float l = getBounds().left;
            float t = getBounds().top;
            float s = Math.min(getBounds().width(), getBounds().height());
            if (glyph == GLYPH_ERROR) {
                canvas.drawLine(l + s * 0.25f, t + s * 0.25f, l + s * 0.75f, t + s * 0.75f, paint);
                canvas.drawLine(l + s * 0.75f, t + s * 0.25f, l + s * 0.25f, t + s * 0.75f, paint);
            } else if (glyph == GLYPH_SUCCESS) {
                Path path = new Path();
                path.moveTo(l + s * 0.2f, t + s * 0.55f);
                path.lineTo(l + s * 0.42f, t + s * 0.75f);
                path.lineTo(l + s * 0.8f, t + s * 0.3f);
                canvas.drawPath(path, paint);
            } else {
                canvas.drawLine(l + s * 0.5f, t + s * 0.45f, l + s * 0.5f, t + s * 0.8f, paint);
                canvas.drawPoint(l + s * 0.5f, t + s * 0.22f, paint);
            }
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
