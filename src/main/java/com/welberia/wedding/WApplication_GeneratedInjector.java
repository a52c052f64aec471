/*
 * Entry-point interface, installed in SingletonComponent, through which the singleton component
 * injects members into WApplication.
 */
package com.welberia.wedding;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WApplication.class
)
@InstallIn(SingletonComponent.class)
@GeneratedEntryPoint
public interface WApplication_GeneratedInjector {
  void inject(WApplication wApplication);
}
