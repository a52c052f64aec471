/*
 * Application base class that supplies the singleton component through
 * ApplicationComponentManager. The supplier builds the component with this application as the
 * context module when the component is first requested. onCreate injects the application before
 * the rest of startup runs.
 */
package com.welberia.wedding;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WApplication extends Application implements GeneratedComponentManagerHolder {
  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          // The manager calls this supplier when generatedComponent() is first called. The context
          // module is what build() requires.
          return DaggerWApplication_HiltComponents_SingletonC.builder()
              .applicationContextModule(new ApplicationContextModule(Hilt_WApplication.this)).build();
        }
      });

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @CallSuper
  @Override
  public void onCreate() {
    ((WApplication_GeneratedInjector) generatedComponent()).inject((WApplication) UnsafeCasts.<Object>unsafeCast(this));
    // Injection has already happened at this point, so subclass code that runs after
    // super.onCreate() sees injected members.
    super.onCreate();
  }
}
