/*
 * Worker thread for the query button: it sends the same GetDepartDayDutyRecordEx request as
 * DepartmentLoadThread for selectedTeam, then posts DismissQueryProgressTask so the dialog closes
 * on the handler thread.
 */
package cn.valvara.gartador.main;

import cn.valvara.gartador.util.AppConfig;

final class QueryThread extends Thread {
        final QueryClickListener owner;

        QueryThread(QueryClickListener owner) {
            this.owner = owner;
        }

        @Override
        public final void run() {

            // 查询考勤数据
            attsActivity.requestAttendance(owner.activity, AppConfig.getUserId(),
                    AppConfig.getBgPath(), owner.activity.selectedTeam,
                    "GetDepartDayDutyRecordEx");
            owner.activity.handler.post(new DismissQueryProgressTask(this));
        }
    }
