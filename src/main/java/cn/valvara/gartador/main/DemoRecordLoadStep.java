/*
 * Seventh demo step: fills the record list with sample records through attActivity.showRecords,
 * then after two seconds posts the step that hints at closing it.
 */
package cn.valvara.gartador.main;

final class DemoRecordLoadStep implements Runnable{
                                        final DemoRecordStep previous;
                                        DemoRecordLoadStep(DemoRecordStep previous){
                                            super();
                                            this.previous = previous;
                                        }
                                        /**
                                         * Six previous hops reach the activity held by
                                         * DemoStartStep.
                                         */
                                        public void run() {
                                            //展示考勤结果
                                            attActivity.showRecords(previous.previous.previous.previous.previous.previous.activity, attActivity.sampleRecords());
                                            // The 2000 ms pause leaves the sample records on
                                            // screen before the close hint.
                                            previous.previous.previous.previous.previous.previous.activity.handler.postDelayed(new DemoCloseHintAfterRecordStep(this), 2000L);
                                        }

}
