package cn.gartador.chat;

/**
 * Map display modes: plain location, compass and follow.
 */
enum MapMode {
	/**
	 * 普通地图
	 */
	LOC,
	/**
	 * 指南针地图
	 */
	COMPASS,
	/**
	 * 跟随态
	 * 
	 */
	FOLLOW
}
