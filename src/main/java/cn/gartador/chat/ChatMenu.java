/*
 * Binds a list of WorkflowNotice chat messages to rows of the chattingback_item layout for a
 * ChatActivity. getView picks the left column for kind 0 and the right column for any other kind.
 * It then picks a layout for each getIndex() value (10, 20, 30, 40, 50) and a state for each
 * getAuthor() code. Text bodies pass through decodeEscapedSymbols and appendMessageContent, which
 * turns "{name}" tokens into emoji images taken from emojiTextMap, and decoded pictures and
 * avatars are kept in per-id HashMaps across binds. toggleNameFilter and updateMessages share a
 * content filter whose key lives in AppConfig's last action, and both change the list given to the
 * constructor in place. startGroupChat saves a record and reopens the chat screen with new extras.
 */
package cn.gartador.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.gartador.more.MainbgActivity;
import cn.valvara.gartador.R;
import cn.valvara.gartador.db.JinStore;
import cn.valvara.gartador.dialog.ActivityNames;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.StringSlices;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;


/**
 * Each row inflates both columns and hides one of them. Because ListView recycles rows, every
 * branch of getView has to set the visibility and image of each view it relies on; a view a branch
 * does not touch keeps whatever the previous row left in it.
 */
public final class ChatMenu extends BaseAdapter
{
    /**
     * Holds the caller's own list reference, not a copy, so clear()/addAll() here change the list
     * the activity holds. While the name filter is on it holds only the matching subset.
     */
    private List messages;
    /**
     * While the name filter is on, this holds the full message list. toggleNameFilter sets it back
     * to null when the filter is turned off.
     */
    private List backupMessages;
    /**
     * Holds the items whose content equals the filter key. It is non-null only while the filter
     * lists exist.
     */
    private List filteredMessages;
    private boolean isActive;
    /**
     * Fifty built-in avatar drawables, indexes 0 to 49. getView indexes this with
     * WorkflowNotice.getCount() and falls back to index 1 when a picture file is missing or
     * binding throws.
     */
    private int faceIconIds[] = {
        R.drawable.m000, R.drawable.m001, R.drawable.m002, R.drawable.m003, R.drawable.m004, R.drawable.m005, R.drawable.m006, R.drawable.m007, R.drawable.m008, R.drawable.m009, 
        R.drawable.m010, R.drawable.m011, R.drawable.m012, R.drawable.m013, R.drawable.m014, R.drawable.m015, R.drawable.m016, R.drawable.m017, R.drawable.m018, R.drawable.m019, 
        R.drawable.m020, R.drawable.m021, R.drawable.m022, R.drawable.m023, R.drawable.m024, R.drawable.m025, R.drawable.m026, R.drawable.m027, R.drawable.m028, R.drawable.m029, 
        R.drawable.m030, R.drawable.m031, R.drawable.m032, R.drawable.m033, R.drawable.m034, R.drawable.m035, R.drawable.m036, R.drawable.m037, R.drawable.m038, R.drawable.m039, 
        R.drawable.m040, R.drawable.m041, R.drawable.m042, R.drawable.m043, R.drawable.m044, R.drawable.m045, R.drawable.m046, R.drawable.m047, R.drawable.m048, R.drawable.m049
    };
    /**
     * Maps an Integer drawable resource id to the literal token text, braces included, that stands
     * for it in a message body. The constructor fills it with 64 entries. appendMessageContent
     * looks the map up by value, so tokens must be unique for the reverse lookup to pick one
     * image.
     */
    private HashMap emojiTextMap;
    private HashMap thumbCache;
    /**
     * Both caches are keyed by WorkflowNotice.getId(). Nothing here removes entries. A decode that
     * fails stores null, and because get() then returns null, the decode is tried again on the
     * next bind.
     */
    private HashMap mediaBitmapCache;
    private HashMap avatarBitmapCache;
    private String sessionId;
    private String senderRole;
    private String groupRole;
    /**
     * Used as the Context for inflating rows, opening JinStore, starting the next screen and
     * finishing the current one.
     */
    ChatActivity activity;
    /**
     * Overwritten with the resource id text of each emoji appended, so after a bind it holds the
     * id of the last emoji drawn.
     */
    private String selectedEmojiKey;
    /**
     * Must be non-null before toggleNameFilter or startGroupChat runs, because both call length()
     * on it first. startGroupChat reads it as 11 characters, one separator character, then a name
     * ending at the first ')'.
     */
    String chatTargetInfo;
    /**
     * Turned into text with StringBuilder.append, so a null value is saved as the four characters
     * "null".
     */
    String userId;

    /**
     * Keeps the caller's list as the live message list and creates empty bitmap caches. It then
     * registers the emoji tokens. The three strings are stored as session id, sender role and
     * group role; appendMessageContent reads the two role strings when it rewrites a song request.
     */
    @SuppressWarnings("unchecked")
    public ChatMenu(ChatActivity chataActivity, List list, String s, String s1, String s2)
    {
        isActive = true;
        emojiTextMap = new HashMap();
        activity = chataActivity;
        messages = list;
        thumbCache = new HashMap();
        mediaBitmapCache = new HashMap();
        avatarBitmapCache = new HashMap();
        sessionId = s;
        senderRole = s1;
        groupRole = s2;
        // The first 32 entries map the an1 to an32 drawables to their tokens. The text must match
        // the braces in a message exactly, so "{爱心}" is drawn as an image, while "{ 爱心}" is left
        // as text.
        emojiTextMap.put(Integer.valueOf(R.drawable.an1), "{爱心}");
        emojiTextMap.put(Integer.valueOf(R.drawable.an2), "{棒}");
        emojiTextMap.put(Integer.valueOf(R.drawable.an3), "{唱歌}");
        emojiTextMap.put(Integer.valueOf(R.drawable.an4), "{第1名}");
        emojiTextMap.put(Integer.valueOf(R.drawable.an5), "{第2名}");
        emojiTextMap.put(Integer.valueOf(R.drawable.an6), "{第3名}");
        emojiTextMap.put(Integer.valueOf(R.drawable.an7), "{电话}");
        emojiTextMap.put(Integer.valueOf(R.drawable.an8), "{干杯}");
        emojiTextMap.put(Integer.valueOf(R.drawable.an9), "{给力}");
        emojiTextMap.put(Integer.valueOf(R.drawable.an10), "{公告}");
        emojiTextMap.put(Integer.valueOf(R.drawable.an11), "{鼓掌}");
        emojiTextMap.put(Integer.valueOf(R.drawable.an12), "{冠军}");
        emojiTextMap.put(Integer.valueOf(R.drawable.an13), "{海星}");
        emojiTextMap.put(Integer.valueOf(R.drawable.an14), "{喝茶}");
        emojiTextMap.put(Integer.valueOf(R.drawable.an15), "{黑马}");
        emojiTextMap.put(Integer.valueOf(R.drawable.an16), "{集合}");
        emojiTextMap.put(Integer.valueOf(R.drawable.an17), "{加油}");
        emojiTextMap.put(Integer.valueOf(R.drawable.an18), "{嘉许}");
        emojiTextMap.put(Integer.valueOf(R.drawable.an19), "{礼物}");
        emojiTextMap.put(Integer.valueOf(R.drawable.an20), "{满分}");
        emojiTextMap.put(Integer.valueOf(R.drawable.an21), "{破蛋}");
        emojiTextMap.put(Integer.valueOf(R.drawable.an22), "{庆祝}");
        emojiTextMap.put(Integer.valueOf(R.drawable.an23), "{时间}");
        emojiTextMap.put(Integer.valueOf(R.drawable.an24), "{挑战}");
        emojiTextMap.put(Integer.valueOf(R.drawable.an25), "{吻}");
        emojiTextMap.put(Integer.valueOf(R.drawable.an26), "{问号}");
        emojiTextMap.put(Integer.valueOf(R.drawable.an27), "{洗手间}");
        emojiTextMap.put(Integer.valueOf(R.drawable.an28), "{鲜花}");
        emojiTextMap.put(Integer.valueOf(R.drawable.an29), "{注意}");
        emojiTextMap.put(Integer.valueOf(R.drawable.an30), "{祝贺}");
        emojiTextMap.put(Integer.valueOf(R.drawable.an31), "{坐大巴}");
        emojiTextMap.put(Integer.valueOf(R.drawable.an32), "{坐飞机}");
        // The second 32 entries map the a1 to a32 drawables. Changing a token here changes which
        // message text gets an image, because matching compares whole strings.
        emojiTextMap.put(Integer.valueOf(R.drawable.a1), "{汗}");
        emojiTextMap.put(Integer.valueOf(R.drawable.a2), "{哈哈}");
        emojiTextMap.put(Integer.valueOf(R.drawable.a3), "{惊}");
        emojiTextMap.put(Integer.valueOf(R.drawable.a4), "{吐}");
        emojiTextMap.put(Integer.valueOf(R.drawable.a5), "{色}");
        emojiTextMap.put(Integer.valueOf(R.drawable.a6), "{发火}");
        emojiTextMap.put(Integer.valueOf(R.drawable.a7), "{怒}");
        emojiTextMap.put(Integer.valueOf(R.drawable.a8), "{哭}");
        emojiTextMap.put(Integer.valueOf(R.drawable.a9), "{挖鼻孔}");
        emojiTextMap.put(Integer.valueOf(R.drawable.a10), "{喜欢}");
        emojiTextMap.put(Integer.valueOf(R.drawable.a11), "{囧}");
        emojiTextMap.put(Integer.valueOf(R.drawable.a12), "{委屈}");
        emojiTextMap.put(Integer.valueOf(R.drawable.a13), "{雷人}");
        emojiTextMap.put(Integer.valueOf(R.drawable.a14), "{冷}");
        emojiTextMap.put(Integer.valueOf(R.drawable.a15), "{可怜}");
        emojiTextMap.put(Integer.valueOf(R.drawable.a16), "{晕}");
        emojiTextMap.put(Integer.valueOf(R.drawable.a17), "{疑问}");
        emojiTextMap.put(Integer.valueOf(R.drawable.a18), "{无语}");
        emojiTextMap.put(Integer.valueOf(R.drawable.a19), "{挨揍}");
        emojiTextMap.put(Integer.valueOf(R.drawable.a20), "{笑脸}");
        emojiTextMap.put(Integer.valueOf(R.drawable.a21), "{龅牙}");
        emojiTextMap.put(Integer.valueOf(R.drawable.a22), "{想要}");
        emojiTextMap.put(Integer.valueOf(R.drawable.a23), "{沉默}");
        emojiTextMap.put(Integer.valueOf(R.drawable.a24), "{睡觉}");
        emojiTextMap.put(Integer.valueOf(R.drawable.a25), "{尴尬}");
        emojiTextMap.put(Integer.valueOf(R.drawable.a26), "{生病}");
        emojiTextMap.put(Integer.valueOf(R.drawable.a27), "{切}");
        emojiTextMap.put(Integer.valueOf(R.drawable.a28), "{流鼻血}");
        emojiTextMap.put(Integer.valueOf(R.drawable.a29), "{很乖}");
        emojiTextMap.put(Integer.valueOf(R.drawable.a30), "{酷毙了}");
        emojiTextMap.put(Integer.valueOf(R.drawable.a31), "{见鬼}");
        emojiTextMap.put(Integer.valueOf(R.drawable.a32), "{骷髅}");
    }

