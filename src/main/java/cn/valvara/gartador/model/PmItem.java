package cn.valvara.gartador.model;

/**
 * Quiz ranking row: nickname, phone and points, as the "~~" fields 0, 1 and 2 of the reply.
 */
public final class PmItem {
	private String nickname;
	private String phone;
	private String points;

	public PmItem(String nickname, String phone, String points) {
		this.nickname = nickname;
		this.phone = phone;
		this.points = points;
	}

	public final String getNickname() {
		return nickname;
	}

	public final String getPhone() {
		return phone;
	}

	public final String getPoints() {
		return points;
	}
}
