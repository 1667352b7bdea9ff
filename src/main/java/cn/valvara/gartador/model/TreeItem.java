package cn.valvara.gartador.model;

/**
 * Online member entry kept per team in ReceiveMessage: the group it belongs to and the member key,
 * which starts with the member's 11-digit phone number.
 */
public final class TreeItem {
	private String groupName;
	private String memberGroup;

	public TreeItem(String groupName, String memberGroup) {
		this.groupName = groupName;
		this.memberGroup = memberGroup;
	}

	public final String getGroupName() {
		return groupName;
	}

	public final String getMemberGroup() {
		return memberGroup;
	}
}
