/*
 * Lets Picasso load an installed app's icon from an app-icon:<package> URI. getUri builds such
 * URIs and canHandleRequest claims only URIs with that scheme. load reads the package name back
 * from the scheme-specific part, asks the PackageManager for the icon and hands Picasso a bitmap.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

public class GetAppIconRequestHandler extends RequestHandler {
	public PackageManager mPackageManager;

	public GetAppIconRequestHandler(Context context) {
		mPackageManager = context.getPackageManager();
	}

	/**
	 * Example: "com.android.settings" becomes app-icon:com.android.settings, and load gets the
	 * package name back from the part after the colon.
	 */
	public static Uri getUri(String packageName) {
		return Uri.fromParts("app-icon", packageName, null);
	}

	@Override
	public boolean canHandleRequest(Request data) {
		return "app-icon".equals(data.uri.getScheme());
	}

	@Override
	public Result load(Request request, int networkPolicy) {
		Bitmap bitmap;

		try {
			String packageName = request.uri.getSchemeSpecificPart();
			// Icons that are not a BitmapDrawable (adaptive, vector) are drawn onto a bitmap.
			bitmap = toBitmap(mPackageManager.getApplicationIcon(packageName));
			java.util.Objects.requireNonNull(bitmap, "bitmap == null");
			return new Result(bitmap, Picasso.LoadedFrom.DISK);
		}
		catch (PackageManager.NameNotFoundException e) {
			// A package that is not installed gives null here instead of an exception.
			return null;
		}
	}

	private static Bitmap toBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Math.max(1, …) covers drawables with no intrinsic size (-1) or zero size, because
		// createBitmap rejects dimensions that are not positive.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
				Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}
}
