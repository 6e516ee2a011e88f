/*
 * Puts a downloaded bitmap into the icon of the IconHolder it was made for; a failed load with a
 * null bitmap leaves the current image in place.
 */
package app.invoice.ui;

import android.graphics.Bitmap;

import com.koushikdutta.async.future.FutureCallback;

public final class IconImageCallback<T>
implements FutureCallback<Bitmap> {
	public final IconAdapter.IconHolder holder;

	public IconImageCallback(IconAdapter.IconHolder iconHolder) {
		this.holder = iconHolder;
	}

	@Override
	public void onCompleted(Exception e, Bitmap object) {
		Bitmap bitmap = (Bitmap)object;
		if (bitmap != null) {
			holder.icon.setImageBitmap(bitmap);
		}
	}
}
