// Stand-in for ZBar's net.sourceforge.zbar.Config (scanner settings, values as in zbar.h).
package net.sourceforge.zbar;

public class Config {
	public static final int X_DENSITY = 0x100;
	public static final int Y_DENSITY = 0x101;
}
