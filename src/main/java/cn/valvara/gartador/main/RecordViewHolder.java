/*
 * Caches the seven text views of one attendance row so AttRecordAdapter skips findViewById when a
 * row is reused.
 */
package cn.valvara.gartador.main;

import android.widget.TextView;

final class RecordViewHolder
{
  TextView t1View;
  TextView t2View;
  TextView t3View;
  TextView t4TipView;
  TextView t4View;
  TextView tipView;
  TextView timeView;
  final AttRecordAdapter owner;

  RecordViewHolder(AttRecordAdapter owner)
  {
    this.owner = owner;
  }
}
