/*
 * Drives an assistant conversation over one RestClient rooted at /v1/threads, which sends the API
 * key and the v2 beta header on every request. createThread returns a new thread's id, addMessage
 * appends the query to a thread, and streamRun runs the assistant on it and yields the answer text
 * lazily. Each question needs addMessage before streamRun, and the caller must close the returned
 * stream.
 */
package ai.yda.framework.rag.generator.assistant.openai;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.stream.Stream;

import lombok.SneakyThrows;

import org.springframework.web.client.RestClient;

/**
 * The calls to the OpenAI Assistants API v2 that both generators make.
 */
public class OpenAiAssistantClient {

  public static final String THREAD_ID_KEY = "threadId";

  private final ObjectMapper objectMapper = new ObjectMapper();

  private final RestClient restClient;

  private final String assistantId;

  public OpenAiAssistantClient(String baseUrl, String apiKey, String assistantId) {
    this.restClient = RestClient.builder()
        .baseUrl(baseUrl + "/v1/threads")
        .defaultHeader("Authorization", "Bearer " + apiKey)
        .defaultHeader("OpenAI-Beta", "assistants=v2")
        .build();
    this.assistantId = assistantId;
  }

  public String createThread() {
    return post("", Map.of()).retrieve().body(JsonNode.class).get("id").asText();
  }

  public void addMessage(String threadId, String query) {
    post("/{id}/messages", Map.of("role", "user", "content", query), threadId).retrieve().toBodilessEntity();
  }

  // The text of each message delta of a run, as it arrives; closing the stream closes the response.
  public Stream<String> streamRun(String threadId) {
    // exchange with close set to false leaves the response open after the lambda returns, so lines
    // are read only as the caller consumes them. Only JSON data lines pass, so event lines, blank
    // separators and the [DONE] line drop out, and a delta without a text value yields an empty
    // string.
    return post("/{id}/runs", Map.of("assistant_id", assistantId, "stream", true), threadId)
        .exchange((request, response) -> new BufferedReader(new InputStreamReader(response.getBody(), StandardCharsets.UTF_8))
            .lines()
            .onClose(response::close)
            .filter(line -> line.startsWith("data: {"))
            .map(this::readData)
            .filter(data -> data.path("object").asText().equals("thread.message.delta"))
            .map(data -> data.at("/delta/content/0/text/value").asText()), false);
  }

  private RestClient.RequestBodySpec post(String uri, Object body, Object... uriVariables) {
    return restClient.post().uri(uri, uriVariables).body(body);
  }

  @SneakyThrows
  private JsonNode readData(String line) {
    return objectMapper.readTree(line.substring("data: ".length()));
  }
}
