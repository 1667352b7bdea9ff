package cn.valvara.gartador;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * The phone's own apps that the program calls on, for Device: the address book (the contacts provider), the media
 * store, and the camera, gallery and crop screens that hand a picture back to the screen that asked for it.
 */
public final class PhoneApps {
	final List<String[]> contacts;
	private final MediaStoreProvider media;
	private final Application app;

	PhoneApps(Application app) {
		this.app = app;
		contacts = Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY).contacts;
		media = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
	}

	/** The result that the outside screen opened by request hands back: a picture from FILE, else a photo it takes. */
	Intent picture(Intent request, String file) throws Exception {
		byte[] jpeg = file != null ? Files.readAllBytes(Paths.get(file)) : photo();
		String action = String.valueOf(request.getAction());
		String type = String.valueOf(request.getType()) + request.getData();
		Intent result = new Intent();
		if (action.equals(MediaStore.ACTION_IMAGE_CAPTURE) && request.getParcelableExtra(MediaStore.EXTRA_OUTPUT) != null) {
			// the camera saves the photo where it was asked to
			Uri out = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			OutputStream os = "file".equals(out.getScheme()) ? new FileOutputStream(out.getPath())
					: app.getContentResolver().openOutputStream(out);
			os.write(jpeg);
			os.close();
			return null;
		} else if (action.equals(MediaStore.ACTION_IMAGE_CAPTURE)) {
			// without a place to save it, the camera hands back a small copy of the photo
			Bitmap b = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
			result.putExtra("data", Bitmap.createScaledBitmap(b, 160, 160 * b.getHeight() / b.getWidth(), true));
		} else if (action.equals("com.android.camera.action.CROP")) {
			// the crop screen hands back the picture it was given, at the size asked
			Bitmap b = request.getParcelableExtra("data");
			if (b == null) {
				b = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
			}
			result.putExtra("data", Bitmap.createScaledBitmap(b, request.getIntExtra("outputX", b.getWidth()),
					request.getIntExtra("outputY", b.getHeight()), true));
		} else if ((action.equals(Intent.ACTION_PICK) || action.equals(Intent.ACTION_GET_CONTENT)) && type.contains("image")) {
			// the gallery hands back the picked picture's entry in the media store
			File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
			dir.mkdirs();
			File f = new File(dir, "IMG_" + (media.pictures.size() + 1) + ".jpg");
			Files.write(f.toPath(), jpeg);
			result.setData(media.add(f));
		} else {
			throw new IllegalStateException("not a camera or a gallery: " + request);
		}
		return result;
	}

	/** A photo as the camera takes it: a JPEG of 640x480. */
	private static byte[] photo() throws Exception {
		BufferedImage img = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(0x4A90D9));
		g.fillRect(0, 0, 640, 480);
		g.setColor(new Color(0xF5A623));
		g.fillOval(220, 140, 200, 200);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "jpg", out);
		return out.toByteArray();
	}

	/** A provider of the phone's own apps: it answers the program's queries; the program writes nothing to it. */
	public abstract static class PhoneProvider extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String s, String[] a) {
			return 0;
		}

		public int update(Uri uri, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	/** The phone's address book: the contacts' names and numbers, as the phone query reads them. */
	public static final class AddressBook extends PhoneProvider {
		final List<String[]> contacts = new ArrayList<String[]>();

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			String[] cols = projection != null ? projection
					: new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER };
			MatrixCursor c = new MatrixCursor(cols);
			for (String[] contact : contacts) {
				Object[] row = new Object[cols.length];
				for (int i = 0; i < cols.length; i++) {
					row[i] = cols[i].equals(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME) ? contact[0]
							: cols[i].equals(ContactsContract.CommonDataKinds.Phone.NUMBER) ? contact[1] : null;
				}
				c.addRow(row);
			}
			return c;
		}

		public String getType(Uri uri) {
			return null;
		}
	}

	/** The phone's media store: the pictures on the card, each under content://media/external/images/media/N. */
	public static final class MediaStoreProvider extends PhoneProvider {
		final List<File> pictures = new ArrayList<File>();

		/** A picture's entry; its content is read and written through the content resolver (as the shadow gives it). */
		Uri add(final File f) {
			pictures.add(f);
			Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(pictures.size()));
			ShadowContentResolver resolver = Shadows.shadowOf(getContext().getContentResolver());
			resolver.registerInputStreamSupplier(uri, () -> {
				try {
					return new FileInputStream(f);
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			});
			resolver.registerOutputStreamSupplier(uri, () -> {
				try {
					return new FileOutputStream(f);
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			});
			return uri;
		}

		/** MediaStore.scanFile: a file on the card (a camera's output) gets its entry. */
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			if ("scan_file".equals(method)) {
				out.putParcelable(Intent.EXTRA_STREAM, add(new File(arg)));
			}
			return out;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			String[] cols = projection != null ? projection
					: new String[] { MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME };
			MatrixCursor c = new MatrixCursor(cols);
			for (int n = 1; n <= pictures.size(); n++) {
				if (uri.getLastPathSegment().matches("\\d+") && !uri.getLastPathSegment().equals(String.valueOf(n))) {
					continue;
				}
				File f = pictures.get(n - 1);
				Object[] row = new Object[cols.length];
				for (int i = 0; i < cols.length; i++) {
					row[i] = cols[i].equals(MediaStore.MediaColumns._ID) ? n
							: cols[i].equals(MediaStore.MediaColumns.DATA) ? f.getPath()
							: cols[i].equals(MediaStore.MediaColumns.DISPLAY_NAME) ? f.getName()
							: cols[i].equals(MediaStore.MediaColumns.MIME_TYPE) ? "image/jpeg" : null;
				}
				c.addRow(row);
			}
			return c;
		}

		public String getType(Uri uri) {
			return "image/jpeg";
		}
	}
}
