/*
 * Immutable holder for the query text passed to a RAG pipeline.
 */
package ai.yda.framework.rag.core.model;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class RagRequest {

  @Getter
  private final String query;
}
