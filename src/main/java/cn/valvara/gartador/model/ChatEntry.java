/*
 * Immutable pairing of a WorkflowNotice with an integer type tag; getType returns the
 * constructor's chatTag unchanged.
 */
package cn.valvara.gartador.model;

import cn.gartador.chat.WorkflowNotice;

public final class ChatEntry {

    private WorkflowNotice chat;

    private int type;

    public ChatEntry(WorkflowNotice chat, int chatTag) {

        this.chat = chat;
        this.type = chatTag;
    }

    public final WorkflowNotice getChat() {

        return chat;
    }

    public final int getType() {

        return type;
    }
}
