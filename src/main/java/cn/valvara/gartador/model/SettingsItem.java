/*
 * Mutable data holder for one settings entry. The constructor fixes code, label, name, value and
 * level. title, summary, count, extra and detail start as null or 0 and change only through their
 * setters. The constructor-set fields have no getters here, so other code reads the protected
 * fields directly, which in a final class means code from the same package.
 */
package cn.valvara.gartador.model;

public final class SettingsItem {

    protected String code;
    protected String name;
    protected String value;
    protected String title;
    protected String summary;
    protected int count;
    protected int level;
    protected String extra;
    protected String detail;
    protected String label;

    public SettingsItem(String code, String label, String name, String value,
                        int level) {
        super();
        this.code = code;
        this.name = name;
        this.value = value;
        this.level = level;
        this.label = label;
    }

    public final String getSummary() {
        return summary;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final String getDetail() {
        return detail;
    }

    public final void setDetail(String detail) {
        this.detail = detail;
    }

    public final String getExtra() {
        return extra;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final int getCount() {
        return count;
    }
}
