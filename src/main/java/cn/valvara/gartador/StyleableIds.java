/*
 * Holds two public integer id arrays, one of two values and one of three.
 */
package cn.valvara.gartador;

public final class StyleableIds {
    public static final int[] pairAttrIds = { 2130771971, 2130771972 };
    public static final int[] tripleAttrIds = { 2130771968, 2130771969, 2130771970 };
}
