/*
 * Adapts a Rag to the Assistant contract: each assist call passes the request unchanged to the
 * wrapped Rag's doRag and returns its response directly.
 */
package ai.yda.framework.core.assistant;

import ai.yda.framework.rag.core.Rag;
import ai.yda.framework.rag.core.model.RagRequest;
import ai.yda.framework.rag.core.model.RagResponse;

public class RagAssistant implements Assistant<RagRequest, RagResponse> {

  private final Rag<RagRequest, RagResponse> rag;

  public RagAssistant(Rag<RagRequest, RagResponse> rag) {
    this.rag = rag;
  }

  @Override
  public RagResponse assist(RagRequest request) {
    return rag.doRag(request);
  }
}
