/*
 * Builds one Retrofit instance over an OkHttp client and hands that same instance out on every
 * later call. Requests pass through three application interceptors in the order they are added:
 * logging, then cache control, then the token step. The token step attaches the stored bearer
 * token and, on a 251 reply, saves the refreshed token back to SpUtils and AppConfigs.HEADER. The
 * class also lends out one shared parameter map that is emptied each time it is requested.
 */
package com.belsatec.user.base;

import android.text.TextUtils;

import com.belsatec.user.AppConfigs;
import com.belsatec.user.utils.LenientGsonConverterFactory;
import com.belsatec.user.utils.LogUtils;
import com.belsatec.user.utils.LogUtils2;
import com.belsatec.user.utils.NetworkUtils;
import com.belsatec.user.utils.SpUtils;
import com.belsatec.user.utils.SystemUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class BaseNetManager {
	private static BaseNetManager mBaseNetManager;

	private BaseNetManager() {
	}

	/**
	 * Lazily creates the single manager on the first call.
	 */
	public static BaseNetManager getmBaseNetManager() {
		if (mBaseNetManager == null) {
			mBaseNetManager = new BaseNetManager();
		}
		return mBaseNetManager;
	}

	private HashMap<String, String> mStringStringHashMap = new HashMap<>();
	private Retrofit mRetrofit;

	/**
	 * Builds the client and Retrofit on the first call; later calls return the cached instance, so
	 * settings read during the build, such as the base URL, are fixed after that.
	 */
	public Retrofit getRetrofit() {
		if (mRetrofit == null) {
			mRetrofit = createRetrofit();
		}
		return mRetrofit;
	}

	private Retrofit createRetrofit() {
		OkHttpClient.Builder mOkHttpBuilder = new OkHttpClient.Builder();
		// 日志显示级别
		HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
			@Override
			public void log(String message) {
				LogUtils2.log("LogUtils", message);
			}
		});
		// Debug builds log full bodies; other builds log only the request and response lines.
		if (BaseApp.DEBUG_MODE){
			loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
		}else{
			loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
		}

		//============================================================================================
		//设置 请求的缓存的大小跟位置
		File cacheFile = new File(BaseApp.getContext().getExternalCacheDir(), NetFileCacheName);
		// 1024 * 1024 * 50 = 52,428,800 bytes, kept in the ccxNetFile folder under the external
		// cache directory.
		Cache cache = new Cache(cacheFile, 1024 * 1024 * 50); //50Mb 缓存的大小

		Interceptor cacheInterceptor = new Interceptor() {
			@Override
			public Response intercept(Chain chain) throws IOException {

				Request request = chain.request();

				// When offline, the request is rewritten to FORCE_CACHE so it is answered from the
				// cache only.
				if (!NetworkUtils.isNetworkAvailable(BaseApp.getContext())) {
					request = request.newBuilder()
							.cacheControl(CacheControl.FORCE_CACHE)
							.build();
				}
				Response response = chain.proceed(request);
				// Connectivity is checked again after the call, so this branch reflects the state
				// when the response arrives.
				if (NetworkUtils.isNetworkAvailable(BaseApp.getContext())) {
					int maxAge = 0;
					// 有网络时 设置缓存超时时间0个小时
					response = response.newBuilder()
							.header("Cache-Control", "public, max-age=" + maxAge)
							.removeHeader("pragma")// 清除头信息
							.build();
				} else {
					// 28 days: 60 * 60 * 24 * 28 = 2,419,200 seconds.
					int maxStale = 60 * 60 * 24 * 28; // tolerate 4-weeks stale
					// 无网络时，设置超时为4周
					response = response.newBuilder()
							.header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
							.removeHeader("pragma")
							.build();
				}
				return response;
			}
		};

		//token拦截器
		Interceptor mTokenInterceptor = new Interceptor() {
			@Override
			public Response intercept(Chain chain) throws IOException {
				Request originalRequest = chain.request();
				// The token is reread from storage on every request, so a token saved by one
				// response is used from the next call on.
				AppConfigs.HEADER=SpUtils.getmSpUtils(BaseApp.getContext()).getValuesByKey("u_token");
				Request authorised;
				Response response;
				// Without a stored token the request goes out unchanged, with no Authorization,
				// DEVICETYPE or VERSION headers.
				if (!TextUtils.isEmpty(AppConfigs.HEADER)) {
					authorised = originalRequest.newBuilder()
							.header("Authorization", "Bearer " + AppConfigs.HEADER)
							.addHeader("DEVICETYPE", "android")
							.addHeader("VERSION", SystemUtils.getVersion(BaseApp.getContext(), BaseApp.getContext().getPackageName()))
							.build();
					response = chain.proceed(authorised);
					LogUtils.d(response.code()+"-old-token");
					// Status 251 carries a renewed token in the authorization response header; if
					// that header is absent, the current token is kept and saved again.
					if (response.code() == 251) {
						//更新Token
						AppConfigs.HEADER=response.header("authorization", AppConfigs.HEADER);
						SpUtils.getmSpUtils(BaseApp.getContext()).put("u_token",AppConfigs.HEADER);
						LogUtils.d("new-token");
					}
				} else {
					response = chain.proceed(originalRequest);
				}

				return response;
			}
		};

		// Application interceptors run in this order, so the logger sees each request before the
		// token headers are added.
		mOkHttpBuilder.addInterceptor(loggingInterceptor)
				.addInterceptor(cacheInterceptor)
				.addInterceptor(mTokenInterceptor)
				.cache(cache)
				.connectTimeout(600, TimeUnit.SECONDS)
				.readTimeout(600, TimeUnit.SECONDS)
				.writeTimeout(600, TimeUnit.SECONDS)
				.retryOnConnectionFailure(true);
		//============================================================================================


		OkHttpClient mOkHttpClient = mOkHttpBuilder
				.build();

		// The base URL comes from the app.base_url system property, with a built-in default when
		// the property is unset.
		mRetrofit = new Retrofit.Builder()
				.baseUrl(System.getProperty("app.base_url", "http://api.shop.example/"))
				.addConverterFactory(LenientGsonConverterFactory.create())
				.client(mOkHttpClient)
				.build();
		return mRetrofit;
	}

	/**
	 * Returns the same map every time after clearing it, so a caller must finish with it before
	 * anyone calls this again.
	 */
	public HashMap<String, String> getHashMap() {
		if (mStringStringHashMap.size() > 0) {
			mStringStringHashMap.clear();
		}
		return mStringStringHashMap;
	}

	private static final String NetFileCacheName = "ccxNetFile";


}