    /**
     * Builds the sender prefix from the text between the first '(' and the first ')' of the
     * content, followed by ": ". For example "12345678901(abc)" gives "abc: ". When either bracket
     * is missing the result is "".
     */
    private static String buildSenderLabel(WorkflowNotice item)
    {
        String text = item.getContent();
        int start = text.indexOf("(");
        int end = text.indexOf(")");
        // Both brackets must be present. Only the first '(' and the first ')' are used, so
        // "a(b)c(d)" gives "b: ".
        if(start != -1 && end != -1)
        {
            text = text.substring(start + 1, end);
            return (new StringBuilder(String.valueOf(text))).append(": ").toString();
        } else
        {
            return "";
        }
    }

    /**
     * Appends prefix, then the message body after rewriting it for song, alert, meeting,
     * emoji and system formats. These steps run in that order, and each one sees the result of the
     * one before. The caller must clear the TextView first, because this method only appends.
     * groupRole and senderRole must be non-null when a song token is present.
     */
    private void appendMessageContent(String prefix, String body, TextView textview, int kind)
    {
        // A new getter for each call. Html.fromHtml passes it the src text of each <img> tag,
        // which here is a drawable resource id written in decimal.
        ResourceImageGetter2 imageGetter = new ResourceImageGetter2(this);
        // The prefix goes in before any rewriting. The system-message branch below replaces it
        // with setText.
        textview.append(prefix);
        if(body.indexOf("{music:") != -1)
        {
            // The token text comes from StringSlices.substringBetween using '{' and '}'. It is
            // split on ':' so that its second part is the song name; for a token "music:abc" that
            // part is "abc".
            String musicToken = StringSlices.substringBetween(body, "{", "}");
            String musicParts[] = musicToken.split(":");
            // With no ':' part after "music", body is left unchanged and carries on to the later
            // steps.
            if(musicParts.length > 1)
            {
            	// kind is the message kind, and 0 selects the wording for a received song request. If
            	// none of the role tests match (for example senderRole is exactly 2 characters
            	// long), body keeps its raw "{music:...}" text. The loop below then shows that text
            	// as an unknown token.
            	if(kind == 0){
            		if(groupRole.equals("0") && senderRole.length() < 2)
                        body = (new StringBuilder("我为大家点播了一首歌曲:")).append(musicParts[1]).toString();
                    else
                    if(groupRole.length() > 1 && senderRole.length() < 2)
                        body = (new StringBuilder("我为大家点播了一首歌曲:")).append(musicParts[1]).toString();
                    else
                    if(senderRole.length() > 2)
                        body = (new StringBuilder("我为你点播了一首歌曲:")).append(musicParts[1]).toString();
            	}else{
            		// Any non-zero kind uses the sender wording, so "{music:abc}" becomes
            		// "您点播了一首歌曲:abc".
            		body = (new StringBuilder("您点播了一首歌曲:")).append(musicParts[1]).toString();
            	}

            }
        }
        // Runs on the body after the song step. A song rewrite removes the braces, so a body that
        // held both tokens is no longer found here unless a second alert token remains.
        if(body.indexOf("{alert:") != -1)
        {
            String alertToken = StringSlices.substringBetween(body, "{", "}");
            String alertText = StringSlices.substringAfter(alertToken, ":");
            if(alertText.length() > 1)
            {
                // The body is replaced by the part of the brace content after the first ":" and
                // before the first "@@". For example "{alert:hello@@x}" becomes "hello". Content
                // of one character or less leaves body untouched.
                String alertParts[] = alertText.split("@@");
                body = alertParts[0];
            }
        }
        // Keeps only the text after the last "##". For example "meeting##x##hello" becomes
        // "hello", and a body ending in "##" gives the segment before it, because split drops
        // trailing empty strings.
        if(body.indexOf("meeting##") != -1)
        {
            String segments[] = body.split("##");
            body = segments[segments.length - 1];
        }
        // Any '{' sends the body through this token loop. Every path out of the loop returns, so a
        // body that holds a '{' never reaches the system-message formatting below.
        if(body.indexOf("{") != -1)
        {
            // Replace each known "{name}" token with its emoji image; other text is appended as is
            while(body.length() > 0)
            {
                // Stops once no complete "{...}" pair remains and appends the rest as plain text.
                // For example "a{b" is appended as "a{b".
                if(body.indexOf("{") == -1 || body.indexOf("}", body.indexOf("{")) == -1)
                {
                    textview.append(body);
                    return;
                }
                int open = body.indexOf("{");
                int close = body.indexOf("}", open);
                // The token keeps its braces, so "x{哈哈}y" gives open=1, close=4 and token "{哈哈}".
                // The text before it, "x", is appended first.
                String token = body.substring(open, close + 1);
                textview.append(body.substring(0, open));
                // containsValue scans every value in the map. A token that is not found is shown
                // as literal text at the bottom of the loop.
                if(emojiTextMap.containsValue(token))
                {
                    // When the body has only one '}', no further complete token can follow. The
                    // emoji is drawn, the rest is appended in one go, and the method returns.
                    if(body.indexOf("}") == body.lastIndexOf("}"))
                    {
                        // This reverse lookup goes through the entries until the value equals the
                        // token and uses that entry's drawable id as the image source.
                        for(Map.Entry entry : (Set<Map.Entry>) emojiTextMap.entrySet())
                        {
                            Object key = entry.getKey();
                            if(token.equals(entry.getValue()))
                            {
                                selectedEmojiKey = key.toString();
                                // Builds "<img src='ID'/>", where ID is the decimal resource id.
                                // Html.fromHtml asks imageGetter for the drawable and returns a
                                // Spanned that holds the image.
                                textview.append(Html.fromHtml((new StringBuilder("<img src='")).append(selectedEmojiKey).append("'/>").toString(), imageGetter, null));
                                break;
                            }
                        }
                        textview.append(body.substring(close + 1));
                        return;
                    }
                    // Same lookup as above, for a body that still holds more '}' characters, so
                    // the loop goes on after the token.
                    for(Map.Entry entry : (Set<Map.Entry>) emojiTextMap.entrySet())
                    {
                        Object key = entry.getKey();
                        if(token.equals(entry.getValue()))
                        {
                            selectedEmojiKey = key.toString();
                            textview.append(Html.fromHtml((new StringBuilder("<img src='")).append(selectedEmojiKey).append("'/>").toString(), imageGetter, null));
                            break;
                        }
                    }
                    // Drops everything up to and including the token. For "x{哈哈}y{汗}" the next
                    // pass sees "y{汗}".
                    body = body.substring(close + 1);
                    continue;
                }
                // An unknown token such as "{abc}" is appended with its braces and the loop moves
                // past it.
                textview.append(token);
                body = body.substring(close + 1);
            }
            // Reached when the loop has used up the whole body, for example when it ended in a
            // token.
            return;
        }
        // setText replaces everything already in the view, including the prefix appended at the
        // top of this method. System messages therefore show no sender label.
        if(body.indexOf("[SystemMessage") != -1)
        {
            body.indexOf("[SystemMessage");
            // Keeps the text after the first ']' in the body, for example "[SystemMessage]hello"
            // gives "hello".
            String systemText = body.substring(body.indexOf("]") + 1);
            // When the text names a meeting group, anything after the first "会议组" is dropped. For
            // example "A加入会议组xyz" is shown as "[系统信息]A加入会议组".
            if(systemText.indexOf("会议组") != -1)
            {
                String noticeText = StringSlices.substringBefore(systemText, "会议组");
                textview.setText((new StringBuilder("[系统信息]")).append(noticeText).append("会议组").toString());
                return;
            } else
            {
                textview.setText((new StringBuilder("[系统信息]")).append(systemText).toString());
                return;
            }
        } else
        {
            // A plain body with no tokens or system marker is appended after the prefix unchanged.
            textview.append(body);
            return;
        }
    }

