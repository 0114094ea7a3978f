/*
 * Streaming contract where a request yields a Reactor Flux that can emit many responses over time.
 */
package ai.yda.framework.channel.core;

import reactor.core.publisher.Flux;

public interface StreamingChannel<REQUEST, RESPONSE> {
  Flux<RESPONSE> processRequest(REQUEST request);
}
