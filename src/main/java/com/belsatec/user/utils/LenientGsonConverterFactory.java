/*
 * Retrofit converter factory that reads response bodies with a lenient Gson JsonReader and hands
 * request bodies to the stock Gson factory built on the same Gson instance. responseBodyConverter
 * resolves a TypeAdapter for the declared type and wraps it in LenientResponseBodyConverter, which
 * reads one value and then closes the body. create() is the only way to build one, and it uses a
 * default Gson.
 */
package com.belsatec.user.utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * GsonConverterFactory whose responses are read by a lenient JsonReader; requests are the usual
 * Gson JSON (application/json; charset=UTF-8).
 */
public class LenientGsonConverterFactory extends Converter.Factory {
    private final Gson gson;
    private final GsonConverterFactory requestFactory;

    private LenientGsonConverterFactory(Gson gson) {
        this.gson = gson;
        // Sharing one Gson keeps request serialisation and response parsing on the same adapters.
        this.requestFactory = GsonConverterFactory.create(gson);
    }

    public static LenientGsonConverterFactory create() {
        return new LenientGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        // This never returns null, so this factory claims every response type and Retrofit will
        // not ask factories added after it.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new LenientResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return requestFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    /**
     * Unlike GsonResponseBodyConverter, anything after the first JSON value is ignored.
     */
    private static final class LenientResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        LenientResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            JsonReader jsonReader = gson.newJsonReader(value.charStream());
            // Lenient mode accepts, among other things, unquoted names, single-quoted strings and
            // a bare top-level string.
            jsonReader.setLenient(true);
            try {
                return adapter.read(jsonReader);
            } finally {
                // Closing in finally releases the body even when parsing throws.
                value.close();
            }
        }
    }
}
