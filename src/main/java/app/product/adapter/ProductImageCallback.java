package app.product.adapter;

import android.graphics.Bitmap;

import com.koushikdutta.async.future.FutureCallback;

public final class ProductImageCallback<T> implements FutureCallback<Bitmap>
{
    public final ProductViewHolder viewHolder;


    /**
     * The exception is ignored; a null bitmap leaves whatever image the holder already shows.
     */
    @Override
    public void onCompleted(Exception e, Bitmap bitmap)
    {
        if (bitmap != null) {
            ProductViewHolder.getProductImage(viewHolder).setImageBitmap(bitmap);
        }
    }


    public ProductImageCallback(ProductViewHolder viewHolder)
    {
        this.viewHolder = viewHolder;
    }
}
