// Stand-in for Jake Wharton's retrofit2-kotlin-coroutines-adapter (com.jakewharton.retrofit:retrofit2-kotlin-coroutines-adapter).
package com.jakewharton.retrofit2.adapter.kotlin.coroutines;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * A call adapter factory that adapts nothing. Every service method of the app is a Kotlin
 * {@code suspend} function, which Retrofit 2.6+ runs itself; by returning null for every type this
 * factory leaves each method to Retrofit's built-in handling (suspend functions and {@code Call<T>}).
 * A method returning any other type (e.g. {@code Deferred<T>}) fails when the service is created,
 * with Retrofit's "Unable to create call adapter" error.
 */
public final class CoroutineCallAdapterFactory extends CallAdapter.Factory {

    public CoroutineCallAdapterFactory() {
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        return null;
    }
}
