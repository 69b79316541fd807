/*
 * Fills the three injected fields of a SplashActivity for Dagger. The constructor, or create,
 * keeps one Provider for each dependency. injectMembers then asks each provider for a value and
 * passes it to the matching static injector, in the order session, accessPlayClient, serviceAWS.
 * Each static injector writes one field, so a caller can set a single dependency without touching
 * the others.
 */
package br.com.cyroto.progressoam.activities;

import br.com.cyroto.progressoam.helpers.Sessao;
import br.com.cyroto.progressoam.service.AWSServices;
import br.com.cyroto.progressoam.service.AccessPlayClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<Sessao> sessionProvider;

  private final Provider<AccessPlayClient> accessPlayClientProvider;

  private final Provider<AWSServices> serviceAWSProvider;

  public SplashActivity_MembersInjector(Provider<Sessao> sessionProvider,
      Provider<AccessPlayClient> accessPlayClientProvider,
      Provider<AWSServices> serviceAWSProvider) {
    this.sessionProvider = sessionProvider;
    this.accessPlayClientProvider = accessPlayClientProvider;
    this.serviceAWSProvider = serviceAWSProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<Sessao> sessionProvider,
      Provider<AccessPlayClient> accessPlayClientProvider,
      Provider<AWSServices> serviceAWSProvider) {
    return new SplashActivity_MembersInjector(sessionProvider, accessPlayClientProvider, serviceAWSProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // get() runs on every injection, so whether two activities share an instance depends on how
    // each provider is bound.
    injectSession(instance, sessionProvider.get());
    injectAccessPlayClient(instance, accessPlayClientProvider.get());
    injectServiceAWS(instance, serviceAWSProvider.get());
  }

  public static void injectSession(SplashActivity instance, Sessao session) {
    instance.session = session;
  }

  public static void injectAccessPlayClient(SplashActivity instance,
      AccessPlayClient accessPlayClient) {
    instance.accessPlayClient = accessPlayClient;
  }

  public static void injectServiceAWS(SplashActivity instance, AWSServices serviceAWS) {
    instance.serviceAWS = serviceAWS;
  }
}
