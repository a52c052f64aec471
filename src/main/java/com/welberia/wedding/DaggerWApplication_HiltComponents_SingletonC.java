/*
 * Builds the app's object graph as a tree of components. The root keeps the application context
 * module and the network module, and it creates one WeddingService that every child shares. The
 * root's builder must have a context module before build(). After that, callers go from
 * retainedComponentBuilder() to activityComponentBuilder(), and from there to fragment, view and
 * view-with-fragment builders. Each of these is an inner class, so it reaches the root's modules
 * and service through its enclosing instance. Activity and fragment components make a
 * ViewModelProvider.Factory from the application and an empty map. Each MainActivity injection
 * gets a new WeddingDataSource that wraps the shared service.
 */
package com.welberia.wedding;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.lifecycle.ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory;
import androidx.hilt.lifecycle.ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory;
import androidx.lifecycle.ViewModelProvider;

import com.welberia.wedding.data.net.WeddingDataSource;
import com.welberia.wedding.data.net.WeddingService;
import com.welberia.wedding.data.net.client.WeddingHttpClient;
import com.welberia.wedding.di.NetworkModule;
import com.welberia.wedding.di.NetworkModule_ProvideWeddingServiceFactory;
import com.welberia.wedding.ui.main.MainActivity;
import com.welberia.wedding.ui.main.MainActivity_MembersInjector;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Set;

public final class DaggerWApplication_HiltComponents_SingletonC extends WApplication_HiltComponents.SingletonC {
  /**
   * Holds a MemoizedSentinel until the first getWeddingService call swaps in the real service. It
   * is volatile so that the unlocked read on the fast path sees a fully published value.
   */
  public volatile Object weddingService = new MemoizedSentinel();

  public final ApplicationContextModule applicationContextModule;

  public final NetworkModule networkModule;

