package app.product.adapter;

import android.graphics.Bitmap;

import d.j.a.b.g_2;

public final class ProductImageCallback<T> implements g_2
{
    public final ProductViewHolder viewHolder;


    /**
     * The exception is ignored; a null bitmap leaves whatever image the holder already shows.
     */
    @Override
    public void a(Exception e, Object obj)
    {
        Bitmap bitmap = (Bitmap) obj;
        if (bitmap != null) {
            ProductViewHolder.getProductImage(viewHolder).setImageBitmap(bitmap);
        }
    }


    public ProductImageCallback(ProductViewHolder viewHolder)
    {
        this.viewHolder = viewHolder;
    }
}
