/*
 * Wraps one SharedPreferences file in a process-wide singleton that holds login state, tokens, the
 * user profile, menstrual settings, page state and update flags. Objects are stored as Gson JSON
 * strings, and an empty string means nothing is stored. Every write goes through an editor and
 * apply(). getInstance must first be called with a context; many getters and setters are other
 * names for one underlying call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.rendavan.hospital.model.me.MenstrualSettingModel;
import com.rendavan.hospital.model.me.UserModel;

/**
 * @desc 本地存储:登录状态、token、用户信息、经期设置、版本更新等(SharedPreferences)
 */
public class PreferenceStore {

    /**
     * All keys below live in this one file; renaming a key or the file name leaves earlier saved
     * values unreadable under the new name.
     */
    private static final String PREFS_NAME = "hospital_prefs";
    private static final String KEY_LOGIN = "isLogin";
    private static final String KEY_ACCESS_TOKEN = "accessToken";
    private static final String KEY_IM_TOKEN = "imToken";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_USER_INFO = "userInfo";
    private static final String KEY_AUTO_LOGIN = "autoLogin";
    private static final String KEY_PUSH_REGISTERED = "pushRegistered";
    private static final String KEY_MENSTRUAL_SETTING = "menstrualSetting";
    private static final String KEY_SETTING_CHANGED = "menstrualSettingChanged";
    private static final String KEY_IS_PREDICTED = "isPredicted";
    private static final String KEY_HEIGHT = "height";
    private static final String KEY_SYMPTOM_TYPES = "symptomTypes";
    private static final String KEY_RECORD_TAB = "recordTabPosition";
    private static final String KEY_ENCYCLO_ACTIVE = "encycloActive";
    private static final String KEY_AUTO_DOWNLOAD = "autoDownload";
    private static final String KEY_NEED_UPDATE = "needUpdate";
    private static final String KEY_CHECK_UPDATE = "checkUpdate";
    private static final String KEY_SECTION_LIST = "sectionList";

    /**
     * Shared across callers; getInstance replaces it when handed a different application context.
     */
    private static PreferenceStore instance;
    /**
     * Holds the application context when one is available, so the singleton does not keep an
     * Activity.
     */
    private final Context context;
    private SharedPreferences prefs;
    /**
     * The same instance writes and reads the stored user and setting JSON.
     */
    private final Gson gson = new Gson();

    private PreferenceStore(Context context) {
        this.context = context;
        init();
    }

    /**
     * context可为null(已创建过时直接返回);应用重新创建后按新的Application重建
     */
    public static synchronized PreferenceStore getInstance(Context context) {
        // The first call must pass a non-null context; later calls may pass null and get the
        // existing instance.
        Context app = context == null ? null : context.getApplicationContext();
        // A different application context from the stored one rebuilds the store; the same one, or
        // null, reuses it.
        if (instance == null || (app != null && instance.context != app)) {
            // Falls back to the raw context only when getApplicationContext returned null.
            instance = new PreferenceStore(app != null ? app : context);
        }
        return instance;
    }

