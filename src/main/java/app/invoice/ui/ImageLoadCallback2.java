package app.invoice.ui;

import android.graphics.Bitmap;

import d.j.a.b.g_2;

public final class ImageLoadCallback2<T>
implements g_2 {
	public final IconAdapter.IconHolder holder;

	public ImageLoadCallback2(IconAdapter.IconHolder iconHolder) {
		this.holder = iconHolder;
	}

	@Override
	public void a(Exception e, Object object) {
		Bitmap bitmap = (Bitmap)object;
		if (bitmap != null) {
			IconAdapter.IconHolder.getIcon(holder).setImageBitmap(bitmap);
		}
	}
}
