package com.zenvatia.inkspired.utils.events;

/**
 * What a background job posts when it ends: the key it ran for, a message, and its result (null
 * when it failed).
 */
public class JobResult<T> {

    private final String key;
    private final String message;
    private final T result;

    public JobResult(String key, String message, T result) {
        this.key = key;
        this.message = message;
        this.result = result;
    }

    public String getKey() {
        return key;
    }

    public T getResult() {
        return result;
    }
}
