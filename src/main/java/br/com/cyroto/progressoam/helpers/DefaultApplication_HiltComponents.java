package br.com.cyroto.progressoam.helpers;

import br.com.cyroto.progressoam.activities.HomeActivity_GeneratedInjector;
import br.com.cyroto.progressoam.activities.MainActivity_GeneratedInjector;
import br.com.cyroto.progressoam.activities.SplashActivity_GeneratedInjector;
import br.com.cyroto.progressoam.di.MainModule;
import br.com.cyroto.progressoam.fragments.NoticiasFragment_GeneratedInjector;
import br.com.cyroto.progressoam.fragments.PlayerFragment_GeneratedInjector;
import br.com.cyroto.progressoam.fragments.SobreFragment_GeneratedInjector;
import br.com.cyroto.progressoam.fragments.login.ConfirmaFragment_GeneratedInjector;
import br.com.cyroto.progressoam.fragments.login.EsqueciSenhaFragment_GeneratedInjector;
import br.com.cyroto.progressoam.fragments.login.LoginFragment_GeneratedInjector;
import br.com.cyroto.progressoam.fragments.login.NovaSenhaFragment_GeneratedInjector;
import br.com.cyroto.progressoam.fragments.login.PerfilFragment_GeneratedInjector;
import br.com.cyroto.progressoam.fragments.login.SigInFragment_GeneratedInjector;
import br.com.cyroto.progressoam.fragments.podcast.PodcastsCatFragment_GeneratedInjector;
import br.com.cyroto.progressoam.fragments.podcast.PodcastsCatViewModel_HiltModules;
import br.com.cyroto.progressoam.fragments.podcast.PodcastsFragment_GeneratedInjector;
import br.com.cyroto.progressoam.fragments.programs.ProgramacaoDiaFragment_GeneratedInjector;
import br.com.cyroto.progressoam.fragments.programs.ProgramacaoFragment_GeneratedInjector;
import br.com.cyroto.progressoam.fragments.programs.ProgramacaoPagerFragment_GeneratedInjector;
import br.com.cyroto.progressoam.fragments.promos.PromocaoFragment_GeneratedInjector;
import br.com.cyroto.progressoam.fragments.promos.PromocoesFragment_GeneratedInjector;
import br.com.cyroto.progressoam.fragments.promos.PromocoesPagerFragment_GeneratedInjector;
import br.com.cyroto.progressoam.fragments.wall.MuralFragment_GeneratedInjector;
import br.com.cyroto.progressoam.fragments.wall.NewPostFragment_GeneratedInjector;
import br.com.cyroto.progressoam.viewmodels.login.SignInViewModel_HiltModules;
import br.com.cyroto.progressoam.viewmodels.player.PlayerViewModel_HiltModules;
import br.com.cyroto.progressoam.views.LoadDialog_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Component hierarchy for the application: SingletonC is the root, ActivityRetainedC and ServiceC
 * hang from it, ActivityC and ViewModelC from ActivityRetainedC, FragmentC and ViewC from
 * ActivityC, and ViewWithFragmentC from FragmentC. Each child can use its parent's bindings but
 * not its siblings'.
 */
public final class DefaultApplication_HiltComponents {
  /**
   * Holder for nested types only, so it is never instantiated.
   */
  private DefaultApplication_HiltComponents() {
  }

  /**
   * Component for views created inside a fragment. It declares no modules of its own and sees only
   * what FragmentC and its ancestors bind.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Every fragment and dialog that receives injection must be listed as an injector here. Without
   * it, the fragment has no component method to inject it through.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class
      }
  )
  public abstract static class FragmentC implements NoticiasFragment_GeneratedInjector, PlayerFragment_GeneratedInjector, SobreFragment_GeneratedInjector, ConfirmaFragment_GeneratedInjector, EsqueciSenhaFragment_GeneratedInjector, LoginFragment_GeneratedInjector, NovaSenhaFragment_GeneratedInjector, PerfilFragment_GeneratedInjector, SigInFragment_GeneratedInjector, PodcastsCatFragment_GeneratedInjector, PodcastsFragment_GeneratedInjector, ProgramacaoDiaFragment_GeneratedInjector, ProgramacaoFragment_GeneratedInjector, ProgramacaoPagerFragment_GeneratedInjector, PromocaoFragment_GeneratedInjector, PromocoesFragment_GeneratedInjector, PromocoesPagerFragment_GeneratedInjector, MuralFragment_GeneratedInjector, NewPostFragment_GeneratedInjector, LoadDialog_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Component for views attached directly to an activity, without a fragment. It is reached
   * through ActivityC's ViewCBuilderModule.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Both FragmentCBuilderModule and ViewCBuilderModule are installed here, so fragment and view
   * components are created as children of an activity. Removing either one breaks injection at
   * that level.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements HomeActivity_GeneratedInjector, MainActivity_GeneratedInjector, SplashActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * The KeyModule entries register which view-model classes this factory can build. Each one pairs
   * with a BindsModule in ViewModelC, so the two lists must stay in step.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          PlayerViewModel_HiltModules.KeyModule.class,
          PodcastsCatViewModel_HiltModules.KeyModule.class,
          SignInViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Service component with no modules of its own. Services see only singleton bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          MainModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements DefaultApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Each BuilderModule below declares a child component and binds its Builder to the generic
   * builder type, so the managers can create children without knowing these concrete classes.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Holds the view-model bindings. A view model listed in a KeyModule without its BindsModule here
   * cannot be constructed.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          PlayerViewModel_HiltModules.BindsModule.class,
          PodcastsCatViewModel_HiltModules.BindsModule.class,
          SignInViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }
}
