/*
 * Single-method notification interface whose implementers react in onChanged.
 */
package cn.valvara.gartador.model;

public abstract interface Callback {
	public abstract void onChanged();
}
