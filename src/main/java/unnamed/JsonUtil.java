/*
 * Converts objects to and from JSON through one shared Gson instance, which can be reused across
 * threads.
 */
package unnamed;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/**
 * @desc Json工具类(Gson)
 */
public class JsonUtil {

    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * 解析json,type如 new TypeToken&lt;List&lt;X&gt;&gt;(){}.getType();json为空时返回null
     */
    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static <T> List<T> fromJsonList(String json, Type type) {
        // Only the declared return type differs; the element type comes from the passed Type, not
        // from T.
        return fromJson(json, type);
    }
}
