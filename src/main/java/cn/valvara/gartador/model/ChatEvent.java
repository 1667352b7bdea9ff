package cn.valvara.gartador.model;

import cn.gartador.chat.WorkflowNotice;

/**
 * Change to a chat's message list, queued in ChatActivity.pendingMessages: "add" with the new item,
 * or "update" of the item at index: MessageListUpdater2 makes duration (1, fetched) its author state
 * and status (the media length in seconds) its status, as the callers pass them.
 */
public final class ChatEvent {
	private String type;
	private WorkflowNotice item;
	private int index;
	private int status;
	private int duration;

	public ChatEvent(String type, WorkflowNotice item, int index, int duration, int status) {
		this.type = type;
		this.item = item;
		this.index = index;
		this.status = status;
		this.duration = duration;
	}

	public final String getType() {
		return type;
	}

	public final WorkflowNotice getItem() {
		return item;
	}

	public final int getIndex() {
		return index;
	}

	public final int getStatus() {
		return status;
	}

	public final int getDuration() {
		return duration;
	}
}
