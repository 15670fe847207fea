/*
 * Lets a request set its own timeouts through a "Timeout" header in seconds. When the header is
 * present, connect, read and write timeouts for that call all use it, so "Timeout: 30" gives 30
 * seconds each. Without it, the client's defaults apply.
 */
package com.bridabex.nebulanotes.util.network;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TimeoutInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String timeout = request.header("Timeout");

        if (timeout != null) {
            // A non-numeric value makes parseInt throw NumberFormatException. The header itself
            // stays on the request and is sent to the server.
            int timeoutSeconds = Integer.parseInt(timeout);
            // 获取原始的Chain并创建新的Chain
            Chain newChain = chain
                    .withConnectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .withReadTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .withWriteTimeout(timeoutSeconds, TimeUnit.SECONDS);
            return newChain.proceed(request);
        }
        return chain.proceed(request);
    }
}
