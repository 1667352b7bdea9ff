package cn.valvara.gartador.model;

/**
 * One "this day in history" entry from the weather reply: title, type code and picture address.
 */
public final class WeatherInfo {
	private String title;
	private String code;
	private String content;

	public WeatherInfo(String title, String code, String content) {
		this.title = title;
		this.code = code;
		this.content = content;
	}

	public final String getTitle() {
		return title;
	}

	public final String getCode() {
		return code;
	}

	public final String getContent() {
		return content;
	}
}
