/*
 * Assembles a Retrofit instance from a subclass-supplied endpoint and OkHttp client. It adds
 * RxJava2 call adapters and two converters: one for plain strings, and one for JSON through a Gson
 * that uses custom adapters for Post, User and Note.
 */
package com.welberia.wedding.data.net.client.core;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welberia.wedding.data.model.note.Note;
import com.welberia.wedding.data.model.note.NoteAdapter;
import com.welberia.wedding.data.model.post.Post;
import com.welberia.wedding.data.model.post.PostAdapter;
import com.welberia.wedding.data.model.user.User;
import com.welberia.wedding.data.model.user.UserAdapter;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public abstract class BaseRetrofit2 {

    public abstract ApiEndPoint getApiEndpoint();

    public abstract OkHttpClient getHttpClient();

    /**
     * Each call builds a new Gson and a new Retrofit, and calls the endpoint and client getters
     * once per build.
     */
    public Retrofit get() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Post.class, new PostAdapter())
                .registerTypeAdapter(User.class, new UserAdapter())
                .registerTypeAdapter(Note.class, new NoteAdapter())
                .create();

        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit rejects a base URL whose path does not end in a slash, so the endpoint string
        // must keep its trailing slash. Converters are tried in the order added: the scalars
        // converter takes String and primitive bodies first, and Gson handles the rest.
        builder.baseUrl(getApiEndpoint().getEndpoint())
                .client(getHttpClient())
                // 使得 rxjava 与 retrofit 可以一起使用
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // 可以接受 String 类型的响应
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson));

        return builder.build();
    }

}
