/*
 * Display modes for the location layer; LocationUpdateListener sets FOLLOW after it handles a fix.
 */
package cn.gartador.chat;

/**
 * 定位图层显示方式
 *
 */
enum LocationMode {
    LOC, COMPASS, FOLLOW
}
