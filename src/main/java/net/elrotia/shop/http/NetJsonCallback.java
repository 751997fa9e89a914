/*
 * Parses a response body with Gson into the Class or Type given at construction. When the class is
 * String.class, the text is returned without parsing. Each constructor sets only one of the two
 * fields.
 */
package net.elrotia.shop.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import net.elrotia.core.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class NetJsonCallback<T> extends Callback<T> {

    private Class<T> clazz;
    private Type type;

    public NetJsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    public NetJsonCallback(Type type) {
        this.type = type;
    }

    @Override
    public T parseNetworkResponse(Response response) throws Exception {

        String result = response.body().string();
        // clazz is checked first. An instance built with a Type has a null clazz, so it reaches
        // the type branch. If neither is set, null is returned.
        if (clazz == String.class) {
            return (T) result;
        } else if (clazz != null) {
            return new Gson().fromJson(result, clazz);
        } else if (type != null) {
            return new Gson().fromJson(result, type);
        }

        return null;
    }

    Type getType() {
        // Reads the type argument of the concrete subclass. The cast throws ClassCastException
        // when the subclass's superclass carries no type argument.
        Type superclass = getClass().getGenericSuperclass();
        ParameterizedType parameterizedType = (ParameterizedType) superclass;
        Type actualTypeArgument = parameterizedType.getActualTypeArguments()[0];
        if (actualTypeArgument instanceof Class) {
            return actualTypeArgument;
        } else {
            return new TypeToken<T>() {
            }.getType();
        }
    }
}
