/*
 * Tells Hilt that any request for WeddingApi in the application component is met with the injected
 * WeddingDataSource.
 */
package com.welberia.wedding.di;

import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.data.net.WeddingDataSource;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ApplicationComponent;

@Module
@InstallIn(ApplicationComponent.class)
public abstract class DataSourceModule {

    @Binds
    public abstract WeddingApi bindWeddingApi(WeddingDataSource weddingDataSource);

}
