/*
 * An itemized Baidu map overlay that shows a tapped item's title as a short toast in the given
 * context.
 */
package cn.gartador.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

final class PoiOverlay2 extends ItemizedOverlay {
	private Context context;

	public PoiOverlay2(Drawable marker, MapView mapView, Context context) {
		super(marker, mapView);
		this.context = context;
	}

	@Override
	protected final boolean onTap(int in) {
		System.out.println("item onTap: " + in);
		// The overlay supplies the tapped index, which selects the item from getAllItem(); its
		// title comes from the OverlayItem cast.
		Toast.makeText(context, ((OverlayItem) getAllItem().get(in)).getTitle(), Toast.LENGTH_SHORT).show();
		return true;
	}

	@Override
	public final boolean onTap(GeoPoint pt, MapView mMapView) {
		// Map taps run the base handling, but false is returned, so the tap is reported as not
		// consumed.
		super.onTap(pt, mMapView);
		return false;
	}
	
}
