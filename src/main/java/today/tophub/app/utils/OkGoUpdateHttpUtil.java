/*
 * Serves the update library's HttpManager over one shared OkHttpClient. GET puts the params in the
 * query string and POST sends them as a form body. Both go through enqueue, which reads the body
 * on OkHttp's thread and posts the result or error to the main looper. download streams the body
 * into path/fileName, posting progress after every chunk and posting the file when done.
 */
package today.tophub.app.utils;

import android.os.Handler;
import android.os.Looper;

import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 检查更新和下载安装包的网络请求（OkHttp），回调都在主线程
 */
public class OkGoUpdateHttpUtil implements HttpManager {
    /**
     * One client for every request, so its connection pool and threads are reused.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Override
    public void asyncGet(String url, Map<String, String> params, Callback callBack) {
        // HttpUrl.get throws IllegalArgumentException for a malformed url on the caller's thread,
        // before any callback.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // addQueryParameter percent-encodes each key and value.
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        enqueue(new Request.Builder().url(builder.build()).build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, Callback callBack) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        enqueue(new Request.Builder().url(url).post(form.build()).build(), callBack);
    }

    private void enqueue(Request request, final Callback callBack) {
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // String.valueOf turns a null message into the text "null", so onError never gets
                // null.
                MAIN.post(() -> callBack.onError(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the body on both branches, which releases the
                // connection.
                try (ResponseBody body = response.body()) {
                    // The body is read fully here, off the main thread. Only the finished string
                    // goes to the posted lambda.
                    String result = body == null ? "" : body.string();
                    if (response.isSuccessful()) {
                        MAIN.post(() -> callBack.onResponse(result));
                    } else {
                        // A non-2xx reply discards its body and reports only the code, e.g. "HTTP
                        // 404".
                        MAIN.post(() -> callBack.onError("HTTP " + response.code()));
                    }
                }
            }
        });
    }

    @Override
    public void download(String url, String path, String fileName, final FileCallback callback) {
        // Runs at once on the caller's thread, before the request is queued.
        callback.onBefore();
        // FileOutputStream later truncates any existing file with this name.
        final File file = new File(path, fileName);
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onError(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        // Routes a bad status or a missing body into the same catch as stream
                        // errors, so each failure ends in onError.
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the size is unknown. Every progress value is then
                    // 0.
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            // Example: after 8,192 of 2,000,000 bytes the progress is about
                            // 0.0041. The value is copied per chunk so each posted lambda keeps
                            // its own number.
                            final float progress = total > 0 ? done / (float) total : 0;
                            MAIN.post(() -> callback.onProgress(progress, total));
                        }
                    }
                    // Posted only after both streams close, so the file is fully written when
                    // onResponse sees it.
                    MAIN.post(() -> callback.onResponse(file));
                } catch (IOException e) {
                    MAIN.post(() -> callback.onError(String.valueOf(e.getMessage())));
                }
            }
        });
    }
}
