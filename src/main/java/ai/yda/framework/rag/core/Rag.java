package ai.yda.framework.rag.core;

/**
 * A retrieval-augmented generation pipeline that turns one request into one whole response.
 */
public interface Rag<REQUEST, RESPONSE> {

  /**
   * The generators here block until the whole answer is joined, one call per request.
   */
  RESPONSE doRag(REQUEST request);
}
