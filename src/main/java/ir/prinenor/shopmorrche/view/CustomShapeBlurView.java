/*
 * Clips the blurred bitmap that RealtimeBlurView supplies to a shape and tints it. radius comes
 * from the dimension at index 0 of the CustomShapeBlurView styleable, and type selects the shape:
 * 0 for a rounded rectangle, 1 for an oval. drawBlurredBitmap scales the bitmap to the view's size
 * through a shader, fills the shape with it, then paints the overlay color over the same shape.
 */
package ir.prinenor.shopmorrche.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import app.shop.core.Styleables;

import com.github.mmin18.widget.RealtimeBlurView;

import kotlin.jvm.internal.Intrinsics;

public final class CustomShapeBlurView extends RealtimeBlurView
{
    /**
     * Reused on every draw to avoid allocating during drawing; it is reset before each use.
     */
    public final Paint paint = new Paint();
    /**
     * left and top stay 0, while right and bottom are set to the view's size on each draw.
     */
    public final RectF rect = new RectF();
    /**
     * Corner radius in pixels; 0 gives square corners.
     */
    public float radius = 0.0f;
    /**
     * 0 selects the rounded rectangle and 1 the oval; any other value draws nothing.
     */
    public int type = 0;
    public CustomShapeBlurView(Context context,AttributeSet attributeSet)
    {
        super(context,attributeSet);
        if(context == null)
        {
            Intrinsics.checkNotNullParameter(null, "context");throw null;
        }
        else
        {
            if(attributeSet == null)
            {
                Intrinsics.checkNotNullParameter(null, "attrs");throw null;
            }
            else
            {
                TypedArray typedArray = context.obtainStyledAttributes(attributeSet,Styleables.CustomShapeBlurView);
                try
                {
                    // getDimension converts dp or sp to pixels and returns 0 when the attribute is
                    // absent.
                    float dimension = typedArray.getDimension(0,0.0f);
                    radius = dimension;
                }
                finally
                {
                    typedArray.recycle();
                }
            }
        }
    }
    @Override
    public void drawBlurredBitmap(Canvas canvas,Bitmap bitmap,int i)
    {
        if(canvas == null)
        {
            Intrinsics.checkNotNullParameter(null, "canvas");throw null;
        }
        else
        {
            // A null bitmap draws nothing at all.
            if(bitmap != null)
            {
                Matrix matrix;
                BitmapShader bitmapShader;
                float scaleX;
                int j = type;
                if(j != 0)
                {
                    if(j == 1)
                    {
                        // Oval shape: blurred bitmap first, then the overlay color on top
                        rect.right = getWidth();
                        rect.bottom = getHeight();
                        paint.reset();
                        paint.setAntiAlias(true);
                        bitmapShader = new BitmapShader(bitmap,Shader.TileMode.CLAMP,Shader.TileMode.CLAMP);
                        matrix = new Matrix();
                        // The shader matrix stretches the bitmap to fill the view. For example, a
                        // 400x200 view with a 100x50 bitmap gives a scale of 4 on both axes.
                        scaleX = rect.width() / bitmap.getWidth();
                        matrix.postScale(scaleX,rect.height() / bitmap.getHeight());
                        bitmapShader.setLocalMatrix(matrix);
                        paint.setShader(bitmapShader);
                        // The oval is inscribed in rect, so a square view gives a circle.
                        canvas.drawOval(rect,paint);
                        paint.reset();
                        paint.setAntiAlias(true);
                        paint.setColor(i);
                        canvas.drawOval(rect,paint);
                    }
                }
                else
                {
                    // Rounded rectangle: blurred bitmap first, then the overlay color on top
                    rect.right = getWidth();
                    rect.bottom = getHeight();
                    paint.reset();
                    paint.setAntiAlias(true);
                    bitmapShader = new BitmapShader(bitmap,Shader.TileMode.CLAMP,Shader.TileMode.CLAMP);
                    matrix = new Matrix();
                    // Same scaling as the oval branch: view size divided by bitmap size on each
                    // axis.
                    scaleX = rect.width() / bitmap.getWidth();
                    matrix.postScale(scaleX,rect.height() / bitmap.getHeight());
                    bitmapShader.setLocalMatrix(matrix);
                    paint.setShader(bitmapShader);
                    canvas.drawRoundRect(rect,radius,radius,paint);
                    paint.reset();
                    paint.setAntiAlias(true);
                    // The overlay's alpha decides how much of the blur shows through; a fully
                    // opaque color hides it.
                    paint.setColor(i);
                    canvas.drawRoundRect(rect,radius,radius,paint);
                }
            }
        }
    }
    public final int getType(){return type;}
    /**
     * Setting the type does not invalidate the view, so the new shape appears on the next draw.
     */
    public final void setType(int i){type = i;}

}
