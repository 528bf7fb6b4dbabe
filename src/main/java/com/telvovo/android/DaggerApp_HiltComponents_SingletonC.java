/*
 * Builds the app's dependency graph as a chain of components, each holding a reference to its
 * parent. The singleton component holds the application context module and lazily creates one
 * shared HttpClient and one shared Json. Control flows from retainedComponentBuilder to
 * ActivityRetainedCImpl, then through activityComponentBuilder to ActivityCImpl. ActivityCImpl
 * hands Hilt the view-model keys and a ViewModelCBuilder. ViewModelCImpl then maps each key to a
 * SwitchingProvider that constructs HomeViewModel or PlayerViewModel with new service objects, and
 * those services share the singleton's client and Json.
 */
package com.telvovo.android;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.telvovo.android.data.chat.ChatFilterService;
import com.telvovo.android.data.chat.ChatFilterer;
import com.telvovo.android.data.chat.ChatService;
import com.telvovo.android.data.feed.FeedService;
import com.telvovo.android.data.stream.StreamService;
import com.telvovo.android.di.AppModule_HttpClientFactory;
import com.telvovo.android.di.AppModule_JsonFactory;
import com.telvovo.android.ui.MainActivity;
import com.telvovo.android.ui.screen.home.HomeViewModel;
import com.telvovo.android.ui.screen.player.PlayerViewModel;
import com.telvovo.android.ui.screen.player.composable.chat.EmojiCache;
import com.telvovo.android.util.PreferencesHelper;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;

import io.ktor.client.HttpClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

public final class DaggerApp_HiltComponents_SingletonC extends App_HiltComponents$SingletonC {
  public final ApplicationContextModule applicationContextModule;

  /**
   * Self-reference handed to builders and child components so they can reach the shared
   * HttpClient, Json and context module.
   */
  public final DaggerApp_HiltComponents_SingletonC singletonC = this;

  /**
   * Holds a MemoizedSentinel until provideHttpClient first runs, then the client itself; volatile
   * so a client stored by one thread is seen fully built by others.
   */
  public volatile Object httpClient = new MemoizedSentinel();

  public volatile Object json = new MemoizedSentinel();

