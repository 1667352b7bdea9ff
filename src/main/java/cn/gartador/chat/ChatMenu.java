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


public final class ChatMenu extends BaseAdapter
{
    /**
     * This is the caller's list, held without copying. toggleNameFilter and updateMessages clear
     * and refill it in place, so the caller sees every filter change.
     */
    private List messages;
    /**
     * backupMessages and filteredMessages are created when the filter switches on, and set back to
     * null when it switches off.
     */
    private List backupMessages;
    private List filteredMessages;
    private boolean isActive;
    /**
     * There are 50 entries, so getCount() values used as indexes must be 0 to 49.
     */
    private int faceIconIds[] = {
        R.drawable.m000, R.drawable.m001, R.drawable.m002, R.drawable.m003, R.drawable.m004, R.drawable.m005, R.drawable.m006, R.drawable.m007, R.drawable.m008, R.drawable.m009, 
        R.drawable.m010, R.drawable.m011, R.drawable.m012, R.drawable.m013, R.drawable.m014, R.drawable.m015, R.drawable.m016, R.drawable.m017, R.drawable.m018, R.drawable.m019, 
        R.drawable.m020, R.drawable.m021, R.drawable.m022, R.drawable.m023, R.drawable.m024, R.drawable.m025, R.drawable.m026, R.drawable.m027, R.drawable.m028, R.drawable.m029, 
        R.drawable.m030, R.drawable.m031, R.drawable.m032, R.drawable.m033, R.drawable.m034, R.drawable.m035, R.drawable.m036, R.drawable.m037, R.drawable.m038, R.drawable.m039, 
        R.drawable.m040, R.drawable.m041, R.drawable.m042, R.drawable.m043, R.drawable.m044, R.drawable.m045, R.drawable.m046, R.drawable.m047, R.drawable.m048, R.drawable.m049
    };
    /**
     * Maps a drawable id to its "{name}" text. Lookups go from text to id by scanning the values
     * and stop at the first match, so every name must be unique.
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
     * chatTargetInfo and userId are assigned from outside. toggleNameFilter and startGroupChat
     * read chatTargetInfo without a null check.
     */
    ChatActivity activity;
    private String selectedEmojiKey;
    String chatTargetInfo;
    String userId;

    /**
     * s, s1 and s2 are stored as sessionId, senderRole and groupRole. The list is kept by
     * reference.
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
     * Returns the text between the first "(" and the first ")" followed by ": ", for example
     * "12345678901(abc)" gives "abc: ". It returns "" when either bracket is missing. If ")" comes
     * before "(", substring throws.
     */
    private static String buildSenderLabel(WorkflowNotice chatfileitem)
    {
        String s = chatfileitem.getContent();
        int i = s.indexOf("(");
        int j = s.indexOf(")");
        if(i != -1 && j != -1)
        {
            s = s.substring(i + 1, j);
            return (new StringBuilder(String.valueOf(s))).append(": ").toString();
        } else
        {
            return "";
        }
    }

    /**
     * Appends prefix s, then the message body s1 after rewriting it for song, alert, meeting,
     * emoji and system formats. These steps run in that order, and each one sees the result of the
     * one before. The caller must clear the TextView first, because this method only appends.
     * groupRole and senderRole must be non-null when a song token is present.
     */
    private void appendMessageContent(String s, String s1, TextView textview, int i)
    {
        ResourceImageGetter2 resourceimagegetter2 = new ResourceImageGetter2(this);
        textview.append(s);
        if(s1.indexOf("{music:") != -1)
        {
            String s3 = StringSlices.substringBetween(s1, "{", "}");
            String as[] = s3.split(":");
            if(as.length > 1)
            {
            	// i is the message kind, and 0 selects the wording for a received song request. If
            	// none of the role tests match (for example senderRole is exactly 2 characters
            	// long), s1 keeps its raw "{music:...}" text. The loop below then shows that text
            	// as an unknown token.
            	if(i == 0){
            		if(groupRole.equals("0") && senderRole.length() < 2)
                        s1 = (new StringBuilder("我为大家点播了一首歌曲:")).append(as[1]).toString();
                    else
                    if(groupRole.length() > 1 && senderRole.length() < 2)
                        s1 = (new StringBuilder("我为大家点播了一首歌曲:")).append(as[1]).toString();
                    else
                    if(senderRole.length() > 2)
                        s1 = (new StringBuilder("我为你点播了一首歌曲:")).append(as[1]).toString();
            	}else{
            		s1 = (new StringBuilder("您点播了一首歌曲:")).append(as[1]).toString();
            	}

            }
        }
        if(s1.indexOf("{alert:") != -1)
        {
            String s2 = StringSlices.substringBetween(s1, "{", "}");
            String s4 = StringSlices.substringAfter(s2, ":");
            if(s4.length() > 1)
            {
                // The body is replaced by the part of the brace content after the first ":" and
                // before the first "@@". For example "{alert:hello@@x}" becomes "hello". Content
                // of one character or less leaves s1 untouched.
                String as1[] = s4.split("@@");
                s1 = as1[0];
            }
        }
        if(s1.indexOf("meeting##") != -1)
        {
            // Only the last "##" segment is kept. Because split drops trailing empty strings,
            // "a##meeting##b" gives "b" and "x##meeting##" gives "meeting".
            String as2[] = s1.split("##");
            s1 = as2[as2.length - 1];
        }
        // Emoji expansion. Every "{name}" whose text is a value in emojiTextMap becomes an inline
        // image. Unknown brace groups and the text between tokens are appended unchanged. Once
        // this branch runs, the "[SystemMessage" handling below is never reached.
        if(s1.indexOf("{") != -1)
        {
            // Replace each known "{name}" token with its emoji image; other text is appended as is
            while(s1.length() > 0)
            {
                if(s1.indexOf("{") == -1 || s1.indexOf("}") == -1)
                {
                    textview.append(s1);
                    return;
                }
                int i1 = s1.indexOf("{");
                // The search for "}" starts at the "{" just found, so the token is the shortest
                // "{...}" from that point.
                int j1 = s1.indexOf("}", i1);
                String s5 = s1.substring(i1, j1 + 1);
                textview.append(s1.substring(0, i1));
                if(emojiTextMap.containsValue(s5))
                {
                    // With only one "}" left, no further complete token can follow. The rest of
                    // the text is appended as is and the method ends.
                    if(s1.indexOf("}") == s1.lastIndexOf("}"))
                    {
                        for(Map.Entry entry1 : (Set<Map.Entry>) emojiTextMap.entrySet())
                        {
                            Object obj = entry1.getKey();
                            if(s5.equals(entry1.getValue()))
                            {
                                selectedEmojiKey = obj.toString();
                                // The img src is the drawable id as decimal text.
                                // ResourceImageGetter2 receives that string when Html.fromHtml
                                // builds the image.
                                textview.append(Html.fromHtml((new StringBuilder("<img src='")).append(selectedEmojiKey).append("'/>").toString(), resourceimagegetter2, null));
                                break;
                            }
                        }
                        textview.append(s1.substring(j1 + 1));
                        return;
                    }
                    for(Map.Entry entry : (Set<Map.Entry>) emojiTextMap.entrySet())
                    {
                        Object obj1 = entry.getKey();
                        if(s5.equals(entry.getValue()))
                        {
                            selectedEmojiKey = obj1.toString();
                            textview.append(Html.fromHtml((new StringBuilder("<img src='")).append(selectedEmojiKey).append("'/>").toString(), resourceimagegetter2, null));
                            break;
                        }
                    }
                    s1 = s1.substring(j1 + 1);
                    continue;
                }
                // A brace group that is not an emoji name is kept literally, braces included, for
                // example "{abc}".
                textview.append(s5);
                s1 = s1.substring(j1 + 1);
            }
            return;
        }
        // setText replaces everything already in the view, including the prefix s appended at the
        // top of this method. System messages therefore show no sender label.
        if(s1.indexOf("[SystemMessage") != -1)
        {
            s1.indexOf("[SystemMessage");
            String s6 = s1.substring(s1.indexOf("]") + 1);
            if(s6.indexOf("会议组") != -1)
            {
                // For a group notice, the text up to the first "会议组" is kept and that word is
                // re-added, so anything after it is dropped.
                String s7 = StringSlices.substringBefore(s6, "会议组");
                textview.setText((new StringBuilder("[系统信息]")).append(s7).append("会议组").toString());
                return;
            } else
            {
                textview.setText((new StringBuilder("[系统信息]")).append(s6).toString());
                return;
            }
        } else
        {
            textview.append(s1);
            return;
        }
    }

