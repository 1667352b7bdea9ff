// Stand-in for ZBar's net.sourceforge.zbar.ImageScanner (native libzbar). The scan is handed on to
// ZXing core: the Y800 bytes become a PlanarYUVLuminanceSource read by MultiFormatReader (all the
// formats ZXing reads, QR and the 1D codes ZBar reads among them). The density settings are
// ZBar's speed trade-off and have no ZXing counterpart: they are recorded only.
package net.sourceforge.zbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class ImageScanner {
	private final Map<Integer, Integer> config = new HashMap<Integer, Integer>();
	private SymbolSet results = new SymbolSet();

	public void setConfig(int symbology, int config, int value) {
		this.config.put(config, value);
	}

	/** Scans the image; returns the number of codes found (0 when none). */
	public int scanImage(Image image) {
		results = new SymbolSet();
		if (image.data == null || !"Y800".equals(image.format)
				|| image.data.length < image.width * image.height)
			return 0;
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.data, image.width,
				image.height, 0, 0, image.width, image.height, false);
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		try {
			Result result = new MultiFormatReader().decode(
					new BinaryBitmap(new HybridBinarizer(source)), hints);
			results.put(new Symbol(result.getText()));
		} catch (ReaderException e) {
			return 0;
		}
		return results.size();
	}

	public SymbolSet getResults() {
		return results;
	}
}
