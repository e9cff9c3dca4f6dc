package com.velroto.superyellowpage;

/**
 * The same callback as AsyncDataCallback under the name the job/* requests use, so either can be
 * passed where an AsyncDataCallback is taken.
 */
public interface RequestCallback<T> extends AsyncDataCallback<T> {
}
