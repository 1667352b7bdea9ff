/*
 * Sends the validated add-team fields to the server on a background thread and turns the decoded
 * reply into one UI runnable posted through the activity's handler. A reply starting with OK
 * counts as success. When the administrator phone also equals the current user id, the new team is
 * merged into values kept in AppConfig and a login row is written through LoginStore before the
 * success runnable is posted. Other replies map to the timeout, data-error or unknown-error
 * runnables, a null reply maps to the no-response runnable, and any exception maps to the
 * exception runnable.
 */
package cn.gartador.more;

import android.util.Log;

import cn.valvara.gartador.db.LoginStore;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

/** 添加团队线程
 ***/
final class AddTeamThread extends Thread {
    final AddTeamClickListener clickListener;

    AddTeamThread(AddTeamClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        try{
            String name = clickListener.activity.unusedText1;
            String admin = clickListener.activity.unusedText2;
            String phone = clickListener.activity.unusedText3;
            String str4 = clickListener.activity.unusedText4;
            // Sends fields 1, 2, 3, 4 (the password, which field 5 confirmed) and 6.
            final String contents = ServerApi.addVipTeam(name, admin, phone, str4, clickListener.activity.unusedText6);
            if(contents != null){
                // Decoding happens inside the try block, so a decode failure is reported through
                // AddTeamExceptionRunnable.
                final String decode = CodeCipher.decode(contents);
                Log.d("TAG", "添加团队返回:" + decode);
                // Checked before the other cases, so any reply beginning with OK counts as success
                // whatever follows it.
                if(decode.startsWith("OK")){
                    // 保存团队相关信息
                    if(clickListener.activity.unusedText3.equals(AppConfig.getUserId())){

                        // Each of these calls appends one comma-separated entry for the new team
                        // to an existing AppConfig value.
                        AppConfig.setCity(AppConfig.getCity()+","+clickListener.activity.unusedText1);
                        AppConfig.setIdenArray(AppConfig.getIdenArray(2)+",s3");
                        AppConfig.setNickname(AppConfig.getNickname(clickListener.activity.getApplicationContext(), 2)+"~~未知",clickListener.activity.getApplicationContext());
                        AppConfig.setIdenCode(AppConfig.getIdenCode(2)+",0");
                        AppConfig.setOrgCode(AppConfig.getOrgCode() + "," + clickListener.activity.unusedText1);
                        try{
                            // Increments a count held as a string, so "2" becomes "3"; a
                            // non-numeric value is left unchanged because the parse exception is
                            // caught.
                            AppConfig.setCompanyName((Integer.parseInt(AppConfig.getCompanyName()) + 1) + "");
                        }
                        catch (Exception e){}
                        //设置可转条数
                        try{
                            // Subtracts the allocated count from the stored one, so "100" minus
                            // "30" stores "70"; if either value is not an integer, the stored
                            // value is left as it was.
                            AppConfig.setOrgType((Integer.parseInt(AppConfig.getOrgType()) - Integer.parseInt(clickListener.activity.unusedText6)) + "");
                        }
                        catch (Exception e){}

                        // Writes the updated AppConfig values as a login row, opening the store
                        // for this single insert and closing it afterwards.
                        LoginStore store = new LoginStore(clickListener.activity.getApplicationContext());
                        store.open();
                        store.insertLogin(AppConfig.getSysAddress(), AppConfig.getUserId(), AppConfig.getProvince(),
                                AppConfig.getBgPath(), "1", AppConfig.getCity(), AppConfig.getIdenCode(2), AppConfig.getIdenArray(2), AppConfig.getCustomFlag(clickListener.activity.getApplicationContext()),
                                AppConfig.getNickname(), AppConfig.getEmail(), AppConfig.getHeadText());
                        store.close();
                        clickListener.activity.handler.post(new AddTeamSuccessRunnable(this));
                    }
                    else{
                        clickListener.activity.handler.post(new AddTeamNotifyRunnable(this));//通知填写的电话本人有权限
                    }


                }
                else if(decode.equals("timeout")){
                    // Only the exact string timeout matches here; an ERROR prefix maps to the
                    // data-error runnable and anything else to the unknown-error one.
                    clickListener.activity.handler.post(new AddTeamTimeoutRunnable(this));
                }
                else if(decode.startsWith("ERROR")){
                    clickListener.activity.handler.post(new AddTeamDataErrorRunnable(this));
                }
                else{
                    clickListener.activity.handler.post(new AddTeamUnknownErrorRunnable(this));
                }
            }
            else{
                clickListener.activity.handler.post(new AddTeamNoResponseRunnable(this));
            }


        }catch(Exception e){
            // Any exception, including one from the LoginStore write after the AppConfig updates,
            // is reported through the exception runnable.
            clickListener.activity.handler.post(new AddTeamExceptionRunnable(this));
        }
    }
}
