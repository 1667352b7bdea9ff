/*
 * Splits a channel value of the form "a,b" into two string parts, keeping the key, category and
 * raw text alongside them. A raw value equal to "无", or one that does not split into exactly two
 * comma-separated parts, yields "0" for both parts. For example, "12,34" gives "12" and "34",
 * while "1,2,3" or "5" give "0" and "0".
 */
package cn.valvara.gartador.model;

public final class ChannelInfo {
    private String key;
    private String category;
    private String rawValue;
    private String first;
    private String second;

    public ChannelInfo(String key, String category, String rawValue) {
        this.key = key;
        this.category = category;
        this.rawValue = rawValue;
        // rawValue must not be null, since equals is called on it before any split.
        if (!rawValue.equals("无")) {
            String[] array = rawValue.split(",");
            if (array.length == 2) {
                this.first = array[0];
                this.second = array[1];
            } else {
                this.first = "0";
                this.second = "0";
            }
        } else {
            this.first = "0";
            this.second = "0";
        }
    }

    public final String getSecond() {
        return this.second;
    }

    public final String getFirst() {
        return this.first;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getCategoryLabel() {
        // Only the exact category "掌上社区" is shortened; any other category is returned as is, and a
        // null category throws here.
        return this.category.equals("掌上社区") ? "掌上" : this.category;
    }

    public final String getRawValue() {
        return this.rawValue;
    }
}
