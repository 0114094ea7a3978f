/*
 * Streams one RagResponse per text delta, in arrival order, from the session's assistant thread.
 * The thread id is read from the reactive session; when it is absent, a new thread is created and
 * its id is stored before the query is added and the run starts.
 */
package ai.yda.framework.rag.generator.assistant.openai.streaming;

import ai.yda.framework.rag.core.StreamingRag;
import ai.yda.framework.rag.core.model.RagRequest;
import ai.yda.framework.rag.core.model.RagResponse;
import ai.yda.framework.rag.generator.assistant.openai.OpenAiAssistantClient;
import ai.yda.framework.session.core.ReactiveSessionProvider;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;
import reactor.core.scheduler.Schedulers;

/**
 * Answers through an OpenAI assistant in the session's thread, one response per piece as it arrives;
 * the blocking HTTP calls run on boundedElastic.
 */
public class OpenAiAssistantStreamingGenerator implements StreamingRag<RagRequest, RagResponse> {

  private final OpenAiAssistantClient client;

  private final ReactiveSessionProvider sessionProvider;

  public OpenAiAssistantStreamingGenerator(
      String baseUrl, String apiKey, String assistantId, ReactiveSessionProvider sessionProvider) {
    this.client = new OpenAiAssistantClient(baseUrl, apiKey, assistantId);
    this.sessionProvider = sessionProvider;
  }

  @Override
  public Flux<RagResponse> streamRag(RagRequest request) {
    // This only assembles the step: createThread runs only if switchIfEmpty subscribes, that is
    // when the session holds no id, and thenReturn passes the id on once put completes.
    Mono<String> newThreadId = Mono.fromCallable(client::createThread)
        .subscribeOn(Schedulers.boundedElastic())
        .flatMap(threadId -> sessionProvider.put(OpenAiAssistantClient.THREAD_ID_KEY, threadId).thenReturn(threadId));
    return sessionProvider.get(OpenAiAssistantClient.THREAD_ID_KEY)
        .map(Object::toString)
        .switchIfEmpty(newThreadId)
        .flatMapMany(threadId -> Flux.fromStream(() -> {
          // The fromStream supplier defers both calls until subscription, and Flux closes the
          // stream, and so the response, on completion, error or cancel.
          client.addMessage(threadId, request.getQuery());
          return client.streamRun(threadId);
        }).subscribeOn(Schedulers.boundedElastic()))
        .map(RagResponse::new);
  }
}
