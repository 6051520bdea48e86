/*
 * Carries an int type, set once at construction, that receivers read through getType.
 */
package unnamed;

/**
 * 带类型的通知事件,type为0时支付结果页解绑订单的隐私号
 */
public class EventMessage {
    private int type;

    public EventMessage(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
