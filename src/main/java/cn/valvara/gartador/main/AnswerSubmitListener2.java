/*
 * Grades the option picked on questFetchActivity when the submit button is clicked. Once one of
 * the four radio buttons is checked, it compares the time since the quest's start time with a
 * limit, then either grades the letter against the quest's answer or treats the attempt as timed
 * out. Every outcome follows the same sequence: set a state code on activity.currentQuest, save it
 * through AppConfig.setProfile and QuestDao, store the chosen letter in the per-user preferences,
 * open questPanActivity with a flag extra, and finish the activity.
 */
package cn.valvara.gartador.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.db.QuestDao;
import cn.valvara.gartador.util.AppConfig;

import java.util.Date;

// 提交答案监听器
final class AnswerSubmitListener2 implements View.OnClickListener {
    final questFetchActivity activity;
    
    AnswerSubmitListener2(questFetchActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        // Nothing is graded or written unless one option is checked; the click only shows a toast
        // and the quest stays as it was.
        if (!activity.radioA.isChecked() && !activity.radioB.isChecked()
                && !activity.radioC.isChecked() && !activity.radioD.isChecked()) {
            Toast.makeText(activity.getApplicationContext(), "请选择一个答案", Toast.LENGTH_SHORT).show();
            return;
        }

        // The limit is in milliseconds to match Date.getTime: 2400000 ms (40 minutes) when
        // getLongTime() is 1, otherwise 600000 ms (10 minutes).
        long timeLimit = activity.currentQuest.getLongTime() == 1 ? 2400000 : 600000;
        String selectedAnswer = null;

        if (activity.radioA.isChecked()) {
            selectedAnswer = "A";
        } else if (activity.radioB.isChecked()) {
            selectedAnswer = "B";
        } else if (activity.radioC.isChecked()) {
            selectedAnswer = "C";
        } else if (activity.radioD.isChecked()) {
            selectedAnswer = "D";
        }

        long currentTime = new Date().getTime();
        long questTime = activity.currentQuest.getStartTime();

        // Example: a quest started at 1000000 and submitted at 1700000 has 700000 elapsed, so with
        // the 600000 limit it takes the timeout branch, and with the 2400000 limit it is graded.
        if (currentTime - questTime < timeLimit) {
            if (selectedAnswer != null) {
                // String equals is exact and case-sensitive, so the stored answer must be one of
                // the uppercase letters A to D for a match.
                if (activity.currentQuest.getAnswer().equals(selectedAnswer)) {
                    // 答案正确
                    activity.currentQuest.setState(1);
                    // The state is set on the in-memory quest before setProfile and the QuestDao
                    // update, so both receive the new code.
                    AppConfig.setProfile(activity.currentQuest);
                    QuestDao dao = new QuestDao(activity.getApplicationContext());
                    dao.open();
                    dao.updateRwflag(1);
                    dao.close();
                    
                    // The preferences file name includes the user id, so each user keeps a
                    // separate stored answer.
                    SharedPreferences prefs = activity.getApplicationContext()
                            .getSharedPreferences("game_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("answer", selectedAnswer);
                    editor.commit();

                    Intent intent = new Intent(activity.getApplicationContext(), questPanActivity.class);
                    intent.putExtra("type", "攻关");
                    // Flag 0 marks the correct outcome here; the wrong-answer branch sends 1 and
                    // the timeout branch 2, all with the same type extra.
                    intent.putExtra("flag", 0);
                    activity.startActivity(intent);
                } else {
                    // 答案错误
                    activity.currentQuest.setState(2);
                    AppConfig.setProfile(activity.currentQuest);
                    QuestDao dao = new QuestDao(activity.getApplicationContext());
                    dao.open();
                    dao.updateRwflag(2);
                    dao.close();
                    
                    SharedPreferences prefs = activity.getApplicationContext()
                            .getSharedPreferences("game_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("answer", selectedAnswer);
                    editor.commit();

                    Intent intent = new Intent(activity.getApplicationContext(), questPanActivity.class);
                    intent.putExtra("type", "攻关");
                    intent.putExtra("flag", 1);
                    activity.startActivity(intent);
                }
                // Finishing after startActivity removes the question screen from the back stack,
                // so going back from questPanActivity does not reopen an answered question.
                activity.finish();
            } else {
                Toast.makeText(activity.getApplicationContext(), "获取不到答案", Toast.LENGTH_SHORT).show();
            }
        } else {
            // 超时
            activity.currentQuest.setState(4);
            AppConfig.setProfile(activity.currentQuest);
            QuestDao dao = new QuestDao(activity.getApplicationContext());
            dao.open();
            dao.updateRwflag(4);
            dao.close();
            
            SharedPreferences prefs = activity.getApplicationContext()
                    .getSharedPreferences("game_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // The timeout branch still stores the letter the user picked.
            editor.putString("answer", selectedAnswer);
            editor.commit();

            Intent intent = new Intent(activity.getApplicationContext(), questPanActivity.class);
            intent.putExtra("type", "攻关");
            intent.putExtra("flag", 2);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
