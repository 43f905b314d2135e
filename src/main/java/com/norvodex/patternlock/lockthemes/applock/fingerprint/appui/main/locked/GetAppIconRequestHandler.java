package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
	 * Builds an "app-icon:<package>" URI; load reads the package name back from the
	 * scheme-specific part.
	 */
	public static Uri getUri(String packageName) {
		return Uri.fromParts("app-icon", packageName, null);
	}

	@Override
	public boolean canHandleRequest(Request data) {
		return "app-icon".equals(data.uri.getScheme());
	}

	@Override
	public Result load(Request request, int arg1) {
		Bitmap bitmap;

		try {
			String packageName = request.uri.getSchemeSpecificPart();
			// The cast assumes the app icon is a BitmapDrawable; any other drawable type throws
			// ClassCastException, which is not caught here.
			bitmap = ((BitmapDrawable) mPackageManager.getApplicationIcon(packageName))
					 .getBitmap();
			java.util.Objects.requireNonNull(bitmap, "bitmap == null");
			return new Result(bitmap, Picasso.LoadedFrom.DISK);
		}
		catch (PackageManager.NameNotFoundException e) {
			// An unknown package returns null instead of a Result.
			return null;
		}
	}
}
