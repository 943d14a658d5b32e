/*
 * Builds the Retrofit instance that turns the API interfaces into working service proxies. One
 * static Retrofit field is shared by all accessors. The authenticated accessors rebuild it on each
 * call, using the stored logged-in user, a shared 20 MiB disk cache and a chain of cache, failure,
 * auth and connectivity interceptors, and then create the requested interface from it. getAdapter
 * builds a plainer client only when the field is still empty, so the client behind a proxy depends
 * on which accessor ran last.
 */
package com.zenvatia.inkspired.api;

import android.content.Context;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvatia.inkspired.utils.FailInterceptor;
import com.zenvatia.inkspired.utils.HawkPlus;
import com.zenvatia.inkspired.utils.InkspiredAuthInterceptor;
import com.zenvatia.inkspired.utils.LoggedInUser;
import com.zenvatia.inkspired.utils.NetworkConnectionInterceptor;
import com.zenvatia.inkspired.utils.NetworkUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import timber.log.Timber;

public class InkspiredRest {

    private static final String CACHE_CONTROL = "Cache-Control";

    /**
     * Each authenticated accessor overwrites this field; each accessor reads it right after
     * building.
     */
    private static Retrofit sharedInstance;

    /**
     * Created once by getCache and passed to every authenticated client, so they all read and
     * write the same on-disk entries.
     */
    private static Cache cache;

    /**
     * Builds a client only while sharedInstance is null. If an authenticated accessor has already
     * run, the service is created on that accessor's client instead.
     */
    public static <S> S getAdapter(Class<S> serviceClass) {
        if (sharedInstance == null) {
            final OkHttpClient.Builder builder = new OkHttpClient.Builder();

            // callTimeout bounds the whole call, while readTimeout bounds each socket read; the
            // authenticated clients set neither value.
            builder.callTimeout(15L, TimeUnit.SECONDS);
            builder.readTimeout(15L, TimeUnit.SECONDS);

            // No logged-in user is supplied to this client.
            builder.addInterceptor(new InkspiredAuthInterceptor(null, false));

            // The base URL comes from the system property inkspired.baseUrl when set, and Retrofit
            // requires it to end with a slash. The default JacksonConverterFactory keeps Jackson's
            // failure on unknown JSON properties, unlike the mapper in createAuthInstance.
            sharedInstance = new Retrofit.Builder()
                    .baseUrl(System.getProperty("inkspired.baseUrl", "https://api.storyapp.example/"))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(JacksonConverterFactory.create())
                    .client(builder.build())
                    .build();
        }

        // create returns a proxy bound to this Retrofit, so services made earlier keep their
        // client even after sharedInstance is replaced.
        return sharedInstance.create(serviceClass);
    }

    /**
     * Rebuilds the client on every call, so the proxy carries whatever user is stored at that
     * moment.
     */
    public static <S> S getAuthAdapter(final Context context, Class<S> serviceClass) {
        createAuthInstance(context, false);

        return sharedInstance.create(serviceClass);
    }

    public static InkspiredApi inkspiredApi(final Context context) {
        createAuthInstance(context, false);

        return sharedInstance.create(InkspiredApi.class);
    }

    /**
     * Differs from inkspiredApi only in the true passed to InkspiredAuthInterceptor.
     */
    public static InkspiredApi uploadApi(final Context context) {
        createAuthInstance(context, true);

        return sharedInstance.create(InkspiredApi.class);
    }

    public static MicrofictionApi microfictionApi(final Context context) {
        createAuthInstance(context, false);

        return sharedInstance.create(MicrofictionApi.class);
    }

    public static CommunitiesApi communitiesApi(final Context context) {
        createAuthInstance(context, false);

        return sharedInstance.create(CommunitiesApi.class);
    }

    public static NewsApi newsApi(final Context context) {
        createAuthInstance(context, false);

        return sharedInstance.create(NewsApi.class);
    }

    private static void createAuthInstance(final Context context, boolean isUpload) {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // The user is read once per build; a later login or logout takes effect only at the next
        // accessor call.
        LoggedInUser user = HawkPlus.getLoggedInUser();

        // Application interceptors run in the order added: cache policy, FailInterceptor, auth,
        // then the connectivity check.
        builder
                .addInterceptor(getCacheInterceptor(context))
                .cache(getCache(context));

        builder.addInterceptor(
                new FailInterceptor(context)
        );

        builder.addInterceptor(
                new InkspiredAuthInterceptor(user, isUpload)
        );

        // The anonymous subclass provides the connectivity test and callbacks that only log
        // through Timber.
        builder.addInterceptor(
                new NetworkConnectionInterceptor() {
                    @Override
                    public boolean isInternetAvailable() {
                        return NetworkUtils.isNetworkAvailable(context);
                    }

                    @Override
                    public void onInternetUnavailable() {
                        Timber.i("connection is not available");
                    }

                    @Override
                    public void onCacheUnavailable() {
                        Timber.i("no cache is available");
                    }
                }
        );

        ObjectMapper objectMapper = new ObjectMapper();
        // Both flags off let Jackson skip JSON fields that the model classes do not declare,
        // instead of failing the whole response.
        objectMapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        sharedInstance = new Retrofit.Builder()
                .baseUrl(System.getProperty("inkspired.baseUrl", "https://api.storyapp.example/"))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(JacksonConverterFactory.create(objectMapper))
                .client(builder.build())
                .build();
    }

    // Offline: allow cached responses up to 7 days old; online: mark responses cacheable for 2 hours.
    private static Interceptor getCacheInterceptor(final Context context) {
        // Checks connectivity on each request rather than once, so a device that goes offline
        // switches to the stale-tolerant branch on its next call.
        return chain -> {
            Request request;

            if (!NetworkUtils.isNetworkAvailable(context)) {
                request = chain.request();
                // maxStale of 7 days is 604800 seconds, sent as max-stale=604800.
                CacheControl cacheControl = new CacheControl.Builder()
                        .maxStale(7, TimeUnit.DAYS)
                        .build();

                request = request.newBuilder().cacheControl(cacheControl).build();
                return chain.proceed(request);
            }

            // Only the online branch reaches the server directly; its response is rewritten below.
            Response originalResponse = chain.proceed(chain.request());

            // Two hours serializes to max-age=7200, which replaces any Cache-Control header the
            // server sent.
            CacheControl cacheControl = new CacheControl.Builder()
                    .maxAge(2, TimeUnit.HOURS)
                    .build();

            return originalResponse.newBuilder()
                    .header(CACHE_CONTROL, cacheControl.toString())
                    .build();
        };
    }

    private static Cache getCache(final Context context) {
        // 1024 * 1024 * 20 = 20,971,520 bytes, the limit at which OkHttp starts evicting entries.
        final int CACHE_SIZE_BYTES = 1024 * 1024 * 20;

        // One Cache per directory: every client built here shares it.
        if (cache == null) cache = new Cache(context.getCacheDir(), CACHE_SIZE_BYTES);
        return cache;
    }
}
