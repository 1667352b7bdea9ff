/*
 * Click handler for a row of the unread-notice popup. When notifyEnabled is set, it closes the
 * popup, takes the ChatMessage at the bound position out of cachedMessages and saves a record
 * chosen by the code in getTime(). It then starts the screen for that code: publicActivity for
 * "5", WFinfoActivity for "7", and ChatActivity with a bundle otherwise. When notifyEnabled is
 * clear, it only closes the popup and shows a toast.
 */
package cn.gartador.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.gartador.chat.ChatActivity;
import cn.gartador.chat.ChatMessage;
import cn.gartador.chat.publicActivity;
import cn.valvara.gartador.db.BusinessDao;
import cn.valvara.gartador.db.JinStore;

final class MessageClickListener implements View.OnClickListener
{
	final MessageAdapter2	adapter;
	private final int		position;

	MessageClickListener( MessageAdapter2 messageAdapter2, int position )
	{
		this.adapter = messageAdapter2;
		this.position = position;
	}

	@Override
	public void onClick( View v )
	{
		if (adapter.activity.notifyEnabled)
		{
			
			// The popup is closed, its adapter refreshed and UnreadCountUpdater posted before
			// anything else, so the count is recomputed on the UI thread after this click returns.
			if (adapter.activity.popupWindow != null)
			{
				adapter.activity.popupWindow.dismiss();
				if (adapter.activity.popAdapter != null)
				{
					adapter.activity.popAdapter.notifyDataSetChanged();
				}
				adapter.activity.uiHandler.post( new UnreadCountUpdater(adapter.activity) );
			}
			
			final ChatMessage curMsg = adapter.activity.cachedMessages.get( position ); // 取出信息
			// The team code comes from the sender nick and is used for codes "1" to "3"; codes "4"
			// and "6" send a fixed "s3" instead.
			final String teamServer = tgActivity.lookupTeamCode( curMsg.getNick() );
			
			// Removal happens for every code, including "5" and "7", which skip the bundle, so the
			// notice is consumed as soon as it is clicked.
			adapter.activity.cachedMessages.remove( position ); // 从缓存中清除
			final String msgType = curMsg.getTime();
			final Intent intent = new Intent().setClass( adapter.activity.getApplicationContext(), ChatActivity.class );
			final Bundle bundle = new Bundle();
			
			final JinStore tgKinStore2 = new JinStore(
					adapter.activity.getApplicationContext() );
			tgKinStore2.open();

			// Code "1" is keyed only by the nick, and "1" is passed as the phone value in both the
			// record and the bundle.
			if (msgType.equals( "1" ))
			{
				tgKinStore2.saveRecord(
										curMsg.getNick(),
										"1",
										"0",
										"0",
										"无",
										"无"
										);
				bundle.putString( "KEY_GroupName", curMsg.getNick() ); // 将信息作为附加数据
				bundle.putString( "KEY_Name", curMsg.getNick() ); // 将信息作为附加数据
				bundle.putString( "KEY_Phone", "1" ); // 将信息作为附加数据
				bundle.putString( "KEY_Member_group", "0" ); // 将信息作为附加数据
				
				bundle.putString( "KEY_team_service", teamServer ); // 将信息作为附加数据
			} else if (msgType.equals( "2" ))
			{
				// For "01234567890(abc)" content, the record and bundle get "01234567890" as the
				// phone value and "abc" as the name.
				tgKinStore2.saveRecord(
										curMsg.getNick(),
										curMsg.getContent().substring( 0, 11 ),
										"0",
										"0",
										"无",
										curMsg.getContent().substring( 12, curMsg.getContent().indexOf( ")" ) )
										);
				

				bundle.putString( "KEY_GroupName", curMsg.getNick() ); // 将信息作为附加数据
				bundle.putString( "KEY_Name", curMsg.getContent().substring( 12, curMsg.getContent().indexOf( ")" ) ) ); // 将信息作为附加数据
				bundle.putString( "KEY_Phone", curMsg.getContent().substring( 0, 11 ) ); // 将信息作为附加数据
				bundle.putString( "KEY_Member_group", "0" ); // 将信息作为附加数据
				
				bundle.putString( "KEY_team_service", teamServer ); // 将信息作为附加数据
			} else if (msgType.equals( "3" ))
			{
				tgKinStore2.saveRecord(
										curMsg.getNick(),
										"1",
										curMsg.getContent(),
										"0",
										"无",
										curMsg.getContent()
										);
				bundle.putString( "KEY_GroupName", curMsg.getNick() ); // 将信息作为附加数据
				bundle.putString( "KEY_Name", curMsg.getContent() ); // 将信息作为附加数据
				bundle.putString( "KEY_Phone", "1" ); // 将信息作为附加数据
				bundle.putString( "KEY_Member_group", curMsg.getContent() ); // 将信息作为附加数据
				
				bundle.putString( "KEY_team_service", teamServer ); // 将信息作为附加数据
			} else if (msgType.equals( "4" ))
			{
				bundle.putString( "KEY_GroupName", curMsg.getNick() ); // 将信息作为附加数据
				// refreshPending selects which role label and name prefix are stored for code "4";
				// both branches save under the fixed "JustForSystem" group.
				if (adapter.activity.refreshPending)
				{
					bundle.putString( "KEY_Name", "[求助者]" + curMsg.getContent().substring( 12, curMsg.getContent().indexOf( ")" ) ) ); // 将信息作为附加数据
					tgKinStore2.saveRecord(
											"JustForSystem",
											curMsg.getContent().substring( 0, 11 ),
											"0",
											"无",
											"客人",
											curMsg.getContent().substring( 12, curMsg.getContent().indexOf( ")" ) )
											);
				} else
				{
					tgKinStore2.saveRecord(
											"JustForSystem",
											curMsg.getContent().substring( 0, 11 ),
											"0",
											"无",
											"客服",
											curMsg.getContent().substring( 12, curMsg.getContent().indexOf( ")" ) )
											);
					bundle.putString( "KEY_Name", "[客服在线]" + curMsg.getContent().substring( 12, curMsg.getContent().indexOf( ")" ) ) ); // 将信息作为附加数据
				}

				bundle.putString( "KEY_Phone", curMsg.getContent().substring( 0, 11 ) ); // 将信息作为附加数据
				bundle.putString( "KEY_Member_group", "0" ); // 将信息作为附加数据
				bundle.putString( "KEY_team_service", "s3" ); // 将信息作为附加数据

			} else if (msgType.equals( "6" ))
			{ // 来自商聊的数据
				// Code "6" writes to a separate BusinessDao, opened and closed inside this branch,
				// rather than to the JinStore opened above.
				BusinessDao dbHelper = new BusinessDao(
										adapter.activity.getApplicationContext() );
				dbHelper.open();
				dbHelper.saveRecord(
										"business",
										curMsg.getContent().substring( 0, 11 ),
										"0",
										"无",
										"商海",
										curMsg.getContent().substring( 12, curMsg.getContent().indexOf( ")" ) )
										);
				dbHelper.close();
				
				bundle.putString( "KEY_GroupName", "business" ); // 将信息作为附加数据
				bundle.putString( "KEY_Name", "[商聊]" + curMsg.getContent().substring( 12, curMsg.getContent().indexOf( ")" ) ) ); // 将信息作为附加数据
				bundle.putString( "KEY_Phone", curMsg.getContent().substring( 0, 11 ) ); // 将信息作为附加数据
				bundle.putString( "KEY_Member_group", "0" ); // 将信息作为附加数据
				bundle.putString( "KEY_team_service", "s3" ); // 将信息作为附加数据

			}
			
			// This second chain picks the target screen. The bundle filled above only reaches
			// ChatActivity, and any code other than "5" or "7" ends there, including unknown
			// codes, which get an empty bundle.
			if(msgType.equals( "5" ))
			{
				Intent nIntent = new Intent();
				nIntent.setClass(adapter.activity.getApplicationContext(), publicActivity.class);
				adapter.activity.startActivity(nIntent);
			}else if(msgType.equals( "7" ))
			{
				// A workflow notice is saved under "WF_" plus its detail id before WFinfoActivity
				// opens with the id, type and info extras.
				tgKinStore2.saveRecord(
										"WF_"+curMsg.getDetail().getId(),
										"0",
										curMsg.getDetail().getTitle(),
										curMsg.getDetail().getId(),
										curMsg.getDetail().getType(),
										curMsg.getDetail().getInfo()
										);
				
				Intent nIntent = new Intent();
				nIntent.setClass(adapter.activity.getApplicationContext(), WFinfoActivity.class);
				nIntent.putExtra("id", curMsg.getDetail().getId());
				nIntent.putExtra("type", curMsg.getDetail().getType());
				nIntent.putExtra("info", curMsg.getDetail().getInfo());
				adapter.activity.startActivity(nIntent);
			}else{
				intent.putExtras( bundle );
				adapter.activity.startActivity( intent );
			}
			
			// Closing only after the screen starts keeps the store open for every saveRecord call
			// above, including the one in the "7" branch.
			tgKinStore2.close();
		} else
		{

			// With notifyEnabled clear, the message stays in cachedMessages; only the popup is
			// closed, and a toast says the upload is still running.
			if (adapter.activity.popupWindow != null)
			{
				adapter.activity.popupWindow.dismiss();
				if (adapter.activity.popAdapter != null)
				{
					adapter.activity.popAdapter.notifyDataSetChanged();
				}
				adapter.activity.uiHandler.post( new UnreadCountUpdater(adapter.activity) );
			}
			Toast.makeText(
								adapter.activity.getApplicationContext(),
								"文件正在上传中...请稍后再尝试跳转",
								Toast.LENGTH_SHORT ).show();
		}
	}

}
