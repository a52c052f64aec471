/*
 * Stand-in for androidx.hilt:hilt-lifecycle-viewmodel 1.0.0-alpha (androidx.hilt.lifecycle),
 * written from the committed Hilt component that calls it: no registry serves that version.
 * The modules named in the component, and the ViewModel factory they provide: a ViewModel whose
 * class name is a key of the map is made by that provider, any other by the default saved-state
 * factory of the activity or fragment.
 */
package androidx.hilt.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactoryModules {
    private ViewModelFactoryModules() {
    }

    public static final class ActivityModule {
        private ActivityModule() {
        }

        static ViewModelProvider.Factory provideFactory(Activity activity, Application application,
                Map<String, Provider<ViewModel>> viewModelFactories) {
            Bundle defaultArgs = activity.getIntent() != null ? activity.getIntent().getExtras() : null;
            return createFactory((SavedStateRegistryOwner) activity, defaultArgs, application, viewModelFactories);
        }
    }

    public static final class FragmentModule {
        private FragmentModule() {
        }

        static ViewModelProvider.Factory provideFactory(Fragment fragment, Application application,
                Map<String, Provider<ViewModel>> viewModelFactories) {
            return createFactory(fragment, fragment.getArguments(), application, viewModelFactories);
        }
    }

    static ViewModelProvider.Factory createFactory(SavedStateRegistryOwner owner, Bundle defaultArgs,
            Application application, final Map<String, Provider<ViewModel>> viewModelFactories) {
        final ViewModelProvider.Factory delegate = new SavedStateViewModelFactory(application, owner, defaultArgs);
        return new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                Provider<ViewModel> provider = viewModelFactories.get(modelClass.getCanonicalName());
                return provider != null ? modelClass.cast(provider.get()) : delegate.create(modelClass);
            }
        };
    }
}
