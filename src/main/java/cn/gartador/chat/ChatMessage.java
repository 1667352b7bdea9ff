/*
 * Holds one chat message's sender nick, content, type code and time text, fixed at construction,
 * plus a QueueItem detail that is the only settable field and stays null until setDetail is
 * called.
 */
package cn.gartador.chat;

import cn.valvara.gartador.model.QueueItem;

public final class ChatMessage {

	private QueueItem detail;
	private String nick;
	private int type;
	private String content;
	private String time;

	public ChatMessage(String nick, String content, int type, String time) {
		this.nick = nick;
		this.type = type;
		this.content = content;
		this.time = time;
	}
	public final QueueItem getDetail() {
		return this.detail;
	}

	public final void setDetail(QueueItem detail) {
		this.detail = detail;
	}

	public final String getNick() {
		return this.nick;
	}

	public final String getTime() {
		return this.time;
	}

	public final int getType() {
		return this.type;
	}

	public final String getContent() {
		return this.content;
	}

}
