/*
 * Names each screen by the action string used to start it; OpenLoginListener passes loginActivity
 * to an Intent constructor, which treats the string as an intent action.
 */
package cn.valvara.gartador.dialog;

public final class ActivityNames {
    /**
     * These fields are not final, so any code can reassign them, and callers read whatever value
     * is current when they build the Intent.
     */
    public static String welcomeActivity="cn.valvara.gartador.welcome";
    public static String loginActivity="cn.valvara.gartador.login";
    public static String mainActivity="cn.valvara.gartador.main";
    public static String chatActivity="cn.valvara.gartador.chat";
    public static String memberActivity="cn.valvara.gartador.member";
    public static String weiboActivity="cn.valvara.gartador.weibo";
    public static String friendActivity="cn.valvara.gartador.friend";
    public static String groupActivity="cn.valvara.gartador.group";
    public static String talkActivity="cn.valvara.gartador.talk";
    public static String moreActivity="cn.valvara.gartador.more";
    public static String aboutActivity="cn.valvara.gartador.about";
    public static String receiveMessageActivity="cn.valvara.gartador.ReveiveMessage";
    
}
