package app.product.adapter;

import android.graphics.Bitmap;

import com.koushikdutta.async.future.FutureCallback;

public final class ProductImageCallback<T> implements FutureCallback<Bitmap>
{
    public final ProductViewHolder viewHolder;
    public final Object product;


    /**
     * The exception is ignored; a null bitmap leaves whatever image the holder already shows, and
     * so does a late result for a product that the holder no longer shows.
     */
    @Override
    public void onCompleted(Exception e, Bitmap bitmap)
    {
        if (bitmap != null && ProductViewHolder.getProductImage(viewHolder).getTag() == product) {
            ProductViewHolder.getProductImage(viewHolder).setImageBitmap(bitmap);
        }
    }


    public ProductImageCallback(ProductViewHolder viewHolder, Object product)
    {
        this.viewHolder = viewHolder;
        this.product = product;
    }
}
