// Stand-in for OkGo 3 (com.lzy.okgo): the converted result, or the error, of a request.
package com.lzy.okgo.model;

/**
 * Unlike OkGo's Response, this stub offers no code() or isSuccessful(), so the HTTP status shows
 * up only in toString.
 */
public final class Response<T> {
    private final T body;
    private final Throwable exception;
    private final okhttp3.Response rawResponse;

    private Response(T body, Throwable exception, okhttp3.Response rawResponse) {
        this.body = body;
        this.exception = exception;
        this.rawResponse = rawResponse;
    }

    public static <T> Response<T> success(T body, okhttp3.Response rawResponse) {
        return new Response<>(body, null, rawResponse);
    }

    public static <T> Response<T> error(Throwable exception, okhttp3.Response rawResponse) {
        return new Response<>(null, exception, rawResponse);
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    @Override
    public String toString() {
        int code = rawResponse == null ? -1 : rawResponse.code();
        return exception == null ? "Response{code=" + code + ", body=" + body + "}"
                : "Response{code=" + code + ", exception=" + exception + "}";
    }
}
