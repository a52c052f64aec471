/*
 * Supplies the base URL string that BaseRetrofit2 hands to Retrofit.
 */
package com.welberia.wedding.data.net.client.core;

public interface ApiEndPoint {
    String getEndpoint();
}
