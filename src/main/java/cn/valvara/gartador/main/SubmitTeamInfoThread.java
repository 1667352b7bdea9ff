package cn.valvara.gartador.main;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.db.LoginStore;
import cn.valvara.gartador.net.ServerApi;

// Referenced classes of package cn.valvara.gartador.main:
//            TeamActivity

final class SubmitTeamInfoThread extends Thread
{

     final SaveTeamInfoClickListener owner;

    SubmitTeamInfoThread(SaveTeamInfoClickListener s)
    {
        super();
          owner = s;
    }

    /**
     * The do/while never repeats, because every branch breaks or returns. Only
     * ClientProtocolException and IOException are caught, and both are printed and sent as a failure.
     */
    public final void run()
    {
        do
        {
            try
            {
                String s = owner.activity.selfNameInput.getText().toString();
                String s1 = owner.activity.selfBirthInput.getText().toString();
                String s2 = owner.activity.selfAddressInput.getText().toString();
                String s3 = owner.activity.selfJobInput.getText().toString();
                String s4 = owner.activity.selfScoreInput.getText().toString();
                String s5 = owner.activity.selfSignInput.getText().toString();
                // Field order is
                // selfName|selfScore|avatarIndexText|selfJob|selfBirth|selfAddress|selfSign|memberInfo[8].
                // A '|' inside any field would shift every later field.
                String s6 = (new StringBuilder(String.valueOf(s))).append("|").append(s4).append("|").append(owner.activity.avatarIndexText).append("|").append(s3).append("|").append(s1).append("|").append(s2).append("|").append(s5).append("|").append(owner.activity.memberInfo[8]).toString();
                // teamData must hold the same text with the OK| prefix for the no-change path to
                // trigger.
                String s7 = (new StringBuilder("OK|")).append(s6).toString();
                Log.d("TAG", s6);
                // Nothing changed: skip the upload
                if(owner.activity.teamData.equals(s7))
                {
                	 // The handler gets 20 for no change, 10 for success and 30 for failure.
                	 owner.activity.handler.sendEmptyMessage(20);
                     owner.activity.finish();
                    break;
                } else
                {
                	 // The dialog is shown through the handler because this code runs off the UI
                	 // thread.
                	 owner.activity.handler.post(new ShowProgressRunnable( this));
                	 String k = ServerApi.setTeamInfo(owner.activity.groupName, s6);
                     AppConfig.addTraffic(owner.activity.getApplicationContext(), 0.416F);
                     String s9;
                     // Any decoded reply other than exactly OK| counts as an error.
                     if(CodeCipher.decode(k).equals("OK|"))
                         s9 = "OK|";
                     else
                         s9 = "Error|";
                    if(s9.equals("OK|"))
                    {
                    	owner.activity.handler.sendEmptyMessage(10);
                        // The mode-2 string holds '#'-separated avatar indices. Only this member's
                        // slot is replaced. Example: 3#5#1 with index 1 and avatar 7 becomes
                        // 3#7#1#. split drops the trailing '#' on the next save, so the string
                        // does not grow. An index past the end throws, and that exception is not
                        // caught.
                        String s10 = AppConfig.getIdenCode(2);
                        String as[] = s10.split("#");
                        as[owner.activity.index] = owner.activity.avatarIndexText;
                        Log.d("TAG", (new StringBuilder("img=")).append(s10).toString());
                        StringBuffer stringbuffer = new StringBuffer();
                        for(int l = 0; l < as.length; l++)
                        {
                            String s16 = as[l];
                            stringbuffer.append((new StringBuilder(String.valueOf(s16))).append("#").toString());
                        }

                        Log.d("TAG", (new StringBuilder("sb=")).append(stringbuffer.toString()).toString());
                        AppConfig.setIdenCode(stringbuffer.toString());
                        // The login row is written again so the new string outlives this session.
                        LoginStore localLoginStore =new LoginStore(owner.activity);
                        localLoginStore.open();
                        String s11 = AppConfig.getSysAddress();
                        String s12 = AppConfig.getUserId();
                        String s13 = AppConfig.getProvince();
                        String s14 = AppConfig.getBgPath();
                        String s15 = AppConfig.getCity();
                        Context context = owner.activity.getApplicationContext();
                        localLoginStore.insertLogin(s11, s12, s13, s14, "1", s15, stringbuffer.toString(), AppConfig.getIdenArray(2), AppConfig.getCustomFlag(context), AppConfig.getNickname(), AppConfig.getEmail(), AppConfig.getHeadText());
                        localLoginStore.close();
                        owner.activity.finish();
                        return;
                    } else
                    {
                    	// On failure the activity stays open so the user can retry.
                    	owner.activity.handler.sendEmptyMessage(30);
                        return;
                    }
                    
                }
            }
            catch(RuntimeException clientprotocolexception)
            {
                clientprotocolexception.printStackTrace();
                owner.activity.handler.sendEmptyMessage(30);
                return;
            }
            catch(Exception ioexception)
            {
                ioexception.printStackTrace();
                owner.activity.handler.sendEmptyMessage(30);
                return;
            }
        } while(true);
    }
}
