/*
 * Holds the detail of one prescription as four independent parts: the prescription record, a
 * pharmacist profile, a doctor profile and a list of medication lines. Each part is a static
 * nested bean of private fields with plain get/set pairs. Callers fill an instance through the
 * setters, or through a tool that maps by accessor names, and read it back through the getters. No
 * method validates, converts, copies or derives a value. Links between the parts are plain values
 * (doctor_guid, pharmacist_guid, prescription_id), and nothing here checks them against the other
 * parts.
 */
package com.rendavan.hospital.model.me;

import java.util.List;

/**
 * Setting any one of the four parts never touches another, and no constructor or setter requires
 * any of them. A fresh instance therefore has all four null, so readers must null-check before
 * walking into a part.
 */
public class PrescriptionDetailModel {

    private PrescriptionBean prescription;
    private PharmacistBean pharmacist;
    private DoctorBean doctor;
    /**
     * The pair getMedication_list/setMedication_list keeps the underscore, so bean introspection
     * reports a property named medication_list, the same as the field. Renaming only the field
     * would leave that property name as it is, but renaming the accessors would change it.
     */
    private List<MedicationListBean> medication_list;

    public PrescriptionBean getPrescription() {
        return prescription;
    }

    /**
     * Replaces the stored reference outright; the previous PrescriptionBean is simply dropped, and
     * passing null clears the part.
     */
    public void setPrescription(PrescriptionBean prescription) {
        this.prescription = prescription;
    }

    public PharmacistBean getPharmacist() {
        return pharmacist;
    }

    public void setPharmacist(PharmacistBean pharmacist) {
        this.pharmacist = pharmacist;
    }

