/*
 * Holds a RelativeLayout and a TextView for one row, plus the AboutusActivity given at
 * construction; both view fields stay null until assigned.
 */
package cn.gartador.more;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class AboutusViewHolder {

                      RelativeLayout layout;
                      TextView text;
                      final AboutusActivity activity;

                      AboutusViewHolder(AboutusActivity activity) {
                                    this.activity = activity;
                      }
	}