    /**
     * (重新)打开存储文件
     */
    public void init() {
        // MODE_PRIVATE limits the file to this app; repeated calls with the same name return the
        // same cached SharedPreferences object.
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private String getString(String key) {
        // A missing key reads as an empty string, never null, so callers test isEmpty() rather
        // than null.
        return prefs.getString(key, "");
    }

    private void putString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    private void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    /**
     * Chooses the typed editor method from the value's runtime class; anything else, such as a
     * Double, is stored as its toString() text, e.g. 3.5 becomes the string "3.5", and a null
     * value removes the key.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    //---------------- 登录 ----------------

    public boolean isLogin() {
        return getBoolean(KEY_LOGIN, false);
    }

    public void setLoggedIn(boolean login) {
        putBoolean(KEY_LOGIN, login);
    }

    public void setLogin(boolean login) {
        setLoggedIn(login);
    }

    /**
     * Empty string, not null, when no token has been saved.
     */
    public String getAccessToken() {
        return getString(KEY_ACCESS_TOKEN);
    }

    public void setToken(String token) {
        putString(KEY_ACCESS_TOKEN, token);
    }

    /**
     * saveToken, saveAccessToken and setToken all write the same access-token key.
     */
    public void saveToken(String token) {
        setToken(token);
    }

    public void saveAccessToken(String token) {
        setToken(token);
    }

    public void setImToken(String imToken) {
        putString(KEY_IM_TOKEN, imToken);
    }

    public void setAccount(String account) {
        putString(KEY_ACCOUNT, account);
    }

    public void setAutoLogin(boolean autoLogin) {
        putBoolean(KEY_AUTO_LOGIN, autoLogin);
    }

    public void setPushRegistered(boolean registered) {
        putBoolean(KEY_PUSH_REGISTERED, registered);
    }

    //---------------- 用户信息 ----------------

    /**
     * 用户信息(json),传""清除
     */
    public void setUserInfo(String userJson) {
        putString(KEY_USER_INFO, userJson);
    }

    public void saveUserModel(UserModel userModel) {
        // Gson writes a null model as the text "null", which getUserModel parses back to null.
        setUserInfo(gson.toJson(userModel));
    }

    public UserModel getUserModel() {
        String json = getString(KEY_USER_INFO);
        // The empty check runs before parsing; text that is not valid JSON makes Gson throw
        // JsonSyntaxException.
        return json.isEmpty() ? null : gson.fromJson(json, UserModel.class);
    }

    public UserModel getLoginInfo() {
        return getUserModel();
    }

    public UserModel.UserBean getUser() {
        UserModel userModel = getUserModel();
        // Null when no profile is stored, so getUserBean and getUserInfo also return null then.
        return userModel == null ? null : userModel.getUser();
    }

    public UserModel.UserBean getUserBean() {
        return getUser();
    }

    public UserModel.UserBean getUserInfo() {
        return getUser();
    }

    /**
     * 统计图表页面用的用户标识(用户guid)
     */
    public String getUserKey() {
        UserModel.UserBean user = getUser();
        // Empty string when no profile is stored.
        return user == null ? "" : user.getGuid();
    }

    //---------------- 经期 ----------------

    public String getMenstrualSettingString() {
        return getString(KEY_MENSTRUAL_SETTING);
    }

    public MenstrualSettingModel getMenstrualSetting() {
        String json = getMenstrualSettingString();
        // Null when no setting has been saved.
        return json.isEmpty() ? null : gson.fromJson(json, MenstrualSettingModel.class);
    }

    public MenstrualSettingModel getMenstrualSettingModel() {
        return getMenstrualSetting();
    }

    public void saveMenstrualSetting(MenstrualSettingModel settingModel) {
        putString(KEY_MENSTRUAL_SETTING, gson.toJson(settingModel));
    }

    public void setMenstrualSetting(MenstrualSettingModel settingModel) {
        saveMenstrualSetting(settingModel);
    }

    /**
     * Stored as an int, so reading this key through getBoolean would throw ClassCastException.
     */
    public void setIsPredicted(int isPredicted) {
        prefs.edit().putInt(KEY_IS_PREDICTED, isPredicted).apply();
    }

    /**
     * 记录经期设置是否已变化
     *
     * @param changed 新的状态
     * @return 状态是否由此改变(由未变化变为已变化时为true)
     */
    public boolean checkSettingChanged(boolean changed) {
        // The old value is read before overwriting, so the result reports a flip either way: false
        // to true and true to false both return true, and an unchanged value returns false.
        boolean old = getBoolean(KEY_SETTING_CHANGED, false);
        putBoolean(KEY_SETTING_CHANGED, changed);
        return old != changed;
    }

    public String getHeight() {
        // Height is kept as text; empty string when never saved.
        return getString(KEY_HEIGHT);
    }

    public void saveHeight(String height) {
        putString(KEY_HEIGHT, height);
    }

    /**
     * 缓存的症状类型(json)
     */
    public String getSymptomTypes() {
        return getString(KEY_SYMPTOM_TYPES);
    }

    public void cacheData(String symptomJson) {
        putString(KEY_SYMPTOM_TYPES, symptomJson);
    }

    //---------------- 页面状态 ----------------

    /**
     * 我的问诊记录当前的tab
     */
    public void onTabChanged(int position) {
        // Tab index stored as an int; getTabPosition returns 0, the first tab, when it is unset.
        prefs.edit().putInt(KEY_RECORD_TAB, position).apply();
    }

    public int getTabPosition() {
        return prefs.getInt(KEY_RECORD_TAB, 0);
    }

    public int getPosition() {
        return getTabPosition();
    }

    public int getRecordPosition() {
        return getTabPosition();
    }

    public void setEncycloActive(boolean active) {
        putBoolean(KEY_ENCYCLO_ACTIVE, active);
    }

    public String getSectionListJson() {
        // Raw JSON text that the caller parses; empty when unset.
        return getString(KEY_SECTION_LIST);
    }

    public void setSectionListJson(String sectionJson) {
        putString(KEY_SECTION_LIST, sectionJson);
    }

    //---------------- 版本更新 ----------------

    public boolean isAutoDownload() {
        return getBoolean(KEY_AUTO_DOWNLOAD, false);
    }

    public void setAutoDownload(boolean autoDownload) {
        putBoolean(KEY_AUTO_DOWNLOAD, autoDownload);
    }

    public void setNeedUpdate(boolean needUpdate) {
        putBoolean(KEY_NEED_UPDATE, needUpdate);
    }

    /**
     * Reads the flag that setNeedUpdate writes; false until true has been stored.
     */
    public boolean hasNewVersion() {
        return getBoolean(KEY_NEED_UPDATE, false);
    }

    public void setCheckUpdate(boolean checkUpdate) {
        putBoolean(KEY_CHECK_UPDATE, checkUpdate);
    }
}
