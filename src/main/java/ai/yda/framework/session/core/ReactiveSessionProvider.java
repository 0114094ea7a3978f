package ai.yda.framework.session.core;

import reactor.core.publisher.Mono;

/**
 * Reactive counterpart of SessionProvider; get is empty when the session holds no value.
 */
public interface ReactiveSessionProvider {

  /**
   * The streaming generator waits for this to complete before it adds the message.
   */
  Mono<Void> put(String key, Object value);

  /**
   * Completing empty rather than failing is what makes the streaming generator start a new thread.
   */
  Mono<Object> get(String key);
}
