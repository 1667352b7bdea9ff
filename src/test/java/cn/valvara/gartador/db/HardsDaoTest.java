package cn.valvara.gartador.db;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** CustomActivity saves the company branding row with insertHards; LoginActivity reads it back with queryAll. */
@RunWith(RobolectricTestRunner.class)
public class HardsDaoTest {

	@Test
	public void savedBrandingRowIsReadBackInQueryAllColumnOrder() {
		HardsDao store = new HardsDao(RuntimeEnvironment.getApplication());
		store.open();
		store.insertHards("n-1", "甲公司", "", "1", "cust", "dev-1", "0", "0");
		Cursor cursor = store.queryAll();
		assertEquals(1, cursor.getCount());
		cursor.moveToNext();
		// queryAll orders the columns phonenumber, password, type, custom, number, bg_main, bg_chat, backup3.
		assertEquals("甲公司", cursor.getString(0));
		assertEquals("1", cursor.getString(2));
		assertEquals("cust", cursor.getString(3));
		assertEquals("n-1", cursor.getString(4));
		assertEquals("dev-1", cursor.getString(5));
		cursor.close();
		store.close();
	}
}
