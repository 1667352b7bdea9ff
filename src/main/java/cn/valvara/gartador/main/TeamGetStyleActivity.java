package cn.valvara.gartador.main;

import android.app.Activity;

/**
 * 团队风采: a team's pictures, voices and videos (extras ordername, team), started from the chat
 * menu. Only the class is here so far (added by the chat part so chat/ChatMenuListener compiles);
 * its screen and the fields its helpers in this package use belong to the main part.
 */
public class TeamGetStyleActivity extends Activity {
}
