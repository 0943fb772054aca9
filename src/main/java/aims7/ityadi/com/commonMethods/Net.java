package aims7.ityadi.com.commonMethods;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the billing server. The base URL is the system property
 * aims7.server (default https://isp.vendor.example/), read at every call; the Retrofit instance is
 * rebuilt only when it changes. Callbacks run on the main thread, as the screens touch views in
 * them.
 */
public class Net {
    private static final String DEFAULT_SERVER = "https://isp.vendor.example/";
    private static Retrofit retrofit;
    private static String retrofitUrl;

    public static synchronized <S> S createService(Class<S> serviceClass) {
        String baseUrl = System.getProperty("aims7.server", DEFAULT_SERVER);
        if (retrofit == null || !baseUrl.equals(retrofitUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable runnable) {
                            new Handler(Looper.getMainLooper()).post(runnable);
                        }
                    })
                    .build();
            retrofitUrl = baseUrl;
        }
        return retrofit.create(serviceClass);
    }
}
