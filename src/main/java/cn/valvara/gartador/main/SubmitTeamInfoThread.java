/*
 * Uploads the team info form in the background and reports to TeamActivity's handler: 20 when
 * nothing changed, 10 after an OK reply, and 30 on any other reply or exception. Fields are joined
 * with '|' and compared with teamData before any network call. On success, the chosen avatar index
 * is written into the '#'-separated slot list in AppConfig, and a login row is saved before the
 * activity closes.
 */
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

     /**
      * Gives access to the activity, which holds both the form views and the handler that this
      * thread reports to.
      */
     final SaveTeamInfoClickListener owner;

    SubmitTeamInfoThread(SaveTeamInfoClickListener listener)
    {
        super();
          owner = listener;
    }

    /**
     * The do/while never repeats, because every branch breaks or returns. Any
     * exception is printed and sent as a failure.
     */
    public final void run()
    {
        do
        {
            try
            {
                String name = owner.activity.selfNameInput.getText().toString();
                String birth = owner.activity.selfBirthInput.getText().toString();
                String address = owner.activity.selfAddressInput.getText().toString();
                String job = owner.activity.selfJobInput.getText().toString();
                String score = owner.activity.selfScoreInput.getText().toString();
                String sign = owner.activity.selfSignInput.getText().toString();
                // Field order is name, score, avatar index, job, birth, address, sign, then
                // memberInfo[8].
                String teamInfo = (new StringBuilder(String.valueOf(name))).append("|").append(score).append("|").append(owner.activity.avatarIndexText).append("|").append(job).append("|").append(birth).append("|").append(address).append("|").append(sign).append("|").append(owner.activity.memberInfo[8]).toString();
                // teamData is compared with this "OK|"-prefixed form, so only an exact match on
                // every field counts as no change.
                String expected = (new StringBuilder("OK|")).append(teamInfo).toString();
                Log.d("TAG", teamInfo);
                // Nothing changed: skip the upload
                if(owner.activity.teamData.equals(expected))
                {
                	 owner.activity.handler.sendEmptyMessage(20);
                     owner.activity.finish();
                    break;
                } else
                {
                	 // The progress dialog is shown through the handler while this thread waits on
                	 // the server.
                	 owner.activity.handler.post(new ShowProgressRunnable( this));
                	 String reply = ServerApi.setTeamInfo(owner.activity.groupName, teamInfo);
                     // Counted once per upload attempt, right after the call returns, whatever the
                     // reply.
                     AppConfig.addTraffic(owner.activity.getApplicationContext(), 0.416F);
                     String status;
                     // Only a decoded reply of exactly "OK|" counts as success. Any other reply
                     // takes the message-30 path and leaves the activity open.
                     if(CodeCipher.decode(reply).equals("OK|"))
                         status = "OK|";
                     else
                         status = "Error|";
                    if(status.equals("OK|"))
                    {
                    	owner.activity.handler.sendEmptyMessage(10);
                        String indices = AppConfig.getIdenCode(2);
                        // For example, "1#4#7#" splits into 1, 4 and 7, because split drops the
                        // trailing empty part. With index 1 and avatar "9", the rebuilt string is
                        // "1#9#7#". The index must fall inside the slot count.
                        String slots[] = indices.split("#");
                        slots[owner.activity.index] = owner.activity.avatarIndexText;
                        Log.d("TAG", (new StringBuilder("img=")).append(indices).toString());
                        StringBuffer stringbuffer = new StringBuffer();
                        for(int l = 0; l < slots.length; l++)
                        {
                            String slot = slots[l];
                            stringbuffer.append((new StringBuilder(String.valueOf(slot))).append("#").toString());
                        }

                        Log.d("TAG", (new StringBuilder("sb=")).append(stringbuffer.toString()).toString());
                        // Saved before the LoginStore row, so both hold the same rebuilt list.
                        AppConfig.setIdenCode(stringbuffer.toString());
                        LoginStore loginStore =new LoginStore(owner.activity);
                        loginStore.open();
                        String sysAddress = AppConfig.getSysAddress();
                        String userId = AppConfig.getUserId();
                        String province = AppConfig.getProvince();
                        String bgPath = AppConfig.getBgPath();
                        String city = AppConfig.getCity();
                        Context context = owner.activity.getApplicationContext();
                        // Stores the fixed "1" and the current AppConfig values together with the
                        // new slot list.
                        loginStore.insertLogin(sysAddress, userId, province, bgPath, "1", city, stringbuffer.toString(), AppConfig.getIdenArray(2), AppConfig.getCustomFlag(context), AppConfig.getNickname(), AppConfig.getEmail(), AppConfig.getHeadText());
                        loginStore.close();
                        owner.activity.finish();
                        return;
                    } else
                    {
                    	// On failure the activity stays open, so the form can be sent again.
                    	owner.activity.handler.sendEmptyMessage(30);
                        return;
                    }
                    
                }
            }
            catch(RuntimeException e)
            {
                e.printStackTrace();
                owner.activity.handler.sendEmptyMessage(30);
                return;
            }
            catch(Exception e)
            {
                e.printStackTrace();
                owner.activity.handler.sendEmptyMessage(30);
                return;
            }
        } while(true);
    }
}
