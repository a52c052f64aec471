/*
 * Shared factory that creates NoteDraftViewModel instances backed by a single repository. The
 * repository is built from the database's document DAO and the app executors.
 */
package com.welberia.wedding;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.welberia.wedding.data.WeddingRepository;
import com.welberia.wedding.data.database.WeddingDatabase;
import com.welberia.wedding.ui.my.draft.NoteDraftViewModel;

public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    @SuppressLint("StaticFieldLeak")
    public static volatile ViewModelFactory instance;

    public final WeddingRepository repository;

    public ViewModelFactory(WeddingRepository repository) {
        this.repository = repository;
    }

    public static ViewModelFactory getInstance(Application application) {

        // Double-checked locking makes the first concurrent callers build one factory between
        // them, and later calls skip the lock.
        if (instance == null) {
            synchronized (ViewModelFactory.class) {
                if (instance == null) {
                    WeddingDatabase database = WeddingDatabase.getInstance(application.getApplicationContext());
                    WeddingRepository repository = WeddingRepository.getInstance(database.documentDao(), AppExecutors.getInstance());
                    instance = new ViewModelFactory(repository);
                }
            }
        }
        return instance;
    }

    @VisibleForTesting
    public static void clearInstance(){
        // After this, the next getInstance call builds a new factory and fetches the database and
        // repository again.
        instance = null;
    }

    public WeddingRepository getRepository() { return repository;  }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {

        // The check passes when modelClass is NoteDraftViewModel or any supertype of it. For
        // example, create(ViewModel.class) also returns a NoteDraftViewModel.
        if (modelClass.isAssignableFrom(NoteDraftViewModel.class)) {
            //noinspection unchecked
            return (T) new NoteDraftViewModel(repository);
        }
        // Any class that is not NoteDraftViewModel and not one of its supertypes ends up here.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
