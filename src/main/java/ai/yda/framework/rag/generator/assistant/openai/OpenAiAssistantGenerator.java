/*
 * Produces one whole answer per request in the session's assistant thread. The stored thread id is
 * reused, or a new thread is created and its id stored; then the query is added and every text
 * delta is joined into one RagResponse.
 */
package ai.yda.framework.rag.generator.assistant.openai;

import ai.yda.framework.rag.core.Rag;
import ai.yda.framework.rag.core.model.RagRequest;
import ai.yda.framework.rag.core.model.RagResponse;
import ai.yda.framework.session.core.SessionProvider;

import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Answers through an OpenAI assistant in the session's thread and returns the whole answer.
 */
public class OpenAiAssistantGenerator implements Rag<RagRequest, RagResponse> {

  private final OpenAiAssistantClient client;

  private final SessionProvider sessionProvider;

  public OpenAiAssistantGenerator(String baseUrl, String apiKey, String assistantId, SessionProvider sessionProvider) {
    this.client = new OpenAiAssistantClient(baseUrl, apiKey, assistantId);
    this.sessionProvider = sessionProvider;
  }

  @Override
  public RagResponse doRag(RagRequest request) {
    // Storing the new id lets the next request of this session continue the same thread.
    String threadId = sessionProvider.get(OpenAiAssistantClient.THREAD_ID_KEY).map(Object::toString).orElseGet(() -> {
      String newThreadId = client.createThread();
      sessionProvider.put(OpenAiAssistantClient.THREAD_ID_KEY, newThreadId);
      return newThreadId;
    });
    client.addMessage(threadId, request.getQuery());
    // Closing the stream also closes the HTTP response, even when joining fails.
    try (Stream<String> deltas = client.streamRun(threadId)) {
      return new RagResponse(deltas.collect(Collectors.joining()));
    }
  }
}