    // Prefers the "_mid" variant of a picture when it exists
    private static Bitmap decodeMidImage(String s)
    {
        // Returns null for paths containing neither ".gif" nor ".jpg", and for any Exception while
        // decoding. OutOfMemoryError is not an Exception and reaches the caller.
        Bitmap bitmap = null;
        try
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 3;
            if(s.indexOf(".gif") != -1)
            {
                // replaceAll takes a regex, so "." matches any character and every match in the
                // path is replaced. "/pics/a.gif" becomes "/pics/a_mid.gif".
                File file1 = new File(s.replaceAll(".gif", "_mid.gif"));
                if(file1.exists())
                    bitmap = BitmapFactory.decodeFile(file1.getPath(), options);
                else
                    bitmap = BitmapFactory.decodeFile(s, options);
            } else
            if(s.indexOf(".jpg") != -1)
            {
                File file = new File(s.replaceAll(".jpg", "_mid.jpg"));
                if(file.exists())
                    bitmap = BitmapFactory.decodeFile(file.getPath(), options);
                else
                    bitmap = BitmapFactory.decodeFile(s, options);
            }
        }
        catch(Exception exception1)
        {
        }
        return bitmap;
    }

    private static Bitmap decodeSampledBitmap(String s)
    {
        Bitmap bitmap = null;
        try
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 2 halves each side, so a 1000x800 picture decodes at 500x400.
            // decodeFile returns null when the file cannot be decoded.
            options.inSampleSize = 2;
            File file1 = new File(s);
            if(file1.exists())
                bitmap = BitmapFactory.decodeFile(file1.getPath(), options);
            else
                bitmap = BitmapFactory.decodeFile(s, options);
        }
        catch(Exception exception1)
        {
        }
        return bitmap;
    }

    /**
     * Turns placeholders back into symbols, for example "a{井号}b" becomes "a#b". In a replacement
     * string a bare "$" would mean a group reference, so it is written escaped to produce a
     * literal "$".
     */
    private static String decodeEscapedSymbols(String s)
    {
        s = s.replaceAll("\\{井号\\}", "#");
        s = s.replaceAll("\\{美元\\}", "\\$");
        s = s.replaceAll("\\{竖线\\}", "\\|");
        s = s.replaceAll("\\{中杠\\}", "-");
        s = s.replaceAll("\\{波浪\\}", "~");
        s = s.replaceAll("\\{双引\\}", "\"");
        s = s.replaceAll("\\{单引\\}", "'");
        s = s.replaceAll("\\{底杠\\}", "_");
        s = s.replaceAll("\\{上标\\}", "^");
        return s;
    }

    /**
     * AppConfig.getCity() and getCloudPathByMode(2) are both "#"-separated lists matched by
     * position. With "A#B" and "s1#s2", the input "B" gives "s2". The path list needs at least as
     * many entries as the city list, or the index lookup throws. A name that is not listed gives
     * "s3".
     */
    private static String getTeamServiceCode(String s)
    {
        String as[] = AppConfig.getCity().split("#");
        for(int i = 0; i < as.length; i++)
            if(as[i].equals(s))
            {
                String s1 = AppConfig.getIdenArray(2);
                return s1.split("#")[i];
            }

        return "s3";
    }

    /**
     * Switches the filter on or off. AppConfig.getLastAction() is both the switch (null means off)
     * and the value to match. Nothing happens when chatTargetInfo is 13 characters or shorter, and
     * chatTargetInfo must be set before this is called.
     */
    @SuppressWarnings("unchecked")
	public final void toggleNameFilter()
    {
        if(chatTargetInfo.length() > 13)
        {
            if(AppConfig.getLastAction() == null)
            {
                AppConfig.setLastAction(chatTargetInfo);
                backupMessages = new ArrayList();
                backupMessages.addAll(messages);
                filteredMessages = new ArrayList();
                for(WorkflowNotice chatfileitem1 : (List<WorkflowNotice>) messages)
                {
                    Log.d("TAG", (new StringBuilder("chatfromN:")).append(chatfileitem1.getContent()).toString());
                    if(chatfileitem1.getContent().equals(chatTargetInfo))
                        filteredMessages.add(chatfileitem1);
                }
                messages.clear();
                messages.addAll(filteredMessages);
            } else
            {
                // Switching off: messages now holds the filtered items plus anything added while
                // filtered. The filtered items are removed, the remainder is appended after the
                // backup, and the combined list is restored. Items that arrived during filtering
                // therefore end up after the older ones.
                messages.removeAll(filteredMessages);
                backupMessages.addAll(messages);
                messages.clear();
                messages.addAll(backupMessages);
                filteredMessages.clear();
                backupMessages.clear();
                backupMessages = null;
                filteredMessages = null;
                // Clearing the stored value is what lets the next call switch the filter on again,
                // and what stops updateMessages from refiltering.
                AppConfig.setLastAction((String)null);
            }
            notifyDataSetChanged();
            activity.hideBottomBar();
        }
    }

    /**
     * chatTargetInfo is read as an 11-character number, one separator character, then a name up to
     * ")". For example "12345678901(abc)" gives number "12345678901" and name "abc". Nothing
     * happens when it is 13 characters or shorter, or when it contains "10000000000".
     */
    public final void startGroupChat(String s)
    {
        if(chatTargetInfo.length() > 13 && chatTargetInfo.indexOf("10000000000") == -1)
        {
            String s1 = chatTargetInfo.substring(0, 11);
            int i = chatTargetInfo.indexOf(")");
            String s2 = chatTargetInfo.substring(12, i);
            String s3 = AppConfig.getIdenArray(2);
            s3.split("#");
            JinStore jinstore = new JinStore(activity);
            jinstore.open();
            String s4 = s;
            String s5 = s1;
            String s6 = (new StringBuilder("0")).toString();
            String s7 = (new StringBuilder()).append(userId).toString();
            String s8 = "无";
            String s9 = s2;
            // The record is written and the store is closed before this screen finishes and the
            // new chat screen starts with the bundle below.
            jinstore.saveRecord(s4, s5, s6, s7, s8, s9);
            jinstore.close();
            Bundle bundle = new Bundle();
            bundle.putString("KEY_GroupName", s);
            bundle.putString("KEY_Name", s2);
            bundle.putString("KEY_Phone", s1);
            bundle.putString("KEY_Member_group", "0");
            bundle.putString("KEY_team_service", getTeamServiceCode(s));
            Intent intent = new Intent(ActivityNames.chatActivity);
            intent.putExtras(bundle);
            activity.finish();
            activity.startActivity(intent);
        }
    }

    /**
     * Replaces the rows with the contents of list, then reapplies any filter still stored in
     * AppConfig.getLastAction(). list must not be the same object as messages, because the clear()
     * below would empty it before addAll runs. notifyDataSetChanged is not called here, so the
     * caller has to call it.
     */
    @SuppressWarnings("unchecked")
	public final void updateMessages(List list)
    {
        messages.clear();
        messages.addAll(list);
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
        if(AppConfig.getLastAction() != null)
        {
            // While a filter is active, the full list becomes the new backup and messages is cut
            // down to the items whose getContent equals the stored filter value. This also
            // replaces the two lists copied into above.
            backupMessages = new ArrayList();
            backupMessages.addAll(messages);
            filteredMessages = new ArrayList();
            for(WorkflowNotice chatfileitem : (List<WorkflowNotice>) messages)
            {
                Log.d("TAG", (new StringBuilder("chatfromN:")).append(chatfileitem.getContent()).toString());
                if(chatfileitem.getContent().equals(AppConfig.getLastAction()))
                    filteredMessages.add(chatfileitem);
            }

            messages.clear();
            messages.addAll(filteredMessages);
        }
    }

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
    public final Object getItem(int i)
    {
        return Integer.valueOf(i);
    }

    @Override
    public final long getItemId(int i)
    {
        return i;
    }

    /**
     * Rows are recycled, so every branch must set the visibility and text of each view it relies
     * on. A view left untouched keeps the state of the row it last showed, which is also what
     * happens for an index outside the cases handled here.
     */
    @Override
	public final View getView(int i, View view, ViewGroup viewgroup)
    {
        MessageViewHolder2 messageviewholder2;
        Object obj;
        String s;
        System.gc();
        if(view == null)
        {
        	view = LayoutInflater.from(activity).inflate(R.layout.chattingback_item, null);
            messageviewholder2 = new MessageViewHolder2(this);
            messageviewholder2.headerLayout = (LinearLayout)view.findViewById(R.id.chatting_left);
            messageviewholder2.contentLayout = (RelativeLayout)view.findViewById(R.id.chatting_content_loading_left);
            messageviewholder2.rightLayout = (RelativeLayout)view.findViewById(R.id.chatting_content_loading_left2);
            messageviewholder2.avatarView = (ImageView)view.findViewById(R.id.chatting_content_head);
            messageviewholder2.nameView = (TextView)view.findViewById(R.id.textView10_left);
            messageviewholder2.voiceView = (ImageView)view.findViewById(R.id.chatting_content_itv_left);
            messageviewholder2.photoView = (ImageView)view.findViewById(R.id.chatting_context_map_left);
            messageviewholder2.videoView = (ImageView)view.findViewById(R.id.chatting_content_iitv_left);
            messageviewholder2.timeView = (TextView)view.findViewById(R.id.chatting_time_tv_left);
            messageviewholder2.dateView = (TextView)view.findViewById(R.id.chatting_content_size_left);
            messageviewholder2.fileView = (ImageView)view.findViewById(R.id.textView10_leftimg);
            messageviewholder2.bodyLayout = (LinearLayout)view.findViewById(R.id.chatting_right);
            messageviewholder2.leftLayout = (RelativeLayout)view.findViewById(R.id.chatting_content_loading_right);
            messageviewholder2.bottomLayout = (RelativeLayout)view.findViewById(R.id.chatting_content_loading_right2);
            messageviewholder2.titleView = (TextView)view.findViewById(R.id.textView10_right);
            messageviewholder2.statusView = (ImageView)view.findViewById(R.id.chatting_context_map_right);
            messageviewholder2.sendIconView = (ImageView)view.findViewById(R.id.chatting_content_itv_right);
            messageviewholder2.failIconView = (ImageView)view.findViewById(R.id.chatting_content_iitv_right);
            messageviewholder2.contentView = (TextView)view.findViewById(R.id.chatting_time_tv_right);
            messageviewholder2.subView = (TextView)view.findViewById(R.id.chatting_content_size_right);
            messageviewholder2.readIconView = (ImageView)view.findViewById(R.id.textView10_rightimg);
            messageviewholder2.checkView = (ImageView)view.findViewById(R.id.chatting_content_err);
            view.setTag(messageviewholder2);
        } else
        {
            messageviewholder2 = (MessageViewHolder2)view.getTag();
        }
        // getKind() chooses the side: 0 uses the left-hand views, anything else the right-hand
        // ones. getIndex() chooses the content layout: 10 picture, 20 text, 30 audio with a
        // seconds label, 40 video, 50 offline file.
        obj = (WorkflowNotice)messages.get(i);
        
        if(!AppConfig.getCustomFlag(activity).equals("0") && AppConfig.getEmail() != null)
        {
            // the chat background chosen in 背景设置 (MainbgActivity)
            MainbgActivity.drawBackground(viewgroup, AppConfig.getEmail());
        }
        // Colors are reset on every bind because recycled rows may carry other colors.
        messageviewholder2.timeView.setTextColor(Color.BLACK);
        messageviewholder2.contentView.setTextColor(Color.BLACK);
        messageviewholder2.dateView.setTextColor(Color.BLACK);
        messageviewholder2.subView.setTextColor(Color.BLACK);
        if(((WorkflowNotice) (obj)).getKind() == 0)
        {
            // Received message: shown on the left side with the sender's avatar
            try{
                String s2;
                // getType() is used as an avatar file name only when it is non-empty, not "null",
                // and contains ".jpg". Otherwise the built-in face indexed by getCount() is shown.
                if(!((WorkflowNotice) (obj)).getType().equals("") && !((WorkflowNotice) (obj)).getType().equals("null") && ((WorkflowNotice) (obj)).getType().indexOf(".jpg") != -1){
                    if(((WorkflowNotice) (obj)).getType() == null){
                        messageviewholder2.avatarView.setImageResource(faceIconIds[((WorkflowNotice) (obj)).getCount()]);
                        s2 = (new StringBuilder()).append(((WorkflowNotice) (obj)).getCount()).toString();
                    }else{
                        s = StoragePaths.getHeadPicDir()+"/"+ ((WorkflowNotice) (obj)).getType();
                        File file = new File(s);
                        // A present, non-empty avatar file is decoded once per message id and then
                        // served from avatarBitmapCache. A missing or empty file has its name
                        // added to ReceiveMessage.upgradeMessages, and a default face is shown
                        // meanwhile.
                        if (file.exists() && file.isFile() && file.length() > 0) {
                            if(avatarBitmapCache.get(((WorkflowNotice) (obj)).getId())==null){
                                new File(s);
                                Bitmap bitmap1 = decodeSampledBitmap(s);
                                avatarBitmapCache.put(((WorkflowNotice) (obj)).getId(), bitmap1);
                            }
                            messageviewholder2.avatarView.setImageBitmap((Bitmap) avatarBitmapCache.get(((WorkflowNotice) (obj)).getId()));
                            s2 = ((WorkflowNotice) (obj)).getType();
                        }else{
                            ReceiveMessage.upgradeMessages.add(((WorkflowNotice) (obj)).getType());
                            s2 = (new StringBuilder()).append(((WorkflowNotice) (obj)).getCount()).toString();
                            messageviewholder2.avatarView.setImageResource(faceIconIds[1]);
                        }
                    }
                }else{
                    messageviewholder2.avatarView.setImageResource(faceIconIds[((WorkflowNotice) (obj)).getCount()]);
                    s2 = (new StringBuilder()).append(((WorkflowNotice) (obj)).getCount()).toString();
                }
                String s3 = ((WorkflowNotice) (obj)).getContent();
                ((WorkflowNotice) (obj)).getExtra();
                // s2 is either the avatar file name or getCount() as text, and the click listener
                // receives it together with the item content.
                messageviewholder2.avatarView.setOnClickListener(new ChatItemClickListener(this, s3, s2, activity));
            }catch(Exception exception){
                messageviewholder2.avatarView.setImageResource(faceIconIds[1]);
            }
            messageviewholder2.headerLayout.setVisibility(View.VISIBLE);
            messageviewholder2.timeView.setVisibility(View.VISIBLE);
            messageviewholder2.bodyLayout.setVisibility(View.GONE);
            messageviewholder2.contentView.setVisibility(View.GONE);
            messageviewholder2.photoView.setVisibility(View.GONE);
            switch(((WorkflowNotice) (obj)).getIndex())
            {
            case 10:
                messageviewholder2.dateView.setVisibility(View.VISIBLE);
                messageviewholder2.voiceView.setVisibility(View.VISIBLE);
                messageviewholder2.videoView.setVisibility(View.GONE);
                messageviewholder2.nameView.setVisibility(View.VISIBLE);
                messageviewholder2.fileView.setVisibility(View.GONE);
                if(((WorkflowNotice) (obj)).getKind() == 0)
                    messageviewholder2.nameView.setText(buildSenderLabel(((WorkflowNotice) (obj))));
                messageviewholder2.timeView.setText(((WorkflowNotice) (obj)).getTitle());
                if(((WorkflowNotice) (obj)).getAuthor().equals("1"))
                {
                    messageviewholder2.contentLayout.setVisibility(View.GONE);
                    messageviewholder2.rightLayout.setVisibility(View.GONE);
                    if(((WorkflowNotice) (obj)).getData() == null)
                    {
                        messageviewholder2.voiceView.setImageResource(R.drawable.picerrorimage);
                        if(((WorkflowNotice) (obj)).getKind() == 0)
                            messageviewholder2.dateView.setText("未下载");
                        else
                            messageviewholder2.dateView.setText("");
                    } else
                    {
                        // Data longer than 50 bytes counts as present, but the picture is decoded
                        // from the file path in getTimestamp(), not from the data bytes. A null
                        // result shows the error image.
                        if(((WorkflowNotice) (obj)).getData().length > 50)
                        {
                            try
                            {
                                if(mediaBitmapCache.get(((WorkflowNotice) (obj)).getId()) == null)
                                {
                                    ((WorkflowNotice) (obj)).getData();
                                    Bitmap bitmap2 = decodeMidImage(((WorkflowNotice) (obj)).getTimestamp());
                                    mediaBitmapCache.put(((WorkflowNotice) (obj)).getId(), bitmap2);
                                }
                                if(mediaBitmapCache.get(((WorkflowNotice) (obj)).getId()) != null)
                                    messageviewholder2.voiceView.setImageBitmap((Bitmap)mediaBitmapCache.get(((WorkflowNotice) (obj)).getId()));
                                else
                                    messageviewholder2.voiceView.setImageResource(R.drawable.picerrorimage);
                            }
                            catch(Exception exception4)
                            {
                                Log.e("neicun", "内存溢出", exception4);
                                AppConfig.writeErrorLog("error", exception4.getStackTrace(), exception4.toString());
                                messageviewholder2.voiceView.setImageResource(R.drawable.picerrorimage);
                            }
                        } else
                        {
                            messageviewholder2.voiceView.setImageResource(R.drawable.picerrorimage);
                        }
                        if(((WorkflowNotice) (obj)).getKind() == 0)
                        {
                            if(((WorkflowNotice) (obj)).getTimestamp().indexOf(".jpg") != -1)
                            {
                                // Size labels use integer division: 1500 bytes shows "1K", and 900
                                // bytes shows "0K" where no threshold applies. The "_mid.jpg"
                                // variant needs more than 50 bytes, the others more than 1024,
                                // otherwise "未下载" is shown.
                                if(((WorkflowNotice) (obj)).getTimestamp().indexOf("_mid.jpg") == -1)
                                {
                                    s = ((WorkflowNotice) (obj)).getTimestamp().replaceAll(".jpg", "_mid.jpg");
                                    File file1 = new File(s);
                                    if(file1.length() > 50L)
                                        messageviewholder2.dateView.setText((new StringBuilder(String.valueOf(file1.length() / 1024L))).append("K").toString());
                                    else
                                        messageviewholder2.dateView.setText("未下载");
                                } else
                                {
                                    File file = new File(((WorkflowNotice) (obj)).getTimestamp());
                                    if(file.length() > 1024L)
                                        messageviewholder2.dateView.setText((new StringBuilder(String.valueOf(file.length() / 1024L))).append("K").toString());
                                    else
                                        messageviewholder2.dateView.setText("未下载");
                                }
                            } else
                            if(((WorkflowNotice) (obj)).getTimestamp().indexOf("_mid.gif") == -1)
                            {
                                s = ((WorkflowNotice) (obj)).getTimestamp().replaceAll(".gif", "_mid.gif");
                                File file2 = new File(s);
                                if(file2.length() > 1024L)
                                    messageviewholder2.dateView.setText((new StringBuilder(String.valueOf(file2.length() / 1024L))).append("K").toString());
                                else
                                    messageviewholder2.dateView.setText("未下载");
                            } else
                            {
                                File file1 = new File(((WorkflowNotice) (obj)).getTimestamp());
                                if(file1.length() > 1024L)
                                    messageviewholder2.dateView.setText((new StringBuilder(String.valueOf(file1.length() / 1024L))).append("K").toString());
                                else
                                    messageviewholder2.dateView.setText("未下载");
                            }
                        } else
                        {
                            // For items of kind other than 0, the size comes from the data length
                            // instead of a file.
                            messageviewholder2.dateView.setText((new StringBuilder(String.valueOf(((WorkflowNotice) (obj)).getData().length / 1024))).append("K").toString());
                        }
                    }
                } else
                if(((WorkflowNotice) (obj)).getAuthor().equals("0"))
                {
                    // File.length() is 0 for a missing file, so an upload whose "_mid.gif" file is
                    // absent shows "0K".
                    s = ((WorkflowNotice) (obj)).getTimestamp().replaceAll(".gif", "_mid.gif");
                    File file3 = new File(s);
                    messageviewholder2.dateView.setText((new StringBuilder(String.valueOf(file3.length() / 1024L))).append("K").toString());
                    messageviewholder2.voiceView.setImageResource(R.drawable.uploading_1);
                    messageviewholder2.contentLayout.setVisibility(View.VISIBLE);
                    messageviewholder2.rightLayout.setVisibility(View.GONE);
                    messageviewholder2.voiceView.setVisibility(View.GONE);
                } else
                if(((WorkflowNotice) (obj)).getAuthor().equals("2"))
                {
                    File file4 = new File(((WorkflowNotice) (obj)).getTimestamp().replaceAll(".gif", "_mid.gif"));
                    messageviewholder2.dateView.setText((new StringBuilder(String.valueOf(file4.length() / 1024L))).append("K").toString());
                    messageviewholder2.voiceView.setImageResource(R.drawable.reload_1);
                    messageviewholder2.contentLayout.setVisibility(View.GONE);
                    messageviewholder2.rightLayout.setVisibility(View.GONE);
                    messageviewholder2.voiceView.setVisibility(View.VISIBLE);
                }
                break;

            case 20:
                messageviewholder2.dateView.setVisibility(View.GONE);
                messageviewholder2.voiceView.setVisibility(View.GONE);
                messageviewholder2.videoView.setVisibility(View.GONE);
                messageviewholder2.nameView.setVisibility(View.VISIBLE);
                messageviewholder2.contentLayout.setVisibility(View.GONE);
                messageviewholder2.rightLayout.setVisibility(View.GONE);
                s = buildSenderLabel(((WorkflowNotice) (obj)));
                // The name view is cleared first because appendMessageContent only appends, and a
                // recycled row would otherwise keep its earlier text.
                messageviewholder2.nameView.setText("");
                if(((WorkflowNotice) (obj)).getAuthor().equals("0"))
                    messageviewholder2.checkView.setVisibility(View.GONE);
                else
                if(((WorkflowNotice) (obj)).getAuthor().equals("2"))
                {
                    messageviewholder2.checkView.setVisibility(View.VISIBLE);
                    messageviewholder2.checkView.setBackgroundResource(R.drawable.chat_err2);
                } else
                if(((WorkflowNotice) (obj)).getAuthor().equals("3"))
                {
                    messageviewholder2.checkView.setVisibility(View.VISIBLE);
                    messageviewholder2.checkView.setBackgroundResource(R.drawable.chat_err2);
                } else
                if(((WorkflowNotice) (obj)).getAuthor().equals("1"))
                    messageviewholder2.checkView.setVisibility(View.GONE);
                // new String(byte[]) decodes with the platform default charset. The escaped
                // symbols are restored before the song, alert and map checks look at the text.
                String s1 = decodeEscapedSymbols(new String(((WorkflowNotice) (obj)).getData()));
                if(s1.indexOf("{music:") != -1)
                {
                    String s9 = StringSlices.substringBetween(s1, "{", "}");
                    String as2[] = s9.split(":");
                    if(as2.length > 1)
                    {
                        messageviewholder2.fileView.setVisibility(View.VISIBLE);
                        messageviewholder2.fileView.setImageResource(R.drawable.chat_text_music);
                    } else
                    {
                        messageviewholder2.fileView.setVisibility(View.GONE);
                    }
                } else
                if(s1.indexOf("{alert:") != -1)
                {
                    String s12 = StringSlices.substringBetween(s1, "{", "}");
                    String as5[] = s12.split(":");
                    if(as5.length > 1)
                    {
                        messageviewholder2.fileView.setVisibility(View.VISIBLE);
                        messageviewholder2.fileView.setImageResource(R.drawable.chat_text_warning);
                    } else
                    {
                        messageviewholder2.fileView.setVisibility(View.GONE);
                    }
                } else
                {
                    messageviewholder2.fileView.setVisibility(View.GONE);
                }
                if(s1.indexOf("【http://www.mapsite.example/ditu.asp?q=") != -1)
                {
                    messageviewholder2.photoView.setVisibility(View.VISIBLE);
                    messageviewholder2.photoView.setImageResource(R.drawable.chatting_map);
                    // Everything from the first "【" onwards is cut, so the map link is replaced by
                    // the map icon.
                    s1 = s1.substring(0, s1.indexOf("【"));
                } else
                {
                    messageviewholder2.photoView.setVisibility(View.GONE);
                }
                appendMessageContent(s, s1, messageviewholder2.nameView, ((WorkflowNotice) (obj)).getKind());
                messageviewholder2.timeView.setText(((WorkflowNotice) (obj)).getTitle());
                break;

            case 30:
                messageviewholder2.dateView.setVisibility(View.VISIBLE);
                messageviewholder2.voiceView.setVisibility(View.GONE);
                messageviewholder2.videoView.setVisibility(View.VISIBLE);
                messageviewholder2.nameView.setVisibility(View.VISIBLE);
                messageviewholder2.fileView.setVisibility(View.GONE);
                if(((WorkflowNotice) (obj)).getKind() == 0)
                    messageviewholder2.nameView.setText(buildSenderLabel(((WorkflowNotice) (obj))));
                messageviewholder2.timeView.setText(((WorkflowNotice) (obj)).getTitle());
                try
                {
                    // A positive status is shown as seconds, for example 12 gives "12''". Zero or
                    // a negative value shows "...".
                    if(((WorkflowNotice) (obj)).getStatus() > 0)
                        messageviewholder2.dateView.setText((new StringBuilder(String.valueOf(((WorkflowNotice) (obj)).getStatus()))).append("''").toString());
                    else
                        messageviewholder2.dateView.setText("...");
                }
                catch(Exception exception3)
                {
                    Log.e("erroe", "Audio:", exception3);
                    AppConfig.writeErrorLog("error", exception3.getStackTrace(), exception3.toString());
                    messageviewholder2.dateView.setText("...");
                }
                if(((WorkflowNotice) (obj)).getAuthor().equals("0"))
                {
                    messageviewholder2.contentLayout.setVisibility(View.GONE);
                    messageviewholder2.rightLayout.setVisibility(View.VISIBLE);
                    messageviewholder2.videoView.setVisibility(View.GONE);
                    messageviewholder2.videoView.setImageResource(R.drawable.uploading_1);
                } else
                if(((WorkflowNotice) (obj)).getAuthor().equals("2"))
                {
                    messageviewholder2.contentLayout.setVisibility(View.GONE);
                    messageviewholder2.rightLayout.setVisibility(View.GONE);
                    messageviewholder2.videoView.setVisibility(View.VISIBLE);
                    messageviewholder2.videoView.setImageResource(R.drawable.reload_1);
                } else
                {
                    messageviewholder2.contentLayout.setVisibility(View.GONE);
                    messageviewholder2.rightLayout.setVisibility(View.GONE);
                    messageviewholder2.videoView.setVisibility(View.VISIBLE);
                    messageviewholder2.videoView.setImageResource(R.drawable.music_normal);
                }
                break;

            case 40:
                messageviewholder2.dateView.setVisibility(View.VISIBLE);
                messageviewholder2.voiceView.setVisibility(View.GONE);
                messageviewholder2.videoView.setVisibility(View.VISIBLE);
                messageviewholder2.nameView.setVisibility(View.VISIBLE);
                messageviewholder2.fileView.setVisibility(View.GONE);
                if(((WorkflowNotice) (obj)).getKind() == 0)
                    messageviewholder2.nameView.setText(buildSenderLabel(((WorkflowNotice) (obj))));
                messageviewholder2.timeView.setText(((WorkflowNotice) (obj)).getTitle());
                try
                {
                    if(((WorkflowNotice) (obj)).getStatus() > 0)
                        messageviewholder2.dateView.setText((new StringBuilder(String.valueOf(((WorkflowNotice) (obj)).getStatus()))).append("''").toString());
                    else
                        messageviewholder2.dateView.setText("...");
                }
                catch(Exception exception)
                {
                    Log.e("erroe", "video:", exception);
                    messageviewholder2.dateView.setText("...");
                }
                if(((WorkflowNotice) (obj)).getAuthor().equals("1"))
                {
                    messageviewholder2.contentLayout.setVisibility(View.GONE);
                    messageviewholder2.rightLayout.setVisibility(View.GONE);
                    messageviewholder2.videoView.setVisibility(View.VISIBLE);
                    messageviewholder2.videoView.setImageResource(R.drawable.video_show);
                } else
                if(((WorkflowNotice) (obj)).getAuthor().equals("0"))
                {
                    messageviewholder2.contentLayout.setVisibility(View.GONE);
                    messageviewholder2.rightLayout.setVisibility(View.VISIBLE);
                    messageviewholder2.videoView.setVisibility(View.GONE);
                    messageviewholder2.videoView.setImageResource(R.drawable.uploading_1);
                } else
                if(((WorkflowNotice) (obj)).getAuthor().equals("2"))
                {
                    messageviewholder2.contentLayout.setVisibility(View.GONE);
                    messageviewholder2.rightLayout.setVisibility(View.GONE);
                    messageviewholder2.videoView.setVisibility(View.VISIBLE);
                    messageviewholder2.videoView.setImageResource(R.drawable.reload_1);
                }
                break;

            case 50:
                messageviewholder2.dateView.setVisibility(View.GONE);
                messageviewholder2.voiceView.setVisibility(View.GONE);
                messageviewholder2.videoView.setVisibility(View.GONE);
                messageviewholder2.nameView.setVisibility(View.VISIBLE);
                messageviewholder2.fileView.setVisibility(View.GONE);
                buildSenderLabel(((WorkflowNotice) (obj)));
                messageviewholder2.nameView.setText("");
                if(((WorkflowNotice) (obj)).getAuthor().equals("0"))
                    messageviewholder2.checkView.setVisibility(View.GONE);
                else
                if(((WorkflowNotice) (obj)).getAuthor().equals("2"))
                {
                    messageviewholder2.checkView.setVisibility(View.VISIBLE);
                    messageviewholder2.checkView.setBackgroundResource(R.drawable.chat_err2);
                } else
                if(((WorkflowNotice) (obj)).getAuthor().equals("3"))
                {
                    messageviewholder2.checkView.setVisibility(View.VISIBLE);
                    messageviewholder2.checkView.setBackgroundResource(R.drawable.chat_err2);
                } else
                if(((WorkflowNotice) (obj)).getAuthor().equals("1"))
                    messageviewholder2.checkView.setVisibility(View.GONE);
                s = new String(((WorkflowNotice) (obj)).getData());
                s = decodeEscapedSymbols(s);
                messageviewholder2.photoView.setVisibility(View.VISIBLE);
                messageviewholder2.photoView.setImageResource(R.drawable.chatting_file);
                // The label shows the raw data bytes; s holds the decoded text but is not used for
                // the label.
                messageviewholder2.nameView.setText((new StringBuilder("您有一个离线文件《")).append(new String(((WorkflowNotice) (obj)).getData())).append("》,请长按此信息接收").toString());
                messageviewholder2.timeView.setText(((WorkflowNotice) (obj)).getTitle());
                break;

            default:
                break;
            }
        } else
        {
            // Sent message: shown on the right side
            messageviewholder2.statusView.setVisibility(View.GONE);
            messageviewholder2.headerLayout.setVisibility(View.GONE);
            messageviewholder2.timeView.setVisibility(View.GONE);
            messageviewholder2.bodyLayout.setVisibility(View.VISIBLE);
            messageviewholder2.contentView.setVisibility(View.VISIBLE);
            switch(((WorkflowNotice) (obj)).getIndex())
            {
            case 10:
                messageviewholder2.checkView.setVisibility(View.GONE);
                messageviewholder2.subView.setVisibility(View.VISIBLE);
                messageviewholder2.sendIconView.setVisibility(View.VISIBLE);
                messageviewholder2.failIconView.setVisibility(View.GONE);
                messageviewholder2.titleView.setVisibility(View.GONE);
                messageviewholder2.readIconView.setVisibility(View.GONE);
                if(((WorkflowNotice) (obj)).getKind() == 0)
                    messageviewholder2.titleView.setText(buildSenderLabel(((WorkflowNotice) (obj))));
                messageviewholder2.contentView.setText(((WorkflowNotice) (obj)).getTitle());
                if(((WorkflowNotice) (obj)).getAuthor().equals("1"))
                {
                    messageviewholder2.leftLayout.setVisibility(View.GONE);
                    messageviewholder2.bottomLayout.setVisibility(View.GONE);
                    if(((WorkflowNotice) (obj)).getData() == null)
                    {
                        messageviewholder2.sendIconView.setImageResource(R.drawable.picerrorimage);
                        if(((WorkflowNotice) (obj)).getKind() == 0)
                            messageviewholder2.subView.setText("未下载");
                        else
                            messageviewholder2.subView.setText("");
                    } else
                    {
                        if(((WorkflowNotice) (obj)).getData().length > 50)
                        {
                            try
                            {
                                if(mediaBitmapCache.get(((WorkflowNotice) (obj)).getId()) == null)
                                {
                                    ((WorkflowNotice) (obj)).getData();
                                    Bitmap bitmap3 = decodeMidImage(((WorkflowNotice) (obj)).getTimestamp());
                                    mediaBitmapCache.put(((WorkflowNotice) (obj)).getId(), bitmap3);
                                }
                                if(mediaBitmapCache.get(((WorkflowNotice) (obj)).getId()) != null)
                                    messageviewholder2.sendIconView.setImageBitmap((Bitmap)mediaBitmapCache.get(((WorkflowNotice) (obj)).getId()));
                                else
                                    messageviewholder2.sendIconView.setImageResource(R.drawable.picerrorimage);
                            }
                            catch(Exception exception5)
                            {
                                Log.e("neicun", "内存溢出", exception5);
                                AppConfig.writeErrorLog("error", exception5.getStackTrace(), exception5.toString());
                                messageviewholder2.sendIconView.setImageResource(R.drawable.picerrorimage);
                            }
                        } else
                        {
                            messageviewholder2.sendIconView.setImageResource(R.drawable.picerrorimage);
                        }
                        if(((WorkflowNotice) (obj)).getKind() == 0)
                        {
                            if(((WorkflowNotice) (obj)).getTimestamp().indexOf(".jpg") != -1)
                            {
                                if(((WorkflowNotice) (obj)).getTimestamp().indexOf("_mid.jpg") == -1)
                                {
                                    s = ((WorkflowNotice) (obj)).getTimestamp().replaceAll(".jpg", "_mid.jpg");
                                    File file5 = new File(s);
                                    if(file5.length() > 50L)
                                        messageviewholder2.subView.setText((new StringBuilder(String.valueOf(file5.length() / 1024L))).append("K").toString());
                                    else
                                        messageviewholder2.subView.setText("未下载");
                                } else
                                {
                                    File file6 = new File(((WorkflowNotice) (obj)).getTimestamp());
                                    if(file6.length() > 1024L)
                                        messageviewholder2.subView.setText((new StringBuilder(String.valueOf(file6.length() / 1024L))).append("K").toString());
                                    else
                                        messageviewholder2.subView.setText("未下载");
                                }
                            } else
                            if(((WorkflowNotice) (obj)).getTimestamp().indexOf("_mid.gif") == -1)
                            {
                                s = ((WorkflowNotice) (obj)).getTimestamp().replaceAll(".gif", "_mid.gif");
                                File file7 = new File(s);
                                if(file7.length() > 1024L)
                                    messageviewholder2.subView.setText((new StringBuilder(String.valueOf(file7.length() / 1024L))).append("K").toString());
                                else
                                    messageviewholder2.subView.setText("未下载");
                            } else
                            {
                                File file8 = new File(((WorkflowNotice) (obj)).getTimestamp());
                                if(file8.length() > 1024L)
                                    messageviewholder2.subView.setText((new StringBuilder(String.valueOf(file8.length() / 1024L))).append("K").toString());
                                else
                                    messageviewholder2.subView.setText("未下载");
                            }
                        } else
                        {
                            messageviewholder2.subView.setText((new StringBuilder(String.valueOf(((WorkflowNotice) (obj)).getData().length / 1024))).append("K").toString());
                        }
                    }
                } else
                if(((WorkflowNotice) (obj)).getAuthor().equals("0"))
                {
                    s = ((WorkflowNotice) (obj)).getTimestamp().replaceAll(".gif", "_mid.gif");
                    File file9 = new File(s);
                    messageviewholder2.subView.setText((new StringBuilder(String.valueOf(file9.length() / 1024L))).append("K").toString());
                    messageviewholder2.leftLayout.setVisibility(View.VISIBLE);
                    messageviewholder2.bottomLayout.setVisibility(View.GONE);
                    messageviewholder2.sendIconView.setVisibility(View.GONE);
                    messageviewholder2.sendIconView.setImageResource(R.drawable.uploading_1);
                } else
                if(((WorkflowNotice) (obj)).getAuthor().equals("2"))
                {
                    File file10 = new File(((WorkflowNotice) (obj)).getTimestamp().replaceAll(".gif", "_mid.gif"));
                    messageviewholder2.subView.setText((new StringBuilder(String.valueOf(file10.length() / 1024L))).append("K").toString());
                    messageviewholder2.leftLayout.setVisibility(View.GONE);
                    messageviewholder2.bottomLayout.setVisibility(View.GONE);
                    messageviewholder2.sendIconView.setVisibility(View.VISIBLE);
                    messageviewholder2.sendIconView.setImageResource(R.drawable.reload_1);
                }
                break;

            case 20:
                messageviewholder2.subView.setVisibility(View.GONE);
                messageviewholder2.sendIconView.setVisibility(View.GONE);
                messageviewholder2.failIconView.setVisibility(View.GONE);
                messageviewholder2.leftLayout.setVisibility(View.GONE);
                messageviewholder2.bottomLayout.setVisibility(View.GONE);
                messageviewholder2.titleView.setVisibility(View.VISIBLE);
                s = buildSenderLabel(((WorkflowNotice) (obj)));
                // Cleared for the same reason as on the received side: appendMessageContent
                // appends to whatever is already in the view.
                messageviewholder2.titleView.setText("");
                if(((WorkflowNotice) (obj)).getAuthor().equals("0"))
                    messageviewholder2.checkView.setVisibility(View.GONE);
                else
                if(((WorkflowNotice) (obj)).getAuthor().equals("2"))
                {
                    messageviewholder2.checkView.setVisibility(View.VISIBLE);
                    messageviewholder2.checkView.setBackgroundResource(R.drawable.chat_err);
                } else
                if(((WorkflowNotice) (obj)).getAuthor().equals("3"))
                {
                    messageviewholder2.checkView.setVisibility(View.VISIBLE);
                    messageviewholder2.checkView.setBackgroundResource(R.drawable.chat_err);
                } else
                if(((WorkflowNotice) (obj)).getAuthor().equals("1"))
                    messageviewholder2.checkView.setVisibility(View.GONE);
                String s1 = decodeEscapedSymbols(new String(((WorkflowNotice) (obj)).getData()));
                if(s1.indexOf("{music:") != -1)
                {
                    String s11 = StringSlices.substringBetween(s1, "{", "}");
                    String as4[] = s11.split(":");
                    if(as4.length > 1)
                    {
                        messageviewholder2.readIconView.setVisibility(View.VISIBLE);
                        messageviewholder2.readIconView.setImageResource(R.drawable.chat_text_music);
                    } else
                    {
                        messageviewholder2.readIconView.setVisibility(View.GONE);
                    }
                } else
                if(s1.indexOf("{alert:") != -1)
                {
                    String s14 = StringSlices.substringBetween(s1, "{", "}");
                    String as7[] = s14.split(":");
                    if(as7.length > 1)
                    {
                        messageviewholder2.readIconView.setVisibility(View.VISIBLE);
                        messageviewholder2.readIconView.setImageResource(R.drawable.chat_text_warning);
                    } else
                    {
                        messageviewholder2.readIconView.setVisibility(View.GONE);
                    }
                } else
                {
                    messageviewholder2.readIconView.setVisibility(View.GONE);
                }
                if(s1.indexOf("【http://www.mapsite.example/ditu.asp?q=") != -1)
                {
                    messageviewholder2.statusView.setVisibility(View.VISIBLE);
                    messageviewholder2.statusView.setImageResource(R.drawable.chatting_map);
                    s1 = s1.substring(0, s1.indexOf("【"));
                } else
                {
                    messageviewholder2.statusView.setVisibility(View.GONE);
                }
                // voiceView belongs to the left-hand layout and is hidden here so a recycled
                // picture row does not show through.
                messageviewholder2.voiceView.setVisibility(View.GONE);
                appendMessageContent(s, s1, messageviewholder2.titleView, ((WorkflowNotice) (obj)).getKind());
                messageviewholder2.contentView.setText(((WorkflowNotice) (obj)).getTitle());
                break;

            case 30:
                messageviewholder2.checkView.setVisibility(View.GONE);
                messageviewholder2.subView.setVisibility(View.VISIBLE);
                messageviewholder2.sendIconView.setVisibility(View.GONE);
                messageviewholder2.failIconView.setVisibility(View.VISIBLE);
                messageviewholder2.titleView.setVisibility(View.GONE);
                messageviewholder2.readIconView.setVisibility(View.GONE);
                if(((WorkflowNotice) (obj)).getKind() == 0)
                    messageviewholder2.titleView.setText(buildSenderLabel(((WorkflowNotice) (obj))));
                messageviewholder2.contentView.setText(((WorkflowNotice) (obj)).getTitle());
                try
                {
                    if(((WorkflowNotice) (obj)).getStatus() > 0)
                        messageviewholder2.subView.setText((new StringBuilder(String.valueOf(((WorkflowNotice) (obj)).getStatus()))).append("''").toString());
                    else
                        messageviewholder2.subView.setText("...");
                }
                catch(Exception exception2)
                {
                    AppConfig.writeErrorLog("error", exception2.getStackTrace(), exception2.toString());
                    messageviewholder2.subView.setText("...");
                }
                if(((WorkflowNotice) (obj)).getAuthor().equals("0"))
                {
                    messageviewholder2.leftLayout.setVisibility(View.GONE);
                    messageviewholder2.bottomLayout.setVisibility(View.VISIBLE);
                    messageviewholder2.failIconView.setVisibility(View.GONE);
                    messageviewholder2.failIconView.setImageResource(R.drawable.uploading_1);
                } else
                if(((WorkflowNotice) (obj)).getAuthor().equals("2"))
                {
                    messageviewholder2.leftLayout.setVisibility(View.GONE);
                    messageviewholder2.bottomLayout.setVisibility(View.GONE);
                    messageviewholder2.failIconView.setVisibility(View.VISIBLE);
                    messageviewholder2.failIconView.setImageResource(R.drawable.reload_1);
                } else
                {
                    messageviewholder2.leftLayout.setVisibility(View.GONE);
                    messageviewholder2.bottomLayout.setVisibility(View.GONE);
                    messageviewholder2.failIconView.setVisibility(View.VISIBLE);
                    messageviewholder2.failIconView.setImageResource(R.drawable.music_normal);
                }
                break;

            case 40:
                messageviewholder2.checkView.setVisibility(View.GONE);
                messageviewholder2.subView.setVisibility(View.VISIBLE);
                messageviewholder2.sendIconView.setVisibility(View.GONE);
                messageviewholder2.failIconView.setVisibility(View.VISIBLE);
                messageviewholder2.titleView.setVisibility(View.GONE);
                messageviewholder2.readIconView.setVisibility(View.GONE);
                if(((WorkflowNotice) (obj)).getKind() == 0)
                    messageviewholder2.titleView.setText(buildSenderLabel(((WorkflowNotice) (obj))));
                messageviewholder2.contentView.setText(((WorkflowNotice) (obj)).getTitle());
                try
                {
                    if(((WorkflowNotice) (obj)).getStatus() > 0)
                        messageviewholder2.subView.setText((new StringBuilder(String.valueOf(((WorkflowNotice) (obj)).getStatus()))).append("''").toString());
                    else
                        messageviewholder2.subView.setText("...");
                }
                catch(Exception exception1)
                {
                    AppConfig.writeErrorLog("error", exception1.getStackTrace(), exception1.toString());
                    messageviewholder2.subView.setText("...");
                }
                if(((WorkflowNotice) (obj)).getAuthor().equals("1"))
                {
                    messageviewholder2.leftLayout.setVisibility(View.GONE);
                    messageviewholder2.bottomLayout.setVisibility(View.GONE);
                    messageviewholder2.failIconView.setVisibility(View.VISIBLE);
                    messageviewholder2.failIconView.setImageResource(R.drawable.video_show);
                } else
                if(((WorkflowNotice) (obj)).getAuthor().equals("0"))
                {
                    messageviewholder2.leftLayout.setVisibility(View.GONE);
                    messageviewholder2.bottomLayout.setVisibility(View.VISIBLE);
                    messageviewholder2.failIconView.setVisibility(View.GONE);
                    messageviewholder2.failIconView.setImageResource(R.drawable.uploading_1);
                } else
                if(((WorkflowNotice) (obj)).getAuthor().equals("2"))
                {
                    messageviewholder2.leftLayout.setVisibility(View.GONE);
                    messageviewholder2.bottomLayout.setVisibility(View.GONE);
                    messageviewholder2.failIconView.setVisibility(View.VISIBLE);
                    messageviewholder2.failIconView.setImageResource(R.drawable.reload_1);
                }
                break;

            case 50:
                messageviewholder2.subView.setVisibility(View.GONE);
                messageviewholder2.sendIconView.setVisibility(View.GONE);
                messageviewholder2.failIconView.setVisibility(View.GONE);
                messageviewholder2.titleView.setVisibility(View.VISIBLE);
                messageviewholder2.readIconView.setVisibility(View.GONE);
                buildSenderLabel(((WorkflowNotice) (obj)));
                messageviewholder2.titleView.setText("");
                if(((WorkflowNotice) (obj)).getAuthor().equals("0"))
                    messageviewholder2.checkView.setVisibility(View.GONE);
                else
                if(((WorkflowNotice) (obj)).getAuthor().equals("2"))
                {
                    messageviewholder2.checkView.setVisibility(View.VISIBLE);
                    messageviewholder2.checkView.setBackgroundResource(R.drawable.chat_err);
                } else
                if(((WorkflowNotice) (obj)).getAuthor().equals("3"))
                {
                    messageviewholder2.checkView.setVisibility(View.VISIBLE);
                    messageviewholder2.checkView.setBackgroundResource(R.drawable.chat_err);
                } else
                if(((WorkflowNotice) (obj)).getAuthor().equals("1"))
                    messageviewholder2.checkView.setVisibility(View.GONE);
                s = new String(((WorkflowNotice) (obj)).getData());
                s = decodeEscapedSymbols(s);
                messageviewholder2.statusView.setVisibility(View.VISIBLE);
                messageviewholder2.statusView.setImageResource(R.drawable.chatting_file);
                // Sent offline files show the raw data bytes between 《 and 》.
                messageviewholder2.titleView.setText((new StringBuilder("发送离线文件《")).append(new String(((WorkflowNotice) (obj)).getData())).append("》").toString());
                messageviewholder2.contentView.setText(((WorkflowNotice) (obj)).getTitle());
                break;

            default:
                break;
            }
        }
        
        return view;
    }

    /**
     * Only delegates. Changes made to the list through this adapter become visible after this
     * call.
     */
    @Override
    public final void notifyDataSetChanged()
    {
        super.notifyDataSetChanged();
    }

}
