/*
 * Event object carrying the changed name to its receivers.
 */
package unnamed;

/**
 * 修改姓名后回传的事件
 */
public class NameChangeEvent {
    private String name;

    public NameChangeEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
