package ai.yda.framework.session.core;

import java.util.Optional;

/**
 * The user's session, supplied by the application that owns it.
 */
public interface SessionProvider {

  /**
   * The generators store the thread id here under OpenAiAssistantClient.THREAD_ID_KEY.
   */
  void put(String key, Object value);

  /**
   * An empty result makes the generator create a new thread.
   */
  Optional<Object> get(String key);
}
