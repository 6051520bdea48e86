/*
 * Event object carrying text content and an integer type.
 */
package unnamed;

/**
 * 经期管理页的记录事件:type为0时content是逗号分隔的症状key,否则content是日记内容、type是心情
 */
public class MenstrualEvent {
    private String content;
    private int type;

    public MenstrualEvent(String content) {
        // The one-argument form defaults type to 0, the symptom case.
        this(content, 0);
    }

    public MenstrualEvent(String content, int type) {
        this.content = content;
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
