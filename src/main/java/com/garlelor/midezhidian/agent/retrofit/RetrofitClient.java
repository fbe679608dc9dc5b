/*
 * Builds the app-wide ApiService on first request and returns the same instance afterward. Each
 * request passes through an interceptor that stamps the currently saved token as a header.
 * Response callbacks are posted to the main thread, so handlers can update views directly.
 */
package com.garlelor.midezhidian.agent.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.garlelor.midezhidian.agent.AppApplication;
import com.garlelor.midezhidian.agent.R;
import com.garlelor.midezhidian.agent.prefs.SpUtils;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * <p>网络请求入口，整个应用共用一个ApiService<p>
 */
public final class RetrofitClient
{
    private static ApiService apiService;

    /**
     * This is synchronized so that two threads making the first call cannot both build a client.
     */
    public static synchronized ApiService getApiService()
    {
        if (apiService == null)
        {
            // 每个请求都带上登录时保存的token
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor()
                    {
                        @Override
                        public Response intercept(Chain chain) throws IOException
                        {
                            // The token is read on every request, so a token saved after login
                            // applies without rebuilding anything. With no token saved, the header
                            // is sent empty, and header() replaces any token header already on the
                            // request.
                            Request request = chain.request().newBuilder()
                                    .header("token", SpUtils.getString("token_header", ""))
                                    .build();
                            return chain.proceed(request);
                        }
                    })
                    .build();
            apiService = new Retrofit.Builder()
                    .baseUrl(AppApplication.getInstance().getString(R.string.base_url))
                    .client(client)
                    // 回调在主线程执行
                    .callbackExecutor(new Executor()
                    {
                        private final Handler handler = new Handler(Looper.getMainLooper());

                        @Override
                        public void execute(Runnable command)
                        {
                            // Posting to the main looper makes enqueue callbacks run on the UI
                            // thread, in the order they were posted.
                            handler.post(command);
                        }
                    })
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }
}
