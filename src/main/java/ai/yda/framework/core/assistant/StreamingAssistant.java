/*
 * Declares a contract that returns the answer to a request as a reactive Flux of responses.
 */
package ai.yda.framework.core.assistant;

import reactor.core.publisher.Flux;

public interface StreamingAssistant<REQUEST, RESPONSE> {

  Flux<RESPONSE> streamAssistance(REQUEST request);
}