  public DaggerApp_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam,
      DaggerApp_HiltComponents_SingletonC$1 unused) {
    this.applicationContextModule = applicationContextModuleParam;
  }

  /**
   * Returns the one HttpClient for this component using double-checked locking. If two threads
   * call at once, both see the sentinel, but only the first to take the lock creates the client.
   * The second rereads inside the lock, finds the client and returns it without creating another.
   */
  public static HttpClient provideHttpClient(DaggerApp_HiltComponents_SingletonC singletonC) {
    Object local = singletonC.httpClient;
    if (local instanceof MemoizedSentinel) {
      // Locks on the sentinel object itself, so only callers that saw the unset state contend;
      // once the field holds the client, reads skip the lock entirely.
      synchronized (local) {
        local = singletonC.httpClient;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_HttpClientFactory.httpClient();
          // DoubleCheck.reentrantCheck returns the new instance, throwing instead if a recursive
          // call during creation already stored a different one.
          singletonC.httpClient = DoubleCheck.reentrantCheck(singletonC.httpClient, local);
        }
      }
    }
    return (HttpClient) local;
  }

  /**
   * Same double-checked scheme as provideHttpClient, giving one Json instance shared by every
   * FeedService and ChatService this component builds.
   */
  public static Json provideJson(DaggerApp_HiltComponents_SingletonC singletonC) {
    Object local = singletonC.json;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = singletonC.json;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_JsonFactory.json();
          singletonC.json = DoubleCheck.reentrantCheck(singletonC.json, local);
        }
      }
    }
    return (Json) local;
  }

  /**
   * Sets no fields on App; Hilt_App.onCreate still calls it before Application.onCreate.
   */
  @Override
  public void injectApp(App app) {
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Each call yields a new builder and thus a new retained component; only HttpClient and Json
    // are shared across them.
    return new ActivityRetainedCBuilder(singletonC, null);
  }

  public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    public final DaggerApp_HiltComponents_SingletonC singletonC;

    public ActivityRetainedCBuilder(DaggerApp_HiltComponents_SingletonC singletonC,
        DaggerApp_HiltComponents_SingletonC$1 unused) {
      this.singletonC = singletonC;
    }

    @Override
    public ActivityRetainedComponent build() {
      return new ActivityRetainedCImpl(singletonC, null);
    }
  }

  /**
   * Middle of the component chain: it creates activity components and owns one lazily created
   * ActivityRetainedLifecycle.
   */
  public static final class ActivityRetainedCImpl extends App_HiltComponents$ActivityRetainedC {
    public final DaggerApp_HiltComponents_SingletonC singletonC;

    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Holds a MemoizedSentinel until getActivityRetainedLifecycle first runs, then the lifecycle
     * object.
     */
    public volatile Object lifecycle = new MemoizedSentinel();

    public ActivityRetainedCImpl(DaggerApp_HiltComponents_SingletonC singletonC,
        DaggerApp_HiltComponents_SingletonC$1 unused) {
      this.singletonC = singletonC;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonC, activityRetainedCImpl, null);
    }

    /**
     * Uses the same double-checked locking as provideHttpClient, so each retained component
     * returns one lifecycle instance on every call.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      Object local = lifecycle;
      if (local instanceof MemoizedSentinel) {
        synchronized (local) {
          local = lifecycle;
          if (local instanceof MemoizedSentinel) {
            local = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            lifecycle = DoubleCheck.reentrantCheck(lifecycle, local);
          }
        }
      }
      return (ActivityRetainedLifecycle) local;
    }

    /**
     * Collects the Activity through activity(...) and passes it on in build; build passes whatever
     * is stored, including null if activity(...) was never called.
     */
    public static final class ActivityCBuilder implements ActivityComponentBuilder {
      public final DaggerApp_HiltComponents_SingletonC singletonC;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public Activity activity;

      public ActivityCBuilder(DaggerApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, DaggerApp_HiltComponents_SingletonC$1 unused) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
      }

      @Override
      public ActivityCBuilder activity(Activity activity) {
        this.activity = activity;
        return this;
      }

      @Override
      public ActivityComponent build() {
        return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
      }
    }

    /**
     * Activity-level component: it supplies Hilt's view-model factory with the application, the
     * set of view-model keys and a way to build view-model components.
     */
    public static final class ActivityCImpl extends App_HiltComponents$ActivityC {
      public final DaggerApp_HiltComponents_SingletonC singletonC;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public ActivityCImpl(DaggerApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;


      }

      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Gets the Application by taking the module's context, asking for its application context
        // and casting the result.
        Application application = (Application) ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule).getApplicationContext();
        // Throws a NullPointerException with this message if the application context is null.
        Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
        // A new ViewModelCBuilder is passed each time, so each view-model component gets its own
        // provider cache.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl, null));
      }

      @Override
      public Set<String> getViewModelKeys() {
        // With two keys, the ternary below skips the empty and single-element branches and returns
        // an unmodifiable HashSet. These strings must match the keys in
        // ViewModelCImpl.getHiltViewModelMap so each listed view model has a provider.
        ArrayList<String> keys = new ArrayList<>(2);
        keys.add("com.telvovo.android.ui.screen.home.HomeViewModel");
        keys.add("com.telvovo.android.ui.screen.player.PlayerViewModel");
        return keys.isEmpty() ? Collections.<String>emptySet()
            : keys.size() == 1 ? Collections.singleton(keys.get(0))
            : Collections.unmodifiableSet(new HashSet<>(keys));
      }

      @Override
      public ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelCBuilder(singletonC, activityRetainedCImpl, null);
      }

      /**
       * Sets no fields on MainActivity.
       */
      @Override
      public void injectMainActivity(MainActivity mainActivity) {
      }
    }

    /**
     * Collects the SavedStateHandle through savedStateHandle(...) and passes it to ViewModelCImpl
     * in build, even if it was never set.
     */
    public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
      public final DaggerApp_HiltComponents_SingletonC singletonC;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public SavedStateHandle savedStateHandle;

      public ViewModelCBuilder(DaggerApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, DaggerApp_HiltComponents_SingletonC$1 unused) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
      }

      @Override
      public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = handle;
        return this;
      }

      @Override
      public ViewModelComponent build() {
        return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
      }
    }

    /**
     * View-model component: it maps view-model class names to providers that construct each view
     * model with its services.
     */
    public static final class ViewModelCImpl extends App_HiltComponents$ViewModelC {
      public final DaggerApp_HiltComponents_SingletonC singletonC;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final ViewModelCImpl viewModelCImpl = this;

      /**
       * Stays null until the first getHiltViewModelMap call, then holds the provider for id 0.
       */
      public volatile Provider<HomeViewModel> homeViewModelProvider;

      public volatile Provider<PlayerViewModel> playerViewModelProvider;

      public ViewModelCImpl(DaggerApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl,
          SavedStateHandle savedStateHandleParam) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;


      }

      @Override
      public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // Providers are created on first lookup and then reused.
        Provider<HomeViewModel> homeViewModelProvider = this.homeViewModelProvider;
        if (homeViewModelProvider == null) {
          homeViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 0);
          this.homeViewModelProvider = homeViewModelProvider;
        }
        Provider<PlayerViewModel> playerViewModelProvider = this.playerViewModelProvider;
        if (playerViewModelProvider == null) {
          playerViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 1);
          this.playerViewModelProvider = playerViewModelProvider;
        }
        // Each call builds a new two-entry map, but the providers in it are the cached ones; the
        // casts let both typed providers fit the Provider<ViewModel> value type.
        return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(2).put("com.telvovo.android.ui.screen.home.HomeViewModel", ((Provider) homeViewModelProvider)).put("com.telvovo.android.ui.screen.player.PlayerViewModel", ((Provider) playerViewModelProvider)).build();
      }

      /**
       * One provider class serves both view models, and id picks which one get constructs. Only
       * viewModelCImpl is kept, and the singleton is reached through viewModelCImpl.singletonC.
       */
      public static final class SwitchingProvider<T> implements Provider<T> {
        public final ViewModelCImpl viewModelCImpl;

        /**
         * 0 selects HomeViewModel and 1 selects PlayerViewModel; getHiltViewModelMap assigns these
         * values.
         */
        public final int id;

        public SwitchingProvider(DaggerApp_HiltComponents_SingletonC singletonC,
            ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
          this.viewModelCImpl = viewModelCImpl;
          this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          // Every get builds a new view model and new service objects; only HttpClient and Json
          // come from the singleton's cached instances.
          switch (id) {
            case 0: // com.telvovo.android.ui.screen.home.HomeViewModel 
            return (T) new HomeViewModel(new FeedService(provideHttpClient(viewModelCImpl.singletonC), provideJson(viewModelCImpl.singletonC)));

            case 1: // com.telvovo.android.ui.screen.player.PlayerViewModel 
            // PlayerViewModel gets two separate PreferencesHelper objects, one inside ChatFilterer
            // and one passed directly. Both wrap the same application context from the module.
            return (T) new PlayerViewModel(new StreamService(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelCImpl.singletonC.applicationContextModule)), new ChatService(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelCImpl.singletonC.applicationContextModule), provideJson(viewModelCImpl.singletonC), provideHttpClient(viewModelCImpl.singletonC)), new ChatFilterService(new ChatFilterer(new PreferencesHelper(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelCImpl.singletonC.applicationContextModule)))), new EmojiCache(), new PreferencesHelper(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelCImpl.singletonC.applicationContextModule)));

            // Any id other than 0 or 1 throws an AssertionError carrying that id.
            default: throw new AssertionError(id);
          }
        }
      }
    }
  }
}
