/*
 * Immutable holder for one answer, or for one streamed piece of one.
 */
package ai.yda.framework.rag.core.model;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class RagResponse {

  @Getter
  private final String result;
}