  /**
   * Only Builder.build() reaches this constructor, and by then both modules are non-null.
   */
  private DaggerWApplication_HiltComponents_SingletonC(ApplicationContextModule applicationContextModuleParam,
      NetworkModule networkModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    this.networkModule = networkModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call makes a new data source, but each one wraps the same memoized WeddingService.
   */
  private WeddingDataSource getWeddingDataSource() {
    return new WeddingDataSource(getWeddingService());
  }

  /**
   * getWeddingService calls this only while the sentinel is still in place, so one client ends up
   * inside the single service.
   */
  private WeddingHttpClient getWeddingHttpClient() {
    return new WeddingHttpClient(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  // Singleton-scoped service, created lazily with double-checked locking.
  private WeddingService getWeddingService() {
    // The volatile field is read once into a local, so the fast path returns without locking once
    // the service exists.
    Object local = weddingService;
    if (local instanceof MemoizedSentinel) {
      // All threads lock on the same sentinel object, which is the field's initial value. The
      // second check below lets a thread that waited here return the service another thread just
      // built.
      synchronized (local) {
        local = weddingService;
        if (local instanceof MemoizedSentinel) {
          local = NetworkModule_ProvideWeddingServiceFactory.provideWeddingService(networkModule, getWeddingHttpClient());
          // reentrantCheck returns the new instance when the field still holds the sentinel. It
          // throws IllegalStateException if creating the service already stored a different
          // instance.
          weddingService = DoubleCheck.reentrantCheck(weddingService, local);
        }
      }
    }
    return (WeddingService) local;
  }

  /**
   * WApplication has no members to inject, so this method does nothing.
   */
  @Override
  public void inject(WApplication wApplication) {
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder();
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder();
  }

  /**
   * The context module is required. The network module is optional and gets a default when it is
   * not set.
   */
  public static final class Builder {
    public NetworkModule networkModule;

    public ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // checkNotNull throws NullPointerException on a null module, so a null can never replace an
      // earlier value.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public WApplication_HiltComponents.SingletonC build() {
      // This throws IllegalStateException if applicationContextModule(...) was never called.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // If no network module was supplied, a new NetworkModule with no arguments is used.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerWApplication_HiltComponents_SingletonC(applicationContextModule, networkModule);
    }
  }

  /**
   * A service is required before build(). Without one, checkBuilderRequirement throws
   * IllegalStateException.
   */
  public final class ServiceCBuilder implements WApplication_HiltComponents.ServiceC.Builder {
    public Service service;

    private ServiceCBuilder() {
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public WApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(service);
    }
  }

  /**
   * This component has no bindings, and the Service passed in is not stored.
   */
  public final class ServiceCImpl extends WApplication_HiltComponents.ServiceC {
    private ServiceCImpl(Service serviceParam) {
    }
  }

  /**
   * This builder needs no input and returns a new, stateless retained component on every build().
   */
  public final class ActivityRetainedCBuilder implements WApplication_HiltComponents.ActivityRetainedC.Builder {
    private ActivityRetainedCBuilder() {
    }

    @Override
    public WApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl();
    }
  }

  public final class ActivityRetainedCImpl extends WApplication_HiltComponents.ActivityRetainedC {
    private ActivityRetainedCImpl() {
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder();
    }

    public final class ActivityCBuilder implements WApplication_HiltComponents.ActivityC.Builder {
      public Activity activity;

      private ActivityCBuilder() {
      }

      @Override
      public ActivityCBuilder activity(Activity activity) {
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public WApplication_HiltComponents.ActivityC build() {
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityCImpl(activity);
      }
    }

    public final class ActivityCImpl extends WApplication_HiltComponents.ActivityC {
      /**
       * This is the activity the component was built for. The view-model factory reads it.
       */
      public final Activity activity;

      private ActivityCImpl(Activity activityParam) {
        this.activity = activityParam;
      }

      /**
       * This is rebuilt on every call. The empty map means no extra view-model factories are
       * registered, so the result comes only from the activity and the application.
       */
      private ViewModelProvider.Factory getProvideFactory() {
        return ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory.provideFactory(activity,
            ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerWApplication_HiltComponents_SingletonC.this.applicationContextModule),
            Collections.emptyMap());
      }

      @Override
      public void injectMainActivity(MainActivity mainActivity) {
        // Injection happens in injectMainActivity2. The returned instance is ignored here.
        injectMainActivity2(mainActivity);
      }

      @Override
      public Set<ViewModelProvider.Factory> getActivityViewModelFactory() {
        // This wraps the single factory in an immutable one-element set.
        return Collections.singleton(getProvideFactory());
      }

      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentCBuilder();
      }

      @Override
      public ViewComponentBuilder viewComponentBuilder() {
        return new ViewCBuilder();
      }

      private MainActivity injectMainActivity2(MainActivity instance) {
        // The data source comes from the root component, so its service is the shared singleton.
        MainActivity_MembersInjector.injectWeddingApi(instance, DaggerWApplication_HiltComponents_SingletonC.this.getWeddingDataSource());
        return instance;
      }

      /**
       * A fragment is required before build(). A missing or null fragment fails with the same
       * exceptions as the other builders.
       */
      public final class FragmentCBuilder implements WApplication_HiltComponents.FragmentC.Builder {
        public Fragment fragment;

        private FragmentCBuilder() {
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
          this.fragment = Preconditions.checkNotNull(fragment);
          return this;
        }

        @Override
        public WApplication_HiltComponents.FragmentC build() {
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentCImpl(fragment);
        }
      }

      public final class FragmentCImpl extends WApplication_HiltComponents.FragmentC {
        /**
         * This is the fragment the component was built for. The fragment-level factory reads it.
         */
        public final Fragment fragment;

        private FragmentCImpl(Fragment fragmentParam) {
          this.fragment = fragmentParam;
        }

        private ViewModelProvider.Factory getProvideFactory() {
          // This mirrors the activity version, but it is keyed on the fragment and also rebuilt on
          // each call.
          return ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory.provideFactory(fragment,
              ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerWApplication_HiltComponents_SingletonC.this.applicationContextModule),
              Collections.emptyMap());
        }

        @Override
        public Set<ViewModelProvider.Factory> getFragmentViewModelFactory() {
          return Collections.singleton(getProvideFactory());
        }

        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
          return new ViewWithFragmentCBuilder();
        }

        /**
         * The view is checked for null but not passed on in any form the implementation keeps.
         */
        public final class ViewWithFragmentCBuilder implements WApplication_HiltComponents.ViewWithFragmentC.Builder {
          public View view;

          private ViewWithFragmentCBuilder() {
          }

          @Override
          public ViewWithFragmentCBuilder view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
          }

          @Override
          public WApplication_HiltComponents.ViewWithFragmentC build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentCImpl(view);
          }
        }

        public final class ViewWithFragmentCImpl extends WApplication_HiltComponents.ViewWithFragmentC {
          /**
           * This has no bindings, and the view argument is dropped.
           */
          private ViewWithFragmentCImpl(View viewParam) {
          }
        }
      }

      /**
       * This works like ViewWithFragmentCBuilder but is tied to the activity rather than a
       * fragment.
       */
      public final class ViewCBuilder implements WApplication_HiltComponents.ViewC.Builder {
        public View view;

        private ViewCBuilder() {
        }

        @Override
        public ViewCBuilder view(View view) {
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        @Override
        public WApplication_HiltComponents.ViewC build() {
          Preconditions.checkBuilderRequirement(view, View.class);
          return new ViewCImpl(view);
        }
      }

      public final class ViewCImpl extends WApplication_HiltComponents.ViewC {
        /**
         * This has no bindings, and the view argument is dropped.
         */
        private ViewCImpl(View viewParam) {
        }
      }
    }
  }
}
