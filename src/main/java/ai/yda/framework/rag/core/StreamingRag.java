package ai.yda.framework.rag.core;

import reactor.core.publisher.Flux;

/**
 * Streaming counterpart of Rag: one request yields a Flux of partial responses.
 */
public interface StreamingRag<REQUEST, RESPONSE> {

  /**
   * Each element is one piece of the answer. The streaming generator makes its HTTP calls only
   * once the Flux is subscribed.
   */
  Flux<RESPONSE> streamRag(REQUEST request);
}
