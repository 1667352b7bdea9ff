package cn.valvara.gartador.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    @Test
    public void loginValuesAreReadUnderTheNamesTheyAreStoredUnder() {
        Context context = RuntimeEnvironment.getApplication();
        AppConfig.setUserId("13800000001");
        // LoginActivity.saveLoginInfo stores these; the sales, log and welcome screens read them.
        AppConfig.setDepartment("销售部", context);
        AppConfig.saveLock(true, context);
        assertEquals("销售部", AppConfig.getDepartment(context));
        assertTrue(AppConfig.isLockSaved(context));
        // The login row's main background and the stored fortune list are two values.
        AppConfig.setNickname("bg_main.jpg");
        AppConfig.setNickname("好运~~未知", context);
        assertEquals("bg_main.jpg", AppConfig.getNickname());
        assertEquals("好运~~未知", AppConfig.getNickname(context, 2));
    }
}
