/*
 * Turns an OkHttp response body into a typed object with Gson. The target type comes from a Type
 * passed in, else a Class passed in, else the first type argument of the subclass's generic
 * superclass. convertResponse sends parameterized types to parseParameterizedType, plain classes
 * to parseClass, and any other Type to parseType. For BaseResponse wrappers it also checks the
 * server status and throws when the call failed.
 */
package com.rendavan.hospital.libcommon.http.okgo.callback;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.rendavan.hospital.model.BaseResponse;
import com.rendavan.hospital.model.SimpleResponse;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonConvert<T> implements Converter<T> {

    Gson gson = new Gson();

    private Type         type;
    private Class<T>     clazz;

    public JsonConvert() {
    }

    public JsonConvert(Type type) {
        this.type = type;
    }

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        if (type == null) {
            if (clazz == null) {
                // A plain new JsonConvert() has no ParameterizedType superclass, so this needs a
                // subclass such as new JsonConvert<Foo>(){}. The result is stored in type, so
                // later calls skip this lookup.
                Type genType = getClass().getGenericSuperclass();
                type =  ((ParameterizedType)genType).getActualTypeArguments()[0];
            } else return parseClass(response,clazz);
        }

        if (type instanceof ParameterizedType) {
            return parseParameterizedType(response, (ParameterizedType) type);
        } else if (type instanceof Class<?>) {
            return parseClass(response, (Class<?>) type);
        } else {
            return parseType(response, type);
        }
    }

    /**
     * 按Class解析
     * @param response  响应
     * @param rawType   传入的类型
     * @return  泛型对象
     * @throws Exception
     */
    private T parseClass(Response response, Class<?> rawType) throws Exception {
        if ( rawType == null ) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        // String, JSONObject and JSONArray are built from the raw body text. Every other class is
        // read by Gson from the stream.
        if (rawType == String.class) {
            return (T) body.string();
        }else if ( rawType == JSONObject.class ){
            return (T) new JSONObject(body.string());
        }else if ( rawType == JSONArray.class ){
            return (T) new JSONArray(body.string());
        }else {
            T data;
            // The finally block closes the response even when Gson throws on malformed JSON.
            try {
                data =  gson.fromJson(jsonReader, rawType);
            } finally {
                response.close();
            }
            return  data;
        }
    }

    private T parseType(Response response,Type type) throws Exception {
        if ( type == null ) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        T data =  gson.fromJson(jsonReader, type);
        response.close();
        return data;
    }

    /**
     * 解析泛型
     * @param response
     * @param type
     * @return
     * @throws Exception
     */
    private T parseParameterizedType(Response response, ParameterizedType type) throws Exception {
        if ( type == null ) return null;

        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());

        Type rawType = type.getRawType();                   //如：BaseBean
        Type typeArgument = type.getActualTypeArguments()[0]; //如：String
        // Any generic type other than BaseResponse, such as List<Foo>, is handed to Gson whole
        // with no status check.
        if (rawType != BaseResponse.class) {

            T data =  gson.fromJson(jsonReader, type);
            response.close();
            return  data;

        } else {
            // BaseResponse<Void> has no payload, so the smaller SimpleResponse is parsed and
            // converted by toLzyResponse into the wrapper shape callers expect.
            if (typeArgument == Void.class) {
                SimpleResponse simleResponse =  gson.fromJson(jsonReader, SimpleResponse.class);
                response.close();
                return (T) simleResponse.toLzyResponse();
            } else {
                BaseResponse baseResponse =  gson.fromJson(jsonReader, type);
                response.close();
                // Status 1 means success. Any other status throws IllegalStateException carrying
                // the server msg; a null msg becomes the text "null" through the concatenation.
                // The one exception is the exact message compared below, which is returned like a
                // success.
                if(baseResponse.status == 1){
                    return (T)baseResponse;
                }else{
                    if("已经更新过开始时间".equals(baseResponse.msg)){
                       return (T)baseResponse;
                    }else{
                        throw new IllegalStateException(baseResponse.msg + "");
                    }
                }
            }
        }
    }
}
