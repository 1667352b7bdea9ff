/*
 * Declares an empty final class that holds no constants or methods.
 */
package cn.valvara.gartador;

public final class Constants {
}
