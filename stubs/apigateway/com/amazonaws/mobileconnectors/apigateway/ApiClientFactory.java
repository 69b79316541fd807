// Stand-in replacement for the aws-android-sdk-apigateway-core library, which our Maven registry does not serve.
package com.amazonaws.mobileconnectors.apigateway;

import com.amazonaws.mobileconnectors.apigateway.annotation.Operation;
import com.amazonaws.mobileconnectors.apigateway.annotation.Parameter;
import com.amazonaws.mobileconnectors.apigateway.annotation.Service;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import kotlin.Result;
import kotlin.ResultKt;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Builds blocking HTTP clients from interfaces annotated with {@link Service}, {@link Operation}
 * and {@link Parameter}. Bodies are sent and read as JSON with Gson.
 */
public class ApiClientFactory {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    private String endpoint;

    public ApiClientFactory() {
    }

    public ApiClientFactory endpoint(String endpoint) {
        this.endpoint = endpoint;
        return this;
    }

    public <T> T build(Class<T> apiClass) {
        final String root = endpoint.endsWith("/") ? endpoint.substring(0, endpoint.length() - 1) : endpoint;
        Object proxy = Proxy.newProxyInstance(apiClass.getClassLoader(), new Class<?>[]{apiClass},
                (self, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        switch (method.getName()) {
                            case "equals":
                                return self == args[0];
                            case "hashCode":
                                return System.identityHashCode(self);
                            default:
                                return "ApiClient(" + apiClass.getName() + ", " + root + ")";
                        }
                    }
                    Operation operation = method.getAnnotation(Operation.class);
                    if (operation == null) {
                        throw new UnsupportedOperationException(method.getName() + " has no @Operation");
                    }
                    Object[] values = args == null ? new Object[0] : args;
                    // A kotlin.Result holds the body read as its type argument, or the failure.
                    if (method.getReturnType() == Result.class) {
                        Object value;
                        try {
                            value = invoke(root, operation, method,
                                    ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0], values);
                        } catch (RuntimeException e) {
                            value = ResultKt.createFailure(e);
                        }
                        return Result.class.getMethod("box-impl", Object.class).invoke(null, value);
                    }
                    return invoke(root, operation, method, method.getGenericReturnType(), values);
                });
        return apiClass.cast(proxy);
    }

    /**
     * Only path and query parameters reach the request: one with location "header" is dropped and
     * the request goes out unsigned. The SDK's client sends header parameters and signs requests
     * with SigV4 when it has a credentials provider.
     */
    private static Object invoke(String root, Operation operation, Method method, Type type, Object[] args) {
        String path = operation.path();
        Annotation[][] annotations = method.getParameterAnnotations();
        Object body = null;
        boolean hasBody = false;
        for (int i = 0; i < args.length; i++) {
            Parameter p = findParameter(annotations[i]);
            if (p != null && "path".equals(p.location())) {
                String value = args[i] == null ? "" : String.valueOf(args[i]);
                path = path.replace("{" + p.name() + "}",
                        URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20"));
            } else if (p == null) {
                body = args[i];
                hasBody = true;
            }
        }

        HttpUrl.Builder url = HttpUrl.get(root + path).newBuilder();
        Request.Builder request = new Request.Builder();
        for (int i = 0; i < args.length; i++) {
            Parameter p = findParameter(annotations[i]);
            if (p == null || args[i] == null) {
                continue;
            }
            if ("query".equals(p.location())) {
                url.addQueryParameter(p.name(), String.valueOf(args[i]));
            }
        }

        String httpMethod = operation.method().toUpperCase();
        RequestBody requestBody = null;
        if (httpMethod.equals("POST") || httpMethod.equals("PUT") || httpMethod.equals("PATCH")) {
            requestBody = RequestBody.create(hasBody ? GSON.toJson(body) : "", JSON);
        }
        request.url(url.build()).method(httpMethod, requestBody);

        try (Response response = HTTP.newCall(request.build()).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                // A failed status gives a plain RuntimeException with the code and body in its
                // message, where the SDK throws ApiClientException carrying the status code.
                throw new RuntimeException(httpMethod + " " + response.request().url()
                        + " failed with status " + response.code() + ": " + text);
            }
            if (method.getReturnType() == void.class || text.isBlank()) {
                return null;
            }
            return GSON.fromJson(text, type);
        } catch (IOException e) {
            throw new UncheckedIOException(httpMethod + " " + url.build() + " failed", e);
        }
    }

    private static Parameter findParameter(Annotation[] annotations) {
        for (Annotation a : annotations) {
            if (a instanceof Parameter) {
                return (Parameter) a;
            }
        }
        return null;
    }
}