    public DoctorBean getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorBean doctor) {
        this.doctor = doctor;
    }

    /**
     * Returns the very list object given to the setter, not a copy, so adding or removing items
     * through the result changes this model. It is null until the setter runs.
     */
    public List<MedicationListBean> getMedication_list() {
        return medication_list;
    }

    public void setMedication_list(List<MedicationListBean> medication_list) {
        this.medication_list = medication_list;
    }

    /**
     * Prescription header record. Every time value here (add_time, expired_time, audit_time) is a
     * String, so parsing, time zone handling and ordering are left to callers; this class only
     * stores the text.
     */
    public static class PrescriptionBean {

        private int id;
        /**
         * Refers to the doctor and pharmacist by string value only. These fields are not tied to
         * the guid fields of DoctorBean and PharmacistBean, so if the two are meant to match, each
         * side must be updated separately.
         */
        private String doctor_guid;
        private String pharmacist_guid;
        /**
         * age and sex are ints with no range check. An unset value reads as 0, which cannot be
         * told apart from a stored 0.
         */
        private int age;
        private int sex;
        private String add_time;
        private String call_guid;
        private String diagnose;
        /**
         * Primitive boolean, so an unset flag reads as false. The getter is named isIs_del:
         * introspection strips the is prefix to get Is_del and lowercases the first letter, which
         * gives the property name is_del, matching the field.
         */
        private boolean is_del;
        private String audit_explain;
        private int source_source;
        /**
         * Plain int code with no constants or checks in this class, so the meanings of its values
         * are not defined here. A fresh bean holds 0.
         */
        private int status;
        private String allergies;
        /**
         * Kept as raw text; nothing compares it with the current time, so any expiry decision must
         * be made by the caller after parsing it.
         */
        private String expired_time;
        private String name;
        private String patient_mobile;
        private String audit_time;


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAllergies() {
            return allergies;
        }

        public void setAllergies(String allergies) {
            this.allergies = allergies;
        }

        public String getExpired_time() {
            return expired_time;
        }

        public void setExpired_time(String expired_time) {
            this.expired_time = expired_time;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDoctor_guid() {
            return doctor_guid;
        }

        public void setDoctor_guid(String doctor_guid) {
            this.doctor_guid = doctor_guid;
        }

        public String getPharmacist_guid() {
            return pharmacist_guid;
        }

        public void setPharmacist_guid(String pharmacist_guid) {
            this.pharmacist_guid = pharmacist_guid;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getCall_guid() {
            return call_guid;
        }

        public void setCall_guid(String call_guid) {
            this.call_guid = call_guid;
        }

        public boolean isIs_del() {
            return is_del;
        }

        public void setIs_del(boolean is_del) {
            this.is_del = is_del;
        }

        public String getDiagnose() {
            return diagnose;
        }

        public void setDiagnose(String diagnose) {
            this.diagnose = diagnose;
        }

        public String getAudit_explain() {
            return audit_explain;
        }

        public void setAudit_explain(String audit_explain) {
            this.audit_explain = audit_explain;
        }

        public int getSource_source() {
            return source_source;
        }

        public void setSource_source(int source_source) {
            this.source_source = source_source;
        }

        public String getPatient_mobile() {
            return patient_mobile;
        }

        public void setPatient_mobile(String patient_mobile) {
            this.patient_mobile = patient_mobile;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getAudit_time() {
            return audit_time;
        }

        public void setAudit_time(String audit_time) {
            this.audit_time = audit_time;
        }
    }

    /**
     * Pharmacist profile. It shares many field names with DoctorBean (name, sex, birthday,
     * id_card, image URLs, positional fields, guid, status, card_deadline, sign_base64). The two
     * classes have no common supertype, so code that handles both must call each class's accessors
     * separately.
     */
    public static class PharmacistBean {

        private int id;
        private String name;
        private int sex;
        private String birthday;
        private String id_card;
        private String mobile;
        /**
         * img_url, front_card_url and back_card_url are plain strings; nothing here checks their
         * form or that they resolve to anything.
         */
        private String img_url;
        private String front_card_url;
        private String back_card_url;
        private String positional_title;
        private String major;
        private String degree;
        private String positional_code;
        /**
         * Same String-typed timestamp as in PrescriptionBean; no parsing happens in this class.
         */
        private String add_time;
        private boolean is_del;
        /**
         * Matched, if at all, by callers comparing it as text with PrescriptionBean's
         * pharmacist_guid; the bean itself holds no reference to any prescription.
         */
        private String guid;
        private int status;
        private String degree_url;
        /**
         * organization_id and department_id default to 0 when never set. Because of that, 0 cannot
         * mark absence, and a real id of 0 looks the same as an unset one.
         */
        private int organization_id;
        private int department_id;
        private String certificate_url;
        /**
         * Held as the text it was given, with no Base64 decoding here. A caller that needs the
         * bytes must decode the string itself, and a malformed value only surfaces at that point.
         */
        private String sign_base64;


        /**
         * Typed Object, unlike the String positional_url in DoctorBean. The getter hands back
         * whatever was stored, so callers must check the runtime type, for example with instanceof
         * String, before using it as text.
         */
        private Object positional_url;

        public String getSign_base64() {
            return sign_base64;
        }

        public void setSign_base64(String sign_base64) {
            this.sign_base64 = sign_base64;
        }

        /**
         * Reads card_deadline, which is declared further down in the class. Java methods may use
         * fields declared anywhere in the class body, so this order has no effect.
         */
        public String getCard_deadline() {
            return card_deadline;
        }

        public void setCard_deadline(String card_deadline) {
            this.card_deadline = card_deadline;
        }

        public String getCertificate_url() {
            return certificate_url;
        }

        public void setCertificate_url(String certificate_url) {
            this.certificate_url = certificate_url;
        }


        /**
         * Stored as text and not parsed into a date, so comparing deadlines is left to callers.
         */
        private String card_deadline;

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getPositional_code() {
            return positional_code;
        }

        public void setPositional_code(String positional_code) {
            this.positional_code = positional_code;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getFront_card_url() {
            return front_card_url;
        }

        public void setFront_card_url(String front_card_url) {
            this.front_card_url = front_card_url;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public Object getPositional_url() {
            return positional_url;
        }

        public void setPositional_url(Object positional_url) {
            this.positional_url = positional_url;
        }

        public String getId_card() {
            return id_card;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }

        public String getMajor() {
            return major;
        }

        public void setMajor(String major) {
            this.major = major;
        }

        public String getBack_card_url() {
            return back_card_url;
        }

        public void setBack_card_url(String back_card_url) {
            this.back_card_url = back_card_url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDegree() {
            return degree;
        }

        public void setDegree(String degree) {
            this.degree = degree;
        }

        public int getDepartment_id() {
            return department_id;
        }

        public void setDepartment_id(int department_id) {
            this.department_id = department_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isIs_del() {
            return is_del;
        }

        public void setIs_del(boolean is_del) {
            this.is_del = is_del;
        }

        public String getDegree_url() {
            return degree_url;
        }

        public void setDegree_url(String degree_url) {
            this.degree_url = degree_url;
        }

        public int getOrganization_id() {
            return organization_id;
        }

        public void setOrganization_id(int organization_id) {
            this.organization_id = organization_id;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPositional_title() {
            return positional_title;
        }

        public void setPositional_title(String positional_title) {
            this.positional_title = positional_title;
        }
    }

    /**
     * Doctor profile, the largest of the nested beans. Besides the fields it shares with
     * PharmacistBean, it carries free-text fields (introduction, field, personal_honor,
     * work_experience, auth_fail_reason), int settings (authorize_guide, authorize_advisory) and
     * boolean flags. Every accessor stores or returns its field unchanged.
     */
    public static class DoctorBean {

        public String getSign_base64() {
            return sign_base64;
        }

        public void setSign_base64(String sign_base64) {
            this.sign_base64 = sign_base64;
        }


        /**
         * Declared below its own accessors. Field position does not matter to the methods, which
         * refer to the field by name.
         */
        private String sign_base64;

        private int id;
        private String name;
        private int sex;
        private String birthday;
        private String consult_password;
        private String password;
        private String id_card;
        private String mobile;
        private String img_url;
        private String front_card_url;
        private String back_card_url;
        private String positional_title;
        private String major;
        private String degree;
        private String degree_url;
        private String positional_code;
        /**
         * A String here, while PharmacistBean declares a field of the same name as Object. A value
         * copied from that bean therefore needs a type check or cast first.
         */
        private String positional_url;
        private String introduction;
        private String add_time;
        private boolean is_del;
        private int status;
        private String city;
        private String field;
        /**
         * These are ints rather than booleans, so callers decide which numbers count as granted.
         * No range is enforced, and both read 0 until assigned.
         */
        private int authorize_guide;
        private int authorize_advisory;
        private String personal_honor;
        private String rtc_token;
        private String rtc_accid;
        /**
         * The same kind of plain string key as PrescriptionBean's doctor_guid, and nothing links
         * the two automatically.
         */
        private String guid;
        private String txt_consult_type;
        private String his_id;
        private String certificate_url;
        /**
         * Boolean accessors follow the is-prefix rule: isHis_is_default and isIs_top map to the
         * properties his_is_default and is_top. The names therefore line up with the fields for
         * mapping based on introspection.
         */
        private boolean his_is_default;
        private int department_id;
        private String hospital_name;


        private String work_experience;
        private String auth_fail_reason;
        private boolean is_top;
        private String sign_url;

        public String getBack_card_url() {
            return back_card_url;
        }

        public void setBack_card_url(String back_card_url) {
            this.back_card_url = back_card_url;
        }

        public String getAuth_fail_reason() {
            return auth_fail_reason;
        }

        public void setAuth_fail_reason(String auth_fail_reason) {
            this.auth_fail_reason = auth_fail_reason;
        }

        public boolean isIs_top() {
            return is_top;
        }

        public void setIs_top(boolean is_top) {
            this.is_top = is_top;
        }

        public String getSign_url() {
            return sign_url;
        }

        public void setSign_url(String sign_url) {
            this.sign_url = sign_url;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getHospital_name() {
            return hospital_name;
        }

        public void setHospital_name(String hospital_name) {
            this.hospital_name = hospital_name;
        }

        public String getFront_card_url() {
            return front_card_url;
        }

        public void setFront_card_url(String front_card_url) {
            this.front_card_url = front_card_url;
        }

        public int getAuthorize_guide() {
            return authorize_guide;
        }

        public void setAuthorize_guide(int authorize_guide) {
            this.authorize_guide = authorize_guide;
        }

        public int getAuthorize_advisory() {
            return authorize_advisory;
        }

        public void setAuthorize_advisory(int authorize_advisory) {
            this.authorize_advisory = authorize_advisory;
        }

        public String getCertificate_url() {
            return certificate_url;
        }

        public void setCertificate_url(String certificate_url) {
            this.certificate_url = certificate_url;
        }

        public int getDepartment_id() {
            return department_id;
        }

        public void setDepartment_id(int department_id) {
            this.department_id = department_id;
        }

        public boolean isIs_del() {
            return is_del;
        }

        public void setIs_del(boolean is_del) {
            this.is_del = is_del;
        }

        public boolean isHis_is_default() {
            return his_is_default;
        }

        public void setHis_is_default(boolean his_is_default) {
            this.his_is_default = his_is_default;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getDegree_url() {
            return degree_url;
        }

        public void setDegree_url(String degree_url) {
            this.degree_url = degree_url;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getRtc_accid() {
            return rtc_accid;
        }

        public void setRtc_accid(String rtc_accid) {
            this.rtc_accid = rtc_accid;
        }

        public String getId_card() {
            return id_card;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }

        public String getCard_deadline() {
            return card_deadline;
        }

        public void setCard_deadline(String card_deadline) {
            this.card_deadline = card_deadline;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getWork_experience() {
            return work_experience;
        }

        public void setWork_experience(String work_experience) {
            this.work_experience = work_experience;
        }

        /**
         * Again declared after its getter and setter; as in PharmacistBean, this placement changes
         * nothing for the accessors.
         */
        private String card_deadline;


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHis_id() {
            return his_id;
        }

        public void setHis_id(String his_id) {
            this.his_id = his_id;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getRtc_token() {
            return rtc_token;
        }

        public void setRtc_token(String rtc_token) {
            this.rtc_token = rtc_token;
        }

        public String getPositional_url() {
            return positional_url;
        }

        public void setPositional_url(String positional_url) {
            this.positional_url = positional_url;
        }

        public String getPositional_code() {
            return positional_code;
        }

        public void setPositional_code(String positional_code) {
            this.positional_code = positional_code;
        }

        public String getPersonal_honor() {
            return personal_honor;
        }

        public void setPersonal_honor(String personal_honor) {
            this.personal_honor = personal_honor;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getTxt_consult_type() {
            return txt_consult_type;
        }

        public void setTxt_consult_type(String txt_consult_type) {
            this.txt_consult_type = txt_consult_type;
        }

        public String getConsult_password() {
            return consult_password;
        }

        public void setConsult_password(String consult_password) {
            this.consult_password = consult_password;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getDegree() {
            return degree;
        }

        public void setDegree(String degree) {
            this.degree = degree;
        }

        public String getPositional_title() {
            return positional_title;
        }

        public void setPositional_title(String positional_title) {
            this.positional_title = positional_title;
        }

        public String getMajor() {
            return major;
        }

        public void setMajor(String major) {
            this.major = major;
        }
    }

    /**
     * One medication line of the prescription. Quantities, prices, dose and day counts are
     * Strings, so no arithmetic happens here. For example, with unit_price "2.50" and quantity
     * "4", total_price keeps whatever was set and is never recomputed as "10.00". Callers must
     * parse each value and handle text that is not a number.
     */
    public static class MedicationListBean {

        private int id;
        /**
         * usage_explain and directions are separate strings; setting one leaves the other
         * untouched.
         */
        private String usage_explain;
        private String directions;

        /**
         * Links to a prescription by int value only. It is not checked against
         * PrescriptionBean.getId(), and an unset line reads 0.
         */
        private int prescription_id;
        private int source_type;
        private String spec;
        private String name;
        /**
         * frequency_explain is stored independently of frequency, so updating one does not refresh
         * the other.
         */
        private String frequency_explain;
        private String total_price;
        private String dose_unit;
        private String quantity;
        private String unit_price;
        private boolean is_del;
        private String medication_code;
        private String frequency;
        private String unit;
        private String pharmacy_code;
        private String medication_manufactor;
        private String medication_days;
        private String dosage;
        /**
         * Stored verbatim as a String; this class never parses or splits it.
         */
        private String raw;

        public String getDirections() {
            return directions;
        }

        public void setDirections(String directions) {
            this.directions = directions;
        }

        /**
         * add_time and pharmacy_name sit below getDirections but are ordinary fields of the bean,
         * and their placement changes nothing.
         */
        private String add_time;
        private String pharmacy_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMedication_manufactor() {
            return medication_manufactor;
        }

        public void setMedication_manufactor(String medication_manufactor) {
            this.medication_manufactor = medication_manufactor;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getSource_type() {
            return source_type;
        }

        public void setSource_type(int source_type) {
            this.source_type = source_type;
        }



        public String getFrequency() {
            return frequency;
        }

        public void setFrequency(String frequency) {
            this.frequency = frequency;
        }

        public String getDosage() {
            return dosage;
        }

        public void setDosage(String dosage) {
            this.dosage = dosage;
        }

        public String getDose_unit() {
            return dose_unit;
        }

        public void setDose_unit(String dose_unit) {
            this.dose_unit = dose_unit;
        }




        public String getUnit_price() {
            return unit_price;
        }

        public void setUnit_price(String unit_price) {
            this.unit_price = unit_price;
        }

        /**
         * Returns the stored text exactly. There is no fallback to a value derived from unit_price
         * and quantity, so the result is null if the setter was never called.
         */
        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getMedication_days() {
            return medication_days;
        }

        public void setMedication_days(String medication_days) {
            this.medication_days = medication_days;
        }

        public String getUsage_explain() {
            return usage_explain;
        }

        public void setUsage_explain(String usage_explain) {
            this.usage_explain = usage_explain;
        }

        public String getFrequency_explain() {
            return frequency_explain;
        }

        public void setFrequency_explain(String frequency_explain) {
            this.frequency_explain = frequency_explain;
        }



        public String getMedication_code() {
            return medication_code;
        }

        public void setMedication_code(String medication_code) {
            this.medication_code = medication_code;
        }

        public String getRaw() {
            return raw;
        }

        public void setRaw(String raw) {
            this.raw = raw;
        }

        public String getPharmacy_code() {
            return pharmacy_code;
        }

        public void setPharmacy_code(String pharmacy_code) {
            this.pharmacy_code = pharmacy_code;
        }

        /**
         * Reported to introspection as the property is_del, by the same is-prefix rule as the
         * other beans; false until set.
         */
        public boolean isIs_del() {
            return is_del;
        }

        public void setIs_del(boolean is_del) {
            this.is_del = is_del;
        }

        public String getPharmacy_name() {
            return pharmacy_name;
        }

        public void setPharmacy_name(String pharmacy_name) {
            this.pharmacy_name = pharmacy_name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public int getPrescription_id() {
            return prescription_id;
        }

        public void setPrescription_id(int prescription_id) {
            this.prescription_id = prescription_id;
        }


    }
}
