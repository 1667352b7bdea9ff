/*
 * Worker thread that calls requestAttendance with AppConfig's user id and bg path, the selected
 * team and the GetDepartDayDutyRecordEx operation, then posts DismissProgressTask2 so the dialog
 * closes on the handler's thread.
 */
package cn.valvara.gartador.main;

import cn.valvara.gartador.util.AppConfig;

final class DepartmentLoadThread extends Thread {
        final DepartmentItemClickListener2 owner;

        DepartmentLoadThread(DepartmentItemClickListener2 owner) {
            this.owner = owner;
        }

        @Override
        public final void run() {
            attsActivity.requestAttendance(owner.activity, AppConfig.getUserId(), AppConfig.getBgPath(),
                    owner.activity.selectedTeam, "GetDepartDayDutyRecordEx");
            owner.activity.handler.post(new DismissProgressTask2(this));
        }
    }
