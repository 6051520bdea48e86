/*
 * Immutable event whose four patient strings are set once in the constructor and exposed only
 * through getters.
 */
package unnamed;

/**
 * 选择就诊人的事件:就诊人管理页选中后发出,确认订单页接收
 */
public class PatientSelectEvent {
    private String name;
    private String guid;
    private String birthday;
    private String idCard;

    public PatientSelectEvent(String name, String guid, String birthday, String idCard) {
        this.name = name;
        this.guid = guid;
        this.birthday = birthday;
        this.idCard = idCard;
    }

    public String getName() {
        return name;
    }

    public String getGuid() {
        return guid;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getIdCard() {
        return idCard;
    }
}