    // Prefers the "_mid" variant of a picture when it exists
    private static Bitmap decodeMidImage(String path)
    {
        // Stays null when decoding fails, when the path has neither ".gif" nor ".jpg", or when an
        // exception is caught below.
        Bitmap bitmap = null;
        try
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 3 makes the decoder return a bitmap smaller than the source in both
            // dimensions, which keeps list thumbnails small in memory.
            options.inSampleSize = 3;
            // replaceAll takes a regular expression, so "." matches any character. "/p/a.gif"
            // becomes "/p/a_mid.gif" and is decoded if that file exists; otherwise the original
            // path is decoded.
            if(path.indexOf(".gif") != -1)
            {
                File file = new File(path.replaceAll(".gif", "_mid.gif"));
                if(file.exists())
                    bitmap = BitmapFactory.decodeFile(file.getPath(), options);
                else
                    bitmap = BitmapFactory.decodeFile(path, options);
            } else
            if(path.indexOf(".jpg") != -1)
            {
                // The same replacement for JPEG files: "/p/a.jpg" is tried as "/p/a_mid.jpg"
                // first.
                File file = new File(path.replaceAll(".jpg", "_mid.jpg"));
                if(file.exists())
                    bitmap = BitmapFactory.decodeFile(file.getPath(), options);
                else
                    bitmap = BitmapFactory.decodeFile(path, options);
            }
        }
        catch(Exception e)
        {
        }
        // Exceptions are swallowed, so a caller sees only a null bitmap and shows its error image.
        return bitmap;
    }

    /**
     * Decodes an avatar picture with sample size 2 and returns null on failure or on an exception.
     * getView stores the result in avatarBitmapCache under the message id.
     */
    private static Bitmap decodeSampledBitmap(String path)
    {
        Bitmap bitmap = null;
        try
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;
            File file = new File(path);
            // Both branches decode the same path. When the file is absent BitmapFactory.decodeFile
            // returns null, and so does this method.
            if(file.exists())
                bitmap = BitmapFactory.decodeFile(file.getPath(), options);
            else
                bitmap = BitmapFactory.decodeFile(path, options);
        }
        catch(Exception e)
        {
        }
        return bitmap;
    }

    /**
     * Turns named escape tokens back into the symbols they stand for, for example "{井号}1{波浪}"
     * becomes "#1~". Text bodies and file names pass through here before they are shown.
     */
    private static String decodeEscapedSymbols(String text)
    {
        // The braces are escaped in each pattern because '{' starts a quantifier in a Java regular
        // expression.
        text = text.replaceAll("\\{井号\\}", "#");
        // In a replaceAll replacement string '$' starts a group reference, so it is escaped to
        // come out as a literal dollar sign.
        text = text.replaceAll("\\{美元\\}", "\\$");
        text = text.replaceAll("\\{竖线\\}", "\\|");
        text = text.replaceAll("\\{中杠\\}", "-");
        text = text.replaceAll("\\{波浪\\}", "~");
        text = text.replaceAll("\\{双引\\}", "\"");
        text = text.replaceAll("\\{单引\\}", "'");
        text = text.replaceAll("\\{底杠\\}", "_");
        text = text.replaceAll("\\{上标\\}", "^");
        return text;
    }

    /**
     * Finds the index of name in the '#'-separated AppConfig.getCity() list and returns the entry
     * at the same index of the '#'-separated getIdenArray(2) list. For example with "x#y" and
     * "p#q", the name "y" gives "q". The first match wins.
     */
    private static String getTeamServiceCode(String name)
    {
        String cities[] = AppConfig.getCity().split("#");
        for(int i = 0; i < cities.length; i++)
            if(cities[i].equals(name))
            {
                String paths = AppConfig.getIdenArray(2);
                return paths.split("#")[i];
            }

        // Used when the name matches none of the listed entries.
        return "s3";
    }

    /**
     * Switches the content filter on or off. AppConfig's last action serves as the flag and the
     * key, so the filter state outlasts this adapter, while the backup and filtered lists live
     * only here. The result goes straight into the caller's list.
     */
    @SuppressWarnings("unchecked")
	public final void toggleNameFilter()
    {
        // When chatTargetInfo has 13 characters or fewer nothing happens: no filter change, no
        // refresh, and the bottom bar is not hidden.
        if(chatTargetInfo.length() > 13)
        {
            // A null last action means no filter is on, so this branch turns it on and records the
            // key.
            if(AppConfig.getLastAction() == null)
            {
                AppConfig.setLastAction(chatTargetInfo);
                backupMessages = new ArrayList();
                backupMessages.addAll(messages);
                filteredMessages = new ArrayList();
                // Keeps only items whose whole content equals the key. Each item's content is also
                // written to the debug log.
                for(WorkflowNotice item : (List<WorkflowNotice>) messages)
                {
                    Log.d("TAG", (new StringBuilder("chatfromN:")).append(item.getContent()).toString());
                    if(item.getContent().equals(chatTargetInfo))
                        filteredMessages.add(item);
                }
                // Replaced in place so that the caller's list and getCount() both show the subset.
                messages.clear();
                messages.addAll(filteredMessages);
            } else
            {
                // Turning the filter off keeps any items added while it was on. For example, with
                // backup [a,b,c], filtered [b] and current list [b,d], removing [b] leaves [d],
                // the backup becomes [a,b,c,d], and the list shows all four.
                messages.removeAll(filteredMessages);
                backupMessages.addAll(messages);
                messages.clear();
                messages.addAll(backupMessages);
                filteredMessages.clear();
                backupMessages.clear();
                backupMessages = null;
                filteredMessages = null;
                // Clearing the last action marks the filter as off for the next toggle and for
                // updateMessages.
                AppConfig.setLastAction((String)null);
            }
            // Refreshes the list after either change, then asks the activity to hide its bottom
            // bar.
            notifyDataSetChanged();
            activity.hideBottomBar();
        }
    }

    /**
     * Opens a chat with the contact held in chatTargetInfo: it saves a record, builds the extras,
     * closes this screen and starts the chat action again. groupName is passed through to the
     * record, to the extras and to getTeamServiceCode.
     */
    public final void startGroupChat(String groupName)
    {
        // Skips targets of 13 characters or fewer and any target containing "10000000000".
        if(chatTargetInfo.length() > 13 && chatTargetInfo.indexOf("10000000000") == -1)
        {
            // For "12345678901(abc)" phone is "12345678901", end is 15, and name is the text from
            // index 12 to 15, "abc". Index 11 holds the separator, which is skipped.
            String phone = chatTargetInfo.substring(0, 11);
            int end = chatTargetInfo.indexOf(")");
            String name = chatTargetInfo.substring(12, end);
            String paths = AppConfig.getIdenArray(2);
            paths.split("#");
            JinStore jinstore = new JinStore(activity);
            // The store is opened before the single saveRecord and closed right after it.
            jinstore.open();
            // Saves group name, phone, "0", userId as text, "无" and the name, in that order of
            // arguments.
            jinstore.saveRecord(groupName, phone, (new StringBuilder("0")).toString(), (new StringBuilder()).append(userId).toString(), "无", name);
            jinstore.close();
            // The next screen reads these keys. KEY_Member_group is always "0" here.
            Bundle bundle = new Bundle();
            bundle.putString("KEY_GroupName", groupName);
            bundle.putString("KEY_Name", name);
            bundle.putString("KEY_Phone", phone);
            bundle.putString("KEY_Member_group", "0");
            bundle.putString("KEY_team_service", getTeamServiceCode(groupName));
            Intent intent = new Intent(ActivityNames.chatActivity);
            intent.putExtras(bundle);
            // This screen is finished and a new one is started with the Intent action from
            // ActivityNames.chatActivity, carrying the bundle above.
            activity.finish();
            activity.startActivity(intent);
        }
    }

    /**
     * Replaces the shown messages with list. If a filter key is stored in AppConfig, the filter is
     * applied again to the new data. It does not call notifyDataSetChanged, so the caller must
     * refresh the view afterwards.
     */
    @SuppressWarnings("unchecked")
	public final void updateMessages(List list)
    {
        // Changed in place, so the caller's list object now holds a copy of the new list's items.
        messages.clear();
        messages.addAll(list);
        // When a filter key is set, the rebuild below replaces both lists with new ones right
        // after this.
        if(backupMessages != null)
        {
            backupMessages.clear();
            backupMessages.addAll(list);
        }
        if(filteredMessages != null)
        {
            filteredMessages.clear();
            filteredMessages.addAll(list);
        }
        // Rebuilds the backup from the full new list and keeps items whose content equals the
        // stored key. For example if the key is "k" and the list is [k,m,k], two items remain
        // visible.
        if(AppConfig.getLastAction() != null)
        {
            backupMessages = new ArrayList();
            backupMessages.addAll(messages);
            filteredMessages = new ArrayList();
            for(WorkflowNotice item : (List<WorkflowNotice>) messages)
            {
                Log.d("TAG", (new StringBuilder("chatfromN:")).append(item.getContent()).toString());
                if(item.getContent().equals(AppConfig.getLastAction()))
                    filteredMessages.add(item);
            }

            messages.clear();
            messages.addAll(filteredMessages);
        }
    }

    /**
     * While the filter is on this is the size of the filtered subset.
     */
    @Override
    public final int getCount()
    {
        return messages.size();
    }

    /**
     * Returns the position, not the WorkflowNotice. Callers that need the item must read it from the
     * list.
     */
    @Override
    public final Object getItem(int position)
    {
        return Integer.valueOf(position);
    }

    /**
     * The id is the position, so an id refers to a different message once the list is filtered or
     * replaced.
     */
    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    /**
     * Builds a row from either a new layout or a recycled one, then fills it from the item at
     * position. The left or right column is chosen by kind, the layout by index and the state
     * icons by the author code. Text and file-name bodies are decoded, and picture and avatar
     * bitmaps are cached by message id.
     */
    @Override
	public final View getView(int position, View view, ViewGroup parent)
    {
        MessageViewHolder2 holder;
        Object item;
        String s;
        // Requests a garbage collection on every bind. This runs on the thread that calls getView.
        System.gc();
        // A new row is inflated only when the list has no view to recycle. The holder is stored as
        // the view's tag so recycled rows can skip the findViewById calls.
        if(view == null)
        {
        	view = LayoutInflater.from(activity).inflate(R.layout.chattingback_item, null);
            holder = new MessageViewHolder2(this);
            holder.headerLayout = (LinearLayout)view.findViewById(R.id.chatting_left);
            holder.contentLayout = (RelativeLayout)view.findViewById(R.id.chatting_content_loading_left);
            holder.rightLayout = (RelativeLayout)view.findViewById(R.id.chatting_content_loading_left2);
            holder.avatarView = (ImageView)view.findViewById(R.id.chatting_content_head);
            holder.nameView = (TextView)view.findViewById(R.id.textView10_left);
            holder.voiceView = (ImageView)view.findViewById(R.id.chatting_content_itv_left);
            holder.photoView = (ImageView)view.findViewById(R.id.chatting_context_map_left);
            holder.videoView = (ImageView)view.findViewById(R.id.chatting_content_iitv_left);
            holder.timeView = (TextView)view.findViewById(R.id.chatting_time_tv_left);
            holder.dateView = (TextView)view.findViewById(R.id.chatting_content_size_left);
            holder.fileView = (ImageView)view.findViewById(R.id.textView10_leftimg);
            holder.bodyLayout = (LinearLayout)view.findViewById(R.id.chatting_right);
            holder.leftLayout = (RelativeLayout)view.findViewById(R.id.chatting_content_loading_right);
            holder.bottomLayout = (RelativeLayout)view.findViewById(R.id.chatting_content_loading_right2);
            holder.titleView = (TextView)view.findViewById(R.id.textView10_right);
            holder.statusView = (ImageView)view.findViewById(R.id.chatting_context_map_right);
            holder.sendIconView = (ImageView)view.findViewById(R.id.chatting_content_itv_right);
            holder.failIconView = (ImageView)view.findViewById(R.id.chatting_content_iitv_right);
            holder.contentView = (TextView)view.findViewById(R.id.chatting_time_tv_right);
            holder.subView = (TextView)view.findViewById(R.id.chatting_content_size_right);
            holder.readIconView = (ImageView)view.findViewById(R.id.textView10_rightimg);
            holder.checkView = (ImageView)view.findViewById(R.id.chatting_content_err);
            view.setTag(holder);
        } else
        {
            holder = (MessageViewHolder2)view.getTag();
        }
        // Reads from the current list, which is the filtered subset while the filter is on.
        item = (WorkflowNotice)messages.get(position);
        
        // Draws the chosen background on the parent list when the custom flag is anything other
        // than "0" and an email value is stored.
        if(!AppConfig.getCustomFlag(activity).equals("0") && AppConfig.getEmail() != null)
        {
            // the chat background chosen in 背景设置 (MainbgActivity)
            MainbgActivity.drawBackground(parent, AppConfig.getEmail());
        }
        // Recycled rows may carry another row's colours, so the four text views are set back to
        // black on every bind.
        holder.timeView.setTextColor(Color.BLACK);
        holder.contentView.setTextColor(Color.BLACK);
        holder.dateView.setTextColor(Color.BLACK);
        holder.subView.setTextColor(Color.BLACK);
        // Kind 0 fills the left column; any other kind fills the right column.
        if(((WorkflowNotice) (item)).getKind() == 0)
        {
            // Received message: shown on the left side with the sender's avatar
            try{
                String avatarKey;
                // A custom avatar is used only when getType() is a non-empty name other than
                // "null" that contains ".jpg"; otherwise a built-in face from faceIconIds is
                // shown.
                if(!((WorkflowNotice) (item)).getType().equals("") && !((WorkflowNotice) (item)).getType().equals("null") && ((WorkflowNotice) (item)).getType().indexOf(".jpg") != -1){
                    if(((WorkflowNotice) (item)).getType() == null){
                        holder.avatarView.setImageResource(faceIconIds[((WorkflowNotice) (item)).getCount()]);
                        avatarKey = (new StringBuilder()).append(((WorkflowNotice) (item)).getCount()).toString();
                    }else{
                        // The avatar file is looked up by name under the directory returned by
                        // StoragePaths.getHeadPicDir().
                        s = StoragePaths.getHeadPicDir()+"/"+ ((WorkflowNotice) (item)).getType();
                        File file = new File(s);
                        if (file.exists() && file.isFile() && file.length() > 0) {
                            // Decodes at most once per message id, and the cached bitmap is reused
                            // on later binds. A null result from the decoder is tried again on the
                            // next bind.
                            if(avatarBitmapCache.get(((WorkflowNotice) (item)).getId())==null){
                                new File(s);
                                Bitmap bitmap = decodeSampledBitmap(s);
                                avatarBitmapCache.put(((WorkflowNotice) (item)).getId(), bitmap);
                            }
                            holder.avatarView.setImageBitmap((Bitmap) avatarBitmapCache.get(((WorkflowNotice) (item)).getId()));
                            avatarKey = ((WorkflowNotice) (item)).getType();
                        }else{
                            // When the avatar file is absent or empty, its name is added to
                            // ReceiveMessage.upgradeMessages, and the row shows faceIconIds[1] for
                            // now.
                            ReceiveMessage.upgradeMessages.add(((WorkflowNotice) (item)).getType());
                            avatarKey = (new StringBuilder()).append(((WorkflowNotice) (item)).getCount()).toString();
                            holder.avatarView.setImageResource(faceIconIds[1]);
                        }
                    }
                }else{
                    // getCount() must be between 0 and 49. A value outside that range throws, and
                    // the catch below shows faceIconIds[1] instead.
                    holder.avatarView.setImageResource(faceIconIds[((WorkflowNotice) (item)).getCount()]);
                    avatarKey = (new StringBuilder()).append(((WorkflowNotice) (item)).getCount()).toString();
                }
                String content = ((WorkflowNotice) (item)).getContent();
                ((WorkflowNotice) (item)).getExtra();
                // avatarKey is either the avatar file name or getCount() as text, and the click
                // listener receives it together with the item content.
                holder.avatarView.setOnClickListener(new ChatItemClickListener(this, content, avatarKey, activity));
            }catch(Exception e){
                holder.avatarView.setImageResource(faceIconIds[1]);
            }
            // These settings apply to all left-hand layouts; the cases below set the views
            // specific to each index.
            holder.headerLayout.setVisibility(View.VISIBLE);
            holder.timeView.setVisibility(View.VISIBLE);
            holder.bodyLayout.setVisibility(View.GONE);
            holder.contentView.setVisibility(View.GONE);
            holder.photoView.setVisibility(View.GONE);
            // Index 10, 20, 30, 40 or 50 selects the layout. Any other value applies only the
            // settings above.
            switch(((WorkflowNotice) (item)).getIndex())
            {
            // Layout for index 10: a picture shown in voiceView with a size label in dateView.
            // Author "1" shows the picture, "0" shows the progress layout, and "2" shows the
            // reload icon.
            case 10:
                holder.dateView.setVisibility(View.VISIBLE);
                holder.voiceView.setVisibility(View.VISIBLE);
                holder.videoView.setVisibility(View.GONE);
                holder.nameView.setVisibility(View.VISIBLE);
                holder.fileView.setVisibility(View.GONE);
                if(((WorkflowNotice) (item)).getKind() == 0)
                    holder.nameView.setText(buildSenderLabel(((WorkflowNotice) (item))));
                holder.timeView.setText(((WorkflowNotice) (item)).getTitle());
                // Author "1": both progress layouts are hidden and the picture or its error image
                // is shown.
                if(((WorkflowNotice) (item)).getAuthor().equals("1"))
                {
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.rightLayout.setVisibility(View.GONE);
                    // Without data the error image is shown, and a row of kind 0 also shows "未下载".
                    if(((WorkflowNotice) (item)).getData() == null)
                    {
                        holder.voiceView.setImageResource(R.drawable.picerrorimage);
                        if(((WorkflowNotice) (item)).getKind() == 0)
                            holder.dateView.setText("未下载");
                        else
                            holder.dateView.setText("");
                    } else
                    {
                        // Data of more than 50 bytes counts as present. The picture is then
                        // decoded from the file path in getTimestamp(), not from the data bytes.
                        if(((WorkflowNotice) (item)).getData().length > 50)
                        {
                            try
                            {
                                // The decode runs only while the cache holds no bitmap for this
                                // id, so a row that scrolls back into view reuses the earlier
                                // bitmap.
                                if(mediaBitmapCache.get(((WorkflowNotice) (item)).getId()) == null)
                                {
                                    ((WorkflowNotice) (item)).getData();
                                    Bitmap bitmap = decodeMidImage(((WorkflowNotice) (item)).getTimestamp());
                                    mediaBitmapCache.put(((WorkflowNotice) (item)).getId(), bitmap);
                                }
                                // A failed decode leaves null in the cache and the error image on
                                // screen.
                                if(mediaBitmapCache.get(((WorkflowNotice) (item)).getId()) != null)
                                    holder.voiceView.setImageBitmap((Bitmap)mediaBitmapCache.get(((WorkflowNotice) (item)).getId()));
                                else
                                    holder.voiceView.setImageResource(R.drawable.picerrorimage);
                            }
                            catch(Exception e)
                            {
                                Log.e("neicun", "内存溢出", e);
                                AppConfig.writeErrorLog("error", e.getStackTrace(), e.toString());
                                holder.voiceView.setImageResource(R.drawable.picerrorimage);
                            }
                        } else
                        {
                            holder.voiceView.setImageResource(R.drawable.picerrorimage);
                        }
                        // The size label comes from the file on disk. File.length() returns 0 for
                        // a missing file, so a missing file shows "未下载".
                        if(((WorkflowNotice) (item)).getKind() == 0)
                        {
                            // For "/x/a.jpg" the "/x/a_mid.jpg" file is checked. A length of 2048
                            // gives "2K", while 50 bytes or less gives "未下载". A path already
                            // ending in "_mid.jpg" needs more than 1024 bytes instead.
                            if(((WorkflowNotice) (item)).getTimestamp().indexOf(".jpg") != -1)
                            {
                                if(((WorkflowNotice) (item)).getTimestamp().indexOf("_mid.jpg") == -1)
                                {
                                    s = ((WorkflowNotice) (item)).getTimestamp().replaceAll(".jpg", "_mid.jpg");
                                    File file = new File(s);
                                    if(file.length() > 50L)
                                        holder.dateView.setText((new StringBuilder(String.valueOf(file.length() / 1024L))).append("K").toString());
                                    else
                                        holder.dateView.setText("未下载");
                                } else
                                {
                                    File file = new File(((WorkflowNotice) (item)).getTimestamp());
                                    if(file.length() > 1024L)
                                        holder.dateView.setText((new StringBuilder(String.valueOf(file.length() / 1024L))).append("K").toString());
                                    else
                                        holder.dateView.setText("未下载");
                                }
                            } else
                            if(((WorkflowNotice) (item)).getTimestamp().indexOf("_mid.gif") == -1)
                            {
                                // Paths without ".jpg" are treated as GIFs: "/x/a.gif" is checked
                                // as "/x/a_mid.gif" and needs more than 1024 bytes, so 1500 bytes
                                // shows "1K".
                                s = ((WorkflowNotice) (item)).getTimestamp().replaceAll(".gif", "_mid.gif");
                                File file = new File(s);
                                if(file.length() > 1024L)
                                    holder.dateView.setText((new StringBuilder(String.valueOf(file.length() / 1024L))).append("K").toString());
                                else
                                    holder.dateView.setText("未下载");
                            } else
                            {
                                File file = new File(((WorkflowNotice) (item)).getTimestamp());
                                if(file.length() > 1024L)
                                    holder.dateView.setText((new StringBuilder(String.valueOf(file.length() / 1024L))).append("K").toString());
                                else
                                    holder.dateView.setText("未下载");
                            }
                        } else
                        {
                            // Integer division, so 1500 bytes of data shows "1K" and 1000 bytes
                            // shows "0K".
                            holder.dateView.setText((new StringBuilder(String.valueOf(((WorkflowNotice) (item)).getData().length / 1024))).append("K").toString());
                        }
                    }
                } else
                if(((WorkflowNotice) (item)).getAuthor().equals("0"))
                {
                    // Author "0": the size of the "_mid.gif" file is shown. A path without "gif"
                    // keeps its name, so a JPEG shows its own size. The progress layout is shown
                    // and the picture is hidden.
                    s = ((WorkflowNotice) (item)).getTimestamp().replaceAll(".gif", "_mid.gif");
                    File file = new File(s);
                    holder.dateView.setText((new StringBuilder(String.valueOf(file.length() / 1024L))).append("K").toString());
                    holder.voiceView.setImageResource(R.drawable.uploading_1);
                    holder.contentLayout.setVisibility(View.VISIBLE);
                    holder.rightLayout.setVisibility(View.GONE);
                    holder.voiceView.setVisibility(View.GONE);
                } else
                if(((WorkflowNotice) (item)).getAuthor().equals("2"))
                {
                    // Author "2": the size is shown the same way, the reload icon is visible, and
                    // both progress layouts are hidden.
                    File file = new File(((WorkflowNotice) (item)).getTimestamp().replaceAll(".gif", "_mid.gif"));
                    holder.dateView.setText((new StringBuilder(String.valueOf(file.length() / 1024L))).append("K").toString());
                    holder.voiceView.setImageResource(R.drawable.reload_1);
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.rightLayout.setVisibility(View.GONE);
                    holder.voiceView.setVisibility(View.VISIBLE);
                }
                break;

            // Layout for index 20, a text message. The body is decoded, icons are set for song,
            // alert and map markers, and the text is built in nameView.
            case 20:
                holder.dateView.setVisibility(View.GONE);
                holder.voiceView.setVisibility(View.GONE);
                holder.videoView.setVisibility(View.GONE);
                holder.nameView.setVisibility(View.VISIBLE);
                holder.contentLayout.setVisibility(View.GONE);
                holder.rightLayout.setVisibility(View.GONE);
                // The sender label becomes the prefix. nameView is cleared first because
                // appendMessageContent only appends.
                s = buildSenderLabel(((WorkflowNotice) (item)));
                holder.nameView.setText("");
                // Authors "2" and "3" show the chat_err2 mark, while "0" and "1" hide it. Any
                // other value leaves the mark as the recycled row had it.
                if(((WorkflowNotice) (item)).getAuthor().equals("0"))
                    holder.checkView.setVisibility(View.GONE);
                else
                if(((WorkflowNotice) (item)).getAuthor().equals("2"))
                {
                    holder.checkView.setVisibility(View.VISIBLE);
                    holder.checkView.setBackgroundResource(R.drawable.chat_err2);
                } else
                if(((WorkflowNotice) (item)).getAuthor().equals("3"))
                {
                    holder.checkView.setVisibility(View.VISIBLE);
                    holder.checkView.setBackgroundResource(R.drawable.chat_err2);
                } else
                if(((WorkflowNotice) (item)).getAuthor().equals("1"))
                    holder.checkView.setVisibility(View.GONE);
                // The data bytes become a String in the platform's default charset, and the escape
                // tokens are then turned back into symbols.
                String body = decodeEscapedSymbols(new String(((WorkflowNotice) (item)).getData()));
                // A song token with a name part shows the music icon, and an alert token with a
                // part after ':' shows the warning icon. The song test runs first, so a body with
                // both tokens shows the music icon.
                if(body.indexOf("{music:") != -1)
                {
                    String token = StringSlices.substringBetween(body, "{", "}");
                    String parts[] = token.split(":");
                    if(parts.length > 1)
                    {
                        holder.fileView.setVisibility(View.VISIBLE);
                        holder.fileView.setImageResource(R.drawable.chat_text_music);
                    } else
                    {
                        holder.fileView.setVisibility(View.GONE);
                    }
                } else
                if(body.indexOf("{alert:") != -1)
                {
                    String token = StringSlices.substringBetween(body, "{", "}");
                    String parts[] = token.split(":");
                    if(parts.length > 1)
                    {
                        holder.fileView.setVisibility(View.VISIBLE);
                        holder.fileView.setImageResource(R.drawable.chat_text_warning);
                    } else
                    {
                        holder.fileView.setVisibility(View.GONE);
                    }
                } else
                {
                    holder.fileView.setVisibility(View.GONE);
                }
                // When the body holds the map-link marker, the map image is shown and the body is
                // cut at the first '【'. For example "here【...】" is shown as "here".
                if(body.indexOf("【http://www.mapsite.example/ditu.asp?q=") != -1)
                {
                    holder.photoView.setVisibility(View.VISIBLE);
                    holder.photoView.setImageResource(R.drawable.chatting_map);
                    body = body.substring(0, body.indexOf("【"));
                } else
                {
                    holder.photoView.setVisibility(View.GONE);
                }
                // The prefix, then the rewritten body with emoji images, goes into nameView.
                appendMessageContent(s, body, holder.nameView, ((WorkflowNotice) (item)).getKind());
                holder.timeView.setText(((WorkflowNotice) (item)).getTitle());
                break;

            // Layout for index 30: the getStatus() value is shown with a '' suffix, and the icon
            // in videoView depends on the author code.
            case 30:
                holder.dateView.setVisibility(View.VISIBLE);
                holder.voiceView.setVisibility(View.GONE);
                holder.videoView.setVisibility(View.VISIBLE);
                holder.nameView.setVisibility(View.VISIBLE);
                holder.fileView.setVisibility(View.GONE);
                if(((WorkflowNotice) (item)).getKind() == 0)
                    holder.nameView.setText(buildSenderLabel(((WorkflowNotice) (item))));
                holder.timeView.setText(((WorkflowNotice) (item)).getTitle());
                try
                {
                    // A positive status of 12 is shown as "12''"; zero or less is shown as "...".
                    if(((WorkflowNotice) (item)).getStatus() > 0)
                        holder.dateView.setText((new StringBuilder(String.valueOf(((WorkflowNotice) (item)).getStatus()))).append("''").toString());
                    else
                        holder.dateView.setText("...");
                }
                catch(Exception e)
                {
                    Log.e("erroe", "Audio:", e);
                    AppConfig.writeErrorLog("error", e.getStackTrace(), e.toString());
                    holder.dateView.setText("...");
                }
                // Author "0" shows the right progress layout, "2" shows the reload icon, and any
                // other value shows music_normal.
                if(((WorkflowNotice) (item)).getAuthor().equals("0"))
                {
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.rightLayout.setVisibility(View.VISIBLE);
                    holder.videoView.setVisibility(View.GONE);
                    holder.videoView.setImageResource(R.drawable.uploading_1);
                } else
                if(((WorkflowNotice) (item)).getAuthor().equals("2"))
                {
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.rightLayout.setVisibility(View.GONE);
                    holder.videoView.setVisibility(View.VISIBLE);
                    holder.videoView.setImageResource(R.drawable.reload_1);
                } else
                {
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.rightLayout.setVisibility(View.GONE);
                    holder.videoView.setVisibility(View.VISIBLE);
                    holder.videoView.setImageResource(R.drawable.music_normal);
                }
                break;

            // Layout for index 40: the same status label as index 30. Author "1" shows video_show,
            // "0" shows the progress layout, and "2" shows reload_1.
            case 40:
                holder.dateView.setVisibility(View.VISIBLE);
                holder.voiceView.setVisibility(View.GONE);
                holder.videoView.setVisibility(View.VISIBLE);
                holder.nameView.setVisibility(View.VISIBLE);
                holder.fileView.setVisibility(View.GONE);
                if(((WorkflowNotice) (item)).getKind() == 0)
                    holder.nameView.setText(buildSenderLabel(((WorkflowNotice) (item))));
                holder.timeView.setText(((WorkflowNotice) (item)).getTitle());
                try
                {
                    if(((WorkflowNotice) (item)).getStatus() > 0)
                        holder.dateView.setText((new StringBuilder(String.valueOf(((WorkflowNotice) (item)).getStatus()))).append("''").toString());
                    else
                        holder.dateView.setText("...");
                }
                catch(Exception e)
                {
                    Log.e("erroe", "video:", e);
                    holder.dateView.setText("...");
                }
                // An author value other than "0", "1" or "2" leaves the progress layouts and the
                // videoView image as the recycled row had them.
                if(((WorkflowNotice) (item)).getAuthor().equals("1"))
                {
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.rightLayout.setVisibility(View.GONE);
                    holder.videoView.setVisibility(View.VISIBLE);
                    holder.videoView.setImageResource(R.drawable.video_show);
                } else
                if(((WorkflowNotice) (item)).getAuthor().equals("0"))
                {
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.rightLayout.setVisibility(View.VISIBLE);
                    holder.videoView.setVisibility(View.GONE);
                    holder.videoView.setImageResource(R.drawable.uploading_1);
                } else
                if(((WorkflowNotice) (item)).getAuthor().equals("2"))
                {
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.rightLayout.setVisibility(View.GONE);
                    holder.videoView.setVisibility(View.VISIBLE);
                    holder.videoView.setImageResource(R.drawable.reload_1);
                }
                break;

            // Layout for index 50, an offline file. The file-name label is shown in nameView next
            // to the chatting_file image.
            case 50:
                holder.dateView.setVisibility(View.GONE);
                holder.voiceView.setVisibility(View.GONE);
                holder.videoView.setVisibility(View.GONE);
                holder.nameView.setVisibility(View.VISIBLE);
                holder.fileView.setVisibility(View.GONE);
                // The label returned here is not used; nameView is cleared and then filled with
                // the file text.
                buildSenderLabel(((WorkflowNotice) (item)));
                holder.nameView.setText("");
                if(((WorkflowNotice) (item)).getAuthor().equals("0"))
                    holder.checkView.setVisibility(View.GONE);
                else
                if(((WorkflowNotice) (item)).getAuthor().equals("2"))
                {
                    holder.checkView.setVisibility(View.VISIBLE);
                    holder.checkView.setBackgroundResource(R.drawable.chat_err2);
                } else
                if(((WorkflowNotice) (item)).getAuthor().equals("3"))
                {
                    holder.checkView.setVisibility(View.VISIBLE);
                    holder.checkView.setBackgroundResource(R.drawable.chat_err2);
                } else
                if(((WorkflowNotice) (item)).getAuthor().equals("1"))
                    holder.checkView.setVisibility(View.GONE);
                s = new String(((WorkflowNotice) (item)).getData());
                s = decodeEscapedSymbols(s);
                holder.photoView.setVisibility(View.VISIBLE);
                holder.photoView.setImageResource(R.drawable.chatting_file);
                // Uses the raw data bytes, so for data "a.txt" the row reads
                // "您有一个离线文件《a.txt》,请长按此信息接收".
                holder.nameView.setText((new StringBuilder("您有一个离线文件《")).append(new String(((WorkflowNotice) (item)).getData())).append("》,请长按此信息接收").toString());
                holder.timeView.setText(((WorkflowNotice) (item)).getTitle());
                break;

            // Any other index leaves the type-specific views as the recycled row left them.
            default:
                break;
            }
        } else
        {
            // Sent message: shown on the right side
            holder.statusView.setVisibility(View.GONE);
            holder.headerLayout.setVisibility(View.GONE);
            holder.timeView.setVisibility(View.GONE);
            holder.bodyLayout.setVisibility(View.VISIBLE);
            holder.contentView.setVisibility(View.VISIBLE);
            // The right-hand cases follow the left-hand ones but use the right-hand views, and
            // their error mark is chat_err instead of chat_err2.
            switch(((WorkflowNotice) (item)).getIndex())
            {
            // Layout for index 10: a picture shown in sendIconView with a size label in subView.
            case 10:
                holder.checkView.setVisibility(View.GONE);
                holder.subView.setVisibility(View.VISIBLE);
                holder.sendIconView.setVisibility(View.VISIBLE);
                holder.failIconView.setVisibility(View.GONE);
                holder.titleView.setVisibility(View.GONE);
                holder.readIconView.setVisibility(View.GONE);
                if(((WorkflowNotice) (item)).getKind() == 0)
                    holder.titleView.setText(buildSenderLabel(((WorkflowNotice) (item))));
                holder.contentView.setText(((WorkflowNotice) (item)).getTitle());
                // Author "1": the picture is decoded and cached by id, just as on the left side.
                if(((WorkflowNotice) (item)).getAuthor().equals("1"))
                {
                    holder.leftLayout.setVisibility(View.GONE);
                    holder.bottomLayout.setVisibility(View.GONE);
                    if(((WorkflowNotice) (item)).getData() == null)
                    {
                        holder.sendIconView.setImageResource(R.drawable.picerrorimage);
                        if(((WorkflowNotice) (item)).getKind() == 0)
                            holder.subView.setText("未下载");
                        else
                            holder.subView.setText("");
                    } else
                    {
                        // Data of more than 50 bytes counts as present, and the bitmap is decoded
                        // from the path in getTimestamp().
                        if(((WorkflowNotice) (item)).getData().length > 50)
                        {
                            try
                            {
                                if(mediaBitmapCache.get(((WorkflowNotice) (item)).getId()) == null)
                                {
                                    ((WorkflowNotice) (item)).getData();
                                    Bitmap bitmap = decodeMidImage(((WorkflowNotice) (item)).getTimestamp());
                                    mediaBitmapCache.put(((WorkflowNotice) (item)).getId(), bitmap);
                                }
                                if(mediaBitmapCache.get(((WorkflowNotice) (item)).getId()) != null)
                                    holder.sendIconView.setImageBitmap((Bitmap)mediaBitmapCache.get(((WorkflowNotice) (item)).getId()));
                                else
                                    holder.sendIconView.setImageResource(R.drawable.picerrorimage);
                            }
                            catch(Exception e)
                            {
                                Log.e("neicun", "内存溢出", e);
                                AppConfig.writeErrorLog("error", e.getStackTrace(), e.toString());
                                holder.sendIconView.setImageResource(R.drawable.picerrorimage);
                            }
                        } else
                        {
                            holder.sendIconView.setImageResource(R.drawable.picerrorimage);
                        }
                        // Kind 0 rows are sent to the left column by the outer test, so here the
                        // size normally comes from the data length in the else branch.
                        if(((WorkflowNotice) (item)).getKind() == 0)
                        {
                            if(((WorkflowNotice) (item)).getTimestamp().indexOf(".jpg") != -1)
                            {
                                if(((WorkflowNotice) (item)).getTimestamp().indexOf("_mid.jpg") == -1)
                                {
                                    s = ((WorkflowNotice) (item)).getTimestamp().replaceAll(".jpg", "_mid.jpg");
                                    File file = new File(s);
                                    if(file.length() > 50L)
                                        holder.subView.setText((new StringBuilder(String.valueOf(file.length() / 1024L))).append("K").toString());
                                    else
                                        holder.subView.setText("未下载");
                                } else
                                {
                                    File file = new File(((WorkflowNotice) (item)).getTimestamp());
                                    if(file.length() > 1024L)
                                        holder.subView.setText((new StringBuilder(String.valueOf(file.length() / 1024L))).append("K").toString());
                                    else
                                        holder.subView.setText("未下载");
                                }
                            } else
                            if(((WorkflowNotice) (item)).getTimestamp().indexOf("_mid.gif") == -1)
                            {
                                s = ((WorkflowNotice) (item)).getTimestamp().replaceAll(".gif", "_mid.gif");
                                File file = new File(s);
                                if(file.length() > 1024L)
                                    holder.subView.setText((new StringBuilder(String.valueOf(file.length() / 1024L))).append("K").toString());
                                else
                                    holder.subView.setText("未下载");
                            } else
                            {
                                File file = new File(((WorkflowNotice) (item)).getTimestamp());
                                if(file.length() > 1024L)
                                    holder.subView.setText((new StringBuilder(String.valueOf(file.length() / 1024L))).append("K").toString());
                                else
                                    holder.subView.setText("未下载");
                            }
                        } else
                        {
                            // Integer division of the data length, so 2048 bytes shows "2K".
                            holder.subView.setText((new StringBuilder(String.valueOf(((WorkflowNotice) (item)).getData().length / 1024))).append("K").toString());
                        }
                    }
                } else
                if(((WorkflowNotice) (item)).getAuthor().equals("0"))
                {
                    // Author "0": the size of the "_mid.gif" name is shown, the progress layout is
                    // visible and the picture is hidden.
                    s = ((WorkflowNotice) (item)).getTimestamp().replaceAll(".gif", "_mid.gif");
                    File file = new File(s);
                    holder.subView.setText((new StringBuilder(String.valueOf(file.length() / 1024L))).append("K").toString());
                    holder.leftLayout.setVisibility(View.VISIBLE);
                    holder.bottomLayout.setVisibility(View.GONE);
                    holder.sendIconView.setVisibility(View.GONE);
                    holder.sendIconView.setImageResource(R.drawable.uploading_1);
                } else
                if(((WorkflowNotice) (item)).getAuthor().equals("2"))
                {
                    // Author "2": the reload icon is shown and both progress layouts are hidden.
                    File file = new File(((WorkflowNotice) (item)).getTimestamp().replaceAll(".gif", "_mid.gif"));
                    holder.subView.setText((new StringBuilder(String.valueOf(file.length() / 1024L))).append("K").toString());
                    holder.leftLayout.setVisibility(View.GONE);
                    holder.bottomLayout.setVisibility(View.GONE);
                    holder.sendIconView.setVisibility(View.VISIBLE);
                    holder.sendIconView.setImageResource(R.drawable.reload_1);
                }
                break;

            // Layout for index 20, a sent text message. It is built like the left-hand text case,
            // with titleView holding the text.
            case 20:
                holder.subView.setVisibility(View.GONE);
                holder.sendIconView.setVisibility(View.GONE);
                holder.failIconView.setVisibility(View.GONE);
                holder.leftLayout.setVisibility(View.GONE);
                holder.bottomLayout.setVisibility(View.GONE);
                holder.titleView.setVisibility(View.VISIBLE);
                s = buildSenderLabel(((WorkflowNotice) (item)));
                holder.titleView.setText("");
                // Authors "2" and "3" show the chat_err mark, while "0" and "1" hide it.
                if(((WorkflowNotice) (item)).getAuthor().equals("0"))
                    holder.checkView.setVisibility(View.GONE);
                else
                if(((WorkflowNotice) (item)).getAuthor().equals("2"))
                {
                    holder.checkView.setVisibility(View.VISIBLE);
                    holder.checkView.setBackgroundResource(R.drawable.chat_err);
                } else
                if(((WorkflowNotice) (item)).getAuthor().equals("3"))
                {
                    holder.checkView.setVisibility(View.VISIBLE);
                    holder.checkView.setBackgroundResource(R.drawable.chat_err);
                } else
                if(((WorkflowNotice) (item)).getAuthor().equals("1"))
                    holder.checkView.setVisibility(View.GONE);
                // Decoded the same way as a received text body before the icons are chosen.
                String body = decodeEscapedSymbols(new String(((WorkflowNotice) (item)).getData()));
                // readIconView shows the music icon or the warning icon here, the same choice
                // fileView makes on the left.
                if(body.indexOf("{music:") != -1)
                {
                    String token = StringSlices.substringBetween(body, "{", "}");
                    String parts[] = token.split(":");
                    if(parts.length > 1)
                    {
                        holder.readIconView.setVisibility(View.VISIBLE);
                        holder.readIconView.setImageResource(R.drawable.chat_text_music);
                    } else
                    {
                        holder.readIconView.setVisibility(View.GONE);
                    }
                } else
                if(body.indexOf("{alert:") != -1)
                {
                    String token = StringSlices.substringBetween(body, "{", "}");
                    String parts[] = token.split(":");
                    if(parts.length > 1)
                    {
                        holder.readIconView.setVisibility(View.VISIBLE);
                        holder.readIconView.setImageResource(R.drawable.chat_text_warning);
                    } else
                    {
                        holder.readIconView.setVisibility(View.GONE);
                    }
                } else
                {
                    holder.readIconView.setVisibility(View.GONE);
                }
                // The map-link marker shows the map image in statusView and cuts the body at the
                // first '【'.
                if(body.indexOf("【http://www.mapsite.example/ditu.asp?q=") != -1)
                {
                    holder.statusView.setVisibility(View.VISIBLE);
                    holder.statusView.setImageResource(R.drawable.chatting_map);
                    body = body.substring(0, body.indexOf("【"));
                } else
                {
                    holder.statusView.setVisibility(View.GONE);
                }
                holder.voiceView.setVisibility(View.GONE);
                // titleView was cleared above, so the prefix and the rewritten body are all it
                // shows.
                appendMessageContent(s, body, holder.titleView, ((WorkflowNotice) (item)).getKind());
                holder.contentView.setText(((WorkflowNotice) (item)).getTitle());
                break;

            // Layout for index 30: the status label goes in subView and the state icon in
            // failIconView.
            case 30:
                holder.checkView.setVisibility(View.GONE);
                holder.subView.setVisibility(View.VISIBLE);
                holder.sendIconView.setVisibility(View.GONE);
                holder.failIconView.setVisibility(View.VISIBLE);
                holder.titleView.setVisibility(View.GONE);
                holder.readIconView.setVisibility(View.GONE);
                if(((WorkflowNotice) (item)).getKind() == 0)
                    holder.titleView.setText(buildSenderLabel(((WorkflowNotice) (item))));
                holder.contentView.setText(((WorkflowNotice) (item)).getTitle());
                try
                {
                    // A positive status of 5 shows "5''"; zero or less shows "...".
                    if(((WorkflowNotice) (item)).getStatus() > 0)
                        holder.subView.setText((new StringBuilder(String.valueOf(((WorkflowNotice) (item)).getStatus()))).append("''").toString());
                    else
                        holder.subView.setText("...");
                }
                catch(Exception e)
                {
                    AppConfig.writeErrorLog("error", e.getStackTrace(), e.toString());
                    holder.subView.setText("...");
                }
                // Author "0" shows the bottom progress layout, "2" shows reload_1, and any other
                // value shows music_normal.
                if(((WorkflowNotice) (item)).getAuthor().equals("0"))
                {
                    holder.leftLayout.setVisibility(View.GONE);
                    holder.bottomLayout.setVisibility(View.VISIBLE);
                    holder.failIconView.setVisibility(View.GONE);
                    holder.failIconView.setImageResource(R.drawable.uploading_1);
                } else
                if(((WorkflowNotice) (item)).getAuthor().equals("2"))
                {
                    holder.leftLayout.setVisibility(View.GONE);
                    holder.bottomLayout.setVisibility(View.GONE);
                    holder.failIconView.setVisibility(View.VISIBLE);
                    holder.failIconView.setImageResource(R.drawable.reload_1);
                } else
                {
                    holder.leftLayout.setVisibility(View.GONE);
                    holder.bottomLayout.setVisibility(View.GONE);
                    holder.failIconView.setVisibility(View.VISIBLE);
                    holder.failIconView.setImageResource(R.drawable.music_normal);
                }
                break;

            // Layout for index 40: the same status label. Author "1" shows video_show, "0" shows
            // the progress layout, and "2" shows reload_1.
            case 40:
                holder.checkView.setVisibility(View.GONE);
                holder.subView.setVisibility(View.VISIBLE);
                holder.sendIconView.setVisibility(View.GONE);
                holder.failIconView.setVisibility(View.VISIBLE);
                holder.titleView.setVisibility(View.GONE);
                holder.readIconView.setVisibility(View.GONE);
                if(((WorkflowNotice) (item)).getKind() == 0)
                    holder.titleView.setText(buildSenderLabel(((WorkflowNotice) (item))));
                holder.contentView.setText(((WorkflowNotice) (item)).getTitle());
                try
                {
                    if(((WorkflowNotice) (item)).getStatus() > 0)
                        holder.subView.setText((new StringBuilder(String.valueOf(((WorkflowNotice) (item)).getStatus()))).append("''").toString());
                    else
                        holder.subView.setText("...");
                }
                catch(Exception e)
                {
                    AppConfig.writeErrorLog("error", e.getStackTrace(), e.toString());
                    holder.subView.setText("...");
                }
                if(((WorkflowNotice) (item)).getAuthor().equals("1"))
                {
                    holder.leftLayout.setVisibility(View.GONE);
                    holder.bottomLayout.setVisibility(View.GONE);
                    holder.failIconView.setVisibility(View.VISIBLE);
                    holder.failIconView.setImageResource(R.drawable.video_show);
                } else
                if(((WorkflowNotice) (item)).getAuthor().equals("0"))
                {
                    holder.leftLayout.setVisibility(View.GONE);
                    holder.bottomLayout.setVisibility(View.VISIBLE);
                    holder.failIconView.setVisibility(View.GONE);
                    holder.failIconView.setImageResource(R.drawable.uploading_1);
                } else
                if(((WorkflowNotice) (item)).getAuthor().equals("2"))
                {
                    holder.leftLayout.setVisibility(View.GONE);
                    holder.bottomLayout.setVisibility(View.GONE);
                    holder.failIconView.setVisibility(View.VISIBLE);
                    holder.failIconView.setImageResource(R.drawable.reload_1);
                }
                break;

            // Layout for index 50, a sent offline file, with the chatting_file image shown in
            // statusView.
            case 50:
                holder.subView.setVisibility(View.GONE);
                holder.sendIconView.setVisibility(View.GONE);
                holder.failIconView.setVisibility(View.GONE);
                holder.titleView.setVisibility(View.VISIBLE);
                holder.readIconView.setVisibility(View.GONE);
                buildSenderLabel(((WorkflowNotice) (item)));
                holder.titleView.setText("");
                if(((WorkflowNotice) (item)).getAuthor().equals("0"))
                    holder.checkView.setVisibility(View.GONE);
                else
                if(((WorkflowNotice) (item)).getAuthor().equals("2"))
                {
                    holder.checkView.setVisibility(View.VISIBLE);
                    holder.checkView.setBackgroundResource(R.drawable.chat_err);
                } else
                if(((WorkflowNotice) (item)).getAuthor().equals("3"))
                {
                    holder.checkView.setVisibility(View.VISIBLE);
                    holder.checkView.setBackgroundResource(R.drawable.chat_err);
                } else
                if(((WorkflowNotice) (item)).getAuthor().equals("1"))
                    holder.checkView.setVisibility(View.GONE);
                s = new String(((WorkflowNotice) (item)).getData());
                s = decodeEscapedSymbols(s);
                holder.statusView.setVisibility(View.VISIBLE);
                holder.statusView.setImageResource(R.drawable.chatting_file);
                // Built from the raw data bytes, so data "a.txt" shows "发送离线文件《a.txt》".
                holder.titleView.setText((new StringBuilder("发送离线文件《")).append(new String(((WorkflowNotice) (item)).getData())).append("》").toString());
                holder.contentView.setText(((WorkflowNotice) (item)).getTitle());
                break;

            default:
                break;
            }
        }
        
        // The same view object is returned whether it was new or recycled, and its holder tag
        // stays in place.
        return view;
    }

    /**
     * Adds nothing to BaseAdapter's own refresh. toggleNameFilter calls it after changing the
     * list.
     */
    @Override
    public final void notifyDataSetChanged()
    {
        super.notifyDataSetChanged();
    }

}
