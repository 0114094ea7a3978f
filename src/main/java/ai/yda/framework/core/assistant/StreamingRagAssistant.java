/*
 * Adapts a StreamingRag to the StreamingAssistant contract by passing each request unchanged to
 * streamRag.
 */
package ai.yda.framework.core.assistant;

import ai.yda.framework.rag.core.StreamingRag;
import ai.yda.framework.rag.core.model.RagRequest;
import ai.yda.framework.rag.core.model.RagResponse;

import reactor.core.publisher.Flux;

public class StreamingRagAssistant implements StreamingAssistant<RagRequest, RagResponse> {

  private final StreamingRag<RagRequest, RagResponse> rag;

  public StreamingRagAssistant(StreamingRag<RagRequest, RagResponse> rag) {
    this.rag = rag;
  }

  @Override
  public Flux<RagResponse> streamAssistance(RagRequest request) {
    // No operators are added, so all emissions and errors come straight from the wrapped
    // StreamingRag's Flux.
    return rag.streamRag(request);
  }
}
